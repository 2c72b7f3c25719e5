/*
 * Shows one advisory article by id and lets the user share it. The id arrives through newIntent
 * and is checked in onCreate; the article HTML is then fetched and rendered in a WebView. The
 * title bar's right button fetches share settings, keeps them in mBean and opens a ShareDialog.
 * Choosing a platform builds a web link from mBean plus the article id and hands it to the UMeng
 * share SDK. Results come back through onActivityResult and the share listener.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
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

public class AdvisoryTypeMessageActivity extends BaseActivity {
    /**
     * Intent key written by newIntent and read by resolveIntent; -1 serves as the "absent" value.
     */
    private static final String EXTRA_ID = "extra_id";
    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView mWebView;
    private int mId;
    /**
     * Share settings from the most recent successful share request. It stays null until the first
     * request succeeds, and onClickShareItem does nothing while it is null.
     */
    private shareTypeBean mBean;

    /**
     * The way to start this screen that resolveIntent accepts. Because -1 marks a missing extra,
     * an id of -1 is rejected too.
     */
    public static Intent newIntent(Context context, int id) {
        Intent mIntent = new Intent(context, AdvisoryTypeMessageActivity.class);
        mIntent.putExtra(EXTRA_ID, id);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_advisory_type_message;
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
        // Fails at once with a message telling the caller to launch through newIntent, instead of
        // requesting an article with no id.
        if (mId == -1) {
            throw new RuntimeException("请使用newIntent跳转AdvisoryTypeMessageActivity");
        }
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
        mTitleBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Share settings are fetched on every tap, so mBean holds the latest response
                // before the dialog opens. On failure only a toast appears and no dialog is shown.
                SportsHttp.get().share(3, new Bean01Callback<shareTypeBean>() {
                    @Override
                    public void onSuccess(shareTypeBean shareTypeBean) {
                        mBean = shareTypeBean;
                        showShareDialog();
                    }

                    @Override
                    public void onFailure(String message, Throwable tr) {
                        showOneToast(message);
                    }

                });

            }
        });
    }

    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(getActivity());
        // Each of the four dialog items maps to one share platform, and all four route through
        // onClickShareItem.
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

    private void onClickShareItem(SHARE_MEDIA to) {
        if (mBean != null) {
            // 1、创建分享内容
            String replace = mBean.data.linkUrl + "?iD=" + mId;
            // The link is the server's linkUrl with the article id appended as the iD query
            // parameter. For example, id 42 gives linkUrl + "?iD=42", so the shared page points at
            // this article.
            UMWeb web = new UMWeb(replace);
            web.setTitle(mBean.data.title);
            // Only WeChat and WeChat Moments get a thumbnail image. QQ and QZone shares carry the
            // link, title and description only.
            switch (to) {
                case WEIXIN_CIRCLE:
                case WEIXIN:
                    web.setThumb(new UMImage(getActivity(), mBean.data.imgUrl));
                    break;
            }

            web.setDescription(mBean.data.content);
            // 2、分享
            new ShareAction(getActivity())
                    .setPlatform(to)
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
                            // A failed share is logged and reported with a toast. Start, success
                            // and cancel are only logged.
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

    /**
     * Requests the article detail for mId; on success the WebView is configured and filled with
     * the article body.
     */
    private void initData() {
        // A failed load shows the error message as a toast and leaves the WebView blank.
        MainHttp.get().getSLiveDetail(mId, new Bean01Callback<SLiveDetailBean>() {
            @Override
            public void onSuccess(SLiveDetailBean sLiveDetailBean) {
                initWebView(sLiveDetailBean);

            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });
    }


    private void initWebView(SLiveDetailBean sLiveDetailBean) {
        WebSettings webSettings = mWebView.getSettings();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webSettings.setSupportZoom(false);          //不支持缩放
        webSettings.setBuiltInZoomControls(false);  //隐藏缩放控件
        webSettings.setDisplayZoomControls(true);  //显示缩放控制

        // The injected stylesheet scales every image to the WebView's width and keeps its aspect
        // ratio, so wide images in the article do not overflow sideways.
        String str = "<style type='text/css'>img{width:100%;height:auto;}</style>";

        // The server content is treated as a body fragment and wrapped in a minimal html document
        // after the style block.
        String data = "<html><body>" + str + sLiveDetailBean.data.content + "</body></html>";
        mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng share SDK. It needs them to finish shares that
        // return through another app and to call the listener set in onClickShareItem.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }


}
