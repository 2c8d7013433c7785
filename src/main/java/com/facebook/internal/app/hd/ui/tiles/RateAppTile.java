/*
 * A settings tile that sends the user to the app's store page to rate it. Its summary reuses the
 * rate prompt text from the library. Each tap also records a custom analytics event, so every
 * click is counted whether or not the user finishes rating.
 */
package com.facebook.internal.app.hd.ui.tiles;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fabric.legacy.answers.Answers;
import com.fabric.legacy.answers.CustomEvent;
import com.studio.movies.debug.R;

import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;
import kmobile.library.utils.ApplicationUtil;

public class RateAppTile extends QuickTile {

    public RateAppTile(@NonNull final Context context, TileListener listener) {
        super(context, listener);

        titleRes = R.string.rateApp;
        summaryRes = kmobile.library.R.string.backPressedAskRate;
        iconRes = R.drawable.ic_star_black_24dp;

        tileView = new QuickTileView(context, this) {

            @Override
            protected void onBindActionView(RelativeLayout parent) {
                super.onBindActionView(parent);
                // Hidden because the tile only acts on click and has nothing to show on the right
                // side.
                parent.setVisibility(View.GONE);
            }

            @Override
            public void onClick(View v) {
                super.onClick(v);
                // The store opens first and the event is logged afterwards; both happen on every
                // tap.
                ApplicationUtil.openPlaystore(context);
                Answers.getInstance().logCustom(new CustomEvent("Click Rate App Menu Left"));
            }
        };
    }
}
