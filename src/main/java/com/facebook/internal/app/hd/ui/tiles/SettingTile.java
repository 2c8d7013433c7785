/*
 * A settings tile that opens the app settings screen through ActivityHelper. It shows a settings
 * title, a manage-settings summary and a gear icon, with its action area hidden.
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

public class SettingTile extends QuickTile {

    public SettingTile(@NonNull final Context context, TileListener listener) {
        super(context, listener);

        titleRes = R.string.settings;
        summaryRes = R.string.manage_app_setting;
        iconRes = com.studio.movies.debug.R.drawable.ic_settings_black_24dp;

        tileView = new QuickTileView(context, this) {

            @Override
            protected void onBindActionView(RelativeLayout parent) {
                super.onBindActionView(parent);
                // No switch or value belongs to this tile, so the action container is removed from
                // layout rather than left empty.
                parent.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // Uses the context given to the constructor, not the view's context.
                ActivityHelper.openSetting(context);
            }
        };
    }
}
