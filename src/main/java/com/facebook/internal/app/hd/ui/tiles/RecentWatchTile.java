/*
 * A settings tile that opens the full movie list filtered to recently watched titles. On each tap
 * it builds a fresh query that keeps records whose recent field is above zero, sorts them by that
 * field in descending order, and hands the query to ActivityHelper.moreMovies.
 */
package com.facebook.internal.app.hd.ui.tiles;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.internal.app.hd.dao.model.QueryMovix;
import com.facebook.internal.app.hd.ui.activities.ActivityHelper;
import com.studio.movies.debug.R;

import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import kmobile.library.model.RealmFieldNameAndValue;
import kmobile.library.tiles.view.QuickTile;
import kmobile.library.tiles.view.QuickTileView;
import kmobile.library.tiles.view.TileListener;

public class RecentWatchTile extends QuickTile {

    public RecentWatchTile(@NonNull Context context, TileListener listener) {
        super(context, listener);
        titleRes = R.string.recent_watch;
        iconRes = kmobile.library.R.drawable.ic_baseline_history_24;


        tileView = new QuickTileView(context, this) {
            @Override
            public void onClick(View v) {
                super.onClick(v);

                List<RealmFieldNameAndValue> realmFieldNameAndValues = new ArrayList<>();
                // The concatenation yields the string ">0", passed as the value paired with the
                // field name recent; titles never watched keep recent at zero or below and are
                // filtered out.
                realmFieldNameAndValues.add(new RealmFieldNameAndValue("recent", ">" + 0));

                QueryMovix queryMovix = new QueryMovix();
                // The search type string is how the list screen tells this query apart from other
                // searches, so it must match what that screen expects.
                queryMovix.setSearchType("SEARCH_RECENT_WATCH");
                queryMovix.setSortKey("recent");
                // Descending order puts the largest recent value first.
                queryMovix.setSort(Sort.DESCENDING);
                queryMovix.setRealmFieldNameAndValues(realmFieldNameAndValues);

                ActivityHelper.moreMovies(getContext(), queryMovix);
            }
        };
    }
}
