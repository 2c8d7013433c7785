package io.alterac.blurkit;

import android.graphics.Bitmap;

/**
 * Stand-in for BlurKit, whose RenderScript blur cannot run here: a box blur of the bitmap's pixels,
 * one horizontal and one vertical pass, written back into the bitmap.
 */
public class BlurKit {

    private static final BlurKit INSTANCE = new BlurKit();

    public static BlurKit getInstance() {
        return INSTANCE;
    }

    public Bitmap blur(Bitmap bitmap, int radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = pass(pixels, width, height, radius, 1, width);
        pixels = pass(pixels, height, width, radius, width, 1);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel with its neighbours along lines of the given length; step is the distance
     * between two pixels of a line, lineStep between two lines.
     */
    private static int[] pass(int[] in, int length, int lines, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int from = Math.max(0, i - radius), to = Math.min(length - 1, i + radius);
                long[] sum = new long[4];
                for (int j = from; j <= to; j++) {
                    int pixel = in[line * lineStep + j * step];
                    for (int c = 0; c < 4; c++) {
                        sum[c] += (pixel >>> (c * 8)) & 0xFF;
                    }
                }
                int blurred = 0;
                for (int c = 0; c < 4; c++) {
                    blurred |= (int) (sum[c] / (to - from + 1)) << (c * 8);
                }
                out[line * lineStep + i * step] = blurred;
            }
        }
        return out;
    }
}
