package dallalia.vsoft.com.freesocial.gcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;

import dallalia.vsoft.com.freesocial.R;
import dallalia.vsoft.com.freesocial.controllers.activities.MainActivity;
import dallalia.vsoft.com.freesocial.gcm.model.VkNotification;
import dallalia.vsoft.com.freesocial.gcm.model.VkNotificationFactory;
import dallalia.vsoft.com.freesocial.helpers.PreferenceStore;

/**
 * Shows VK pushes as system notifications only while the app is not visible and a VK device is
 * registered.
 */
public class GCMPushReceiverService extends GcmListenerService {

    public static final String ACTION = "action";
    public static final String ACTION_OPEN_VK_MESSAGES_PAGE = "action_open_vk_messages_page";

    /**
     * @param from SenderID
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Null for a missing or unknown collapse_key, and for friend and call types.
        VkNotification vkNotification = new VkNotificationFactory().factoryMethod(data);
        if (vkNotification != null){
            // msg_id becomes the notification id. A missing or non-numeric value throws
            // NumberFormatException, and a repeated id replaces the earlier notification.
            if (!PreferenceStore.isApplicationVisible() && PreferenceStore.isVkDeviceRegistered())
                sendNotification(vkNotification,Integer.parseInt(data.getString("msg_id")));

        }
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param notification vkNotification
     */
    private void sendNotification(VkNotification notification,int msgId) {
        // A null or empty message shows nothing, so VkFriend and VkCall never appear.
        if (notification.getMessage()!= null && !notification.getMessage().isEmpty()){
            Intent intent = new Intent(this, MainActivity.class);
            // Tapping opens MainActivity with ACTION set to the VK messages page. CLEAR_TOP drops
            // activities stacked above an existing MainActivity.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(ACTION,ACTION_OPEN_VK_MESSAGES_PAGE);

            // One request code per msg_id, so each notification keeps its own one-shot intent.
            // FLAG_ONE_SHOT lets this intent be sent only once.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, msgId, intent,
                    PendingIntent.FLAG_ONE_SHOT);

            int notificationColor = 0x4D6E99;
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                    .setColor(notificationColor)
                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                    .setCategory("Vk")
                    .setSmallIcon(R.drawable.vk_icon)
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getMessage())
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // Reusing msgId as the id replaces, rather than stacks, notifications with the same
            // msg_id.
            notificationManager.notify(msgId, notificationBuilder.build());
        }

    }
}
