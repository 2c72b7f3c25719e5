/*
 * Shows one body-composition scan. It requests body info through SportsHttp; when the response
 * carries scan data, it fills seven scale widgets with each measurement and its low/high range and
 * loads a scan page for that scan's id into the embedded WebView. Otherwise it swaps the scroll
 * view for the empty view. The request runs when the view is created and again each time the
 * fragment becomes visible, so every visit refetches. The tendency label opens a date-range dialog
 * whose result starts TendencyActivity, and the WebView is resumed, paused and destroyed along
 * with the fragment.
 */
package cn.ralvefen.zhihuijianshenfang.sports.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.EmptyView;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.sports.SportsHttp;
import cn.ralvefen.zhihuijianshenfang.sports.activity.TendencyActivity;
import cn.ralvefen.zhihuijianshenfang.sports.bean.BodyBean;
import cn.ralvefen.zhihuijianshenfang.sports.widget.ScaleView;
import cn.ralvefen.zhihuijianshenfang.sports.widget.ScaleView2;
import cn.ralvefen.zhihuijianshenfang.sports.widget.ScaleView3;
import cn.ralvefen.zhihuijianshenfang.sports.widget.SelectorTimeDialog;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class BodyFragment extends BaseFragment {

    @BindView(R.id.WebView)
    WebView mWebView;
    @BindView(R.id.tendency_tv)
    TextView mTendencyTv;

    @BindView(R.id.body_fat_rate_ScaleView)
    ScaleView mBodyFatRateScaleView;
    @BindView(R.id.body_fat_rate_sv)
    ScaleView mBodyFatRateSv;
    @BindView(R.id.body_mass_sv)
    ScaleView mBodyMassSv;
    @BindView(R.id.metabolism_sv)
    ScaleView3 mMetabolismSv;
    @BindView(R.id.whr_sv)
    ScaleView2 mWhrSv;
    @BindView(R.id.water_sv)
    ScaleView mWaterSv;
    @BindView(R.id.muscle_mass_sv)
    ScaleView mMuscleMassSv;
    @BindView(R.id.emptyView)
    EmptyView mEmptyView;
    @BindView(R.id.scroll_view)
    NestedScrollView mScrollView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_body;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }
    /**
     * Refetches whenever the fragment becomes the visible page, such as on a tab selection, so the
     * scales and the scan page show the latest server data.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initView();
        }
    }

    private void initView() {
        SportsHttp.get().getbodyInfo(new Bean01Callback<BodyBean>() {
            @Override
            public void onSuccess(BodyBean bodyBean) {
                // Only dataInfo is checked here. When it is present, rangeInfo and each of its WT,
                // PBF, BMI, WHR, TBW and LM entries must also be present, because every
                // setViewData call below dereferences them.
                if (bodyBean.data.dataInfo!=null){
                    mEmptyView.setVisibility(View.GONE);
                    mScrollView.setVisibility(View.VISIBLE);
                    mBodyFatRateScaleView.setViewData(bodyBean.data.dataInfo.weight, bodyBean.data.rangeInfo.WT.l, bodyBean.data.rangeInfo.WT.h);
                    Log.i("BodyFragment", "onSuccess: "+ bodyBean.data.dataInfo.bodyFat);
                    mBodyFatRateSv.setViewData(bodyBean.data.dataInfo.percentBodyFat, bodyBean.data.rangeInfo.PBF.l, bodyBean.data.rangeInfo.PBF.h);
                    mBodyMassSv.setViewData(bodyBean.data.dataInfo.bmi, bodyBean.data.rangeInfo.BMI.l, bodyBean.data.rangeInfo.BMI.h);
                    // The metabolism scale gets fixed bounds of 1000 and 2000 instead of a range
                    // taken from rangeInfo.
                    mMetabolismSv.setViewData(bodyBean.data.dataInfo.kcal, 1000, 2000);
                    // ScaleView2 takes a single bound, so only the high end of the WHR range is
                    // passed.
                    mWhrSv.setViewData(bodyBean.data.dataInfo.waistToHip, bodyBean.data.rangeInfo.WHR.h);
                    mWaterSv.setViewData(bodyBean.data.dataInfo.fluid, bodyBean.data.rangeInfo.TBW.l, bodyBean.data.rangeInfo.TBW.h);
                    mMuscleMassSv.setViewData(bodyBean.data.dataInfo.muscle, bodyBean.data.rangeInfo.LM.l, bodyBean.data.rangeInfo.LM.h);
                    // The scan id is appended as the id query parameter, so each response loads
                    // the page for its own scan.
                    setwebView(mWebView, "http://gym.example/statics/visbody/visbody/VisbodyFitNormalDemo/index.html?id="+bodyBean.data.dataInfo.scanid);

                }else {
                    mEmptyView.setVisibility(View.VISIBLE);
                    mScrollView.setVisibility(View.GONE);
                }

            }
            @Override
            public void onFailure(String message, Throwable tr) {
                showOneToast(message);
            }
        });


    }
    private void setwebView(WebView webView,String url) {
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadUrl(url);
        // Returning true after loading the URL into the same view keeps link navigation inside
        // this WebView instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                webView.loadUrl(s);
                return true;
            }
        });

    }

    @OnClick(R.id.tendency_tv)
    public void onClick() {
        SelectorTimeDialog selectorTimeDialog = new SelectorTimeDialog(getActivity());
        selectorTimeDialog.show();
        selectorTimeDialog.setCallBack(new SelectorTimeDialog.CallBack() {
            @Override
            public void callBack(int startYearData, int startMonthData, int startDayData, int endYearData, int endMonthData, int endDayData) {
                // Parts are joined with dashes without zero padding, so month 3 and day 7 appear
                // as -3-7 rather than -03-07.
                String startime = startYearData + "-" + startMonthData + "-" + startDayData;
                String endTime = endYearData + "-" + endMonthData + "-" + endDayData;
                startActivity(TendencyActivity.newIntent(getContext(),startime,endTime));
            }
        });
    }




    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onResume() {
        super.onResume();
        mWebView.onResume();
        // JavaScript is enabled here on every resume rather than in setwebView.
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
            // Destroyed before super.onDestroy so the WebView is released while the fragment is
            // still intact; the surrounding null check covers the field having already been
            // cleared by unbind.
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
