/*
 * Typed handles to the four buttons of the detail action-buttons layout, each looked up once by
 * id. Only inflate creates an instance.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.studio.movies.debug.R;

import kmobile.library.widget.IconTextButton;

public final class LayoutDetailActionButtonsBinding {

    public final IconTextButton favorite;
    public final IconTextButton more;
    public final IconTextButton share;
    public final IconTextButton watch;

    private LayoutDetailActionButtonsBinding(View rootView) {
        // findViewById yields null for any id the layout lacks.
        favorite = rootView.findViewById(R.id.favorite);
        more = rootView.findViewById(R.id.more);
        share = rootView.findViewById(R.id.share);
        watch = rootView.findViewById(R.id.watch);
    }

    public static LayoutDetailActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the root is added exactly once below; passing true for
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_detail_action_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutDetailActionButtonsBinding(root);
    }
}
