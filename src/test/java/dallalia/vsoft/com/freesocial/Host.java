/*
 * Helpers that play the system's part in tests: resetting DataStore, reading a page's WebView,
 * building config responses, and running ConfigService until its posted work is done. startMain
 * combines them in the order the app needs.
 */
package dallalia.vsoft.com.freesocial;

import android.app.Application;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import dallalia.vsoft.com.freesocial.adapters.MainViewPagerAdapter;
import dallalia.vsoft.com.freesocial.controllers.activities.MainActivity;
import dallalia.vsoft.com.freesocial.data.DataStore;
import dallalia.vsoft.com.freesocial.helpers.PreferenceStore;
import dallalia.vsoft.com.freesocial.rest.NetworkConfig;
import dallalia.vsoft.com.freesocial.services.ConfigService;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the system's part around the app in tests.
 */
final class Host {

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A new process: DataStore opens a store of its own again.
     */
    static void newProcess() throws Exception {
        // Reflection on the private static field mRef; renaming that field in DataStore breaks
        // this at run time with NoSuchFieldException.
        Field ref = DataStore.class.getDeclaredField("mRef");
        ref.setAccessible(true);
        ref.set(null, null);
    }

    static WebView page(MainActivity activity, int state) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The fragment's view is the WebView itself, since MainFragment returns it from
        // onCreateView.
        return (WebView) ((MainViewPagerAdapter) pager.getAdapter()).getItem(state).getView();
    }

    static MockResponse config(String vkJs, String okJs) {
        // The values are pasted unescaped, so they must not contain quotes or backslashes; js_vk
        // and js_ok feed getJsVk and getJsOk.
        return new MockResponse().setBody("{\"js_vk\":\"" + vkJs + "\",\"js_ok\":\"" + okJs + "\",\"js_out\":\"out\"}");
    }

    /**
     * Runs ConfigService as the system would, and the main thread until what it posts is done.
     */
    static void runConfigService() throws InterruptedException {
        Robolectric.buildService(ConfigService.class).create().startCommand(0, 1);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Waits while the main looper has nothing queued, at most 40 turns of 50 ms, about two
        // seconds; it stops as soon as the service's thread posts its work.
        for (int i = 0; i < 40 && main.isIdle(); i++) Thread.sleep(50);
        main.idle();
    }

    /**
     * The main screen after the intro was seen, once the config server answered with vkJs, okJs.
     */
    static ActivityController<MainActivity> startMain(MockWebServer configServer, String vkJs, String okJs) throws Exception {
        PreferenceStore.setSplashShowed(app());
        // Set before ConfigService runs, since its client reads the URL when built.
        NetworkConfig.configServerUrl = configServer.url("/").toString();
        configServer.enqueue(config(vkJs, okJs));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        runConfigService();
        return controller;
    }
}
