package dallalia.vsoft.com.freesocial;

import android.os.Bundle;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Map;

import dallalia.vsoft.com.freesocial.data.ConfigLab;
import dallalia.vsoft.com.freesocial.data.DataStore;
import dallalia.vsoft.com.freesocial.gcm.model.VkMessage;
import dallalia.vsoft.com.freesocial.gcm.model.VkNotification;
import dallalia.vsoft.com.freesocial.gcm.model.VkNotificationFactory;
import dallalia.vsoft.com.freesocial.helpers.web_local_storage.OkLocalStorage;
import dallalia.vsoft.com.freesocial.helpers.web_local_storage.VkLocalStorage;
import dallalia.vsoft.com.freesocial.models.VkAuth;
import dallalia.vsoft.com.freesocial.models.VkAuthStore;
import dallalia.vsoft.com.freesocial.rest.model.ProxyParams;
import dallalia.vsoft.com.freesocial.rest.model.SocialConfig;
import dallalia.vsoft.com.freesocial.utils.UrlHelper;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void downloadFileGoesThroughTheProxyWithItsAuthorization() throws Exception {
        MockWebServer proxy = new MockWebServer();
        proxy.enqueue(new MockResponse().setBody("file"));
        proxy.start();
        ConfigLab.downloadFile("http://media.test/photo.jpg", "Basic c29jaWFs",
                new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxy.getHostName(), proxy.getPort())));
        RecordedRequest request = proxy.takeRequest();
        proxy.shutdown();

        assertEquals("GET http://media.test/photo.jpg HTTP/1.1", request.getRequestLine());
        assertEquals("Basic c29jaWFs", request.getHeader("Proxy-Authorization"));
    }

    @Test
    public void localStoragesKeepEachNetworkApart() {
        VkLocalStorage.setValue("token", "vk");
        OkLocalStorage.setValue("token", "ok");
        assertEquals("vk", VkLocalStorage.getValue("token"));

        VkLocalStorage.clearAllData();
        assertNull(VkLocalStorage.getValue("token"));
        assertEquals("ok", OkLocalStorage.getValue("token"));
    }

    @Test
    public void dataStoreKeepsOneConfigAndItsProxy() throws Exception {
        Host.newProcess();
        Gson gson = new Gson();
        DataStore store = DataStore.getInstance();
        store.addConfig(gson.fromJson("{\"js_vk\":\"vk-1\",\"proxy\":{\"ip\":\"10.0.0.1\",\"port\":\"3128\"}}", SocialConfig.class));
        SocialConfig stored = store.getConfig();
        store.addConfig(gson.fromJson("{\"js_vk\":\"vk-2\"}", SocialConfig.class));

        assertSame(stored, store.getConfig());
        assertEquals("vk-2", stored.getJsVk());
        assertEquals("10.0.0.1", stored.getProxyParams().getIp());

        SocialConfig copy = store.copyConfig(stored);
        assertNotSame(stored, copy);
        copy.getProxyParams().setIp("10.0.0.2");
        assertEquals("10.0.0.1", store.getConfig().getProxyParams().getIp());
    }

    @Test
    public void socialConfigReadsItsJsonKeys() {
        SocialConfig config = new Gson().fromJson("{\"js_vk\":\"v\",\"js_ok\":\"o\",\"js_out\":\"x\","
                + "\"proxy\":{\"ip\":\"10.0.0.1\",\"port\":\"3128\",\"username\":\"u\",\"password\":\"p\"}}", SocialConfig.class);
        ProxyParams proxy = config.getProxyParams();
        assertEquals("v o x", config.getJsVk() + " " + config.getJsOk() + " " + config.getJsOut());
        assertEquals("10.0.0.1 3128 u p", proxy.getIp() + " " + proxy.getPort() + " " + proxy.getUsername() + " " + proxy.getPassword());
        assertTrue(config.isProxyExist());

        assertFalse(new Gson().fromJson("{\"js_vk\":\"v\"}", SocialConfig.class).isProxyExist());
    }

    @Test
    public void urlParamsComeFromTheFragmentLastDuplicateWinning() {
        Map<String, String> params = UrlHelper.getUrlParams("app://auth?user_id=0#access_token=a&user_id=1&access_token=b");
        assertEquals("b", params.get("access_token"));
        assertEquals("1", params.get("user_id"));
        assertEquals(2, params.size());
    }

    @Test
    public void vkAuthStoreReplacesAndIgnoresNulls() {
        VkAuthStore store = new VkAuthStore();
        store.set("ivan", new VkAuth("a", "1", 60));
        store.set("ivan", new VkAuth("b", "1", 60));
        store.set(null, new VkAuth("c", "1", 60));
        store.set("ivan", null);

        assertEquals(new VkAuth("b", "1", 60), store.get("ivan"));
        assertNull(store.get(null));
    }

    @Test
    public void onlyMessagePushesMakeNotifications() {
        Bundle data = new Bundle();
        data.putString("text", "Hello");
        VkNotificationFactory factory = new VkNotificationFactory();
        assertNull(factory.factoryMethod(data));
        for (String key : new String[]{"friend", "call", "unknown"}) {
            data.putString("collapse_key", key);
            assertNull(factory.factoryMethod(data));
        }

        data.putString("collapse_key", "msg");
        VkNotification message = factory.factoryMethod(data);
        assertTrue(message instanceof VkMessage);
        assertEquals("Hello", message.getMessage());
    }
}
