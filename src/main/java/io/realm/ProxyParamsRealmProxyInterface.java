package io.realm;

/**
 * Accessors for the proxy connection fields; the port is held as a string.
 */
public interface ProxyParamsRealmProxyInterface {
    public String realmGet$ip();
    public void realmSet$ip(String value);
    public String realmGet$port();
    public void realmSet$port(String value);
    public String realmGet$username();
    public void realmSet$username(String value);
    public String realmGet$password();
    public void realmSet$password(String value);
}
