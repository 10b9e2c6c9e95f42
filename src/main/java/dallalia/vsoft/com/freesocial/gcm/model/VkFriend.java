/*
 * A notification with null title and message, so the push receiver skips it.
 */
package dallalia.vsoft.com.freesocial.gcm.model;

public class VkFriend implements VkNotification {
    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public String getMessage() {
        return null;
    }
}
