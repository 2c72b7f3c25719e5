package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.bean.SysMsgUnreadBean;

import com.ralvefen.dlcrongcloudlibrary.fragment.DLCConversationListFragment;

/**
 * 消息中心
 */

public class MessageCenterActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.ll_system_message)
    LinearLayout mLlSystemMessage;
    @BindView(R.id.tv_system_message_news)
    TextView mTvSystemMessageNews;

    private DLCConversationListFragment mFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_message_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTitleBar();
        initFragment();
        initData();
    }

    private void initData() {
        MineHttp.get().querySysMsgUnread(new Bean01Callback<SysMsgUnreadBean>() {
            @Override
            public void onSuccess(SysMsgUnreadBean sysMsgUnreadBean) {
                initSystemNews(sysMsgUnreadBean.data.unRead);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                showToast(message);
            }
        });
    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
    }

    private void initFragment() {
        mFragment = (DLCConversationListFragment) getSupportFragmentManager().findFragmentById(R.id.conversationListFragment);
    }

    /**
     * 初始化系统消息
     */
    private void initSystemNews(int unRead) {
        if (unRead==0){
            mTvSystemMessageNews.setVisibility(View.GONE);
        }else {
            mTvSystemMessageNews.setVisibility(View.VISIBLE);
            if (unRead>99){
                mTvSystemMessageNews.setText(String.valueOf(99));
            }else {
                mTvSystemMessageNews.setText(String.valueOf(unRead));
            }
        }

    }

    @OnClick(R.id.ll_system_message)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_system_message:
                startActivityForResult(SystemMessageActivity.class,1000);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1000){
            initData();
        }
    }
}
