/*
 * On each start command reads the app's version name, then downloads the config on a new
 * background thread for this device id and version. A config that comes back is handed to the main
 * looper, where it is stored before the broadcast is sent, so receivers find it in DataStore.
 */
package dallalia.vsoft.com.freesocial.services;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import dallalia.vsoft.com.freesocial.data.ConfigLab;
import dallalia.vsoft.com.freesocial.data.DataStore;
import dallalia.vsoft.com.freesocial.rest.model.SocialConfig;
import dallalia.vsoft.com.freesocial.utils.DeviceUtils;

/**
 * Downloads the config on each start and, when one comes back, stores it and broadcasts
 * UPDATE_CONFIG_ACTION. A failed download stores and broadcasts nothing.
 */
public class ConfigService extends Service {

    public static final String UPDATE_CONFIG_ACTION = "ConfigService.UpdateConfigAction";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Read on the calling thread before the download thread starts; a lookup failure passes
        // null as the version.
        final String version = getVersionName();
        new Thread(() -> {
            SocialConfig config = ConfigLab.downloadConfig(DeviceUtils.getDeviceId(), version);
            if (config != null) {
                // DataStore stays on the main thread, which opened it.
                new Handler(Looper.getMainLooper()).post(() -> {
                    DataStore.getInstance().addConfig(config);
                    sendBroadcast(new Intent(UPDATE_CONFIG_ACTION));
                });
            }
        }).start();
        // The system does not recreate the service after killing it, so a download cut off that
        // way is not retried.
        return START_NOT_STICKY;
    }

    private String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(ConfigLab.TAG, "version name : ", e);
            return null;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
