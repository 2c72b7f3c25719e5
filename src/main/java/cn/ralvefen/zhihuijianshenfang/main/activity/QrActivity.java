/*
 * Scans QR codes with the camera and, for codes carrying the app's member prefix, opens the
 * scanned user's info screen. The scanner view reports results to this activity through its
 * delegate. Scanning starts in onStart, the camera stops in onStop and the view is released in
 * onDestroy, so the camera runs only while the screen is visible.
 */
package cn.ralvefen.zhihuijianshenfang.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;
import cn.ralvefen.commonlibrary.ui.widget.TitleBar;
import cn.ralvefen.zhihuijianshenfang.R;
import cn.ralvefen.zhihuijianshenfang.base.BaseActivity;

import com.licheedev.myutils.LogPlus;

public class QrActivity extends BaseActivity implements QRCodeView.Delegate {

    @BindView(R.id.TitleBar)
    TitleBar mTitleBar;
    @BindView(R.id.zxingview)
    ZXingView mZxingview;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_qr;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initZXingView();
    }

    private void initZXingView() {
        mZxingview.setDelegate(this);
    }

    private void initTitleBar() {
        mTitleBar.leftExit(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        // For example, "zhjsf_42" splits into "zhjsf" and "42", so userId 42 is sent. The second
        // segment must parse as an integer, or Integer.valueOf throws.
        if (result.startsWith("zhjsf_")) {
            String[] split = result.split("_");
            Intent mIntent = new Intent(this, UserInfoScanActivity.class);
            mIntent.putExtra("userId", Integer.valueOf(split[1]));
            startActivity(mIntent);
            finish();
        } else {
            showToast(R.string.erweimabufuh);
            // Any other code gets a toast, and spotting restarts so the user can try again without
            // leaving the screen.
            mZxingview.startSpot();
        }
    }


    @Override
    public void onScanQRCodeOpenCameraError() {
        LogPlus.e("dlc", "扫描失败回调");
    }


    /**
     * Vibrates for 100 ms as scan feedback, which needs the VIBRATE permission.
     */
    private void vibrate() {
        ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZxingview.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        mZxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZxingview.onDestroy();
        super.onDestroy();
    }
}
