/*
 * Each broadcast posts a reminder notification that opens MainActivity when tapped and is removed
 * once tapped. On Android 8.0 and later it first creates the channel that the notification is
 * posted to.
 */
package com.example.exercisegym;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * The alarm that MainActivity.startAlarm sets: a reminder notification that opens the app.
 */
public class AlarmNotificationReceiver extends BroadcastReceiver {
    private static final String CANAL = "recordatorio";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26. Creating the channel again with the same id on a later
        // broadcast does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CANAL,
                    context.getString(R.string.txt_recordatorio), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Newer Android versions require FLAG_IMMUTABLE or FLAG_MUTABLE. Because the request code
        // is 0 and the intent is the same, every reminder reuses one PendingIntent.
        PendingIntent abrir = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class),
                PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CANAL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.txt_recordatorio))
                .setContentIntent(abrir)
                .setAutoCancel(true);
        // The fixed id 1 means a new reminder replaces one that is still showing, so reminders do
        // not stack.
        manager.notify(1, builder.build());
    }
}
