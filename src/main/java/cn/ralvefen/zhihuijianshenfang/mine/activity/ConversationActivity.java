/*
 * Shows a conversation screen under a title bar whose text comes from the launching intent's data
 * URI, and passes touch events on in the usual activity order.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.os.Bundle;
import android.view.MotionEvent;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;

public class ConversationActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_conversation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();

    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
        // The activity must be started with a data URI that has a title query parameter, because
        // that value becomes the bar's text.
        String title = getIntent().getData().getQueryParameter("title").toString();
        mTitlebar.setTitle(title);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The window's views get each touch first, and onTouchEvent runs only when none of them
        // consumes it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(ev) ) {
            return true ;
        }
        return onTouchEvent(ev);
    }
}
