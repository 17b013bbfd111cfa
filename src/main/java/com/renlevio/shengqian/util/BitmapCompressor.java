/*
 * Shrinks a bitmap in three steps: downscale to fit, re-encode as JPEG, then decode at two bytes
 * per pixel.
 */
package com.renlevio.shengqian.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * Makes large (e.g. long detail) images cheap enough to show.
 */
public class BitmapCompressor {

    /**
     * Scales source down so neither side exceeds maxSide pixels, re-encodes it as JPEG at quality (0-100) and decodes
     * it as RGB_565. The source is left untouched.
     */
    public static Bitmap compressToSize(Bitmap source, int maxSide, int quality) {
        // Example: a 1080×8000 image with maxSide 4096 gives scale 0.512 and a 553×4096 copy. An
        // image already within maxSide keeps scale 1 and is not copied.
        float scale = Math.min(1f, (float) maxSide / Math.max(source.getWidth(), source.getHeight()));
        Bitmap scaled = scale >= 1f ? source : Bitmap.createScaledBitmap(source,
                Math.max(1, Math.round(source.getWidth() * scale)), Math.max(1, Math.round(source.getHeight() * scale)), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out);
        byte[] bytes = out.toByteArray();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        // If decoding fails, the scaled bitmap is returned, which is source itself when no scaling
        // was needed.
        return result != null ? result : scaled;
    }
}
