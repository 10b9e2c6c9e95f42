/*
 * Holds the config server's base URL and checks whether the device has a connected network.
 */
package dallalia.vsoft.com.freesocial.rest;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkConfig {

    /**
     * Base URL of the config server. It points at this machine; set it before ConfigService runs.
     */
    public static String configServerUrl = "http://localhost:8099/";

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // No active network gives null, and a network still connecting is not connected; both
        // count as offline.
        return networkInfo != null && networkInfo.isConnected();
    }
}
