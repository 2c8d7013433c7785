/*
 * A navigation-only settings tile that shows a notification title and icon with no summary and no
 * action widget, and opens the notifications screen through ActivityHelper when tapped.
 */
package com.facebook.internal.app.hd.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.facebook.internal.app.hd.ui.activities.ActivityHelper;

import kmobile.library.R;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;

public class NotificationTile extends QuickTile {

    public NotificationTile(@NonNull final Context context, TileListener listener) {
        super(context, listener);

        titleRes = R.string.notification;
        iconRes = com.studio.movies.debug.R.drawable.ic_notifications_black_24dp;

        tileView = new QuickTileView(context, this) {

            @Override
            protected void onBindActionView(RelativeLayout parent) {
                super.onBindActionView(parent);
                // Hiding the action container leaves just the icon and title, since this tile has
                // no switch or value to show.
                parent.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The base onClick runs first, so any listener handling in the base view happens
                // before navigation.
                ActivityHelper.openNotification(context);
            }
        };
    }
}
