package cn.ralvefen.zhihuijianshenfang;

import android.app.Application;

import cn.ralvefen.commonlibrary.okgo.OkGoWrapper;
import cn.ralvefen.commonlibrary.utils.PrefUtil;
import cn.ralvefen.commonlibrary.utils.ResUtil;
import cn.ralvefen.zhihuijianshenfang.utils.MyErrorTranslator;

import com.ralvefen.dlcrongcloudlibrary.tool.DLCIMTools;

import java.util.UUID;

/**
 * The application: sets up the common layer (preferences, resources, the error messages of
 * failed requests) and the IM before any screen starts.
 */
public class App extends Application {

    private static final String DEVICE_TOKEN = "device_token";

    @Override
    public void onCreate() {
        super.onCreate();
        PrefUtil.init(this);
        ResUtil.init(this);
        OkGoWrapper.instance().setErrorTranslator(new MyErrorTranslator());
        DLCIMTools.getInstance(this).init(Information.RongCloudAppkey);
    }

    /**
     * The token this install sends with every login: made once and kept in preferences.
     */
    public static String getDeviceToken() {
        String token = PrefUtil.getDefault().getString(DEVICE_TOKEN, "");
        if (token.isEmpty()) {
            token = UUID.randomUUID().toString().replace("-", "");
            PrefUtil.getDefault().saveString(DEVICE_TOKEN, token);
        }
        return token;
    }
}
