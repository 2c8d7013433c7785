/*
 * Looks up a URL's bitmap only in Fresco's in-memory bitmap cache and never starts a network or
 * disk load. A hit is returned as a mutable copy, so the caller owns a bitmap that is independent
 * of the cache entry and stays valid after the cache's reference is closed.
 */
package kmobile.library.utils;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

public class FrescoUtil {

    /** A copy of the image's bitmap when Fresco's memory cache holds it, else null. */
    @Nullable
    public static Bitmap getBitmapFromCache(@Nullable String url) {
        if (url == null) {
            return null;
        }
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchImageFromBitmapCache(ImageRequest.fromUri(url), null);
        // A null result means the memory cache has no entry, and the method returns null.
        CloseableReference<CloseableImage> reference = dataSource.getResult();
        try {
            // An image that is not a plain bitmap also gives null.
            if (reference != null && reference.get() instanceof CloseableBitmap) {
                Bitmap bitmap = ((CloseableBitmap) reference.get()).getUnderlyingBitmap();
                // The underlying bitmap belongs to the cache and is released once the reference
                // closes below, so only a copy may leave this method. The true flag makes the copy
                // mutable.
                return bitmap.copy(bitmap.getConfig(), true);
            }
            return null;
        } finally {
            // These run on every path, including the returns above and exceptions, so the cache
            // reference and the data source are always released.
            CloseableReference.closeSafely(reference);
            dataSource.close();
        }
    }
}
