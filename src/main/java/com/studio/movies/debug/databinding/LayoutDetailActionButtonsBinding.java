package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.studio.movies.debug.R;

import kmobile.library.widget.IconTextButton;

/** The view binding of layout_detail_action_buttons.xml, as view binding generates it. */
public final class LayoutDetailActionButtonsBinding {

    private final LinearLayout rootView;
    public final IconTextButton favorite;
    public final IconTextButton more;
    public final IconTextButton share;
    public final IconTextButton watch;

    private LayoutDetailActionButtonsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        favorite = rootView.findViewById(R.id.favorite);
        more = rootView.findViewById(R.id.more);
        share = rootView.findViewById(R.id.share);
        watch = rootView.findViewById(R.id.watch);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutDetailActionButtonsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_detail_action_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutDetailActionButtonsBinding bind(View rootView) {
        return new LayoutDetailActionButtonsBinding((LinearLayout) rootView);
    }
}
