// Stand-in for Baidu's face SDK com.baidu.idl.face.platform.ui.FaceDetectActivity (not served; no
// camera or face detector here). The screen opens with a plain camera-preview placeholder and the
// no-face tip, and waits: no face is ever found, so onDetectCompletion is never reached from here.
package com.baidu.idl.face.platform.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.idl.face.platform.FaceStatusEnum;

import java.util.HashMap;

public class FaceDetectActivity extends Activity {

    /**
     * Set once a face has been taken (status OK).
     */
    protected boolean mIsCompletion = false;

    private TextView mTipsView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(0xFFFFFFFF);

        mTipsView = new TextView(this);
        mTipsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTipsView.setTextColor(0xFF333333);
        mTipsView.setGravity(Gravity.CENTER);
        mTipsView.setText("未检测到人脸，请把脸移入框内");
        int padding = (int) (24 * density);
        mTipsView.setPadding(padding, padding, padding, padding);
        root.addView(mTipsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout preview = new FrameLayout(this);
        preview.setBackgroundColor(0xFF424242);
        TextView previewText = new TextView(this);
        previewText.setText("相机预览");
        previewText.setTextColor(0xFFBDBDBD);
        previewText.setGravity(Gravity.CENTER);
        preview.addView(previewText, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int size = (int) (260 * density);
        root.addView(preview, new LinearLayout.LayoutParams(size, size));

        TextView close = new TextView(this);
        close.setText("取消");
        close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        close.setTextColor(0xFF1E88E5);
        close.setPadding(padding, padding, padding, padding);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(close);
        setContentView(root);
    }

    /**
     * Called with the outcome of a detection; OK marks the capture complete, any other status
     * shows its message as the tip.
     */
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        if (status == FaceStatusEnum.OK) {
            mIsCompletion = true;
        } else if (message != null) {
            mTipsView.setText(message);
        }
    }
}
