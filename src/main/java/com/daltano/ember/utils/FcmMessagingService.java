/*
 * Shows a system notification for each Firebase Cloud Messaging message received.
 * onMessageReceived reads the title and body from the notification payload when it has a body, and
 * otherwise from the data map's "title" and "body" keys. sendNotification builds a PendingIntent
 * for an empty Intent. On Android 8.0 and later it creates two channels and builds the
 * notification on the primary one; on older versions it builds it with NotificationCompat. Every
 * notification is posted under the same id.
 */
package com.daltano.ember.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.daltano.ember.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FcmMessagingService extends FirebaseMessagingService {

    /**
     * Channel ids; both channels are created, but notifications here are posted only to the
     * primary one.
     */
    public static final String PRIMARY_CHANNEL = "default";
    public static final String SECONDARY_CHANNEL = "second";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        // A non-null body is required, so a notification payload that has only a title falls
        // through to the data map.
        if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null) {
            sendNotification(getApplicationContext(), remoteMessage.getNotification().getTitle(), remoteMessage.getNotification().getBody());
        } else {
            // Missing keys give a null title or body, and these are passed on unchanged.
            sendNotification(getApplicationContext(), remoteMessage.getData().get("title"), remoteMessage.getData().get("body"));
        }
    }


    private void sendNotification(Context context, String title, String body) {

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent pendingIntent;

        // From Android 12 on, a PendingIntent must declare mutability, so FLAG_IMMUTABLE is used
        // there. FLAG_UPDATE_CURRENT together with FLAG_IMMUTABLE is used on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }

        Notification notification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // Creating a channel whose id already exists updates that channel instead of adding
            // another, so this can run on every message.
            NotificationChannel primaryChannel = new NotificationChannel(PRIMARY_CHANNEL, "eph", NotificationManager.IMPORTANCE_DEFAULT);
            primaryChannel.setLightColor(Color.GREEN);
            // Private visibility hides the content on a secure lock screen, while the second
            // channel uses public visibility and high importance.
            primaryChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            notificationManager.createNotificationChannel(primaryChannel);

            NotificationChannel secondChannel = new NotificationChannel(SECONDARY_CHANNEL, "eph", NotificationManager.IMPORTANCE_HIGH);
            secondChannel.setLightColor(Color.BLUE);
            secondChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(secondChannel);

            Notification.Builder builder = new Notification.Builder(context.getApplicationContext(), PRIMARY_CHANNEL)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);

            // BigTextStyle lets a long body show in full when the notification is expanded,
            // instead of one cut-off line.
            Notification.BigTextStyle bigTextStyle = new Notification.BigTextStyle();
            bigTextStyle.setBigContentTitle(title).setSummaryText("")
                    .bigText(body);
            builder.setStyle(bigTextStyle);
            notification = builder.build();
        } else {

            // Channels do not exist below Android 8.0, so no channel id is given.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentIntent(pendingIntent);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle(title)
                    .setSummaryText("")
                    .bigText(body);

            builder.setStyle(bigTextStyle);

            notification = builder.build();
            // Assigning replaces every flag built so far with auto-cancel alone, so tapping the
            // notification dismisses it.
            notification.flags = android.app.Notification.FLAG_AUTO_CANCEL;
        }
        /**
         * 第一个参数 唯一的通知标识；
         * 第二个参数 通知消息；
         */
        if (notificationManager != null) {
            // The fixed id 1 makes each new message replace the notification already shown instead
            // of stacking beside it.
            notificationManager.notify(1, notification);
        }
    }
}
