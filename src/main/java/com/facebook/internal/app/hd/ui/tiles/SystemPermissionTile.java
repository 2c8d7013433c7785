/*
 * A settings tile that opens the system permission screen for the app and logs an analytics event
 * on each tap.
 */
package com.facebook.internal.app.hd.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;

import kmobile.library.R;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;
import kmobile.library.utils.ApplicationUtil;

public class SystemPermissionTile extends QuickTile {

    public SystemPermissionTile(@NonNull final Context context, TileListener listener) {
        super(context, listener);

        titleRes = R.string.system_permission;
        iconRes = com.studio.movies.debug.R.drawable.ic_android_black_24dp;

        // Unlike the other navigation tiles, this one does not override onBindActionView, so its
        // action area stays as the base view sets it.
        tileView = new QuickTileView(context, this) {

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The permission screen opens before the event is logged, so an event is sent even
                // if the user changes nothing there.
                ApplicationUtil.openSystemPermission(context);
                Answers.getInstance().logCustom(new CustomEvent("Open System Permission"));
            }
        };
    }
}
