package io.realm;

import dallalia.vsoft.com.freesocial.rest.model.ProxyParams;

/**
 * Accessors for the jsVk, jsOk and jsOut scripts and the linked proxy parameters.
 */
public interface SocialConfigRealmProxyInterface {
    public String realmGet$jsVk();
    public void realmSet$jsVk(String value);
    public String realmGet$jsOk();
    public void realmSet$jsOk(String value);
    public String realmGet$jsOut();
    public void realmSet$jsOut(String value);
    public ProxyParams realmGet$proxyParams();
    public void realmSet$proxyParams(ProxyParams value);
}
