package cn.ralvefen.zhihuijianshenfang.sports.fragment;

import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;

/**
 * 尺寸对比页：一个 WebView。No screen adds this fragment and no code names the page it shows, so
 * it loads nothing; it only keeps its WebView in step with its own lifecycle.
 */
public class SizecomparisonFragment extends BaseFragment {

    @BindView(R.id.WebView)
    WebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sizecomparison;
    }

    @Override
    public void onResume() {
        super.onResume();
        mWebView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
    }

    @Override
    public void onDestroyView() {
        //释放资源（解绑之前，解绑后字段为空）
        mWebView.destroy();
        super.onDestroyView();
    }
}
