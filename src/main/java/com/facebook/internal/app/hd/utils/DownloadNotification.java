/*
 * Drives a single ongoing notification that mirrors the state of one download using custom
 * RemoteViews in a small and a big layout. The constructor builds one shared
 * NotificationCompat.Builder and starts an asynchronous poster fetch. Each state method (started,
 * connected, progress, pause, retry, error, completed) replaces the custom views on that builder
 * and reposts under a fixed id, so every update overwrites the one before it. The poster appears
 * only in views built after its bitmap has arrived. completed() also posts a separate
 * finished-download notification through DownloadNotificationGroup.
 */
package com.facebook.internal.app.hd.utils;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.facebook.ads.model.FilePlayer;
import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.internal.app.hd.helper.NotificationChannelHelper;
import com.facebook.internal.app.hd.network.model.Movix;
import com.facebook.internal.app.hd.services.DownloadService;
import com.facebook.internal.app.hd.ui.activities.SplashScreenActivity;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.DownloadCause;

import kmobile.library.R;
import kmobile.library.utils.BitmapManager;
import kmobile.library.utils.ConvertValueUtil;
import kmobile.library.utils.Log;

import org.joda.time.DateTime;

public class DownloadNotification {

    /**
     * One fixed id for every instance: each notify with it replaces the visible download
     * notification, and canceled() removes it no matter which instance posted it.
     */
    public static final int NOTIFICATION_DOWNLOADING_ID = -2;
    private Context context = null;
    private Movix movix = null;
    private FilePlayer filePlayer = null;
    /**
     * Built once and mutated by every state method, so title, content text, the ongoing flag and
     * the custom views carry over between calls until a later call overwrites them.
     */
    private NotificationCompat.Builder builder = null;
    /**
     * Stays null until the poster subscriber delivers a bitmap; read by buildRemoteViews and
     * handed to the finished-download notification.
     */
    private Bitmap posterBitmap = null;




    /**
     * A null filePlayer leaves movix null as well, so titles fall back to the app name and no
     * poster is fetched; the builder is created here because every state method relies on it.
     */
    public DownloadNotification(@NonNull Context context, @Nullable FilePlayer filePlayer) {
        this.context = context;
        if (filePlayer != null) {
            this.filePlayer = filePlayer;
            this.movix = filePlayer.getMovix();
        }
        builder = createBuilder();
        subscribePosterImage();
    }

    private NotificationCompat.Builder createBuilder() {
        // From API 26 a notification must name a channel, so on those versions the channel-less
        // builder is replaced by one bound to the downloading channel.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannelDownloading = NotificationChannelHelper.getNotificationChannelDownloading(context);
            builder = new NotificationCompat.Builder(context, notificationChannelDownloading.getId());
        }
        builder.setSmallIcon(R.drawable.ic_cloud_download_black_24dp);

        builder.setAutoCancel(true);
        // Ongoing keeps the notification from being swiped away while the download runs;
        // completed() clears it so the finished entry can be dismissed.
        builder.setOngoing(true);
        builder.setShowWhen(true);

