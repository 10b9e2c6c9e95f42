/*
 * Turns a push message's data bundle into a VkNotification, choosing the type by its collapse_key
 * string.
 */
package dallalia.vsoft.com.freesocial.gcm.model;

import android.os.Bundle;

public class VkNotificationFactory {
    public VkNotificationFactory() {
    }


    /**
     * collapse_key "msg" yields a VkMessage. "friend", "call", unknown or absent keys all yield
     * null. data must be non-null.
     */
    public VkNotification factoryMethod (Bundle data){
        VkNotification vkNotification = null;
        // getString gives null for a missing key, which the check below turns into a null result.
        String collapse_key = data.getString("collapse_key");
        if (collapse_key != null)
        if (collapse_key.equals("msg")){
            vkNotification = getVkMessage(data);
        }else if (collapse_key.equals("friend")){
            vkNotification = getVkFriend(data);
        }else if (collapse_key.equals("call")){
            vkNotification = getVkCall(data);
        }
        return vkNotification;
    }

    private VkMessage getVkMessage(Bundle data){
        // The message text is the bundle's text entry, null when the push has none.
        return new VkMessage(data.getString("text"));
    }

    private VkFriend getVkFriend(Bundle data){
        return null;
    }

    private VkCall getVkCall(Bundle data){
        return null;
    }

}
