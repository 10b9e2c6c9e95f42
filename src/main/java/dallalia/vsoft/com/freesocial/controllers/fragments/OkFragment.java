/*
 * The OK page: its start address and the script taken from the config's OK field through getJsOk.
 */
package dallalia.vsoft.com.freesocial.controllers.fragments;

import dallalia.vsoft.com.freesocial.rest.model.SocialConfig;

public class OkFragment extends MainFragment
{
    public static final String TAG = OkFragment.class.getSimpleName();

    @Override
    protected String getPageUrl() {
        return "https://m.ok.ru/";
    }

    @Override
    protected String getScript(SocialConfig config) {
        return config.getJsOk();
    }
}
