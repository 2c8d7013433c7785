package kmobile.library.tiles.view;

import android.content.Context;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

/** A tile whose action area is a switch: the user's changes reach onCheckChanged, setChecked does not. */
public class SwitchTileView extends QuickTileView {

    private SwitchCompat switchCompat;
    /**
     * A single instance, so setChecked can detach and reattach exactly this listener.
     */
    private final CompoundButton.OnCheckedChangeListener listener = (buttonView, isChecked) -> onCheckChanged(isChecked);

    public SwitchTileView(Context context) {
        super(context);
    }

    @Override
    void bind(QuickTile tile) {
        // super.bind creates switchCompat via onBindActionView, so the listener can only be set
        // after it.
        super.bind(tile);
        // Listens only once the tile has set the switch's first state.
        switchCompat.setOnCheckedChangeListener(listener);
    }

    @Override
    protected void onBindActionView(RelativeLayout parent) {
        super.onBindActionView(parent);
        switchCompat = new SwitchCompat(getContext());
        // Index 0 places the switch ahead of anything already in the action area.
        parent.addView(switchCompat, 0);
    }

    protected void onCheckChanged(boolean isChecked) {
    }

    /**
     * Requires bind to have run, since switchCompat is null before that.
     */
    public void setChecked(boolean checked) {
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(checked);
        switchCompat.setOnCheckedChangeListener(listener);
    }
}
