// Stand-in for the ImageLoader interface of the com.lzy.imagepicker library (not served by the
// registry): how the picker's screens draw an image file into a view.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
