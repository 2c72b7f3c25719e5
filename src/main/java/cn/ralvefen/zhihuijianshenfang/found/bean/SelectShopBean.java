package cn.ralvefen.zhihuijianshenfang.found.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the group list offered when posting.
 */
public class SelectShopBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String storeGroupId;
        public String groupName;
    }
}
