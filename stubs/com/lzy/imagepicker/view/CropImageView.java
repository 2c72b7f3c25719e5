// Stand-in for CropImageView of the com.lzy.imagepicker library (not served by the registry):
// only its crop-frame Style, which the app hands to ImagePicker.setStyle.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE
    }
}
