/*
 * Declares the two Retrofit calls and builds clients for them: one for the config server, decoding
 * JSON with Gson, and one for media files fetched through an authenticated proxy.
 */
package dallalia.vsoft.com.freesocial.rest;

import java.net.Proxy;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;
import retrofit2.http.Url;

import dallalia.vsoft.com.freesocial.rest.model.SocialConfig;

public interface SocialService {

    @GET("config")
    Call<SocialConfig> getConfig(@Query("id") String id, @Query("version") String version);

    @GET
    Call<ResponseBody> getFile(@Url String url, @Header("Proxy-Authorization") String basic);

    static SocialService createSocialService() {
        // The URL is read on each call, so a value set later only affects services created
        // afterwards; Retrofit rejects a base URL that does not end in a slash.
        return new Retrofit.Builder()
                .baseUrl(NetworkConfig.configServerUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SocialService.class);
    }

    /**
     * Requests go through the proxy, which is answered with basic when it asks to authenticate.
     */
    static SocialService createMediaApi(Proxy proxy, String basic, String url) {
        // Returning null makes OkHttp stop and hand back the 407 response, so a wrong basic value
        // is tried once rather than in a loop.
        OkHttpClient client = new OkHttpClient.Builder()
                .proxy(proxy)
                .proxyAuthenticator((route, response) -> response.request().header("Proxy-Authorization") != null
                        ? null // already refused with it
                        : response.request().newBuilder().header("Proxy-Authorization", basic).build())
                .build();
        // Keeps only the scheme, host and port of url, with path /. With no converter added, only
        // getFile's raw ResponseBody works on this service.
        return new Retrofit.Builder()
                .baseUrl(HttpUrl.get(url).resolve("/"))
                .client(client)
                .build()
                .create(SocialService.class);
    }
}
