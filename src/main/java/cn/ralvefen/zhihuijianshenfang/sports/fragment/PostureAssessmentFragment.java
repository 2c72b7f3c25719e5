/*
 * Shows a posture assessment. It requests body status through SportsHttp behind a waiting dialog.
 * When the response carries a scan id, it loads that scan's shape page into the WebView, lists the
 * summary results in the top list and builds five comparison rows for the lower list; with no scan
 * id, it shows the empty view instead. The lists must be set up before any load, because the
 * response callback writes into both adapters. Loading happens when the view is created and each
 * time the fragment becomes visible, and the WebView is resumed, paused and destroyed along with
 * the fragment.
 */
package cn.ralvefen.zhihuijianshenfang.sports.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.sports.SportsHttp;
import cn.ralvefen.zhihuijianshenfang.sports.adapter.PostureAssessmentAdapter;
import cn.ralvefen.zhihuijianshenfang.sports.adapter.PostureAssessmentTopAdapter;
import cn.ralvefen.zhihuijianshenfang.sports.bean.PostureAssessmentBean;
import cn.ralvefen.zhihuijianshenfang.sports.bean.PostureAssessmentbtBean;

import com.licheedev.myutils.LogPlus;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

public class PostureAssessmentFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.top_recycler_view)
    RecyclerView mTopRecyclerView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    private PostureAssessmentTopAdapter mTopAdapter;
    private PostureAssessmentAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_posture_assessment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adapters are created before initData so they exist when the response arrives.
        initRecyclerView();
        initData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads, with the waiting dialog, every time this page becomes visible, such as when its
        // tab is selected.
        if (isVisibleToUser) {
            initData();
        }
    }

    private void initRecyclerView() {
        mTopRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mTopAdapter = new PostureAssessmentTopAdapter();
        // Nested scrolling is off so these lists scroll with the enclosing NestedScrollView
        // instead of on their own.
        mTopRecyclerView.setNestedScrollingEnabled(false);
        mTopRecyclerView.setAdapter(mTopAdapter);


        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mAdapter = new PostureAssessmentAdapter();
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);

    }

    private void initData() {
        // A fresh list per load keeps rows from piling up across repeated loads, since setNewData
        // replaces the adapter's rows with this list.
        ArrayList<PostureAssessmentbtBean> postureAssessmentbtBeans = new ArrayList<>();
        // The dialog is dismissed at the top of both callbacks, so it closes whether the request
        // succeeds or fails.
        showWaitingDialog("", true);
        SportsHttp.get().getBodyStatus(new Bean01Callback<PostureAssessmentBean>() {
            @Override
            public void onSuccess(PostureAssessmentBean postureAssessmentBean) {
                dismissWaitingDialog();
                // isEmpty treats both a null and an empty scan id as no scan, which selects the
                // empty view.
                if(!TextUtils.isEmpty(postureAssessmentBean.data.scanId)){
                    mEmptyView.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    String url = "http://gym.example/statics/visbody/visbody/VisbodyFitShapeDemo/index.html?id="+postureAssessmentBean.data.scanId;
                    setwebView(mWebView, url);
                    LogPlus.e(url);
                    mTopAdapter.setNewData(postureAssessmentBean.data.results);
                    // Each row pairs a title with two labeled measurements; the acromion reference
                    // value is reused as the second value in three of the five rows.
                    postureAssessmentbtBeans.add(new PostureAssessmentbtBean("长短腿测量结果", "左腿长", postureAssessmentBean.data.leftLeg, "右腿长", postureAssessmentBean.data.rightLeg));
                    postureAssessmentbtBeans.add(new PostureAssessmentbtBean("颈椎前/后倾测量结果", "耳甲腔", postureAssessmentBean.data.cavumConchae, "肩峰基准", postureAssessmentBean.data.acromionReference));
                    postureAssessmentbtBeans.add(new PostureAssessmentbtBean("骨盘前/后倾测量结果", "髋关节", postureAssessmentBean.data.hipJoint, "肩峰基准", postureAssessmentBean.data.acromionReference));
                    postureAssessmentbtBeans.add(new PostureAssessmentbtBean("圆肩测量结果", "肩中点", postureAssessmentBean.data.shoulderMidpoint, "肩峰基准", postureAssessmentBean.data.acromionReference));
                    postureAssessmentbtBeans.add(new PostureAssessmentbtBean("高低肩测量结果", "左肩高", postureAssessmentBean.data.leftShoulder, "右肩高", postureAssessmentBean.data.rightShoulder));
                    mAdapter.setNewData(postureAssessmentbtBeans);
                }else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
                showOneToast(message);
            }
        });
    }

    private void setwebView(WebView webView, String url) {
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
        // Returning true after loading into the same view keeps navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });

    }


    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        // JavaScript is enabled on each resume rather than in setwebView.
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        mWebView.onPause();
        mWebView.getSettings().setLightTouchEnabled(false);
    }

    @Override
    public void onDestroy() {
        //释放资源
        if (mWebView != null) {
            // The null check covers the field having been cleared by unbinding before the fragment
            // is destroyed.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
