package cn.ralvefen.zhihuijianshenfang.found.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the groups-of-a-user request: one page of groups and whether the viewer follows each.
 */
public class AssociationBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<ListBean> list;

        public static class ListBean {
            public int storeGroupId;
            public String groupName;
            public String groupImg;
            /**
             * 0 not followed, 1 followed.
             */
            public int attentionStatus;
        }
    }
}
