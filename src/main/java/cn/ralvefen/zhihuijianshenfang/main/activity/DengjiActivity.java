/*
 * Shows HTML text passed in through the "name" extra inside a WebView, under a title bar whose
 * left action exits the screen. newIntent builds the launching intent. onCreate calls super first,
 * then sets up the title bar and loads the content.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;

public class DengjiActivity extends BaseActivity {

    @BindView(R.id.title_tv)
    TitleBar mTitleTv;
    @BindView(R.id.webView)
    WebView mWebView;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_deng_ji;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleTv.leftExit(this);
        initView();
    }

    private void initView() {
        String name = getIntent().getStringExtra("name");
        // The extra is treated as HTML markup, not as a URL; with a null base URL, relative links
        // and resources in it have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, name, "text/html", "utf-8", null);

        mWebView.getSettings().setJavaScriptEnabled(true);  //设置WebView属性,运行执行js脚本
        mWebView.getSettings().setSupportZoom(false);       //不支持缩放
        // With the wide viewport off, the page width follows the WebView width, and together with
        // SINGLE_COLUMN layout the text is fitted to the screen.
        mWebView.getSettings().setUseWideViewPort(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //自适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);

    }

    /**
     * Stores the HTML under the same "name" key that initView reads back.
     */
    public static Intent newIntent(Context context, String name) {
        Intent intent = new Intent(context, DengjiActivity.class);
        intent.putExtra("name",name);
        return intent;
    }
}
