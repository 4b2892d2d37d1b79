/*
 * Schedules a one-shot RTC_WAKEUP alarm that broadcasts to NotificationReceiver four minutes after
 * the call.
 */
package com.elsadex.weldevikSHAREPARTY.common;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.Calendar;

public class NotificationUtil {

    /**
     * For example, a call at 12:00:30 schedules the broadcast for 12:04:30.
     */
    public static void setSchedule(Context context) {
        // 4分後に設定する
        Calendar alarmCal = Calendar.getInstance();
        alarmCal.setTimeInMillis(System.currentTimeMillis());
        //分追加
        int MIN = 4;
        alarmCal.add(Calendar.MINUTE, MIN);

        scheduleNotification(context, alarmCal);
    }

    private static void scheduleNotification(Context context, Calendar calendar) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        // The uid is the same for every call, so each alarm posts under the same notification ID.
        intent.putExtra(NotificationReceiver.NOTIFICATION_ID, context.getApplicationInfo().uid);

        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so a
        // new schedule replaces the pending alarm rather than adding one.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // From KitKat on, set() may be delivered late, so setExact keeps the four-minute time;
        // older versions deliver set() exactly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), sender);
        }
    }
}
