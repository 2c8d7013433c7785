/*
 * Shows a vertical column of QuickTile views chosen by the EXTRA_PAGE extra: the settings page,
 * the notification page, or by default the home tiles. getIntent builds a launch for a named page;
 * SplashScreenActivity subclasses it and passes no page, so it gets the home tiles.
 */
package com.facebook.internal.app.hd.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.internal.app.hd.ui.tiles.NotificationMoviesTile;
import com.facebook.internal.app.hd.ui.tiles.NotificationTile;
import com.facebook.internal.app.hd.ui.tiles.RateAppTile;
import com.facebook.internal.app.hd.ui.tiles.RecentWatchTile;
import com.facebook.internal.app.hd.ui.tiles.SettingTile;
import com.facebook.internal.app.hd.ui.tiles.SystemPermissionTile;
import com.facebook.internal.app.hd.ui.tiles.TermTile;

import kmobile.library.tiles.view.QuickTile;

public class TilesActivity extends AppCompatActivity {

    static final String PAGE_SETTING = "PAGE_SETTING";
    static final String PAGE_NOTIFICATION = "PAGE_NOTIFICATION";

    static Intent getIntent(Context context, String page) {
        return new Intent(context, TilesActivity.class).putExtra("EXTRA_PAGE", page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // A missing extra gives null, which falls through to the default set.
        for (QuickTile tile : getTiles(getIntent().getStringExtra("EXTRA_PAGE"))) {
            layout.addView(tile.getView());
        }
        setContentView(layout);
    }

    private QuickTile[] getTiles(String page) {
        // The constant comes first so a null page compares false instead of throwing.
        if (PAGE_SETTING.equals(page)) {
            return new QuickTile[]{new NotificationTile(this, null), new SystemPermissionTile(this, null)};
        }
        if (PAGE_NOTIFICATION.equals(page)) {
            return new QuickTile[]{new NotificationMoviesTile(this, null)};
        }
        // Home tiles in display order, top to bottom: recent watches, settings, rating, terms.
        return new QuickTile[]{new RecentWatchTile(this, null), new SettingTile(this, null),
                new RateAppTile(this, null), new TermTile(this, null)};
    }
}
