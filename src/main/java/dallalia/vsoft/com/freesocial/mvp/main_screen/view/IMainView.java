/*
 * A main screen view that is told when a new SocialConfig arrives.
 */
package dallalia.vsoft.com.freesocial.mvp.main_screen.view;

import dallalia.vsoft.com.freesocial.rest.model.SocialConfig;

public interface IMainView {
    void configUpdated(SocialConfig socialConfig);
}
