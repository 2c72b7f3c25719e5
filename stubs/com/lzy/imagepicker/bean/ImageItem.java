// Stand-in for ImageItem of the com.lzy.imagepicker library (not served by the registry): one
// picked image, passed between screens as a Serializable extra; the app reads its path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    /** The image file's path on the device, or a URL for images shown from the server. */
    public String path;
}
