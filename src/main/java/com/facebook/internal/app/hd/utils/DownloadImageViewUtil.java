/*
 * Loads remote images into SimpleDraweeView instances through Fresco, asking the pipeline to
 * decode them at a target size rather than at full resolution. The poster entry point defers work
 * with post() so it can read the view's laid-out size. When the view still reports a zero side, it
 * falls back to a pair of dimension resources looked up from the given height resource. Both paths
 * end in executeImageView, which builds the request and swaps in a new controller.
 */
package com.facebook.internal.app.hd.utils;

import android.net.Uri;

import androidx.annotation.DimenRes;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.studio.movies.debug.R;

import kmobile.library.utils.Log;

public class DownloadImageViewUtil {

    public static void executeImageView(SimpleDraweeView imageView, String url, int width, int height) {

        // ResizeOptions make the pipeline downsample while decoding to about width x height, which
        // keeps large posters from being held in memory at full size.
        ImageRequest imageRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(width, height))
                .build();
        // Handing over the view's current controller lets Fresco reuse it instead of allocating a
        // new one, which matters when the same view is rebound, for example in a recycled list
        // row.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController());

        DraweeController controller = controllerBuilder
                .setImageRequest(imageRequest)
                .build();
        imageView.setController(controller);

    }

    @DimenRes
    private static int getWidthDimenForHeight(@DimenRes int heightRes) {
        // Pairs a height dimension with its width dimension; movix_downloaded_height maps to
        // itself, so both sides resolve to the same pixel size, and any unlisted id yields -1 as a
        // "no pairing" marker.
        switch (heightRes) {
            case R.dimen.movix_height_small:
                return R.dimen.movix_width_small;
            case R.dimen.movix_downloaded_height:
                return R.dimen.movix_downloaded_height;
            case R.dimen.movix_height_big:
                return R.dimen.movix_width_big;
            case R.dimen.media_height_poster:
                return R.dimen.media_width_poster;
            default:
                return -1;
        }
    }

    public static void executeImageViewPosterImages(SimpleDraweeView imageView, String url, @DimenRes int heightRes) {
        // Runs after the current layout pass so getWidth() and getHeight() return measured sizes
        // instead of 0 for a view that was just inflated.
        imageView.post(() -> {
            int width = imageView.getWidth();
            int height = imageView.getHeight();
            int widthRes;

            // Both sides are replaced from resources when either is zero; with an unmapped
            // heightRes the method returns here and no image is requested at all.
            if (width == 0 || height == 0) {
                widthRes = getWidthDimenForHeight(heightRes);
                if (widthRes == -1) {
                    return;
                }
                width = imageView.getResources().getDimensionPixelSize(widthRes);
                height = imageView.getResources().getDimensionPixelSize(heightRes);
            }
            Log.i("Width : " + width + "   Height : " + height);
            executeImageView(imageView, url, width, height);
        });
    }
}
