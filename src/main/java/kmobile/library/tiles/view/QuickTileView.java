/*
 * Builds a tile's row in code: an icon, a title with an optional summary under it, and an action
 * area at the end that subclasses fill through onBindActionView. bind reads the tile's resource
 * ids, so the tile must set them before its view is requested.
 */
package kmobile.library.tiles.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kmobile.library.utils.Log;

public class QuickTileView extends LinearLayout implements View.OnClickListener {

    public QuickTileView(Context context) {
        super(context);
    }

    public QuickTileView(Context context, QuickTile tile) {
        this(context);
    }

    void bind(QuickTile tile) {
        setGravity(Gravity.CENTER_VERTICAL);
        // Turns 16 dp into pixels, so on a density of 2.0 the padding is 32 px on every side and
        // also spaces the icon from the text.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setOnClickListener(this);

        ImageView icon = new ImageView(getContext());
        icon.setImageResource(tile.iconRes);
        icon.setPadding(0, 0, padding, 0);
        addView(icon);

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(tile.titleRes);
        texts.addView(title);
        // A summaryRes of 0 means no summary, because 0 is never a valid resource id.
        if (tile.summaryRes != 0) {
            TextView summary = new TextView(getContext());
            summary.setText(tile.summaryRes);
            texts.addView(summary);
        }
        // A width of 0 with weight 1 gives the text column all the width the icon and action area
        // leave free.
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

        RelativeLayout action = new RelativeLayout(getContext());
        addView(action);
        // Called after the action area is already in the row, so whatever a subclass adds appears
        // at the right end.
        onBindActionView(action);
    }

    protected void onBindActionView(RelativeLayout parent) {
    }

    @Override
    public void onClick(View v) {
        // Unless a subclass overrides it, a click only logs the runtime class name.
        Log.i("Click tile " + getClass().getName());
    }
}
