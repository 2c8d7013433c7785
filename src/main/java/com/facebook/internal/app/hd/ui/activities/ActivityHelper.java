/*
 * Static shortcuts that open the app's screens: two TilesActivity pages, the downloads list and
 * MoviesActivity with a serialized QueryMovix, plus showing the terms dialog in a given fragment
 * manager.
 */
package com.facebook.internal.app.hd.ui.activities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.facebook.internal.app.hd.dao.model.QueryMovix;
import com.facebook.internal.app.hd.ui.fragments.TermDialogFragment;

public class ActivityHelper {

    public static void openNotification(Context context) {
        context.startActivity(TilesActivity.getIntent(context, TilesActivity.PAGE_NOTIFICATION));
    }

    public static void openSetting(Context context) {
        context.startActivity(TilesActivity.getIntent(context, TilesActivity.PAGE_SETTING));
    }

    public static void openTerm(Context context, FragmentManager fragmentManager) {
        // Tagged with the class's simple name so the fragment manager can find it again.
        new TermDialogFragment().show(fragmentManager, TermDialogFragment.class.getSimpleName());
    }

    public static void moreMovies(Context context, QueryMovix queryMovix) {
        // MoviesActivity needs this extra and calls its getters directly.
        context.startActivity(new Intent(context, MoviesActivity.class).putExtra("EXTRA_QUERY_MOVIX", queryMovix));
    }

    public static void openDownload(Context context) {
        context.startActivity(new Intent(context, DownloadsActivity.class));
    }
}
