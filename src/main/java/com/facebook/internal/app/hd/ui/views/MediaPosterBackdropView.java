/*
 * A detail-screen block that shows the first poster and first backdrop of a TMDB movie, each with
 * a count, and opens a preview of the whole list when tapped. The view inflates its layout once
 * and stays hidden until setupUI finds at least one non-empty image list. The poster card and the
 * backdrop card are each shown or hidden on their own. When a backdrop exists, a blurred copy of
 * the cached poster image fills the backdrop's background.
 */
package com.facebook.internal.app.hd.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.internal.app.hd.base.BaseFragment;
import com.facebook.internal.app.hd.network.model.Movix;
import com.facebook.internal.app.hd.ui.activities.PreviewImageActivity;
import com.facebook.internal.app.hd.utils.DownloadImageViewUtil;
import com.studio.movies.debug.R;
import com.studio.movies.debug.databinding.LayoutMediaPosterBackdropBinding;
import com.uwetrottmann.tmdb2.entities.Image;
import com.uwetrottmann.tmdb2.entities.Images;
import com.uwetrottmann.tmdb2.entities.Movie;

import io.alterac.blurkit.BlurKit;

import java.util.List;

import javax.annotation.Nonnull;

import kmobile.library.utils.FrescoUtil;

public class MediaPosterBackdropView extends FrameLayout {
    /**
     * Assigned by initBinding in each constructor, so it is non-null for every method below.
     */
    private LayoutMediaPosterBackdropBinding binding;

    public MediaPosterBackdropView(@NonNull Context context) {
        super(context);
        initBinding();
    }

    public MediaPosterBackdropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding();
    }

    public MediaPosterBackdropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBinding();
    }

    /**
     * Attaching to this view with attachToRoot true puts the layout's views straight inside the
     * FrameLayout.
     */
    private void initBinding() {
        binding = LayoutMediaPosterBackdropBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Left visible in the layout editor so the preview shows the layout; at run time it starts
        // hidden.
        if (!isInEditMode()) {
            setVisibility(GONE);
        }
    }

    /**
     * May be called again with new data; each call rebuilds visibility and click listeners from
     * scratch.
     */
    public void setupUI(@Nonnull BaseFragment baseFragment, @NonNull Movix movix, @NonNull Movie movie) {
        // Reset first so that a movie without images does not leave the previous movie's cards on
        // screen.
        setVisibility(GONE);
        // Despite the @NonNull annotation, a null movie or a movie without an images object hides
        // the whole view instead of throwing.
        if (movie == null || movie.images == null) {
            return;
        }

        Images images = movie.images;
        List<Image> posters = images.posters;
        if (posters != null && posters.size() > 0) {

            // Only the first poster is loaded as a thumbnail; the card's count text shows the full
            // size, for example 12 posters gives a count of 12.
            Image poster = posters.get(0);
            DownloadImageViewUtil.executeImageViewPosterImages(binding.mediaPoster, poster.getOriginalImage(), R.dimen.media_height_poster);
            binding.countPoster.setText(getContext().getString(R.string.media_count_posters, posters.size()));
            // Either list alone is enough to show the parent view, so a movie with posters but no
            // backdrops still appears with one card.
            setVisibility(VISIBLE);

            binding.cardMediaPoster.setVisibility(VISIBLE);

            // The whole poster list is passed on, so the preview can page through every poster and
            // not just the thumbnail.
            binding.cardMediaPoster.setOnClickListener(view -> onPosterClick(movix, posters, view));

        } else {
            binding.cardMediaPoster.setVisibility(GONE);
        }

        List<Image> backdrops = movie.images.backdrops;
        if (backdrops != null && backdrops.size() > 0) {

            // The blur source is the movix poster already in the Fresco cache, not the backdrop
            // image; if it is not cached, the blurred background is left as it was.
            Bitmap bitmap = FrescoUtil.getBitmapFromCache(movix.getPosterImages());
            if (bitmap != null) {
                // Radius 25 is applied to the cached bitmap; a null result from BlurKit also
                // leaves the background unchanged.
                bitmap = BlurKit.getInstance().blur(bitmap, 25);
                if (bitmap != null) {
                    binding.blurMediaBackdrop.setImageBitmap(bitmap);
                }
            }

            Image backdrop = backdrops.get(0);
            DownloadImageViewUtil.executeImageViewPosterImages(binding.mediaBackdrop, backdrop.getOriginalImage(), R.dimen.media_height_poster);
            binding.countBackdrop.setText(getContext().getString(R.string.media_count_backdrops, backdrops.size()));
            setVisibility(VISIBLE);

            binding.cardMediaBackdrop.setVisibility(VISIBLE);

            binding.cardMediaBackdrop.setOnClickListener(view -> onBackdropClick(movix, backdrops, view));
        } else {
            binding.cardMediaBackdrop.setVisibility(GONE);
        }
    }

    private void onPosterClick(Movix movix, List<Image> images, View view) {
        // The type tag POSTER tells the preview screen which list it received; the backdrop
        // handler sends BACKDROP.
        PreviewImageActivity.start(getContext(), movix, images, "POSTER");
    }

    private void onBackdropClick(Movix movix, List<Image> images, View view) {
        PreviewImageActivity.start(getContext(), movix, images, "BACKDROP");
    }
}
