/*
 * Static wrappers that set the selection limit and multi-select mode on the shared ImagePicker
 * instance, so the settings carry over to later picks.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import com.lzy.imagepicker.ImagePicker;

public class ImagePickerHelper {
    public static void setImagePickerLimit(int mLimit) {
        ImagePicker mImagePicker = ImagePicker.getInstance();
        mImagePicker.setSelectLimit(mLimit);
    }

    public static void setMultiMode(boolean isMulti){
        ImagePicker mImagePicker = ImagePicker.getInstance();
        mImagePicker.setMultiMode(isMulti);
    }
}
