/*
 * Displays one private class. On create it reads the coach and class ids from the intent, requests
 * the class details, and fills in the title, fee, minimum class count, class length, a collapsible
 * description and the first image. Tapping the description switches between one line and the full
 * text through TextViewSpanUtil, and tapping pay opens BuyClassActivity with the loaded data and
 * both ids. Both click actions do nothing until the request has returned.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.main.bean.ClassDetailBean;
import cn.ralvefen.zhihuijianshenfang.utils.TextViewSpanUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class ClassDetailActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    TitleBar         mTitleBar;
    @BindView(R.id.banner)
    ImageView        mBanner;
    @BindView(R.id.tv_banner_indicator)
    TextView         mTvBannerIndicator;
    @BindView(R.id.tv_title)
    TextView         mTvTitle;
    @BindView(R.id.tv_price)
    TextView         mTvPrice ;
    @BindView(R.id.tv_class_num)
    TextView         mTvClassNum ;
    @BindView(R.id.tv_class_time)
    TextView         mTvClassTime ;
    @BindView(R.id.tv_description)
    TextView         mTvDescription;
    @BindView(R.id.tv_pay)
    TextView         mTvPay;

    /**
     * Set to this in onCreate; it is used for toasts and for the description span styling.
     */
    private Context context;
    private String path = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1534434194487&di=942aace351f22faecf52a1fbc28da403&imgtype=0&src=http%3A%2F%2Fpic.feizl.com%2Fupload%2Fallimg%2F180126%2F291186uuwuygmswlt.png";
    private List<String> mBanners;
    private String mDes;
    private TextViewSpanUtil mSpanUtil;
    /**
     * Starts false, so the description first shows collapsed to one line.
     */
    boolean            isExpandDescripe  = false;//展开详情
    private  int  mCoachId;
    private  int   mPrivateClassId;
    /**
     * Stays null until pClass succeeds, and the pay click checks it.
     */
    private ClassDetailBean.DataBean mData;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_class_detail;
    }


    /**
     * A static overload next to Activity's own getIntent(); resoveIntent calls the inherited
     * no-argument method to read these extras.
     */
    public static Intent getIntent(Context packageContext, int coachId,int privateClassId) {
        Intent intent = new Intent(packageContext, ClassDetailActivity.class);
        intent.putExtra("coachId",coachId);
        intent.putExtra("privateClassId",privateClassId);
        return intent;
    }

    private void resoveIntent() {
        Intent intent = getIntent();
        mCoachId = intent.getIntExtra("coachId", -1);
        // Missing extras come back as -1 and are passed to pClass as they are.
        mPrivateClassId = intent.getIntExtra("privateClassId", -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        resoveIntent();
        initTitleBar();

        // Starts the network request; until it returns, the views keep their layout text.
        setCoachInfor();



    }

    /**
     * Runs once the details arrive; it stores the text for later toggles and creates the span
     * helper, whose non-null value makes the description clickable.
     */
    private void initTextViewSpan(String classDetail) {
        mDes = classDetail;
        mSpanUtil = new TextViewSpanUtil();
        // Setting one line before toggleEllipsize makes the first render match the collapsed state
        // and its one-line limit.
        mTvDescription.setMaxLines(1);
        mSpanUtil.toggleEllipsize(context, mTvDescription, 1, mDes, R.color.color_EF611E, isExpandDescripe);
    }

    private void setCoachInfor() {
        // Shows no waiting dialog; on failure only the server message is toasted and the views
        // stay as laid out.
        MainHttp.get().pClass(mPrivateClassId,mCoachId,new Bean01Callback<ClassDetailBean>() {
            @Override
            public void onSuccess(ClassDetailBean classDetailBean) {
                mData = classDetailBean.data;
                mTvTitle.setText(mData.className);
                mTvPrice.setText("￥" + mData.classFee);
                // Fills resource format strings with the minimum class count and the class length
                // from the response.
                mTvClassNum.setText(String.format(ResUtil.getString(R.string.qishou_), mData.lowestClass));
                mTvClassTime.setText(String.format(ResUtil.getString(R.string.yijiefenzhongshu_), mData.classTime));

                initTextViewSpan(mData.classDetail);

                // Loads firstImgUrl into the banner image, with both original and resized copies
                // cached on disk.
                Glide.with(getActivity())
                        .load(mData.firstImgUrl)
                        .apply(new RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(mBanner);

            }

            @Override
            public void onFailure(String message, Throwable tr) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });

    }
    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }


    @OnClick({R.id.tv_description, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_description:
                // details not loaded yet
                if (mSpanUtil == null) {
                    break;
                }
                // Flips the max lines between 1 and Integer.MAX_VALUE, then reapplies the span
                // with the new flag so the helper renders the matching state.
                if (isExpandDescripe) {
                    isExpandDescripe = false;
                    mTvDescription.setMaxLines(1);
                } else {
                    isExpandDescripe = true;
                    mTvDescription.setMaxLines(Integer.MAX_VALUE);
                }
                mSpanUtil.toggleEllipsize(context, mTvDescription, 1, mDes, R.color.color_EF611E, isExpandDescripe);
                break;
            case R.id.tv_pay:
                // details not loaded yet
                if (mData == null) {
                    break;
                }
                // Passes the loaded data along with both ids read from the intent.
                startActivity(BuyClassActivity.NewIntent(this, mData,mCoachId,mPrivateClassId));
                break;

        }
    }
}
