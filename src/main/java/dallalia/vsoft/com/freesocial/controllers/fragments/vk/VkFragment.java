/*
 * The VK page: its start address, the script from the config's VK field, and a reaction to new
 * intents passed down by the host.
 */
package dallalia.vsoft.com.freesocial.controllers.fragments.vk;

import android.content.Intent;

import dallalia.vsoft.com.freesocial.controllers.fragments.MainFragment;
import dallalia.vsoft.com.freesocial.rest.model.SocialConfig;

public class VkFragment extends MainFragment
{
    public static final String TAG = VkFragment.class.getSimpleName();

    @Override
    protected String getPageUrl() {
        return "https://m.vk.com/";
    }

    @Override
    protected String getScript(SocialConfig config) {
        return config.getJsVk();
    }

    /**
     * A tapped message notification opens VK's messages page.
     */
    @Override
    public void onNewIntent(Intent intent) {
        // The intent's contents are not read; before the view exists the call does nothing.
        if (mWebView != null) mWebView.loadUrl("https://m.vk.com/mail");
    }
}
