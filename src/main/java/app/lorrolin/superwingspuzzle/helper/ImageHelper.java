/*
 * Decodes the bitmap at the given asset path and closes the stream through try-with-resources; an
 * asset that can't be opened or read gives null after its stack trace is printed.
 */
package app.lorrolin.superwingspuzzle.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ImageHelper {

    public static Bitmap getBitmapFromAssets(Context context, String path) {
        try (InputStream stream = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(stream);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
