/*
 * A notification for an incoming message, with a fixed title and the given text as its message.
 * The user id, message id and badge are stored but never read by this class.
 */
package dallalia.vsoft.com.freesocial.gcm.model;

public class VkMessage implements VkNotification{
    private String userUid;
    private Long messageId;
    private String text;
    private Integer badge;

    public VkMessage(String text) {
        this.text = text;
    }

    public VkMessage(String userUid, Long messageId, String text, Integer badge) {
        this.userUid = userUid;
        this.messageId = messageId;
        this.text = text;
        this.badge = badge;
    }


    public String getTitle(){
        return "Новое входящее сообщение.";
    }

    public String getMessage(){
        return text;
    }
}
