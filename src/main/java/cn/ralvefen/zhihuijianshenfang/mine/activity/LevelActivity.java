package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyLevelBean;

/**
 * 会员等级
 */

public class LevelActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_level_current)
    TextView mTvLevelCurrent;
    @BindView(R.id.tv_level_up)
    TextView mTvLevelUp;
    @BindView(R.id.progress_bar_level)
    ProgressBar mProgressBarLevel;
    @BindView(R.id.tv_exp)
    TextView mTvExp;
    @BindView(R.id.tv_rule)
    WebView mTvRule;
    @BindView(R.id.level_name)
    TextView mLevelName;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_level;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initData();
    }

    private void initData() {
        showWaitingDialog(R.string.qingshaohou,true);
        MineHttp.get().queryMyLevel(new Bean01Callback<MyLevelBean>() {
            @Override
            public void onSuccess(MyLevelBean myLevelBean) {
                initView(myLevelBean);
                dismissWaitingDialog();
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                dismissWaitingDialog();
            }
        });
    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
    }

    private void initView(MyLevelBean myLevelBean) {
        mTvLevel.setText(""+myLevelBean.data.level+"");
        mTvLevelCurrent.setText(getString(R.string.lv_, Integer.valueOf(myLevelBean.data.level)));
        mTvLevelUp.setText(getString(R.string.lv_, (Integer.valueOf(myLevelBean.data.level)+1)));
        mTvExp.setText(getString(R.string.haixuyaoxiaohao_,String.valueOf(myLevelBean.data.proEnergy), (Integer.valueOf(myLevelBean.data.level)+1)));
        double progress=myLevelBean.data.percent*100;
        mProgressBarLevel.setProgress((int) progress);
        mLevelName.setText(myLevelBean.data.levelName);

        String content = myLevelBean.data.rule.replace("<img", "<img height=\"250px\"; width=\"100%\"");
        mTvRule.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }
}
