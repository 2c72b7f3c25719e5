/*
 * Shows calorie figures for one sport type, chosen by the type argument that SportsFragment's
 * pager sets to the page position. getIntent reads that argument and requests the type's data; it
 * runs when the view is created, whenever the page becomes visible, and when an EventbusBean with
 * isSports arrives, and a successful reply is laid out by initView. For type 0 it also loads the
 * share data that sharing depends on. The statistics link opens an activity chosen by type, and
 * the action button confirms through a dialog before sharing a screenshot (type 0) or starting a
 * tracked activity (types 1 to 3).
 */
package cn.ralvefen.zhihuijianshenfang.sports.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.main.bean.EventbusBean;
import cn.ralvefen.zhihuijianshenfang.main.widget.ShareDialog;
import cn.ralvefen.zhihuijianshenfang.sports.SportsHttp;
import cn.ralvefen.zhihuijianshenfang.sports.activity.DataStatisticsActivity;
import cn.ralvefen.zhihuijianshenfang.sports.activity.MovementBeganActivity;
import cn.ralvefen.zhihuijianshenfang.sports.activity.TraillDataStatisticsActivity;
import cn.ralvefen.zhihuijianshenfang.sports.bean.SportsTypeBean;
import cn.ralvefen.zhihuijianshenfang.sports.bean.shareTypeBean;
import cn.ralvefen.zhihuijianshenfang.sports.widget.HintDialog;

import com.licheedev.myutils.LogPlus;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 运动界面
 */
