package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.io.Serializable;
import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of address/list: the user's delivery addresses.
 */
public class AddressListBean extends BaseBean {

    public List<DataBean> data;

    /**
     * Serializable because the chosen address goes back to the order screens in an Intent.
     */
    public static class DataBean implements Serializable {
        public int userAddressId;
        public String userName;
        public String phone;
        public String province;
        public String city;
        public String zone;
        public String addr;
        /**
         * 1 marks the default address.
         */
        public int isDefault;
    }
}
