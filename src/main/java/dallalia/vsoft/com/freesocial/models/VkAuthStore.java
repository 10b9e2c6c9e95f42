/*
 * Keeps at most one VkAuth per name in a lazily created map. set ignores a null name or value, and
 * a new value under an existing name replaces the old one.
 */
package dallalia.vsoft.com.freesocial.models;

import java.util.HashMap;
import java.util.Map;

public class VkAuthStore {

    private Map<String, VkAuth> loginMap;

    public void set(String name, VkAuth vkAuth) {
        if (name == null || vkAuth == null) {
            return;
        }
        if (loginMap == null) {
            loginMap = new HashMap<>();
        }
        if ((loginMap.containsKey(name) && !loginMap.get(name).equals(vkAuth))) {
            loginMap.remove(name);
        }
        loginMap.put(name, vkAuth);
    }

    public VkAuth get(String name) {
        return loginMap.get(name);
    }
}
