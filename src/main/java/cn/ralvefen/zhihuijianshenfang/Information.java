/*
 * Holds static configuration values for payments, face recognition, social sharing, instant
 * messaging, crash reporting and analytics, which other classes read directly. TARGET_ID is
 * computed once, when the class initializes, from the current time in milliseconds, so it stays
 * the same for the life of the process.
 */
package cn.ralvefen.zhihuijianshenfang;

public class Information {

    // 账号信息，请到相应平台申请

    public static final String TARGET_ID = "" + System.currentTimeMillis();

    //支付宝信息
    public static final String RSA2_PRIVATE = "";
    public static final String RSA_PRIVATE = "";
    public static final String APPID = "YOUR_ALIPAY_APP_ID";
    public static final String PID = "";

    //百度人脸识别
    public static final boolean SAVE_TEST_PASSWORD = true;
    /**
     * Unlike the final constants above, these fields are mutable statics, so any code can
     * overwrite them at runtime and later readers see the new value.
     */
    public static String apiKey = "YOUR_BAIDU_FACE_API_KEY";
    public static String secretKey = "YOUR_BAIDU_FACE_SECRET_KEY";
    public static String licenseID = "YOUR_BAIDU_FACE_LICENSE_ID";
    public static String licenseFileName = "idl-license.face-android";

    //微信信息
    public static String WeChatAppkey = "YOUR_WECHAT_APP_ID";
    public static String WeChatAppSecret = "YOUR_WECHAT_APP_SECRET";

    //QQ信息
    public static String QQAppkey = "YOUR_QQ_APP_ID";
    public static String QQAppSecret = "YOUR_QQ_APP_SECRET";

    //微博信息
    public static String SinaAppkey = "YOUR_SINA_APP_KEY";
    public static String SinaAppSecret = "YOUR_SINA_APP_SECRET";

    //阿里信息
    public static String AlipayAppkey = "YOUR_ALIPAY_APP_ID";

    //融云信息
    public static String RongCloudAppkey = "YOUR_RONGCLOUD_APP_KEY";

    //bugly信息
    public static String BuglyAppId = "YOUR_BUGLY_APP_ID";

    //友盟信息
    public static String UmengAppkey = "YOUR_UMENG_APP_KEY";
    public static String UmengChannel = "";
    public static String UmengPushSecret = "YOUR_UMENG_PUSH_SECRET";

}
