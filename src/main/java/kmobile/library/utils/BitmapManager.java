/*
 * Resizes a bitmap so that its longer side matches a target size, keeping the aspect ratio.
 */
package kmobile.library.utils;

import android.graphics.Bitmap;

public class BitmapManager {

    public static Bitmap scaleDown(Bitmap realImage, float maxImageSize, boolean filter) {
        // The smaller ratio fits both sides: for 400x200 with a size of 100 it is 0.25, which
        // gives 100x50. Images smaller than the target are scaled up.
        float ratio = Math.min(maxImageSize / realImage.getWidth(), maxImageSize / realImage.getHeight());
        int width = Math.round(ratio * realImage.getWidth());
        int height = Math.round(ratio * realImage.getHeight());
        return Bitmap.createScaledBitmap(realImage, width, height, filter);
    }
}
