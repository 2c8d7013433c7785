package io.alterac.blurkit;

import android.graphics.Bitmap;

/**
 * Stand-in for BlurKit, whose RenderScript blur cannot run here: a box blur of the bitmap's pixels,
 * written back into the bitmap.
 */
public class BlurKit {

    private static final BlurKit INSTANCE = new BlurKit();

    public static BlurKit getInstance() {
        return INSTANCE;
    }

    public Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        bitmap.setPixels(pass(pass(pixels, width, height, radius), height, width, radius), 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Averages each pixel with its neighbours in its row, each channel apart, and writes the rows as columns. */
    private static int[] pass(int[] in, int width, int height, int radius) {
        int[] out = new int[in.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int from = Math.max(0, x - radius), to = Math.min(width - 1, x + radius), blurred = 0;
                for (int shift = 0; shift < 32; shift += 8) {
                    int sum = 0;
                    for (int i = from; i <= to; i++) {
                        sum += in[y * width + i] >>> shift & 0xFF;
                    }
                    blurred |= sum / (to - from + 1) << shift;
                }
                out[x * height + y] = blurred;
            }
        }
        return out;
    }
}
