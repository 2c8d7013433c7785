/*
 * Posts a standalone notification for one finished download in the downloaded channel and the
 * "Downloaded" group. It is titled with the item's title and year and shows the resolution and
 * poster when they are available. All the work happens in the constructor, and the instance is not
 * kept by its caller.
 */
package com.facebook.internal.app.hd.utils;

import android.app.NotificationChannel;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.model.FilePlayer;
import com.facebook.internal.app.hd.helper.NotificationChannelHelper;
import com.facebook.internal.app.hd.network.model.Movix;
import com.hzn.lib.R;

public class DownloadNotificationGroup {

    public static final String NOTIFICATION_DOWNLOADED_GROUP = "Downloaded";

    DownloadNotificationGroup(@NonNull Context context, @NonNull Movix movix, @NonNull FilePlayer filePlayer, @Nullable Bitmap bitmap) {


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannelDownloaded = NotificationChannelHelper.getNotificationChannelDownloaded(context);
            builder = new NotificationCompat.Builder(context, notificationChannelDownloaded.getId());
        }

        // A null movix falls back to the app name; toString() turns the HTML-styled title into
        // plain text, so its styling is lost.
        String title = movix == null ? context.getString(R.string.app_name) : movix.getTitleWithYearInHtml()
                .toString();
        String content = context.getString(com.studio.movies.debug.R.string.video_downloaded) + (filePlayer != null ? " (" + filePlayer.getResolution() + ")" : "");

        builder.setSmallIcon(kmobile.library.R.drawable.ic_done_black_24dp);

        builder.setAutoCancel(true);
        builder.setOngoing(false);
        builder.setShowWhen(true);
        builder.setLargeIcon(bitmap);
        builder.setColor(ContextCompat.getColor(context, kmobile.library.R.color.red_90));
        builder.setColorized(true);

        builder.setContentTitle(title);
        builder.setContentText(content);

        // The same string serves as category and group, so finished downloads bundle apart from
        // the "Downloading" group of the progress notification.
        builder.setCategory(NOTIFICATION_DOWNLOADED_GROUP);
        builder.setGroup(NOTIFICATION_DOWNLOADED_GROUP);

        builder.setContentIntent(DownloadNotification.getPendingIntentApp(context));

        if (bitmap != null)
            builder.setLargeIcon(bitmap);
        // The id is the current time in milliseconds truncated to int, so each finished download
        // gets its own entry instead of replacing the last one; two posts in the same millisecond
        // would share an id.
        int id = (int) System.currentTimeMillis();
        NotificationManagerCompat.from(context).notify(id, builder.build());

    }

}
