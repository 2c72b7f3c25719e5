// Stand-in for the Luban image compression library (top.zibin.luban, not served by the registry):
// the with(context).get(path) call the app makes. It writes a smaller JPEG copy of the image,
// its long side at most MAX_SIDE pixels, into the app's cache folder and returns that file.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Luban {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context mContext;

        Builder(Context context) {
            mContext = context;
        }

        /**
         * Compresses the image at path and returns the compressed JPEG file.
         */
        public File get(String path) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                throw new IOException("not an image: " + path);
            }
            int longSide = Math.max(options.outWidth, options.outHeight);
            int sampleSize = 1;
            while (longSide / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = decode(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode: " + path);
            }
            File dir = new File(mContext.getCacheDir(), "luban");
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = File.createTempFile("luban_", ".jpg", dir);
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            } finally {
                os.close();
                bitmap.recycle();
            }
            return out;
        }

        private static Bitmap decode(String path, BitmapFactory.Options options) throws IOException {
            InputStream is = new BufferedInputStream(new FileInputStream(path));
            try {
                return BitmapFactory.decodeStream(is, null, options);
            } finally {
                is.close();
            }
        }
    }
}
