/*
 * Confirmation screen for a submitted store request from a coach. It only shows its fixed layout,
 * and its title bar's left button leaves the screen.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.os.Bundle;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;

/**
 * 教练添加门店提交成功
 */
public class AddCoachStoreResultActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_coach_store_result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlebar.leftExit(this);
    }
}
