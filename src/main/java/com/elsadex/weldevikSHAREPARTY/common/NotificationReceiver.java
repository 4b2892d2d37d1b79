/*
 * Posts a fixed notification, built from string resources and the launcher icon, when the
 * broadcast scheduled by NotificationUtil arrives; the notification ID is taken from the intent's
 * NOTIFICATION_ID extra.
 */
package com.elsadex.weldevikSHAREPARTY.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.elsadex.weldevikSHAREPARTY.R;

public class NotificationReceiver extends BroadcastReceiver {
    /**
     * NotificationUtil stores the app uid under this key; when the extra is missing the ID falls
     * back to 0.
     */
    public static final String NOTIFICATION_ID = "NOTIFICATION_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = buildNotification(context);
        // Reusing the same ID replaces an earlier notification from this receiver instead of
        // adding a second one.
        notificationManager.notify(intent.getIntExtra(NOTIFICATION_ID, 0), notification);
    }

    //通知作成メソッド
    private Notification buildNotification(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(context.getString(R.string.affinity_gallery_notification_title));
        builder.setContentText(context.getString(R.string.affinity_gallery_notification_message));
        builder.setSmallIcon(R.mipmap.ic_launcher);
        return builder.build();
    }
}
