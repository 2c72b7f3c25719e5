/*
 * Shows the detail of one guide item: a header image, a name and HTML text in a WebView. Tapping
 * the header image plays the item's video full screen. Callers build the launch intent with
 * newIntent. onCreate reads the extras, sets up the title bar and WebView, then picks the
 * apparatus or action request by the type extra. A successful request stores its data bean, which
 * onClick later reads for the video URL and title, and onPause stops any playing video.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.bean.ActionDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.ApparatusGuideDetailBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import fm.jiecao.jcvideoplayer_lib.JCFullScreenActivity;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * 教程
 */
public class GuideMessageActivity extends BaseActivity {

    /**
     * The extra keys are private, so the matching extras can only be written through newIntent.
     */
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_TITLE = "extra_title";
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.play_fl)
    FrameLayout mPlayFl;


    /**
     * 器械
     */
    public static final int TYPE_APPARATUS = 666;
    /**
     * 动作
     */
    public static final int TYPE_ACTION = 6666;
    @BindView(R.id.head_img)
    ImageView mHeadImg;



    /**
     * TYPE_APPARATUS or TYPE_ACTION choose which request runs and which bean onClick reads; any
     * other value, including the -1 default, loads nothing and makes taps do nothing.
     */
    private int mType;
    private int mId;
    /**
     * Only a successful request fills this bean. The failure callbacks are empty, so after a
     * failed request it stays null and the header tap stays inert.
     */
    private ApparatusGuideDetailBean.DataBean mApparatusGuideDetailBean;
    private ActionDetailBean.DataBean mActionDetailBean;
    private String mTitle;

    /**
     * Builds the only intent resolveIntent accepts: the type selects the request, the id is sent
     * to the server, and the title goes to the title bar.
     */
    public static Intent newIntent(Context context, int type, int id, String title) {
        Intent mIntent = new Intent(context, GuideMessageActivity.class);
        mIntent.putExtra(EXTRA_TYPE, type);
        mIntent.putExtra(EXTRA_ID, id);
        mIntent.putExtra(EXTRA_TITLE, title);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_guide_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initView();



        // The request is started after initView, so the views its callback fills are already
        // configured.
        switch (mType) {
            case TYPE_APPARATUS:
                initApparatusDetailData();
                break;
            case TYPE_ACTION:
                initActionDetailData();
                break;
            default:
                break;
        }
    }

    private void resolveIntent() {
        mType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        mId = getIntent().getIntExtra(EXTRA_ID, -1);
        mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing id extra aborts creation with an exception; a real id of -1 passed through
        // newIntent is rejected the same way.
        if (mId == -1) {
            throw new RuntimeException("请使用newIntent跳转GuideMessageActivity");
        }
    }

    private void initView() {
        // The title from the extras is shown at once, before any detail data arrives.
        mTitleBar.setTitle(mTitle);
        mTitleBar.leftExit(this);

        WebSettings webSettings = mWebView.getSettings();
        // setMixedContentMode exists only from API 21; there it lets plain http resources inside
        // the description load.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 是否支持手势变焦
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
    }

    private void initApparatusDetailData() {
        MainHttp.get()
                .getApparatusGuideDetail(mId, new Bean01Callback<ApparatusGuideDetailBean>() {
                    @Override
                    public void onSuccess(ApparatusGuideDetailBean apparatusGuideDetailBean) {
                        mApparatusGuideDetailBean = apparatusGuideDetailBean.data;
                        // Shows the placeholder while loading, crops the cover to fill the header,
                        // and caches both the original and the transformed image on disk.
                        Glide.with(GuideMessageActivity.this)
                                .load(apparatusGuideDetailBean.data.videoImgUrl)
                                .apply(new RequestOptions().placeholder(R.mipmap
                                        .img_placeholder_banner).centerCrop().diskCacheStrategy(DiskCacheStrategy
                                .ALL))
                                .into(mHeadImg);

                        mTvTitle.setText(apparatusGuideDetailBean.data.engineName);
                        // The null base URL gives the page no origin to resolve relative links
                        // against. The style rule scales every image to the WebView's width and
                        // keeps its aspect ratio, so a 1200-pixel-wide image fits the screen
                        // width.
                        mWebView.loadDataWithBaseURL(null, "<html><body><style type='text/css'>img{width:100%;height:auto;}</style>" + apparatusGuideDetailBean.data.introduce + "</body></html>", "text/html", "utf-8", null);
                    }

                    // Nothing is shown on failure; the header keeps its placeholder and the stored
                    // bean stays null.
                    @Override
                    public void onFailure(String message, Throwable tr) {

                    }
                });
    }

    private void initActionDetailData() {
        MainHttp.get()
                .getActionDetail(mId, new Bean01Callback<ActionDetailBean>() {
                    @Override
                    public void onSuccess(ActionDetailBean apparatusGuideDetailBean) {

                        mActionDetailBean = apparatusGuideDetailBean.data;
                        Glide.with(GuideMessageActivity.this)
                                .load(apparatusGuideDetailBean.data.videoImgUrl)
                                .apply(new RequestOptions().placeholder(R.mipmap
                                        .img_placeholder_banner).centerCrop().diskCacheStrategy(DiskCacheStrategy
                                        .ALL))
                                .into(mHeadImg);
                        // Same as the apparatus request, except the name shown comes from
                        // trainName.
                        mTvTitle.setText(apparatusGuideDetailBean.data.trainName);

                        mWebView.loadDataWithBaseURL(null, "<html><body><style type='text/css'>img{width:100%;height:auto;}</style>" + apparatusGuideDetailBean.data.introduce + "</body></html>", "text/html", "utf-8", null);

                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {

                    }
                });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases every video player when the screen goes to the background, so playback does not
        // continue behind other screens.
        JCVideoPlayer.releaseAllVideos();
    }

    @OnClick(R.id.head_img)
    public void onClick() {
        // Opens the full-screen player with the stored bean's video URL, the standard player class
        // and the item name as its title.
        switch (mType) {
            case TYPE_APPARATUS:
                // 详情未加载完成时不播放
                if (mApparatusGuideDetailBean != null) {
                    JCFullScreenActivity.toActivity(GuideMessageActivity.this, mApparatusGuideDetailBean.videoUrl, JCVideoPlayerStandard.class, mApparatusGuideDetailBean.engineName);
                }
                break;
            case TYPE_ACTION:
                if (mActionDetailBean != null) {
                    JCFullScreenActivity.toActivity(GuideMessageActivity.this, mActionDetailBean.videoUrl, JCVideoPlayerStandard.class, mActionDetailBean.trainName);
                }
                break;
            default:
                break;
        }
    }


}
