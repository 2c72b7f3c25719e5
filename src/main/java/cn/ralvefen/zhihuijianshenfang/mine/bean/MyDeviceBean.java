package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/queryMyDevice: every device bound to the user.
 */
public class MyDeviceBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String deviceName;
        public String deviceNo;
    }
}
