/*
 * Turns each FCM data message into a system notification: the keys "title" and "msg" fill the
 * text, "id" picks the notification id, and an optional "img_url" adds a big-picture style.
 * Tapping the notification opens SplashActivity. The image is fetched with Picasso before posting,
 * so a failed download still posts the notification with its plain text.
 */
package com.calvoro.petronascustomers.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.calvoro.petronascustomers.App;
import com.calvoro.petronascustomers.R;
import com.calvoro.petronascustomers.ui.splash.SplashActivity;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.Map;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Channel id passed to every notification builder.
     */
    private String channelId = "OilShop";

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Shows a notification built from the message data.
        showNotification(remoteMessage.getData());


    }

    private void showNotification(Map<String, String> messageBody) {
        // Check if there exists an image added to the notification --> then add an image.

        Context context = getBaseContext();
        NotificationManager notificationManager = (NotificationManager) App.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder notificationBuilder = null;
        try {
            Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Built before the image fetch, so it exists even when the fetch throws IOException.
            // Lights blink blue 3000 ms on and 3000 ms off; the vibrate pattern waits 1000 ms,
            // then alternates 1000 ms on and 1000 ms off.
            notificationBuilder = new NotificationCompat.Builder(App.getInstance(), channelId)
                    .setAutoCancel(true)
                    .setContentTitle(messageBody.get("title"))
                    .setContentText(messageBody.get("msg"))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher))
                    .setContentIntent(PendingIntent.getActivity(App.getInstance(), 0, new Intent(context, SplashActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                    .setSound(alarmSound)
                    .setLights(Color.BLUE, 3000, 3000)
                    .setVibrate(new long[]{1000l, 1000l, 1000l, 1000l, 1000});

            String imageUrl = messageBody.get("img_url");
            // An absent or empty URL skips the picture style.
            if (imageUrl != null && !imageUrl.isEmpty()) {
                Log.d("firebaseNotifications", "showNotification: imageUrl != null && !imageUrl.isEmpty()");
                Bitmap bitmap = null;

                NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle()
                        .bigLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));

                // Picasso get() loads synchronously, so posting waits until the download finishes
                // or fails.
                bitmap = Picasso.with(context).load(messageBody.get("img_url")).get(); // using picasso to fetch bitmap

                notificationBuilder.setStyle(bigPictureStyle
                        .bigPicture(bitmap)
                        .setBigContentTitle(messageBody.get("title"))
                        .setSummaryText(messageBody.get("msg")));
            }
        } catch (IOException e) {
            // Only logs; the notification below is still posted without the picture.
            e.printStackTrace();
        }

        // Notifications with the same id replace each other; a missing or non-numeric "id" makes
        // parseInt throw NumberFormatException.
        notificationManager.notify(Integer.parseInt(messageBody.get("id")), notificationBuilder.build());
    }
}
