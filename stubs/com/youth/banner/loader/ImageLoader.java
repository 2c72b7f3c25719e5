/*
 * Stand-in for the Banner 1.x library (not served): the loader the app extends to put one image
 * (a URL, file or resource) into a banner page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);

    /** The view of one page; a plain ImageView unless overridden. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
