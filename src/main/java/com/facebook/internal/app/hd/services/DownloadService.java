/*
 * Foreground service that drives an okdownload task and mirrors its lifecycle in a
 * DownloadNotification. A start intent carrying a FilePlayer builds the notification, enters the
 * foreground and enqueues a task into the app's external Movies folder. Later intents without a
 * file act on the most recent task as pause, resume or stop. The listener turns each task callback
 * into a notification update, using the paused flag to tell a pause from a cancel, and lastOffset
 * with the SpeedCalculator to measure speed.
 */
package com.facebook.internal.app.hd.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.facebook.ads.model.FilePlayer;
import com.facebook.internal.app.hd.utils.DownloadNotification;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener3;

import java.io.File;

import kmobile.library.utils.Log;

/** Downloads a movie's file; its notification's buttons pause, resume or cancel it. */
public class DownloadService extends Service {

    private DownloadTask task;
    private DownloadNotification downloadNotification;
    /**
     * Set by every control intent and true only after a pause, so the canceled callback that a
     * pause triggers shows paused, not canceled.
     */
    private boolean paused;
    private final SpeedCalculator speedCalculator = new SpeedCalculator();
    private long lastOffset;

    private final DownloadListener3 listener = new DownloadListener3() {
        @Override
        protected void started(DownloadTask task) {
            downloadNotification.started();
        }

        @Override
        public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {
            // Starting from the resumed offset keeps earlier bytes out of the speed: resuming at
            // 5,000,000 and next reporting 5,200,000 counts 200,000 bytes, not 5,200,000.
            lastOffset = currentOffset;
            speedCalculator.reset();
            downloadNotification.connected();
        }

        @Override
        public void progress(DownloadTask task, long currentOffset, long totalLength) {
            speedCalculator.downloading(currentOffset - lastOffset);
            lastOffset = currentOffset;
            downloadNotification.progress(currentOffset, totalLength, speedCalculator);
        }

        @Override
        public void retry(DownloadTask task, ResumeFailedCause cause) {
            downloadNotification.retry();
        }

        @Override
        protected void completed(DownloadTask task) {
            // false keeps the finished notification on screen while the service leaves the
            // foreground.
            stopForeground(false);
            downloadNotification.completed();
        }

        @Override
        protected void canceled(DownloadTask task) {
            if (paused) {
                downloadNotification.pause();
            } else {
                downloadNotification.canceled();
            }
        }

        @Override
        protected void error(DownloadTask task, Exception e) {
            stopForeground(false);
            downloadNotification.error(e);
        }

        @Override
        protected void warn(DownloadTask task) {
            Log.i("Download busy : " + task.getUrl());
        }
    };

    public static void start(Context context, FilePlayer filePlayer) {
        ContextCompat.startForegroundService(context, new Intent(context, DownloadService.class).putExtra("EXTRA_FILE_PLAYER", filePlayer));
    }

    public static Intent getIntentStop(Context context) {
        return new Intent(context, DownloadService.class).setAction("ACTION_STOP");
    }

    public static Intent getIntentPause(Context context) {
        return new Intent(context, DownloadService.class).setAction("ACTION_PAUSE");
    }

    public static Intent getIntentResume(Context context) {
        return new Intent(context, DownloadService.class).setAction("ACTION_RESUME");
    }

    public static File getDownloadFolder(Context context) {
        // App-specific Movies directory on external storage; Android returns null when that
        // storage is unavailable.
        return context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        FilePlayer filePlayer = (FilePlayer) intent.getSerializableExtra("EXTRA_FILE_PLAYER");
        // String.valueOf turns a missing action into the text null, so the equals checks below
        // never see a null.
        String action = String.valueOf(intent.getAction());
        if (filePlayer != null) {
            downloadNotification = new DownloadNotification(this, filePlayer);
            // A service started with startForegroundService must call startForeground promptly;
            // this happens before the download is enqueued.
            startForeground(DownloadNotification.NOTIFICATION_DOWNLOADING_ID, downloadNotification.getBuilder().build());
            // Progress callbacks come at most about once per second.
            task = new DownloadTask.Builder(filePlayer.getUrl(), getDownloadFolder(this)).setMinIntervalMillisCallbackProcess(1000).build();
            paused = false;
            task.enqueue(listener);
        } else if (task != null) {
            // A paused task keeps its breakpoint, and resuming goes on from there.
            paused = action.equals("ACTION_PAUSE");
            if (action.equals("ACTION_RESUME")) {
                task.enqueue(listener);
            } else {
                // Pause and stop both cancel the task; the canceled callback then shows paused or
                // canceled according to the flag set above.
                task.cancel();
            }
            if (action.equals("ACTION_STOP")) {
                stopForeground(false);
                downloadNotification.canceled();
                stopSelf();
            }
        }
        // The system does not recreate the service after killing it unless start intents are still
        // pending.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
