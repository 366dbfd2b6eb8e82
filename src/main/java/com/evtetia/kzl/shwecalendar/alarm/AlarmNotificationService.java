/*
 * Turns a reminder alarm into a visible notification: onHandleIntent reads the notification id,
 * title and note that AlarmReceiver forwards on the same intent it received. It builds a
 * notification that opens ActivityMain when tapped and posts it under that id. An intent without
 * extras is ignored.
 */
package com.evtetia.kzl.shwecalendar.alarm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.evtetia.kzl.shwecalendar.ActivityMain;
import com.evtetia.kzl.shwecalendar.R;

public class AlarmNotificationService extends IntentService {
    /**
     * Reassigned on every handled intent, so it holds the manager from the most recent call.
     */
    public NotificationManager notificationManager;

    public AlarmNotificationService() {
        super("AlarmNotificationService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return;
        }

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The id string becomes the notification id, so a later alarm carrying the same id
        // replaces the shown notification instead of adding one; Integer.parseInt throws
        // NumberFormatException on a null or non-numeric value.
        int notifyID = Integer.parseInt(extras.getString("request_event_notification_noti_id"));
        String title = extras.getString("request_event_notification_title");
        String note = extras.getString("request_event_notification_note");
        Intent myIntent = new Intent(this, ActivityMain.class);
        // Request code 0 means every notification shares one PendingIntent, and
        // FLAG_UPDATE_CURRENT refreshes that shared one in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(AlarmNotificationService.this, 0,
                myIntent, PendingIntent.FLAG_UPDATE_CURRENT); //Initialize PendingIntent

        // Build notification
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setContentTitle(title)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(note))
                .setContentText(note)
                // Tapping the notification dismisses it.
                .setAutoCancel(true)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                //Set PendingIntent into Notification
                .setContentIntent(pendingIntent);

        // Show notification
        notificationManager.notify(notifyID, mBuilder.build());
    }
}