        builder.setContentTitle(context.getString(com.hzn.lib.R.string.app_name));
        builder.setContentText(context.getString(com.studio.movies.debug.R.string.prepare_download));
        builder.setGroup("Downloading");
        builder.setColor(ContextCompat.getColor(context, com.studio.movies.debug.R.color.colorPrimaryDark));
        builder.setContentIntent(getPendingIntentApp(context));
        return builder;
    }

    /**
     * From API 26 getForegroundService is used so the service may be started while the app is in
     * the background; a service started that way has to enter the foreground promptly.
     */
    private PendingIntent stopPendingIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, 0, DownloadService.getIntentStop(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getService(context, 0, DownloadService.getIntentStop(context), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent pausePendingIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, 0, DownloadService.getIntentPause(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getService(context, 0, DownloadService.getIntentPause(context), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent resumePendingIntent(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return PendingIntent.getForegroundService(context, 0, DownloadService.getIntentResume(context), PendingIntent.FLAG_UPDATE_CURRENT);
        }
        return PendingIntent.getService(context, 0, DownloadService.getIntentResume(context), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Used for states that have no byte counts: progress and total are 0 and there is no speed, so
     * the time line carries only the clock and the resolution.
     */
    private RemoteViews buildDefaultRemoteViews(@LayoutRes int layoutId, DownloadCause downloadCause) {
        return buildRemoteViews(layoutId, downloadCause, 0L, 0L, null);
    }

    /**
     * Static so DownloadNotificationGroup can reuse it; FLAG_ACTIVITY_NEW_TASK is required when an
     * activity is started from a non-activity context, and the extra asks the splash screen to go
     * on to the downloading page.
     */
    public static PendingIntent getPendingIntentApp(Context context) {
        Intent intent = new Intent(context, SplashScreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_GO_TO_PAGE", "PAGE_DOWNLOADING");
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private RemoteViews buildRemoteViews(@LayoutRes int layoutId, DownloadCause downloadCause, long progress, long total, @Nullable SpeedCalculator speedCalculator) {
        String text;
        // The clock follows the device's 12/24-hour setting, for example "14:05" or "02:05 PM";
        // the pieces are then joined as " | 14:05", followed by " | " plus the resolution and " |
        // " plus the speed when each is available.
        if (DateFormat.is24HourFormat(context)) {
            text = new DateTime().toString("HH:mm");
        } else {
            text = new DateTime().toString("hh:mm a");
        }

        text = " | " + text;

        if (filePlayer != null)
            text += " | " + filePlayer.getResolution();

        if (speedCalculator != null) {
            text += " | " + speedCalculator.speed();
        }
        builder.setContentTitle(context.getString(com.hzn.lib.R.string.app_name));

        RemoteViews contentView = new RemoteViews(context.getPackageName(), layoutId);
        contentView.setImageViewResource(com.studio.movies.debug.R.id.smallIcon, kmobile.library.R.drawable.ic_cloud_download_blue_dark_24dp);
        contentView.setTextViewText(com.facebook.R.id.time, text);
        contentView.setTextViewText(com.facebook.R.id.title, movix == null ? context.getString(com.hzn.lib.R.string.app_name) : movix.getTitleWithYearInHtml());
        // Every optional view is hidden first and the switch shows only the ones the state needs;
        // COMPLETED and RETRY match no case, so they keep everything hidden and leave the
        // builder's content text as the previous state set it.
        contentView.setInt(com.facebook.R.id.image, "setVisibility", View.GONE);
        if (posterBitmap != null) {
            contentView.setImageViewBitmap(com.facebook.R.id.image, posterBitmap);
            contentView.setInt(com.facebook.R.id.image, "setVisibility", View.VISIBLE);
        }
        contentView.setInt(com.facebook.R.id.message, "setVisibility", View.GONE);
        contentView.setInt(kmobile.exoplayerview.R.id.progressBar, "setVisibility", View.GONE);
        contentView.setInt(com.studio.movies.debug.R.id.downloadProgressStatus, "setVisibility", View.GONE);
        contentView.setInt(com.studio.movies.debug.R.id.actionPause, "setVisibility", View.GONE);
        contentView.setInt(com.studio.movies.debug.R.id.actionCancel, "setVisibility", View.GONE);
        contentView.setInt(com.studio.movies.debug.R.id.actionResume, "setVisibility", View.GONE);
        switch (downloadCause) {
            case PREPARE:
            case CONNECTED:
                contentView.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);
                contentView.setTextViewText(com.facebook.R.id.message, context.getString(com.studio.movies.debug.R.string.prepare_download));
                builder.setContentText(context.getString(com.studio.movies.debug.R.string.prepare_download));
                break;
            case RUNNING:

                contentView.setTextViewText(com.studio.movies.debug.R.id.downloadProgressStatus, ConvertValueUtil.getProgressDisplayLine(progress, total));
                // The percentage is computed in long arithmetic before the int cast, so large
                // files do not overflow; for example 750 of 2,000 bytes gives 37 through integer
                // division, and a total of 0 or less (unknown length) shows 0 instead of dividing
                // by zero.
                contentView.setProgressBar(kmobile.exoplayerview.R.id.progressBar, 100, total > 0 ? (int) (progress * 100 / total) : 0, false);

                builder.setContentText(context.getString(kmobile.library.R.string.downloading));

                contentView.setInt(kmobile.exoplayerview.R.id.progressBar, "setVisibility", View.VISIBLE);

                contentView.setInt(com.studio.movies.debug.R.id.downloadProgressStatus, "setVisibility", View.VISIBLE);
                contentView.setInt(com.studio.movies.debug.R.id.actionCancel, "setVisibility", View.VISIBLE);
                contentView.setInt(com.studio.movies.debug.R.id.actionPause, "setVisibility", View.VISIBLE);
                break;
            case PAUSED:
                contentView.setInt(com.studio.movies.debug.R.id.actionCancel, "setVisibility", View.VISIBLE);
                contentView.setInt(com.studio.movies.debug.R.id.actionResume, "setVisibility", View.VISIBLE);
                contentView.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);
                contentView.setTextViewText(com.facebook.R.id.message, context.getString(com.studio.movies.debug.R.string.download_paused));

                builder.setContentText(context.getString(com.studio.movies.debug.R.string.download_paused));
                break;
            case FAILED:
                contentView.setInt(com.facebook.R.id.message, "setVisibility", View.VISIBLE);

                contentView.setTextViewText(com.facebook.R.id.message, context.getString(com.studio.movies.debug.R.string.download_failed));
                builder.setContentText(context.getString(com.studio.movies.debug.R.string.download_failed));
                break;
        }

        // Click intents are attached in every state; a button hidden by the visibility settings
        // above cannot be tapped, so only the visible actions take effect.
        contentView.setOnClickPendingIntent(com.studio.movies.debug.R.id.actionPause, pausePendingIntent(context));
        contentView.setOnClickPendingIntent(com.studio.movies.debug.R.id.actionCancel, stopPendingIntent(context));
        contentView.setOnClickPendingIntent(com.studio.movies.debug.R.id.actionResume, resumePendingIntent(context));
        return contentView;
    }

    /**
     * The result is delivered on the UI thread through the immediate executor and scaled down by
     * BitmapManager before it is stored; a failure is only logged and posterBitmap stays null.
     */
    private void subscribePosterImage() {
        if (movix != null) {
            DataSource<CloseableReference<CloseableImage>> dataSource = movix.getPosterImageDataSource();
            if (dataSource != null) {
                dataSource.subscribe(new BaseBitmapDataSubscriber() {
                    @Override
                    protected void onNewResultImpl(@Nullable Bitmap bitmap) {
                        posterBitmap = BitmapManager.scaleDown(bitmap, 200f, false);
                        Log.i("Bitmap original size : " + bitmap.getWidth() + "x" + bitmap.getHeight());
                        Log.i("Bitmap resize : " + posterBitmap.getWidth() + "x" + posterBitmap.getHeight());
                    }

                    @Override
                    protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                        Log.i(dataSource);
                    }
                }, UiThreadImmediateExecutorService.getInstance());
            }
        }
    }

    private void showNotification() {
        try {
            // Catching Throwable keeps a failed post from propagating into the download callbacks
            // that call these state methods.
            NotificationManagerCompat.from(context).notify(NOTIFICATION_DOWNLOADING_ID, builder.build());
        } catch (Throwable e) {
            Log.e(e);
        }
    }

    public void canceled() {
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_DOWNLOADING_ID);
    }

    public void completed() {
        // The big view is cleared so the expanded notification does not keep a stale progress
        // layout, and the finished-download notification is posted after the final repost.
        builder.setCustomContentView(buildDefaultRemoteViews(com.studio.movies.debug.R.layout.notification_downloading_small, DownloadCause.COMPLETED));
        builder.setCustomBigContentView(null);
        builder.setOngoing(false);
        showNotification();
        new DownloadNotificationGroup(context, movix, filePlayer, posterBitmap);
    }

    public void connected() {
        // Clears any big view so the expanded form shows only the compact "preparing" layout.
        builder.setCustomContentView(buildDefaultRemoteViews(com.studio.movies.debug.R.layout.notification_downloading_small, DownloadCause.CONNECTED));
        builder.setCustomBigContentView(null);
        showNotification();
    }

    public void error(Exception e) {
        Log.e(e);
        // Both layouts are rebuilt so the failure message shows whether or not the notification is
        // expanded.
        builder.setCustomContentView(buildDefaultRemoteViews(com.studio.movies.debug.R.layout.notification_downloading_small, DownloadCause.FAILED));
        builder.setCustomBigContentView(buildDefaultRemoteViews(com.studio.movies.debug.R.layout.notification_downloading_big, DownloadCause.FAILED));
        showNotification();
    }

    /**
     * Returns the live shared builder, so anything a caller changes on it also appears in every
     * later state repost.
     */
    public NotificationCompat.Builder getBuilder() {
        return builder;
    }

    public void pause() {
        builder.setCustomContentView(buildDefaultRemoteViews(com.studio.movies.debug.R.layout.notification_downloading_small, DownloadCause.PAUSED));
        builder.setCustomBigContentView(buildDefaultRemoteViews(com.studio.movies.debug.R.layout.notification_downloading_big, DownloadCause.PAUSED));
        showNotification();
    }

    public void progress(long currentOffset, long totalLength, SpeedCalculator speedCalculator) {
        // Called on each progress tick; every call inflates two new RemoteViews and reposts the
        // whole notification.
        builder.setCustomContentView(buildRemoteViews(com.studio.movies.debug.R.layout.notification_downloading_small, DownloadCause.RUNNING, currentOffset, totalLength, speedCalculator));
        builder.setCustomBigContentView(buildRemoteViews(com.studio.movies.debug.R.layout.notification_downloading_big, DownloadCause.RUNNING, currentOffset, totalLength, speedCalculator));
        showNotification();

    }

    public void retry() {
        // RETRY matches no case in buildRemoteViews, so both layouts show only the icon, title,
        // time line and poster, with no message or buttons.
        builder.setCustomContentView(buildDefaultRemoteViews(com.studio.movies.debug.R.layout.notification_downloading_small, DownloadCause.RETRY));
        builder.setCustomBigContentView(buildDefaultRemoteViews(com.studio.movies.debug.R.layout.notification_downloading_big, DownloadCause.RETRY));
        showNotification();
    }

    public void started() {
        // Sets only the small view; the big view is left as the builder already has it, which is
        // none on a fresh instance.
        builder.setCustomContentView(buildDefaultRemoteViews(com.studio.movies.debug.R.layout.notification_downloading_small, DownloadCause.PREPARE));
        showNotification();
    }
}
