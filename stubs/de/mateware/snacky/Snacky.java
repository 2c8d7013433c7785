package de.mateware.snacky;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/** Stand-in for the Snacky library: builds material's Snackbar in the colour of its kind. */
public class Snacky {

    public static final int LENGTH_LONG = Snackbar.LENGTH_LONG;
    private View view;

    public static Snacky builder() {
        return new Snacky();
    }

    public Snacky setActivity(Activity activity) {
        return setView(activity.findViewById(android.R.id.content));
    }

    public Snacky setView(View view) {
        this.view = view;
        return this;
    }

    public Snackbar info() {
        return make(0xFF1565C0);
    }

    public Snackbar success() {
        return make(0xFF2E7D32);
    }

    private Snackbar make(int color) {
        // Text stays empty and length short; Snacky's builder sets both via setText and
        // setDuration.
        Snackbar snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(color);
        return snackbar;
    }
}
