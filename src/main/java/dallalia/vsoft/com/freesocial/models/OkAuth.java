/*
 * An immutable holder for an OK login result: access token, session secret key, granted
 * permissions and expiry, all set once in the constructor.
 */
package dallalia.vsoft.com.freesocial.models;

public class OkAuth {
    private String accessToken;
    private String sessionSecretKey;
    private String permissionGranted;
    /**
     * This class only stores the value it is given and fixes no unit or reference point for it.
     */
    private long expiresIn;

    public OkAuth(String accessToken, String sessionSecretKey, String permissionGranted, long expiresIn) {
        this.accessToken = accessToken;
        this.sessionSecretKey = sessionSecretKey;
        this.permissionGranted = permissionGranted;
        this.expiresIn = expiresIn;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSessionSecretKey() {
        return sessionSecretKey;
    }

    public String getPermissionGranted() {
        return permissionGranted;
    }

    public long getExpiresIn() {
        return expiresIn;
    }
}
