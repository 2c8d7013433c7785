/*
 * Movie detail screen built in code from its arguments. onCreateView stacks the action buttons,
 * the poster and backdrop view and an ad banner, then hands the movie to the first two, with the
 * optional tmdb2 Movie going to the poster view. play stamps the movie's stored record with the
 * current time and hands its first file to an external video player.
 */
package com.facebook.internal.app.hd.ui.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.internal.app.hd.base.BaseFragment;
import com.facebook.internal.app.hd.dao.realm.MovixSearchRealm;
import com.facebook.internal.app.hd.network.model.Movix;
import com.facebook.internal.app.hd.ui.views.MediaPosterBackdropView;
import com.facebook.internal.app.hd.ui.views.MovixDetailActionButtonsView;
import com.uwetrottmann.tmdb2.entities.Movie;

import kmobile.library.ad.view.AdBannerView;
import kmobile.library.realm.RealmDAO;

public class DetailFragment extends BaseFragment {

    public static final String EXTRA_MOVIX = "EXTRA_MOVIX";
    /**
     * Optional: when it is absent, getSerializable returns null and the poster view receives null.
     */
    public static final String EXTRA_MOVIE = "EXTRA_MOVIE";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Comes from DetailActivity's intent extras under EXTRA_MOVIX.
        Movix movix = (Movix) requireArguments().getSerializable(EXTRA_MOVIX);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        MovixDetailActionButtonsView actionButtonsView = new MovixDetailActionButtonsView(requireContext());
        MediaPosterBackdropView mediaPosterBackdropView = new MediaPosterBackdropView(requireContext());
        AdBannerView adBannerView = new AdBannerView(requireContext());
        layout.addView(actionButtonsView);
        layout.addView(mediaPosterBackdropView);
        layout.addView(adBannerView);
        actionButtonsView.setupUI(this, movix, adBannerView);
        mediaPosterBackdropView.setupUI(this, movix, (Movie) requireArguments().getSerializable(EXTRA_MOVIE));
        return layout;
    }

    /** Marks the movie as watched now and opens its first file in a video player. */
    public void play(Movix movix) {
        RealmDAO<MovixSearchRealm> dao = new RealmDAO<>(MovixSearchRealm.class);
        MovixSearchRealm movixSearchRealm = MovixSearchRealm.findOrCreate(dao, movix);
        // Epoch milliseconds of this play, replacing any earlier value.
        movixSearchRealm.setRecent(System.currentTimeMillis());
        dao.saveOrUpdate(movixSearchRealm);
        dao.close();
        startActivity(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(movix.getFiles().get(0).getUrl()), "video/*"));
    }
}
