/*
 * Shows the user's QR business card from five string extras. getNewIntent packs them under fixed
 * keys. onCreate enables the title bar's back exit once super.onCreate has run, then calls
 * initView. initView fills in the nickname and level, picks the gender icon and avatar placeholder
 * from the sex extra, and has Glide load the avatar, cropped to a circle, and the QR image.
 */
package cn.ralvefen.zhihuijianshenfang.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;

/**
 * @描述 我的二维码名片：头像、昵称、性别、等级和服务器给的二维码图片
 */
public class MyQrActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar mTitlebar;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.iv_qr)
    ImageView mIvQr;

    /**
     * The five keys here must match the getStringExtra keys read in initView; every value, sex and
     * level included, travels as a String.
     */
    public static Intent getNewIntent(Context context, String qrCode, String nickname, String headImgUrl, String sex, String level) {
        Intent intent = new Intent(context, MyQrActivity.class);
        intent.putExtra("qrCode", qrCode);
        intent.putExtra("nickname", nickname);
        intent.putExtra("headImgUrl", headImgUrl);
        intent.putExtra("sex", sex);
        intent.putExtra("level", level);
        return intent;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_qr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitlebar.leftExit(this);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        mTvNickname.setText(intent.getStringExtra("nickname"));
        // The level extra is passed as the format argument of the R.string.lv_ resource rather
        // than shown as it is.
        mTvLevel.setText(getString(R.string.lv_, intent.getStringExtra("level")));

        // Chosen below by the sex extra and used only as the avatar's placeholder, so a failed or
        // slow avatar load still shows a head of the right gender.
        int defaultImg;
        // "2" selects the female avatar and icon, as on the info screen; anything else is male.
        if ("2".equals(intent.getStringExtra("sex"))) {
            defaultImg = R.mipmap.image_female_head;
            mIvSex.setBackgroundResource(R.mipmap.ic_female);
        } else {
            defaultImg = R.mipmap.image_male_head;
            mIvSex.setBackgroundResource(R.mipmap.ic_male);
        }
        // The placeholder shows until the headImgUrl load finishes, and CircleCrop rounds whatever
        // image is loaded.
        Glide.with(this).load(intent.getStringExtra("headImgUrl")).apply(new RequestOptions().placeholder(defaultImg).transform(new CircleCrop())).into(mIvAvatar);
        // The server makes the code image; its address comes in qrCode.
        Glide.with(this).load(intent.getStringExtra("qrCode")).apply(new RequestOptions().placeholder(R.mipmap.image_default)).into(mIvQr);
    }
}
