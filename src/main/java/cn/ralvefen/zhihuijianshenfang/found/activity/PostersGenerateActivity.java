/*
 * onCreate loads the picked image into the background, sets the logo, and makes the title bar's
 * right button open ShareDialog. Each of the four dialog choices calls onClickShareItem with its
 * platform. That method draws fl_bg into a bitmap through createPoster and passes it to an Umeng
 * ShareAction. The share outcome comes back through onActivityResult to UMShareAPI.
 */
package cn.ralvefen.zhihuijianshenfang.found.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.widget.ShareDialog;

import com.bumptech.glide.Glide;
import com.licheedev.myutils.LogPlus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 生成海报：所选图片作底，加上应用标志和用户输入的文字；标题栏右侧“分享”把 fl_bg 里的画面
 * 画成一张图片，经分享对话框分享出去。
 */
public class PostersGenerateActivity extends BaseActivity {

    @BindView(R.id.tb_posters_generate)
    TitleBar mTbPostersGenerate;
    @BindView(R.id.iv_bg)
    ImageView mIvBg;
    @BindView(R.id.iv_logo)
    ImageView mIvLogo;
    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.fl_bg)
    FrameLayout mFlBg;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_posters_generate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        mTbPostersGenerate.leftExit(this);
        mTbPostersGenerate.rightText.setText("分享");
        mTbPostersGenerate.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    private void initView() {
        // IssueActivity passes the local path of the one picked image under "image".
        String image = getIntent().getStringExtra("image");
        Glide.with(this).load(image).into(mIvBg);
        mIvLogo.setImageResource(R.mipmap.logo);
    }

    /**
     * 把 fl_bg 当前的画面画成海报；输入框的光标和提示文字不进海报。尚未量好尺寸时为 null。
     */
    private Bitmap createPoster() {
        int width = mFlBg.getWidth();
        int height = mFlBg.getHeight();
        // fl_bg measures zero before its first layout, and Bitmap.createBitmap throws for a zero
        // width or height, so null is returned and the caller shows a toast.
        if (width == 0 || height == 0) {
            return null;
        }
        // clearFocus is not undone afterwards: the text box stays unfocused after a share, while
        // the cursor and the hint are put back.
        mEtText.clearFocus();
        mEtText.setCursorVisible(false);
        // The hint is saved first so it can be restored exactly as it was, even when it is null.
        CharSequence hint = mEtText.getHint();
        mEtText.setHint(null);
        // ARGB_8888 uses four bytes per pixel, so a 1080x1440 frame needs about 6.2 MB.
        Bitmap poster = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // draw paints fl_bg and everything it contains into the bitmap, starting from its top-left
        // corner.
        mFlBg.draw(new Canvas(poster));
        mEtText.setHint(hint);
        mEtText.setCursorVisible(true);
        return poster;
    }

    /**
     * 弹出分享交互框
     */
    private void showShareDialog() {
        ShareDialog dialog = new ShareDialog(getActivity());
        dialog.setOnClickSelectListener(new ShareDialog.OnClickSelectListener() {
            @Override
            public void onClickItemWechat() {
                onClickShareItem(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onClickItemFriendCircle() {
                onClickShareItem(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void onClickItemQQ() {
                onClickShareItem(SHARE_MEDIA.QQ);
            }

            @Override
            public void onClickItemQQZone() {
                onClickShareItem(SHARE_MEDIA.QZONE);
            }
        });
        dialog.show();
    }

    private void onClickShareItem(SHARE_MEDIA shareMedia) {
        // A new poster is drawn on every tap, so text edited after an earlier share is included.
        Bitmap poster = createPoster();
        if (poster == null) {
            showOneToast("海报生成失败");
            return;
        }
        // The listener only logs, except onError, which also shows a failure toast.
        new ShareAction(getActivity())
                .setPlatform(shareMedia)
                .withMedia(new UMImage(getActivity(), poster))
                .setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        LogPlus.e("开始分享，平台=" + share_media);
                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {
                        LogPlus.e("分享成功啦" + share_media);
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        LogPlus.e("分享失败啦", throwable);
                        showOneToast("分享失败");
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        LogPlus.e("分享取消了" + share_media);
                    }
                }).share();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results come back here; UMShareAPI hands them to the listener above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
