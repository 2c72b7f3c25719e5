package cn.ralvefen.zhihuijianshenfang.found.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the store group list: one page of store communities near the user.
 */
public class StoresCommunityBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            public String storeGroupId;
            public String groupName;
            public String groupImg;
            /**
             * Hot label; empty when the group has none.
             */
            public String rank;
            /**
             * Member count (key spelt as sent).
             */
            public int menberNum;
            public int dynamicNum;
            /**
             * Distance from the user in km.
             */
            public String distance;
        }
    }
}
