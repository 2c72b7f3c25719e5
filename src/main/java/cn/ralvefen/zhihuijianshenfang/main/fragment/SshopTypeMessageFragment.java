/*
 * Shows an HTML fragment passed to newInstance in a WebView. The fragment is wrapped in a page
 * whose style makes every image as wide as the view, with its height kept in proportion. The text
 * is read from the fragment arguments once the view exists and is loaded with no base URL.
 */
package cn.ralvefen.zhihuijianshenfang.main.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;

public class SshopTypeMessageFragment extends BaseFragment {

    /**
     * Bundle key for the HTML text that newInstance stores and onViewCreated reads.
     */
    private static final String DATA = "data";
    private String mData;
    @BindView(R.id.webView)
    WebView mWebView;

    public static SshopTypeMessageFragment newInstance(String data) {
        Bundle args = new Bundle();
        SshopTypeMessageFragment fragment = new SshopTypeMessageFragment();
        args.putString(DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sshoptype_message;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mData = getArguments().getString(DATA);
        initWebView();
    }

    private void initWebView() {
        WebSettings webSettings = mWebView.getSettings();
        // setMixedContentMode exists only from Lollipop on, so older versions keep their default
        // mixed-content behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings = mWebView.getSettings();
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setSupportZoom(false);// 不支持缩放
        webSettings.setBuiltInZoomControls(false);// 不使用内置缩放控件
        webSettings.setDisplayZoomControls(true);//false 不显示控制页面,True 显示控制页面
        //拼接标签,不让图片太大
        String data = "<html><body>" + "<style type='text/css'>img{width:100%;height:auto;}</style>" + mData + "</body></html>";
        // The page is given as text/html in UTF-8 with a null base URL, so the fragment has no
        // page address for relative links to resolve against.
        mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
    }
}
