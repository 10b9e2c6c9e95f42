package dallalia.vsoft.com.freesocial.utils;

import android.provider.Settings;

import dallalia.vsoft.com.freesocial.SocialApp;

public class DeviceUtils {
    /**
     * Reads ANDROID_ID through SocialApp's context, which must already be set.
     */
    public static String getDeviceId() {
        return Settings.Secure.getString(
                SocialApp.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

}
