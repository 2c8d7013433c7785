/*
 * Typed handles to the views of the poster-and-backdrop layout: two Fresco image views with their
 * frames, a blurred backdrop image and two counter texts. All are looked up by id when the private
 * constructor runs, and inflate is the only way to build one.
 */
package com.studio.movies.debug.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.studio.movies.debug.R;

public final class LayoutMediaPosterBackdropBinding {

    public final ImageView blurMediaBackdrop;
    public final FrameLayout cardMediaBackdrop;
    public final FrameLayout cardMediaPoster;
    public final TextView countBackdrop;
    public final TextView countPoster;
    public final SimpleDraweeView mediaBackdrop;
    public final SimpleDraweeView mediaPoster;

    private LayoutMediaPosterBackdropBinding(View rootView) {
        // Each lookup yields null if the layout has no view with that id.
        blurMediaBackdrop = rootView.findViewById(R.id.blurMediaBackdrop);
        cardMediaBackdrop = rootView.findViewById(R.id.cardMediaBackdrop);
        cardMediaPoster = rootView.findViewById(R.id.cardMediaPoster);
        countBackdrop = rootView.findViewById(R.id.countBackdrop);
        countPoster = rootView.findViewById(R.id.countPoster);
        mediaBackdrop = rootView.findViewById(R.id.mediaBackdrop);
        mediaPoster = rootView.findViewById(R.id.mediaPoster);
    }

    public static LayoutMediaPosterBackdropBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the root manually below keeps it from being added twice; a
        // null parent works only when not attaching.
        View root = inflater.inflate(R.layout.layout_media_poster_backdrop, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new LayoutMediaPosterBackdropBinding(root);
    }
}
