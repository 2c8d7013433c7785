/*
 * Text view used as a button that shows a drawable above its label, both set from resource ids.
 */
package kmobile.library.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatTextView;

public class IconTextButton extends AppCompatTextView {

    public IconTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIcon(@DrawableRes int icon) {
        // The icon goes in the top slot, and an id of 0 clears it.
        setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
    }

    public void setLabel(@StringRes int label) {
        setText(label);
    }
}
