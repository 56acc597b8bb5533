/*
 * Reduces a photo on disk to a bounded size by decoding, scaling and overwriting the same file.
 */
package com.bratetix.lorealbaautomation.dailyactivity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/** Photo handling for the daily-activity screens; only convertBitmap is used. */
public class StoreImageActivity {

    static final int MAX_SIDE = 1024;

    /** Scales the photo at path down to at most MAX_SIDE pixels a side and writes it back as JPEG. */
    public static void convertBitmap(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            // A file that cannot be decoded is left untouched.
            return;
        }
        // The scale never exceeds 1, so small photos keep their size. 4000x3000 gives 1024/4000 =
        // 0.256 and becomes 1024x768, while 800x600 stays 800x600 but is still re-encoded.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        // Opening the stream empties the file; by then the image is already decoded into memory.
        try (FileOutputStream out = new FileOutputStream(path)) {
            scaled.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.fillInStackTrace();
        }
    }
}
