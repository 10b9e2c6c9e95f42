package dallalia.vsoft.com.freesocial.mvp.main_screen.model;

import io.reactivex.Observable;

import dallalia.vsoft.com.freesocial.rest.model.SocialConfig;

public interface IMainModel {
    /**
     * Emits the config to use; its proxy may be absent, so check isProxyExist first.
     */
    Observable<SocialConfig> checkConfig();
}
