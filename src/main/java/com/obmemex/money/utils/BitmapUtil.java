/*
 * Downscales bitmaps before upload so that neither side exceeds a fixed limit, keeping the aspect
 * ratio.
 */
package com.obmemex.money.utils;

import android.graphics.Bitmap;

public class BitmapUtil {

    /**
     * Longest side, in pixels, of a picture sent for upload.
     */
    private static final int MAX_SIDE = 480;

    /**
     * Shrinks the bitmap so that its longest side is at most MAX_SIDE; a smaller one is returned
     * as it is.
     */
    public static Bitmap comp(Bitmap image) {
        int longest = Math.max(image.getWidth(), image.getHeight());
        if (longest <= MAX_SIDE) {
            return image;
        }
        // One factor applies to both sides, so the ratio holds: a 960x720 picture gives a scale of
        // 0.5 and becomes 480x360.
        float scale = (float) MAX_SIDE / longest;
        return Bitmap.createScaledBitmap(image, Math.round(image.getWidth() * scale),
                Math.round(image.getHeight() * scale), true);
    }
}
