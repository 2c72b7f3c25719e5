/*
 * Shows one image full screen in a zoomable PhotoView, loaded by Glide from the URL in the launch
 * intent's "url" extra.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;

/**
 * 查看大图
 */
public class MyImgLookActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.photoview)
    PhotoView mPhotoview;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_img_look;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlebar.leftExit(this);
        initView();
    }

    private void initView() {
        // The key must match the one newIntent writes.
        String img = getIntent().getStringExtra("url");

        // Caching the image on disk lets the same URL reopen without downloading it again.
        Glide.with(getActivity())
                .load(img)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy
                        .ALL))
                .into(mPhotoview);

    }

    /**
     * Builds the launch intent, putting the image URL under the "url" key that initView reads.
     */
    public static Intent newIntent(Context context, String url) {
        Intent intent = new Intent(context, MyImgLookActivity.class);
        intent.putExtra("url", url);
        return intent;
    }
}