public class SportsTypeFragment extends BaseFragment {
    @BindView(R.id.nnumber_tv)
    TextView mNnumberTv;
    @BindView(R.id.aerobic_tv)
    TextView mAerobicTv;
    @BindView(R.id.anaerobic_tv)
    TextView mAnaerobicTv;
    @BindView(R.id.league_number_tv)
    TextView mLeagueNumberTv;
    @BindView(R.id.trainer_number_tv)
    TextView mTrainerNumberTv;
    @BindView(R.id.journey_tv)
    TextView mJourneyTv;
    @BindView(R.id.data_statistics_tv)
    TextView mDataStatisticsTv;
    @BindView(R.id.share_tv)
    TextView mShareTv;
    @BindView(R.id.shaer_img_ll)
    LinearLayout mShaerImgLl;
    @BindView(R.id.share_ll)
    LinearLayout mShareLl;
    /**
     * Set from the type argument, or -1 when it is absent; it picks the layout, the dialog text
     * and the follow-up actions.
     */
    private int mType;
    /**
     * Share data from the type 0 request; null until that request succeeds, and sharing does
     * nothing while it is null.
     */
    private shareTypeBean mBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sports_type;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getIntent();
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventbusBean bean) {
        // Only events with isSports set trigger a reload.
        if (bean.isSports){
            getIntent();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (isVisibleToUser){
            getIntent();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void getIntent() {
        // Read again on every reload; -1 if the fragment has no type argument.
        mType = getArguments().getInt("type", -1);
        Log.i("lxk", "getIntent: " + mType);
        // Failures are ignored, so the labels keep whatever they showed before.
        SportsHttp.get().sportTypeList(mType, new Bean01Callback<SportsTypeBean>() {
            @Override
            public void onSuccess(SportsTypeBean sportsBean) {
                SportsTypeBean.DataBean bean = sportsBean.data;
                initView(bean);
            }

            @Override
            public void onFailure(String message, Throwable tr) {

            }
        });
        // Only type 0 requests the share data, passing 2 to the share request.
        if (mType == 0) {
            SportsHttp.get().share(2, new Bean01Callback<shareTypeBean>() {
                @Override
                public void onSuccess(shareTypeBean bean) {
                    mBean = bean;
                }

                @Override
                public void onFailure(String message, Throwable tr) {

                }
            });
        }
    }

    /**
     * 按运动类型显示数据
     */
    private void initView(SportsTypeBean.DataBean bean) {
        // Type 0 shows the share area and hides the distance text without freeing its space. Types
        // 1 to 3 show the distance with a running, walking or cycling label; for example, distance
        // 3.5 with type 2 gives 行走3.5公里. Type 4 shows the distance text without setting it, and
        // other values leave visibility as it was. The button reads 分享 for type 0 and 开始 for types
        // 1 to 4.
        switch (mType) {
            case 0:
                mShareLl.setVisibility(View.VISIBLE);
                mJourneyTv.setVisibility(View.INVISIBLE);
                mShareTv.setText("分享");
                break;
            case 1:
                mShareLl.setVisibility(View.GONE);
                mJourneyTv.setVisibility(View.VISIBLE);
                mJourneyTv.setText("跑步" + bean.distance + "公里");
                mShareTv.setText("开始");
                break;
            case 2:
                mShareLl.setVisibility(View.GONE);
                mJourneyTv.setVisibility(View.VISIBLE);
                mJourneyTv.setText("行走" + bean.distance + "公里");
                mShareTv.setText("开始");
                break;
            case 3:
                mShareLl.setVisibility(View.GONE);
                mJourneyTv.setVisibility(View.VISIBLE);
                mJourneyTv.setText("骑行" + bean.distance + "公里");
                mShareTv.setText("开始");
                break;
            case 4:
                mShareLl.setVisibility(View.GONE);
                mJourneyTv.setVisibility(View.VISIBLE);
                mShareTv.setText("开始");
                break;
        }
        // The calorie labels below are filled for every type.
        mNnumberTv.setText(bean.energy);
        mAerobicTv.setText(bean.oxyKcal);
        mAnaerobicTv.setText(bean.unoxyKcal);
        mLeagueNumberTv.setText(bean.teamClassKcal);
        mTrainerNumberTv.setText(bean.privateClassKcal);
    }

    @OnClick({R.id.data_statistics_tv, R.id.share_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.data_statistics_tv: //数据统计
                // Type 0 opens TraillDataStatisticsActivity through BaseFragment's helper; other
                // types pass their type to DataStatisticsActivity.
                if (mType == 0){
                    startActivity(TraillDataStatisticsActivity.class);
                }else {
                    Intent intent = new Intent(getActivity(), DataStatisticsActivity.class);
                    intent.putExtra("type", mType);
                    startActivity(intent);
                }
                break;
            case R.id.share_tv: //分享或开始
                // The action button always goes through the confirmation dialog first.
                showDialog();
                break;
        }
    }

    /**
     * 是否确认运动
     */
    private void showDialog() {
        // Type 0 asks the user to confirm sharing; every other type asks the user to confirm
        // starting exercise.
        HintDialog dialog = new HintDialog(getActivity());
        switch (mType){
            case 0:
                dialog.setContext("是否确认分享?");
                break;
            default:
                dialog.setContext("是否确认开始运动?");
                break;
        }
        dialog.show();
        dialog.setCallBack(new HintDialog.CallBack() {
            @Override
            public void callBack() {
                // On confirm, type 0 opens the share dialog and types 1 to 3 start
                // MovementBeganActivity with the type; type 4 and any other value do nothing.
                switch (mType) {
                    case 0:
                        showShareDialog();
                        break;
                    case 1://跑步
                    case 2://步行
                    case 3://骑行
                        Intent intent = new Intent(getActivity(), MovementBeganActivity.class);
                        intent.putExtra("type", mType);
                        startActivity(intent);
                        break;
                }
            }
        });
    }

    /**
     * Each option shares to its own platform: WeChat, WeChat Moments, QQ or QZone.
     */
    private void showShareDialog() {
        ShareDialog shareDialog = new ShareDialog(getActivity());
        shareDialog.setOnClickSelectListener(new ShareDialog.OnClickSelectListener() {
            @Override
            public void onClickItemWechat() {
                onClickShareItem(SHARE_MEDIA.WEIXIN);
            }

            @Override
            public void onClickItemFriendCircle() {
                onClickShareItem(SHARE_MEDIA.WEIXIN_CIRCLE);
            }

            @Override
            public void onClickItemQQ() {
                onClickShareItem(SHARE_MEDIA.QQ);
            }

            @Override
            public void onClickItemQQZone() {
                onClickShareItem(SHARE_MEDIA.QZONE);
            }
        });

        //显示
        shareDialog.show();
    }

    /**
     * Does nothing until mBean has loaded; otherwise it captures the share area from its drawing
     * cache and shares it as an image with empty text.
     */
    private void onClickShareItem(SHARE_MEDIA platform) {
        if (mBean != null) {
            //获取view的截图
            mShaerImgLl.setDrawingCacheEnabled(true);
            Bitmap result = mShaerImgLl.getDrawingCache();
            UMImage image = new UMImage(getActivity(), result);
            // The image serves as its own thumbnail.
            image.setThumb(image);
            new ShareAction(getActivity()).setPlatform(platform).withText("")
                    .withMedia(image)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            LogPlus.e("开始分享，平台=" + share_media);
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            LogPlus.e("分享成功啦" + share_media);
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            LogPlus.e("分享失败啦", throwable);
                            showOneToast("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            LogPlus.e("分享取消了" + share_media);
                        }
                    }).share();
        }
    }


}
