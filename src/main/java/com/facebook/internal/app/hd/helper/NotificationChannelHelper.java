/*
 * Returns the app's notification channels on API 26 and up, creating each one the first time it is
 * asked for. Each public getter fixes a channel id and an importance, and the shared private
 * helper looks the id up and creates the channel only when none exists yet.
 */
package com.facebook.internal.app.hd.helper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.annotation.RequiresApi;

import com.facebook.internal.app.hd.utils.DownloadNotificationGroup;

@RequiresApi(26)
public class NotificationChannelHelper {

    public static NotificationChannel getNotificationChannelMovix(Context context) {
        return getNotificationChannel(context, "Movix", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel getNotificationChannelDownloading(Context context) {
        // Low importance: the progress updates make no sound.
        return getNotificationChannel(context, "Downloading", NotificationManager.IMPORTANCE_LOW);
    }

    public static NotificationChannel getNotificationChannelDownloaded(Context context) {
        return getNotificationChannel(context, DownloadNotificationGroup.NOTIFICATION_DOWNLOADED_GROUP, NotificationManager.IMPORTANCE_DEFAULT);
    }

    private static NotificationChannel getNotificationChannel(Context context, String id, int importance) {
        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        // An existing channel comes back unchanged, so its importance stays as first created or as
        // the user set it; the importance argument matters only on first creation.
        NotificationChannel channel = notificationManager.getNotificationChannel(id);
        if (channel == null) {
            // The id doubles as the name the user sees in system settings.
            channel = new NotificationChannel(id, id, importance);
            notificationManager.createNotificationChannel(channel);
        }
        return channel;
    }
}
