package dallalia.vsoft.com.freesocial;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import dallalia.vsoft.com.freesocial.controllers.activities.MainActivity;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Rule
    public final MockWebServer mServer = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    /**
     * The page finishes loading; what script ran.
     */
    private static String load(WebView page) {
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    @Test
    public void pagesLoadTheirSitesAndRunTheirScripts() throws Exception {
        MainActivity activity = Host.startMain(mServer, "vk-a", "ok-a").get();

        assertEquals("https://m.vk.com/", shadowOf(Host.page(activity, MainActivity.VK_STATE)).getLastLoadedUrl());
        assertEquals("vk-a", load(Host.page(activity, MainActivity.VK_STATE)));
        assertEquals("https://m.ok.ru/", shadowOf(Host.page(activity, MainActivity.OK_STATE)).getLastLoadedUrl());
        assertEquals("ok-a", load(Host.page(activity, MainActivity.OK_STATE)));
    }

    @Test
    public void changedVkScriptReloadsTheVkPageOnly() throws Exception {
        MainActivity activity = Host.startMain(mServer, "vk-a", "ok-a").get();
        mServer.enqueue(Host.config("vk-a", "ok-a"));
        Host.runConfigService();
        ShadowWebView vk = shadowOf(Host.page(activity, MainActivity.VK_STATE));
        ShadowWebView ok = shadowOf(Host.page(activity, MainActivity.OK_STATE));
        int vkReloads = vk.getReloadInvocations();
        int okReloads = ok.getReloadInvocations();

        mServer.enqueue(Host.config("vk-b", "ok-a"));
        Host.runConfigService();

        assertEquals(vkReloads + 1, vk.getReloadInvocations());
        assertEquals(okReloads, ok.getReloadInvocations());
        assertEquals("vk-b", load(Host.page(activity, MainActivity.VK_STATE)));
    }

    @Test
    public void okHeaderSwitchesAndIsRememberedOnTheNextStart() throws Exception {
        ActivityController<MainActivity> controller = Host.startMain(mServer, "vk-a", "ok-a");
        MainActivity activity = controller.get();
        activity.findViewById(R.id.toolbar_ok_container).performClick();

        assertEquals(MainActivity.OK_STATE, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(ContextCompat.getColor(activity, R.color.ok_color),
                ((ColorDrawable) activity.findViewById(R.id.social_toolbar).getBackground()).getColor());
        assertEquals(MainActivity.HIDE_ALPHA, activity.findViewById(R.id.toolbar_vk_container).getAlpha(), 0);
        assertEquals(MainActivity.ACTIVE_ALPHA, activity.findViewById(R.id.toolbar_ok_container).getAlpha(), 0);

        controller.pause().stop().destroy();
        MainActivity next = Host.startMain(mServer, "vk-a", "ok-a").get();
        assertEquals(MainActivity.OK_STATE, ((ViewPager) next.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void backGoesBackInThePageThenLeaves() throws Exception {
        MainActivity activity = Host.startMain(mServer, "vk-a", "ok-a").get();
        ShadowWebView vk = shadowOf(Host.page(activity, MainActivity.VK_STATE));
        vk.pushEntryToHistory("https://m.vk.com/");
        vk.pushEntryToHistory("https://m.vk.com/feed");

        activity.onBackPressed();
        assertEquals(1, vk.getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void fileChooserResultReachesThePageThatAsked() throws Exception {
        MainActivity activity = Host.startMain(mServer, "vk-a", "ok-a").get();
        WebView ok = Host.page(activity, MainActivity.OK_STATE);
        Uri[][] received = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> received[0] = value;
        shadowOf(ok).getWebChromeClient().onShowFileChooser(ok, callback, null);
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, picker.requestCode);

        Uri file = Uri.parse("content://files/1");
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertNull(received[0]);
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Permissions was rejected", ShadowToast.getTextOfLatestToast());

        shadowOf(Host.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, received[0]);
    }
}
