// Stand-in for ImagePicker of the com.lzy.imagepicker library (not served by the registry): the
// shared picker settings the app sets, and the extra keys and result codes by which
// ui.ImageGridActivity and ui.ImagePreviewDelActivity answer.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

public class ImagePicker {
    /** ArrayList of bean.ImageItem: the images picked in ui.ImageGridActivity. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    /** ArrayList of bean.ImageItem: the images shown in, and left by, ui.ImagePreviewDelActivity. */
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";
    public static final String EXTRA_SELECTED_IMAGE_POSITION = "selected_image_position";
    public static final String EXTRA_FROM_ITEMS = "extra_from_items";
    /** Result code of ui.ImageGridActivity when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** Result code of ui.ImagePreviewDelActivity when it closes. */
    public static final int RESULT_CODE_BACK = 1005;

    private static ImagePicker sInstance;

    private ImageLoader mImageLoader;
    private boolean mShowCamera = true;
    private boolean mMultiMode = true;
    private int mSelectLimit = 9;
    // The crop settings are kept as set; the app picks with crop off, so no screen crops.
    private boolean mCrop;
    private boolean mSaveRectangle;
    private CropImageView.Style mStyle = CropImageView.Style.RECTANGLE;
    private int mFocusWidth;
    private int mFocusHeight;
    private int mOutPutX;
    private int mOutPutY;

    public static synchronized ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public boolean isShowCamera() {
        return mShowCamera;
    }

    public void setShowCamera(boolean showCamera) {
        mShowCamera = showCamera;
    }

    public boolean isMultiMode() {
        return mMultiMode;
    }

    public void setMultiMode(boolean multiMode) {
        mMultiMode = multiMode;
    }

    public int getSelectLimit() {
        return mSelectLimit;
    }

    public void setSelectLimit(int selectLimit) {
        mSelectLimit = selectLimit;
    }

    public void setCrop(boolean crop) {
        mCrop = crop;
    }

    public void setSaveRectangle(boolean saveRectangle) {
        mSaveRectangle = saveRectangle;
    }

    public void setStyle(CropImageView.Style style) {
        mStyle = style;
    }

    public void setFocusWidth(int focusWidth) {
        mFocusWidth = focusWidth;
    }

    public void setFocusHeight(int focusHeight) {
        mFocusHeight = focusHeight;
    }

    public void setOutPutX(int outPutX) {
        mOutPutX = outPutX;
    }

    public void setOutPutY(int outPutY) {
        mOutPutY = outPutY;
    }
}
