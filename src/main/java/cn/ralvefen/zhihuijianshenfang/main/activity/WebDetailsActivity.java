/*
 * Shows one piece of content in a WebView, chosen by the id and type passed in the launch intent.
 * Type 1 loads an advertisement and hides the title and time rows; any other type loads a
 * live-detail article with its title and publish time. onCreate runs resolveIntent, initTitleBar
 * and initData in that order, because the later two read mId and mType. For type 2 the title bar
 * gains a share button that fetches share settings and then opens a dialog. Each choice in that
 * dialog builds a Umeng web share from those settings and the loaded article.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.bean.AdDetailsBean;
import cn.ralvefen.zhihuijianshenfang.main.bean.SLiveDetailBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.ShareDialog;
import cn.ralvefen.zhihuijianshenfang.sports.SportsHttp;
import cn.ralvefen.zhihuijianshenfang.sports.bean.shareTypeBean;

import com.licheedev.myutils.LogPlus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.text.SimpleDateFormat;

public class WebDetailsActivity extends BaseActivity {

    /**
     * Intent extra keys: getNewIntent writes them and resolveIntent reads them back.
     */
    private static final String EXTRA_ID = "extra_id";
    private static final String EXTRA_TYPE = "extra_type";
    private static final String INFIMGURL = "infImgUrl";
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    /**
     * A value of -1 here means the extra was missing, and resolveIntent rejects that.
     */
    private int mId;
    private int mType;
    private SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");//设置日期格式
    /**
     * Set when the article loads. onClickShareItem needs it for the share title, and it stays null
     * on the advertisement path.
     */
    private SLiveDetailBean sLiveDetailBean;
    /**
     * Share settings fetched again on every tap of the share button. They supply the link base and
     * the description.
     */
    private shareTypeBean mBean;
    /**
     * Null if the extra was not given. It is used only as the thumbnail for WeChat shares.
     */
    private String mInfImgUrl;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ad_details;
    }

    /**
     * This is the way to open the screen, since resolveIntent rejects intents that lack an id or a
     * type. Example: getNewIntent(ctx, 42, 2, img) opens article 42 with sharing enabled.
     */
    public static Intent getNewIntent(Context context, int id, int type,String infImgUrl) {
        Intent intent = new Intent(context, WebDetailsActivity.class);
        intent.putExtra(EXTRA_ID, id);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(INFIMGURL,infImgUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initTitleBar();
        initData();
    }

    private void resolveIntent() {
        mId = getIntent().getIntExtra(EXTRA_ID, -1);
        mType = getIntent().getIntExtra(EXTRA_TYPE, -1);
        mInfImgUrl = getIntent().getStringExtra(INFIMGURL);

        // Throwing here, instead of loading with a default, makes a bad launch fail inside
        // onCreate.
        if (mId == -1 || mType == -1) {
            throw new RuntimeException("请使用newIntent跳转AdvisoryTypeMessageActivity");
        }
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        // Only type 2 gets the share button; every other type shows just the back exit.
        if (mType == 2) {
            mTitleBar.rightImage.setImageDrawable(getResources().getDrawable(R.mipmap.ic_news_share));
            mTitleBar.setRightOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The dialog opens only after this request succeeds. On failure the message is
                    // toasted and no dialog appears.
                    SportsHttp.get().share(3, new Bean01Callback<shareTypeBean>() {
                        @Override
                        public void onSuccess(shareTypeBean bean) {
                            mBean = bean;
                            showShareDialog();
                        }

                        @Override
                        public void onFailure(String msg, Throwable e) {
                            showOneToast(msg);
                        }
                    });

                }
            });
        }
    }

    private void initData() {

        if (mType == 1) { //广告
            MainHttp.get().advertisingDetails(mId, new Bean01Callback<AdDetailsBean>() {
                @Override
                public void onSuccess(AdDetailsBean adDetailsBean) {
                    // The advertisement response is used only for its HTML content, so the title
                    // and time views are hidden.
                    mTvTitle.setVisibility(View.GONE);
                    mTvTime.setVisibility(View.GONE);
                    initWebView(adDetailsBean.data.advContent);
                }

                @Override
                public void onFailure(String msg, Throwable e) {
                    showOneToast(msg);
                }
            });

        } else {
            // Every type other than 1, including 2, takes this article request.
            MainHttp.get().getSLiveDetail(mId, new Bean01Callback<SLiveDetailBean>() {
                @Override
                public void onSuccess(SLiveDetailBean bean) {
                    // The bean is kept for sharing, and the title bar text is replaced from a
                    // string resource.
                    sLiveDetailBean = bean;
                    mTitleBar.setTitle(getString(R.string.zixun));
                    mTvTitle.setVisibility(View.VISIBLE);
                    mTvTime.setVisibility(View.VISIBLE);
                    mTvTitle.setText(bean.data.title);
                    // publishTime is shown through mDateFormat, using the pattern yyyy.MM.dd
                    // HH:mm:ss.
                    String time = mDateFormat.format(bean.data.publishTime);
                    mTvTime.setText("发布时间："+time);
                    initWebView(bean.data.content);
                }

                @Override
                public void onFailure(String msg, Throwable e) {
                    showOneToast(msg);
                }
            });

        }
    }

    /**
     * Wraps the HTML fragment in a page whose CSS stretches each img to the view's width with
     * proportional height, so large pictures fit the screen.
     */
    private void initWebView(String content) {
        WebSettings settings = mWebView.getSettings();
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings = mWebView.getSettings();
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(true);
        String css = "<style type='text/css'>img{width:100%;height:auto;}</style>";

        // The string is loaded straight as UTF-8 text/html with no base URL, so relative links
        // inside content have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, "<html><body>" + css + content + "</body></html>", "text/html", "utf-8", null);
    }

    /**
     * Each dialog choice maps to one SHARE_MEDIA target, and all four go through onClickShareItem.
     */
    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setOnClickSelectListener(new ShareDialog.OnClickSelectListener() {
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
        shareDialog.show();
    }

    private void onClickShareItem(SHARE_MEDIA shareMedia) {
        // Does nothing until the share info and the article detail have arrived.
        if (mBean != null && sLiveDetailBean != null) {
            String linkUrl = mBean.data.linkUrl;
            // Example: a linkUrl of /share and an mId of 42 give /share?id=42.
            String url = linkUrl + "?id=" + mId;
            Log.i("dev", "onClickShareItem: "+url);
            // 构建一个UMWeb网页对象
            UMWeb web = new UMWeb(url);
            web.setTitle(sLiveDetailBean.data.title);
            // Only WeChat and WeChat Moments get a thumbnail, taken from mInfImgUrl. QQ and QZone
            // share without one.
            switch (shareMedia) {
                case WEIXIN:
                case WEIXIN_CIRCLE:
                    UMImage image = new UMImage(getActivity(), mInfImgUrl);
                    web.setThumb(image);
                    break;
                default:
                    break;
            }
            web.setDescription(mBean.data.content);
            // The text is empty, so the UMWeb carries the whole share. The listener only logs,
            // except that an error also shows a toast.
            new ShareAction(getActivity())
                    .setPlatform(shareMedia)
                    .withText("")
                    .withMedia(web)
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
                    })
                    .share();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on to UMShareAPI after the base handling, so share callbacks that
        // depend on activity results can reach it.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }
}
