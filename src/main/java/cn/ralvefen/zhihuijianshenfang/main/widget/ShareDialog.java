/*
 * Wraps the share module's dialog with four fixed targets. A tap becomes one of four listener
 * calls, chosen by the item's SHARE_MEDIA value. The module dialog is built once in the
 * constructor. The listener is read only when an item is tapped, so it can be set or replaced any
 * time before that. Only show opens the dialog.
 */
package cn.ralvefen.zhihuijianshenfang.main.widget;

import android.content.Context;

import cn.ralvefen.dlcsharemodule.ShareItem;
import cn.ralvefen.zhihuijianshenfang.R;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享对话框：微信、朋友圈、QQ、QQ空间四项，点击后关闭并回调对应的一项。
 * 对话框本身用分享模块的 cn.ralvefen.dlcsharemodule.ShareDialog。
 */
public class ShareDialog {

    /**
     * Written with its full name because it shares this class's simple name.
     */
    private final cn.ralvefen.dlcsharemodule.ShareDialog mDialog;
    private OnClickSelectListener mOnClickSelectListener;

    public ShareDialog(Context context) {
        mDialog = cn.ralvefen.dlcsharemodule.ShareDialog.newBuilder(context)
                .addShareItem(SHARE_MEDIA.WEIXIN, R.drawable.umeng_socialize_wechat, "微信")
                .addShareItem(SHARE_MEDIA.WEIXIN_CIRCLE, R.drawable.umeng_socialize_wxcircle, "朋友圈")
                .addShareItem(SHARE_MEDIA.QQ, R.drawable.umeng_socialize_qq, "QQ")
                .addShareItem(SHARE_MEDIA.QZONE, R.drawable.umeng_socialize_qzone, "QQ空间")
                .setShareItemListener(new cn.ralvefen.dlcsharemodule.ShareDialog.OnClickShareItemListener() {
                    @Override
                    public void onClickShareItem(cn.ralvefen.dlcsharemodule.ShareDialog shareDialog,
                                                 ShareItem item, int position, String tag) {
                        // The dialog is dismissed before dispatch, so it closes even when no
                        // listener is set.
                        shareDialog.dismiss();
                        if (mOnClickSelectListener == null) {
                            return;
                        }
                        // Dispatch goes by media, not position, so reordering the addShareItem
                        // calls needs no remapping.
                        switch (item.getShareMedia()) {
                            case WEIXIN:
                                mOnClickSelectListener.onClickItemWechat();
                                break;
                            case WEIXIN_CIRCLE:
                                mOnClickSelectListener.onClickItemFriendCircle();
                                break;
                            case QQ:
                                mOnClickSelectListener.onClickItemQQ();
                                break;
                            case QZONE:
                                mOnClickSelectListener.onClickItemQQZone();
                                break;
                            // A media value not added above has no listener method and is ignored.
                            default:
                                break;
                        }
                    }
                })
                .build();
    }

    public void setOnClickSelectListener(OnClickSelectListener onClickSelectListener) {
        mOnClickSelectListener = onClickSelectListener;
    }

    public void show() {
        mDialog.show();
    }

    public interface OnClickSelectListener {
        void onClickItemWechat();

        void onClickItemFriendCircle();

        void onClickItemQQ();

        void onClickItemQQZone();
    }
}
