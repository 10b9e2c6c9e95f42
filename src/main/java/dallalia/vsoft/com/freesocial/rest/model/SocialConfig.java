package dallalia.vsoft.com.freesocial.rest.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

/**
 * Holds three script strings (js_vk, js_ok, js_out) and an optional proxy. JSON without a "proxy"
 * key leaves proxyParams null.
 */
public class SocialConfig extends RealmObject implements Serializable, Cloneable {

    @SerializedName("js_vk")
    @Expose
    private String jsVk;
    @SerializedName("js_ok")
    @Expose
    private String jsOk;
    @SerializedName("js_out")
    @Expose
    private String jsOut;
    @SerializedName("proxy")
    @Expose
    private ProxyParams proxyParams;

    public String getJsVk() {
        return jsVk;
    }

    public void setJsVk(String jsVk) {
        this.jsVk = jsVk;
    }

    public String getJsOk() {
        return jsOk;
    }

    public void setJsOk(String jsOk) {
        this.jsOk = jsOk;
    }

    public String getJsOut() {
        return jsOut;
    }

    public void setJsOut(String jsOut) {
        this.jsOut = jsOut;
    }


    public ProxyParams getProxyParams() {
        return proxyParams;
    }

    public void setProxyParams(ProxyParams proxyParams) {
        this.proxyParams = proxyParams;
    }


    @Override
    public String toString() {
        return "SocialConfig{" +
                "jsVk='" + jsVk + '\'' +
                "\n, jsOk='" + jsOk + '\'' +
                "\n, jsOut='" + jsOut + '\'' +
                "\n, proxy=" + (proxyParams != null ? proxyParams.toString() : "proxy is null") +
                '}';
    }

    /**
     * True whenever a proxy object is present, even if its ip or port is null.
     */
    public boolean isProxyExist() {
        if (getProxyParams() == null) {
            return false;
        }
        return true;
    }

    @Override
    public SocialConfig clone() throws CloneNotSupportedException {
        // Shallow copy: both objects share one ProxyParams, so editing the proxy of either changes
        // both.
        return (SocialConfig) super.clone();
    }
}
