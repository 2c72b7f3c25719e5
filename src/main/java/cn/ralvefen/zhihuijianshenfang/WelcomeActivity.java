/*
 * Splash screen that fades in the head image and then routes the user. Without a stored id or
 * weight it goes to login. Otherwise it passes through an optional instant-messaging connection to
 * the main screen. An empty messaging token skips the connection. A rejected token or a connection
 * error logs the user out and returns to login. Success registers the user's display info before
 * opening the main screen. Every route finishes this activity, so Back does not return to the
 * splash.
 */
package cn.ralvefen.zhihuijianshenfang;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;

import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;
import cn.ralvefen.zhihuijianshenfang.login.activity.LoginActivity;
import cn.ralvefen.zhihuijianshenfang.main.activity.MainActivity;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.ralvefen.dlcrongcloudlibrary.mInterface.ConnectCallback;
import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMTools;
import com.licheedev.myutils.LogPlus;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

/**
 * 欢迎页面
 */
public class WelcomeActivity extends BaseActivity {

    @BindView(R.id.head_img)
    ImageView mHeadImg;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initAnimator();

    }

    private void initAnimator() {
        //渐显动画
        ObjectAnimator imgAnimator = ObjectAnimator.ofFloat(mHeadImg, "alpha", 0.0f, 1.0f);
        // The routing decision waits for the full 3000 ms fade.
        imgAnimator.setDuration(3000);
        imgAnimator.start();

        // Attached after start(), but it still receives the end callback because the animation
        // runs for three seconds after start() returns.
        imgAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Both id and weight are required, so a stored id with an empty weight still sends
                // the user to login.
                if (TextUtils.isEmpty(UserHelper.get().getId()) || TextUtils.isEmpty(UserHelper.get().getWeight())) {
                    startActivity(LoginActivity.class);
                    finish();
                } else {
                    connectRong();
                }
            }

        });
    }

    private void connectRong() {
        if (TextUtils.isEmpty(UserHelper.get().getRongCloudToken())) {
            startActivity(MainActivity.class);
            finish();
        } else {
            // The result arrives asynchronously in one of the three callbacks below, and each
            // callback finishes this activity.
            DLCIMTools.getInstance(this).connect(UserHelper.get().getRongCloudToken(), new ConnectCallback() {
                @Override
                public void onTokenIncorrect() {

                    dismissWaitingDialog();
                    showToast("融云token有误");
                    UserHelper.get().logout();
                    startActivity(LoginActivity.class);
                    finish();

                }

                @Override
                public void onSuccess(String userid) {

                    dismissWaitingDialog();
                    LogPlus.e("userid ===== " + userid);

                    // Display info comes from the stored messaging id, nickname and cover URL.
                    // Attaching user info makes outgoing messages carry it.
                    RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserHelper.get().getRongCloudId(),
                            UserHelper.get().getNickname(), Uri.parse(UserHelper.get().getUserCover())));
                    RongIM.getInstance().setMessageAttachedUserInfo(true);

                    startActivity(MainActivity.class);
                    finish();

                }

                @Override
                public void onError(int errorCode, String errorMsg) {


                    showToast("请检查网络是否打开！");
                    UserHelper.get().logout();
                    Intent mIntent = new Intent(getApplicationContext(), LoginActivity.class);
                    // Unlike the other routes, these flags clear the whole task before login
                    // opens.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(mIntent);
                    finish();

                }

            });
        }

    }


}
