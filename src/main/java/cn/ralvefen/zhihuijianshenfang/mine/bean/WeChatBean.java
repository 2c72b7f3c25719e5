package cn.ralvefen.zhihuijianshenfang.mine.bean;

import com.google.gson.annotations.SerializedName;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * WeChat prepay answer in the key spelling of the wallet service (appId, nonceStr, timeStamp,
 * paySign).
 */
public class WeChatBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String appId;
        public String partnerid;
        public String prepayid;
        public String nonceStr;
        public String timeStamp;
        /**
         * JSON key "package", a Java keyword.
         */
        @SerializedName("package")
        public String packageX;
        public String paySign;
    }
}
