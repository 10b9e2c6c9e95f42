/*
 * A Gson-mapped event record in which each field takes the JSON key named in its SerializedName
 * annotation. The TYPE_ constants are the strings that the type field can be compared against.
 */
package dallalia.vsoft.com.freesocial.models;

import com.google.gson.annotations.SerializedName;

public class OkEvent {

    public static final String TYPE_MESSAGES = "messages";

    public static final String TYPE_NOTIFICATIONS = "notifications";

    public static final String TYPE_DISCUSSIONS = "discussions";

    public static final String TYPE_APP_EVENTS = "app_events";

    public static final String TYPE_ACTIVITIES = "activities";

    public static final String TYPE_MARKS = "marks";

    public static final String TYPE_GUESTS = "guests";

    /**
     * The boxed types stay null when a key is absent from the JSON.
     */
    @SerializedName("icon")
    private Integer icon;

    @SerializedName("lastId")
    private Long lastId;

    @SerializedName("message")
    private Integer message;

    @SerializedName("number")
    private Integer number;

    @SerializedName("type")
    private String type;

    /**
     * The JSON key is uid while the field is uuid, so renaming the field leaves parsing unchanged,
     * but editing the annotation does not.
     */
    @SerializedName("uid")
    private String uuid;

    public Integer getIcon() {
        return icon;
    }

    public Long getLastId() {
        return lastId;
    }

    public Integer getMessage() {
        return message;
    }

    public Integer getNumber() {
        return number;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }
}
