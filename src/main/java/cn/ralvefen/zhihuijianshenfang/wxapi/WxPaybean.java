package cn.ralvefen.zhihuijianshenfang.wxapi;

import com.google.gson.annotations.SerializedName;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of a WeChat pay request: the prepay fields copied one for one into a PayReq.
 */
public class WxPaybean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        public String noncestr;
        public String timestamp;
        /**
         * JSON key "package", a Java keyword.
         */
        @SerializedName("package")
        public String packageX;
        public String sign;
    }
}
