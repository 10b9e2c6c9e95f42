/*
 * Every flag lives in one private preferences file named by PREFS_NAME, and each setter writes
 * with apply, which changes the in-memory values at once and saves to disk in the background.
 * Getters return false or null for keys never written. The methods without a Context only work
 * after SocialApp.onCreate, because before it the application context they use is null.
 */
package dallalia.vsoft.com.freesocial.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import dallalia.vsoft.com.freesocial.SocialApp;

/**
 * App flags kept in shared preferences, so they last across starts. The calls without a Context
 * read SocialApp.getAppContext.
 */
public class PreferenceStore {

    private static final String PREFS_NAME = "SocialPrefs";

    private static final String SPLASH_SHOWED = "splash_showed";
    /**
     * Keys within the file; renaming one leaves the stored value under the old name, so the new
     * key reads as its default.
     */
    private static final String LAST_VISITED_FRAGMENT_TAG = "last_visited_fragment_tag";
    private static final String APPLICATION_VISIBLE = "application_visible";
    private static final String VK_DEVICE_REGISTERED = "vk_device_registered";

    public static boolean isSplashShowed(Context context) {
        return getPreferences(context).getBoolean(SPLASH_SHOWED, false);
    }

    public static void setSplashShowed(Context context) {
        getPreferences(context).edit().putBoolean(SPLASH_SHOWED, true).apply();
    }

    public static String getLastVisitedFragmentTag() {
        return getPreferences().getString(LAST_VISITED_FRAGMENT_TAG, null);
    }

    public static void setLastVisitedFragmentTag(String tag) {
        getPreferences().edit().putString(LAST_VISITED_FRAGMENT_TAG, tag).apply();
    }

    public static boolean isApplicationVisible() {
        return getPreferences().getBoolean(APPLICATION_VISIBLE, false);
    }

    public static void setApplicationIsVisible(boolean visible) {
        getPreferences().edit().putBoolean(APPLICATION_VISIBLE, visible).apply();
    }

    public static boolean isVkDeviceRegistered() {
        return getPreferences().getBoolean(VK_DEVICE_REGISTERED, false);
    }

    /**
     * Records that this device was registered with VK for pushes.
     */
    public static void setVkDeviceRegistered(boolean registered) {
        getPreferences().edit().putBoolean(VK_DEVICE_REGISTERED, registered).apply();
    }

    private static SharedPreferences getPreferences() {
        // A null context from SocialApp makes the call below throw NullPointerException.
        return getPreferences(SocialApp.getAppContext());
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
