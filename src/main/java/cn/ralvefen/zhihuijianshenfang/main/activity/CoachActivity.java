/*
 * Coach home screen. It shows the coach's avatar, name and level from a
 * CheckCoachStatusBean.DataBean passed in the intent, above a three-column grid of menu entries
 * that open the coach's sub-screens. onCreate reads the bean first, because the title bar, grid
 * and header all use it. The grid labels come from the R.array.coach string array, and the
 * position of a tapped cell chooses the screen to open, each one receiving the coach id. Tapping
 * the avatar or the level area opens the full image or the level description.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.ui.adapter.BaseRecyclerAdapter;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.adapter.CoachAdapter;
import cn.ralvefen.zhihuijianshenfang.main.bean.CheckCoachStatusBean;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * 教练-首页
 */
public class CoachActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.hend_img)
    ImageView mHendImg;
    @BindView(R.id.name_tv)
    TextView mNameTv;
    @BindView(R.id.rank_tv)
    TextView mRankTv;
    @BindView(R.id.dengji_fl)
    FrameLayout mDengjiFl;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Key shared by newIntent and resolveIntent.
     */
    private static final String EXTRA_BEAN = "extra_bean";
    private CheckCoachStatusBean.DataBean mBean;
    private ArrayList<String> mList;

    /**
     * The only supported way to start this screen. The bean is read back with
     * getSerializableExtra, so it travels as a Serializable extra.
     */
    public static Intent newIntent(Context context, CheckCoachStatusBean.DataBean bean) {
        Intent mIntent = new Intent(context, CoachActivity.class);
        mIntent.putExtra(EXTRA_BEAN, bean);
        return mIntent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_coach;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resolveIntent();
        initTitleBar();
        initData();
        initRecyclerView();
        initView();
    }

    private void resolveIntent() {
        mBean = (CheckCoachStatusBean.DataBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        if (mBean == null) {
            // Fails right away when the screen is started without the bean, rather than later with
            // null fields in initView or the click handlers.
            throw new RuntimeException("请使用newIntent跳转CoachActivity");
        }
    }

    private void initView() {
        //头像
        Glide.with(this)
                .load(mBean.headImgUrl)
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.img_default)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .transform(new CircleCrop()))
                .into(mHendImg);
        mNameTv.setText(mBean.coachName);
        // level is numeric, so it is turned into text with String.valueOf. Passing the int
        // directly to setText would be read as a string resource id.
        mRankTv.setText(String.valueOf(mBean.level));

    }

    private void initTitleBar() {
        mTitlebar.leftExit(this);
    }

    private void initData() {
        mList = new ArrayList<>();
        // The order of this array sets the grid positions that the switch in initRecyclerView
        // relies on, so reordering the array means updating those cases.
        String[] stringArray = getResources().getStringArray(R.array.coach);
        for (int i = 0; i < stringArray.length; i++) {
            mList.add(stringArray[i]);
        }
    }

    private void initRecyclerView() {
        // Three columns, so the six handled entries fill two rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(CoachActivity.this, 3));
        CoachAdapter adapter = new CoachAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setNewData(mList);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                // Each handled position opens a screen for mBean.coachId; a position with no case,
                // such as 6, does nothing.
                switch (position) {
                    case 0://训练时段
                        startActivity(CoachTimeActivity.newIntent(CoachActivity.this,mBean.coachId));
                        break;
                    case 1://线上课程
                        startActivity(CoachCourseActivity.newIntent(CoachActivity.this,mBean.coachId));
                        break;
                    case 2://预约用户
                        startActivity(SubscribeClassActivity.newIntent(CoachActivity.this,mBean.coachId));
                        break;
                    case 3://场地信息
                        startActivity(SiteActivity.newIntent(CoachActivity.this,mBean.coachId));
                        break;
                    case 4://我的收益
                        startActivity(EarningsActivity.newIntent(CoachActivity.this,mBean.coachId));
                        break;
                    case 5://订单记录
                        startActivity(CoachOrderActivity.newIntent(CoachActivity.this,mBean.coachId));
                        break;
                }
            }
        });

    }

    @OnClick({R.id.hend_img, R.id.dengji_fl})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick reach this method.
        switch (view.getId()) {
            case R.id.hend_img://头像
                startActivity(MyImgLookActivity.newIntent(this,mBean.headImgUrl));
                break;
            case R.id.dengji_fl://等级说明
                // Passes the bean's introduce text to the level description screen.
                startActivity(DengjiActivity.newIntent(this,mBean.introduce));
                break;
        }
    }
}
