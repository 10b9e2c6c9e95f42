/*
 * Tests the config path with a MockWebServer rule that starts and stops a server for each test: a
 * stored config builds both pages, no network shows the dialog and starts the service only once a
 * connected broadcast arrives, and a server error stores nothing. Each test begins with DataStore
 * reset as in a new process.
 */
package dallalia.vsoft.com.freesocial;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.support.v4.view.ViewPager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import dallalia.vsoft.com.freesocial.adapters.MainViewPagerAdapter;
import dallalia.vsoft.com.freesocial.controllers.CheckWifiDialog;
import dallalia.vsoft.com.freesocial.controllers.activities.MainActivity;
import dallalia.vsoft.com.freesocial.controllers.fragments.OkFragment;
import dallalia.vsoft.com.freesocial.controllers.fragments.vk.VkFragment;
import dallalia.vsoft.com.freesocial.data.DataStore;
import dallalia.vsoft.com.freesocial.helpers.PreferenceStore;
import dallalia.vsoft.com.freesocial.rest.NetworkConfig;
import dallalia.vsoft.com.freesocial.services.ConfigService;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConfigTest {

    @Rule
    public final MockWebServer mServer = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // DataStore's singleton is static, so without this reset a config from an earlier test
        // would still be found.
        Host.newProcess();
    }

    @Test
    public void configIsAskedForStoredAndBuildsThePages() throws Exception {
        Settings.Secure.putString(Host.app().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        MainActivity activity = Host.startMain(mServer, "vk-1", "ok-1").get();

        assertEquals(ConfigService.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
        // The id comes from ANDROID_ID set above and the version from the app's version name, here
        // 1.0.
        assertEquals("/config?id=device-1&version=1.0", mServer.takeRequest().getPath());
        // The js_vk value from the queued body is what DataStore now holds.
        assertEquals("vk-1", DataStore.getInstance().getConfig().getJsVk());
        MainViewPagerAdapter adapter = (MainViewPagerAdapter) ((ViewPager) activity.findViewById(R.id.viewpager)).getAdapter();
        assertTrue(adapter.getItem(MainActivity.VK_STATE) instanceof VkFragment);
        assertTrue(adapter.getItem(MainActivity.OK_STATE) instanceof OkFragment);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutNetworkTheDialogShowsUntilConnected() {
        PreferenceStore.setSplashShowed(Host.app());
        ConnectivityManager manager = (ConnectivityManager) Host.app().getSystemService(ConnectivityManager.class);
        // With no active network isNetworkConnected is false, so MainActivity adds the dialog and
        // starts no service.
        shadowOf(manager).setActiveNetworkInfo(null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(CheckWifiDialog.TAG));
        assertNull(shadowOf(Host.app()).getNextStartedService());

        NetworkInfo connected = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        // A connected Wi-Fi NetworkInfo rides in the broadcast extra; idling the main looper
        // delivers it, after which the service has been started.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, connected));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(ConfigService.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void serverErrorStoresNothing() throws Exception {
        NetworkConfig.configServerUrl = mServer.url("/").toString();
        // A 500 answer; the service then posts nothing, so runConfigService waits its full two
        // seconds before idling.
        mServer.enqueue(new MockResponse().setResponseCode(500));
        Host.runConfigService();

        // takeRequest blocks until a request arrives, proving the download was tried before the
        // null check.
        assertNotNull(mServer.takeRequest());
        assertNull(DataStore.getInstance().getConfig());
    }
}
