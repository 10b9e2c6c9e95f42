/*
 * Fetches the remote social configuration and downloads files, each through a blocking Retrofit
 * call built by SocialService. downloadConfig returns the parsed body on a 2xx response and null
 * otherwise. downloadFile only logs the outcome and never reads the body.
 */
package dallalia.vsoft.com.freesocial.data;

import android.util.Log;

import java.io.IOException;
import java.net.Proxy;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import dallalia.vsoft.com.freesocial.rest.SocialService;
import dallalia.vsoft.com.freesocial.rest.model.SocialConfig;

public class ConfigLab {
    public static final String TAG = ConfigLab.class.getSimpleName();

    /**
     * Returns null both when the request throws an IOException and when the server answers with a
     * non-2xx status, so callers cannot tell the two apart.
     */
    public static SocialConfig downloadConfig(String id, String version) {
        SocialService service = SocialService.createSocialService();
        Call<SocialConfig> call = service.getConfig(id, version);
        Response<SocialConfig> response = null;
        try {

            // execute() blocks the calling thread until the response arrives, so this must not run
            // on Android's main thread.
            response = call.execute();



        } catch (IOException e) {
            Log.e(TAG, "download config : ", e);
            e.printStackTrace();
        }

        if (response != null && response.isSuccessful()) {
            return response.body();
        }
        return null;
    }

    public static void downloadFile(String url, String basic, Proxy proxy) {
        Log.d("file_test","downloadFile");
        Call<ResponseBody> call = SocialService.createMediaApi(proxy, basic, url).getFile(url, basic);
        Response<ResponseBody> response = null;
        try {
            response = call.execute();
        } catch (IOException e) {
            Log.e("file_test", "downloadFile error : ", e);
            e.printStackTrace();
        }

        if (response!= null && response.isSuccessful()) {
            Log.d("file_test","success message : " + response.message());
        }
        else {
            // The response stays null when execute threw, so the message lookup is guarded.
            Log.d("file_test","fail message : " + (response != null ? response.message() : null));
        }
    }
}
