/*
 * Supplies the title and message text that the push receiver shows.
 */
package dallalia.vsoft.com.freesocial.gcm.model;

public interface VkNotification {


    String getTitle();

    String getMessage();
}
