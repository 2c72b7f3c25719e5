/*
 * Shows the result of a coach application from a CheckCoachStatusBean passed in the launching
 * intent. Status 0 shows a success screen with no resubmit button. Status 2 shows a rejection with
 * the reason from result, plus a button that reopens the application form for the same coach id
 * and closes this screen. Other status values leave the layout as inflated.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.bean.CheckCoachStatusBean;

public class ApplyCoachTrueActivity extends BaseActivity {

    /**
     * Key shared by newIntent and resolveIntent; the bean travels as a Serializable extra.
     */
    private static final String EXTRA_BEAN = "extra_bean";
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.type_img)
    ImageView mTypeImg;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.context_tv)
    TextView mContextTv;
    @BindView(R.id.updata_tv)
    TextView mUpdataTv;
    private CheckCoachStatusBean mBean;

    public static Intent newIntent(Context context, CheckCoachStatusBean bean) {
        Intent mIntent = new Intent(context, ApplyCoachTrueActivity.class);
        mIntent.putExtra(EXTRA_BEAN, bean);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_apply_coach_true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // resolveIntent must run before initView, which dereferences mBean; without the extra the
        // activity throws rather than showing an empty screen.
        resolveIntent();
        initView();
    }

    private void resolveIntent() {
        mBean = (CheckCoachStatusBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        if (mBean == null) throw new RuntimeException("请使用newIntent跳转ApplyCoachTrueActivity");
    }

    private void initView() {
        mTitlebar.leftExit(this);
        if (mBean.status == 0) {
            mTypeImg.setImageResource(R.mipmap.ic_success);
            mTitleTv.setText("资料提交成功！");
            mContextTv.setText("资质通过后，FitHouse会联系您到店\n进行面试！");
            mUpdataTv.setVisibility(View.GONE);
        } else if (mBean.status == 2) {
            mTypeImg.setImageResource(R.mipmap.img_fail);
            mTitleTv.setText("您的资料审核不通过！");
            mContextTv.setText(mBean.result);
            mUpdataTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * initView shows this button for status 2 and hides it for status 0; mBean.data must be
     * non-null here. finish removes this screen, so going back from the form does not return to
     * the rejection.
     */
    @OnClick(R.id.updata_tv)
    public void onClick() {
        startActivity(ApplyCoachActivity.newIntent(this, mBean.data.coachId));
        finish();
    }
}
