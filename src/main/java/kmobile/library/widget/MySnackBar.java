/*
 * Builder that collects a view and a string resource and then creates a success-styled snackbar
 * through Snacky. The text field stays 0 until setText is called, so setText must come before
 * success.
 */
package kmobile.library.widget;

import android.view.View;

import androidx.annotation.StringRes;

import com.google.android.material.snackbar.Snackbar;

import de.mateware.snacky.Snacky;

public class MySnackBar {

    private final View view;
    private int text;

    private MySnackBar(View view) {
        this.view = view;
    }

    public static MySnackBar builder(View view) {
        return new MySnackBar(view);
    }

    public MySnackBar setText(@StringRes int text) {
        this.text = text;
        return this;
    }

    public Snackbar success() {
        return Snacky.builder().setView(view).success().setText(text);
    }
}
