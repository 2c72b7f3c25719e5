/*
 * Shows the "mine" tab: the user's nickname, round avatar and level, and one entry row per
 * personal-centre screen. Every paint of those three views goes through showUser, whether from the
 * values UserHelper holds or from the MineHttp.queryMyCentre reply. initData sends that request
 * when the view is created and again when the info screen comes back with RESULT_OK, so an edited
 * profile is redrawn without reopening the tab. Taps arrive through one ButterKnife click handler
 * that opens the screen matching the tapped id.
 */
package cn.ralvefen.zhihuijianshenfang.mine.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseFragment;
import cn.ralvefen.zhihuijianshenfang.mine.MineHttp;
import cn.ralvefen.zhihuijianshenfang.mine.activity.CourseCenterActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.CreditsExchangeActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.LevelActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MessageCenterActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MyEquipmentActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.MyInfoActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.OrderCenterActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.SettingsActivity;
import cn.ralvefen.zhihuijianshenfang.mine.activity.WalletActivity;
import cn.ralvefen.zhihuijianshenfang.mine.bean.MyCenterBean;
import cn.ralvefen.zhihuijianshenfang.mine.widget.CommonNumberView;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * 首页第五个标签“我的”：头像、昵称和等级，及进入个人中心各页面的入口
 */
public class MineFragment extends BaseFragment {

    /**
     * MyInfoActivity answers RESULT_OK after the profile was edited there.
     */
    private static final int REQUEST_CODE_MY_INFO = 1000;

    /**
     * Written only by showUser; its placeholder follows the sex value passed in.
     */
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    /**
     * Shows the level text and is also one of the click targets, opening LevelActivity.
     */
    @BindView(R.id.number_level)
    CommonNumberView mNumberLevel;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // What UserHelper kept from the login shows at once; queryMyCentre then brings the
        // current profile.
        showUser(UserHelper.get().getNickname(), UserHelper.get().getUserCover(),
                UserHelper.get().getSex(), UserHelper.get().getLevel());
        // Runs after the cached values are drawn, so they stay on screen until the reply arrives
        // or for good if it fails.
        initData();
    }

    private void initData() {
        // Each call sends a fresh request; a reply with null data keeps what is already shown.
        MineHttp.get().queryMyCentre(new Bean01Callback<MyCenterBean>() {
            @Override
            public void onSuccess(MyCenterBean myCenterBean) {
                // The view may be gone by the time the answer comes.
                if (mTvNickname == null || myCenterBean.data == null) {
                    // Returning here keeps the cached or previously loaded profile on screen.
                    return;
                }
                showUser(myCenterBean.data.nickname, myCenterBean.data.headImgUrl,
                        myCenterBean.data.sex, myCenterBean.data.level);
            }

            @Override
            public void onFailure(String message, Throwable tr) {
                // A failure only shows the message; the views keep their current values.
                showOneToast(message);
            }
        });
    }

    /**
     * Both data sources share this method, so the sex-to-avatar rule and the level format live in
     * one place.
     */
    private void showUser(String nickname, String headImgUrl, String sex, String level) {
        mTvNickname.setText(nickname);
        // "2" is female, anything else male, as on the info screen.
        int defaultImg = "2".equals(sex) ? R.mipmap.image_female_head : R.mipmap.image_male_head;
        // The sex-based placeholder shows while the picture loads, and CircleCrop makes the loaded
        // picture round.
        Glide.with(this).load(headImgUrl).apply(new RequestOptions().placeholder(defaultImg).transform(new CircleCrop())).into(mIvAvatar);
        // The level string is passed as the format argument of R.string.lv_, so the wording comes
        // from resources.
        mNumberLevel.setNumber(getString(R.string.lv_, level));
    }

    @OnClick({R.id.ll_user_info, R.id.number_level, R.id.item_wallet, R.id.item_order, R.id.item_course,
            R.id.item_credits, R.id.item_equipment, R.id.item_message, R.id.item_settings})
    public void onViewClicked(View view) {
        // Each of the nine ids bound above has its own case; only the info row expects a result
        // back.
        switch (view.getId()) {
            case R.id.ll_user_info:     //我的信息主页
                // REQUEST_CODE_MY_INFO lets onActivityResult tell this return apart from any
                // other.
                startActivityForResult(MyInfoActivity.class, REQUEST_CODE_MY_INFO);
                break;
            case R.id.number_level:     //我的等级
                startActivity(LevelActivity.class);
                break;
            case R.id.item_wallet:      //我的钱包
                startActivity(WalletActivity.class);
                break;
            case R.id.item_order:       //订单中心
                startActivity(OrderCenterActivity.class);
                break;
            case R.id.item_course:      //课程中心
                startActivity(CourseCenterActivity.class);
                break;
            case R.id.item_credits:     //积分兑换
                startActivity(CreditsExchangeActivity.class);
                break;
            case R.id.item_equipment:   //我的设备
                startActivity(MyEquipmentActivity.class);
                break;
            case R.id.item_message:     //消息中心
                startActivity(MessageCenterActivity.class);
                break;
            case R.id.item_settings:    //设置
                startActivity(SettingsActivity.class);
                break;
            // Not reached with the current id list, since every bound id has a case.
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The name or avatar was changed on the info screen: read the profile again.
        if (requestCode == REQUEST_CODE_MY_INFO && resultCode == Activity.RESULT_OK) {
            // Any other request code or result code, such as the user simply backing out, sends no
            // request.
            initData();
        }
    }
}
