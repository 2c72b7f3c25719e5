/*
 * Shows the points rules, which arrive as an HTML string. getNewIntent stores the string under
 * "description", and onCreate reads it back after enabling the back exit. onCreate adds size
 * attributes to each <img tag and loads the result into the WebView with no base URL, and a
 * missing or empty description leaves the WebView blank.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;

/**
 * 积分规则：显示积分兑换页带来的规则说明（服务器给的富文本）
 */
public class RuleActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.wv_rule)
    WebView mWvRule;

    /**
     * "description" must match the key read in onCreate.
     */
    public static Intent getNewIntent(Context context, String description) {
        Intent intent = new Intent(context, RuleActivity.class);
        intent.putExtra("description", description);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_rule;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlebar.leftExit(this);
        String description = getIntent().getStringExtra("description");
        if (!TextUtils.isEmpty(description)) {
            // Images are fitted to the page width, as on the level screen's rule.
            String content = description.replace("<img", "<img height=\"250px\"; width=\"100%\"");
            // Passing null as the base URL gives relative links in the rules nothing to resolve
            // against.
            mWvRule.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }
}
