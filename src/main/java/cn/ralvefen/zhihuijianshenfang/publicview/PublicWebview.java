/*
 * Shows a title bar over a WebView that loads either a web address or a passed HTML fragment.
 * Callers build the Intent with newInstance, which puts title, content and url into extras;
 * onCreate reads them back, and initWebView picks the url when it is non-empty, otherwise wraps
 * the content in a minimal page.
 */
package cn.ralvefen.zhihuijianshenfang.publicview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;

/**
 * 网页：标题栏下显示传入的网址，没有网址时显示传入的 HTML 内容（如协议）
 */
public class PublicWebview extends BaseActivity {

    /**
     * Private keys, so newInstance is the only way shown here to fill the extras.
     */
    private static final String EXTRA_TITLE = "extra_title";
    private static final String EXTRA_CONTENT = "extra_content";
    private static final String EXTRA_URL = "extra_url";

    @BindView(R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.webView)
    WebView mWebView;

    /**
     * @param title   标题
     * @param content HTML 内容，url 为空时显示
     * @param url     网址，不为空时优先显示
     */
    public static Intent newInstance(Context context, String title, String content, String url) {
        Intent intent = new Intent(context, PublicWebview.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_URL, url);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_public_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mTitleBar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        initWebView(getIntent().getStringExtra(EXTRA_CONTENT), getIntent().getStringExtra(EXTRA_URL));
    }

    private void initWebView(String content, String url) {
        WebSettings settings = mWebView.getSettings();
        // Zoom is switched off both as a setting and through the built-in controls.
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        // 网页内的链接仍在本页打开
        mWebView.setWebViewClient(new WebViewClient());
        // TextUtils.isEmpty treats both null and "" as no url, so those fall back to the content.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        } else {
            // 图片按页面宽度缩放
            String css = "<style type='text/css'>img{width:100%;height:auto;}</style>";
            // A null base URL and a null content still give a valid page: the body holds only the
            // style block and shows blank.
            mWebView.loadDataWithBaseURL(null, "<html><body>" + css + (content == null ? "" : content)
                    + "</body></html>", "text/html", "utf-8", null);
        }
    }
}
