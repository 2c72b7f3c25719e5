/*
 * Extends the Baidu face-detection screen so that, once a capture completes successfully, one
 * captured face image is uploaded through MainHttp.registerFace. The screen closes only after the
 * server accepts the image.
 */
package cn.ralvefen.zhihuijianshenfang.face;

import android.os.Bundle;

import cn.ralvefen.commonlibrary.okgo.callback.Bean01Callback;
import cn.ralvefen.zhihuijianshenfang.login.bean.SimpleBean;
import cn.ralvefen.zhihuijianshenfang.main.MainHttp;
import cn.ralvefen.zhihuijianshenfang.utils.HashMapUtil;
import cn.ralvefen.zhihuijianshenfang.utils.ToastUtil;
import cn.ralvefen.zhihuijianshenfang.utils.UserHelper;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceDetectActivity;
import com.licheedev.myutils.LogPlus;

import java.util.HashMap;

public class FaceDetectExpActivity extends FaceDetectActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * The parent's completion handling runs first. The upload starts only when the status is OK
     * and the inherited mIsCompletion flag is also set. The three timeout statuses are only
     * logged, and any other status is ignored here.
     */
    @Override
    public void onDetectCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap) {
        super.onDetectCompletion(status, message, base64ImageMap);
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            LogPlus.e("人脸图像采集   采集成功");

            //上传自拍
            MainHttp.get().registerFace(HashMapUtil.getFirstNotNull(base64ImageMap), new Bean01Callback<SimpleBean>() {
                @Override
                public void onSuccess(SimpleBean faceSeachBean) {
                    // The local face status is set to 1 only after the upload succeeds. The
                    // server's message is then shown, and the screen closes.
                    UserHelper.get().saveFaceStatus(1);
                    ToastUtil.showToastShort(FaceDetectExpActivity.this, faceSeachBean.msg);
                    finish();
                }

                @Override
                public void onFailure(String message, Throwable tr) {
                    // On failure the error text is shown, but the screen stays open and the saved
                    // face status is left as it was.
                    ToastUtil.showToastShort(FaceDetectExpActivity.this, message);
                }
            });

        } else if (status == FaceStatusEnum.Error_DetectTimeout || status == FaceStatusEnum.Error_LivenessTimeout || status
                == FaceStatusEnum.Error_Timeout) {
            LogPlus.e("人脸图像采集   采集超时");
        }

    }

    @Override
    public void finish() {
        super.finish();
    }
}
