/*
 * A settings tile that opens the privacy policy. The click handler takes the support fragment
 * manager from the constructor's context and passes it to ActivityHelper.openTerm, so the tile
 * only works when built with a FragmentActivity.
 */
package com.facebook.internal.app.hd.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.facebook.internal.app.hd.ui.activities.ActivityHelper;

import kmobile.library.R;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;

public class TermTile extends QuickTile {

    public TermTile(@NonNull final Context context, TileListener listener) {
        super(context, listener);

        titleRes = R.string.privacy_policy;
        iconRes = com.studio.movies.debug.R.drawable.ic_chrome_reader_mode_black_24dp;

        tileView = new QuickTileView(context, this) {

            @Override
            protected void onBindActionView(RelativeLayout parent) {
                super.onBindActionView(parent);
                // Hidden because the tile only navigates and has no widget on the right.
                parent.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The cast throws ClassCastException on click if the context is not a
                // FragmentActivity, for example when it is an application context.
                FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
                ActivityHelper.openTerm(context, fragmentManager);
            }
        };
    }
}
