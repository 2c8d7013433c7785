/*
 * A settings tile whose switch turns the app's notifications on or off, kept in line with what the
 * system allows. On Android O and later the constructor first loads the app's notification
 * channel. If the system reports notifications as blocked, it clears the stored flag and saves it,
 * so the switch never starts checked while nothing can be shown. Turning the switch on while the
 * system still blocks notifications opens a permission dialog and unchecks the switch instead of
 * saving. Every other change is saved to the setting cache and logged as an analytics event.
 */
package com.facebook.internal.app.hd.ui.tiles;

import android.app.NotificationChannel;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.facebook.internal.app.hd.helper.NotificationChannelHelper;

import kmobile.library.R;
import kmobile.library.base.MyApplication;
import kmobile.library.dialog.DialogAskPermissionNotificationToEnable;
import kmobile.library.model.SettingApp;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.SwitchTileView;
import kmobile.library.tiles.view.TileListener;
import kmobile.library.utils.Log;
import kmobile.library.utils.NotificationUtil;

public class NotificationMoviesTile extends QuickTile {

    private SettingApp settingApp;
    /**
     * Stays null below Android O, where channels do not exist, so the same null is passed to the
     * enabled check and to the permission dialog on older devices.
     */
    private NotificationChannel notificationChannel = null;

    public NotificationMoviesTile(@NonNull final Context context, TileListener listener) {
        super(context, listener);
        settingApp = MyApplication.getSettingApp();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationChannel = NotificationChannelHelper.getNotificationChannelMovix(getContext());
        }
        // The stored preference can say on while the user has turned notifications off in system
        // settings, so it is corrected before the switch first binds.
        if (!NotificationUtil.isNotificationEnabled(getContext(), notificationChannel)) {
            settingApp.setEnabledNotification(false);
            settingApp.saveToCache(context);
        }

        titleRes = R.string.notification;
        summaryRes = R.string.enable_disable_notification;
        iconRes = com.studio.movies.debug.R.drawable.ic_notifications_black_24dp;

        tileView = new SwitchTileView(context) {

            @Override
            protected void onBindActionView(RelativeLayout parent) {
                super.onBindActionView(parent);
                Log.i("onBindActionView");
                // The switch is expected to be the first child of the action container; the
                // instanceof guard leaves any other child unchanged.
                View view = parent.getChildAt(0);
                if (view instanceof SwitchCompat) {
                    ((SwitchCompat) view).setChecked(settingApp.isEnabledNotification());
                }
            }

            @Override
            protected void onCheckChanged(boolean isChecked) {
                super.onCheckChanged(isChecked);
                // Only switching on is checked against the system state; switching off is always
                // accepted and saved.
                if (isChecked && !NotificationUtil.isNotificationEnabled(getContext(), notificationChannel)) {
                    DialogAskPermissionNotificationToEnable.showDialog(getContext(), notificationChannel);
                    // Returning here leaves the stored flag and the analytics event untouched, so
                    // a refused enable records nothing.
                    setChecked(false);
                    return;
                }
                settingApp.setEnabledNotification(isChecked);
                settingApp.saveToCache(context);

                // Logs the new state as ON or OFF under the Setting event.
                Answers.getInstance().logCustom(new CustomEvent("Setting")
                        .putCustomAttribute("Notification", isChecked ? "ON" : "OFF"));
            }
        };
    }
}
