/*
 * A string key-value store backed by a named private SharedPreferences file, which is looked up
 * from the application context on every call. Writes use apply(), so memory is updated at once and
 * the change reaches disk asynchronously.
 */
package dallalia.vsoft.com.freesocial.helpers.web_local_storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import dallalia.vsoft.com.freesocial.SocialApp;

/**
 * A class wrap that implements realise the functionality of LocalStorage for WebView
 * */

class WebLocalStorage {

    private static final int PREFERENCES_MODE = Context.MODE_PRIVATE;

    private String prefsName = null;

    public WebLocalStorage(String prefsName) {
        this.prefsName = prefsName;
    }

    public void setValue(String key, String value) {
        getEditor().putString(key, value).apply();
    }

    /**
     * Returns null for a key that was never set or that clearAllData has removed.
     */
    public @Nullable String getValue(String key) {
        return getPreferences().getString(key, null);
    }

    public void clearAllData() {
        getEditor().clear().apply();
    }

    private SharedPreferences getPreferences() {
        return SocialApp.getAppContext().getSharedPreferences(prefsName, PREFERENCES_MODE);
    }

    private SharedPreferences.Editor getEditor() {
        return getPreferences().edit();
    }
}
