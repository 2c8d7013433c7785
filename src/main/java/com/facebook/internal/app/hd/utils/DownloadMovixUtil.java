/*
 * Shows long-duration info snackbars through Snacky, anchored either to an activity or to a view.
 * The downloading variant adds a "view" action that opens the download screen through
 * ActivityHelper.
 */
package com.facebook.internal.app.hd.utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.StringRes;

import com.facebook.internal.app.hd.ui.activities.ActivityHelper;

import de.mateware.snacky.Snacky;

import kmobile.library.R;

public class DownloadMovixUtil {

    public static void showSnackbarMsg(Activity activity, @StringRes int textRes) {
        Snacky.builder()
                .setActivity(activity)
                .info()
                .setText(textRes)
                .setDuration(Snacky.LENGTH_LONG)
                .show();
    }

    public static void showSnackbarMsg(View view, @StringRes int textRes) {
        Snacky.builder()
                .setView(view)
                .info()
                .setText(textRes)
                .setDuration(Snacky.LENGTH_LONG)
                .show();
    }

    public static void showSnackbarDownloading(Activity activity) {
        Snacky.builder()
                .setActivity(activity)
                .info()
                .setText(R.string.downloading)
                .setDuration(Snacky.LENGTH_LONG)
                .setAction(R.string.view, v -> {
                    // The lambda keeps the activity passed in, so the click opens the download
                    // screen from the same activity the snackbar was shown on.
                    ActivityHelper.openDownload(activity);
                })
                .show();
    }
}
