/*
 * Base for a tile that keeps its context and the title, summary and icon resources a subclass
 * sets. A subclass must assign tileView before getView is called, since getView binds the tile
 * into that view.
 */
package kmobile.library.tiles.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

public abstract class QuickTile {

    private final Context context;
    protected int titleRes;
    protected int summaryRes;
    protected int iconRes;
    protected QuickTileView tileView;

    public QuickTile(@NonNull Context context, TileListener listener) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public View getView() {
        tileView.bind(this);
        return tileView;
    }
}
