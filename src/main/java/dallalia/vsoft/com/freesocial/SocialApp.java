/*
 * Stores the application context in a static field when the app is created, so code with no
 * Context of its own, such as PreferenceStore, can reach it.
 */
package dallalia.vsoft.com.freesocial;

import android.app.Application;
import android.content.Context;

public class SocialApp extends Application {

    private static Context sAppContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
    }

    /**
     * Null until the application is created.
     */
    public static Context getAppContext() {
        return sAppContext;
    }
}
