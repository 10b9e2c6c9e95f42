package dallalia.vsoft.com.freesocial;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import dallalia.vsoft.com.freesocial.controllers.activities.MainActivity;
import dallalia.vsoft.com.freesocial.gcm.GCMPushReceiverService;
import dallalia.vsoft.com.freesocial.helpers.PreferenceStore;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final MockWebServer mServer = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        Host.newProcess();
    }

    private static List<Notification> push(String collapseKey) {
        return push(collapseKey, "7");
    }

    private static List<Notification> push(String collapseKey, String msgId) {
        Intent intent = new Intent(Host.app(), GCMPushReceiverService.class)
                .putExtra("from", "vk").putExtra("text", "Hello").putExtra("msg_id", msgId);
        if (collapseKey != null) intent.putExtra("collapse_key", collapseKey);
        Robolectric.buildService(GCMPushReceiverService.class, intent).create().startCommand(0, 1);
        NotificationManager manager = Host.app().getSystemService(NotificationManager.class);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        manager.cancelAll();
        return posted;
    }

    @Test
    public void messagePushNotifiesInTheBackgroundOfARegisteredDevice() throws Exception {
        ActivityController<MainActivity> main = Host.startMain(mServer, "vk-a", "ok-a");
        main.pause().stop();
        assertTrue(push("msg").isEmpty());

        PreferenceStore.setVkDeviceRegistered(true);
        main.restart();
        assertTrue(push("msg").isEmpty());

        main.stop();
        for (String other : new String[]{"friend", "call", null}) assertTrue(push(other).isEmpty());
        List<Notification> posted = push("msg");
        assertEquals(1, posted.size());
        assertEquals("Новое входящее сообщение.", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Hello", posted.get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void tappedNotificationOpensVkMessages() throws Exception {
        PreferenceStore.setVkDeviceRegistered(true);
        ActivityController<MainActivity> main = Host.startMain(mServer, "vk-a", "ok-a");
        main.pause().stop();
        PendingIntent other = push("msg", "8").get(0).contentIntent;
        PendingIntent mine = push("msg").get(0).contentIntent;
        other.send();
        assertFalse(shadowOf(mine).isCanceled());
        Intent tap = shadowOf(mine).getSavedIntent();

        main.restart().resume().newIntent(tap);
        assertEquals("https://m.vk.com/mail", shadowOf(Host.page(main.get(), MainActivity.VK_STATE)).getLastLoadedUrl());
    }
}
