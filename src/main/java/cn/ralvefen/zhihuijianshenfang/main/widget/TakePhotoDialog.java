/*
 * A SelectDialog whose two items are labelled for taking a photo and for picking from the gallery.
 * setOnSelectListener maps the top item to clickSelectTakePhoto and the bottom item to
 * clickSelectGallery.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.mine.widget.SelectDialog;

/**
 * 选择照片来源：拍照或从相册选择，即上下两项为这两者的 SelectDialog
 */
public class TakePhotoDialog extends SelectDialog {

    public TakePhotoDialog(@NonNull Context context) {
        super(context);
        setTvItemTopText(R.string.paizhao);
        setTvItemBottomText(R.string.congxiangcexuanze);
    }

    /**
     * Replaces any listener set earlier through setOnClickSelectListener. The listener must not be
     * null, because the callbacks call it without a check.
     */
    public void setOnSelectListener(final OnSelectListener listener) {
        setOnClickSelectListener(new OnClickSelectListener() {
            @Override
            public void onClickItemTop() {
                listener.clickSelectTakePhoto();
            }

            @Override
            public void onClickItemBottom() {
                listener.clickSelectGallery();
            }
        });
    }

    public interface OnSelectListener {
        void clickSelectTakePhoto();

        void clickSelectGallery();
    }
}
