/*
 * Drives MainActivity under Robolectric and prints the visible text of each screen. When the first
 * main activity finishes itself, the run walks every intro page, taps the start button and
 * rebuilds the main screen from the intent that produced. It then runs ConfigService from the
 * intent the main screen started, waits for a config, and prints each page's last loaded address
 * and the script run on it.
 */
package dallalia.vsoft.com.freesocial;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import dallalia.vsoft.com.freesocial.adapters.MainViewPagerAdapter;
import dallalia.vsoft.com.freesocial.controllers.activities.MainActivity;
import dallalia.vsoft.com.freesocial.controllers.activities.SplashActivity;
import dallalia.vsoft.com.freesocial.data.DataStore;
import dallalia.vsoft.com.freesocial.rest.NetworkConfig;
import dallalia.vsoft.com.freesocial.services.ConfigService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the system would, under Robolectric, and prints what the screen shows. Not a
 * test: start.sh runs it beside the stand-in config server, whose URL it gives as -DconfigServerUrl.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The system property, when given, replaces the default URL before ConfigService builds
        // its client.
        NetworkConfig.configServerUrl = System.getProperty("configServerUrl", NetworkConfig.configServerUrl);
        // ConfigTest shows this setting becoming the id query parameter, so the request carries a
        // fixed id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        // A first start opens the intro and finishes the main screen.
        if (main.get().isFinishing()) {
            main.pause().stop().destroy();
            // Drops services started by the first main activity, so the later
            // getNextStartedService returns the one started by the rebuilt main screen.
            shadowOf(app).clearStartedServices();
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, next).setup();
            ViewPager pages = splash.get().findViewById(R.id.splash_pager);
            for (int i = 0; i < pages.getAdapter().getCount(); i++) {
                pages.setCurrentItem(i, false);
                // Runs the pager's pending fragment work so the selected page is on screen before
                // its text is printed.
                shadowOf(Looper.getMainLooper()).idle();
                print("Intro, page " + (i + 1), splash.get());
            }
            splash.get().findViewById(R.id.splash_start).performClick();
            splash.pause().stop().destroy();
            main = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        }

        Robolectric.buildService(ConfigService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // Each turn sleeps to let the background download finish, then idles the main looper to
        // run what it posted; the cap of 100 turns of 100 ms gives up after about ten seconds.
        for (int i = 0; i < 100 && DataStore.getInstance().getConfig() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ViewPager pager = main.get().findViewById(R.id.viewpager);
        MainViewPagerAdapter adapter = (MainViewPagerAdapter) pager.getAdapter();
        // No adapter means no config was handled in time, so there is nothing more to show.
        if (adapter == null) {
            System.out.println("No config came from " + NetworkConfig.configServerUrl);
            return;
        }
        print("Main screen", main.get());
        System.out.println("Current page: " + (pager.getCurrentItem() == MainActivity.VK_STATE ? "VK" : "OK"));
        for (int i = 0; i < adapter.getCount(); i++) {
            WebView webView = (WebView) adapter.getItem(i).getView();
            // ShadowWebView only records loads and scripts, so the client callback below is called
            // directly to make the config script run.
            ShadowWebView page = shadowOf(webView);
            // The host's part: the page finishes loading.
            page.getWebViewClient().onPageFinished(webView, page.getLastLoadedUrl());
            System.out.println("Page " + i + ": " + page.getLastLoadedUrl() + " ran " + page.getLastEvaluatedJavascript());
        }
    }

    private static void print(String screen, Activity activity) {
        System.out.println("== " + screen);
        printTexts(activity.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // Hidden views and those with no visible area are skipped with all their children, so
        // off-screen intro pages print nothing.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView) System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
