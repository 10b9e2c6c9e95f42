/*
 * A lazily created singleton wraps the default Realm instance that its constructor opens, and
 * Realm ties that instance to the thread that first calls getInstance. It stores one SocialConfig
 * row and one ProxyParams row. addConfig overwrites them inside one transaction, getConfig returns
 * the live managed row and copyConfig detaches it.
 */
package dallalia.vsoft.com.freesocial.data;

import android.util.Log;

import io.realm.Realm;

import dallalia.vsoft.com.freesocial.rest.model.ProxyParams;
import dallalia.vsoft.com.freesocial.rest.model.SocialConfig;

public class DataStore {
    private static DataStore mRef = null;

    private Realm mRealm;


    public static DataStore getInstance() {
        if (mRef == null) {
            mRef = new DataStore();
        }
        return mRef;
    }

    private DataStore() {
        mRealm = Realm.getDefaultInstance();
    }


    /**
     * Upserts the data: it reuses the first stored SocialConfig and ProxyParams or creates them,
     * so repeated calls overwrite one row of each instead of adding rows.
     */
    public void addConfig(SocialConfig config) {

        mRealm.beginTransaction();

        ProxyParams tmpProxyParams = config.getProxyParams();

        SocialConfig conf = mRealm.where(SocialConfig.class).findFirst();

        if (conf == null) {
            conf = mRealm.createObject(SocialConfig.class);

        }

        ProxyParams proxyParams = mRealm.where(ProxyParams.class).findFirst();

        if (proxyParams == null) {
            proxyParams = mRealm.createObject(ProxyParams.class);
        }


        conf.setJsOk(config.getJsOk());

        conf.setJsVk(config.getJsVk());

        conf.setJsOut(config.getJsOut());

        // When the incoming config carries no proxy params, the stored config keeps whatever proxy
        // link it already had.
        if (tmpProxyParams != null) {
            proxyParams.setIp(tmpProxyParams.getIp());

            proxyParams.setPassword(tmpProxyParams.getPassword());

            proxyParams.setPort(tmpProxyParams.getPort());

            proxyParams.setUsername(tmpProxyParams.getUsername());

            conf.setProxyParams(proxyParams);
        }
        mRealm.commitTransaction();
    }


    public SocialConfig getConfig() {
        Log.d(ConfigLab.TAG,"getConfig");
        // Returns null when nothing has been stored; otherwise the object is Realm-managed and
        // usable only while this Realm stays open.
        return mRealm.where(SocialConfig.class).findFirst();
    }


    public SocialConfig copyConfig(SocialConfig config) {
        return mRealm.copyFromRealm(config);
    }

}
