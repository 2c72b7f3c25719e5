package cn.ralvefen.zhihuijianshenfang.found.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the group detail request: the group, its member count and the first members.
 */
public class AssDeBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public GroupDetailBean groupDetail;
        public int memberTotal;
        public List<GroupMembersBean> groupMembers;

        public static class GroupDetailBean {
            public String groupName;
            public String groupAddr;
            public String groupImg;
            public int dyNum;
            /**
             * 0 not followed, 1 followed.
             */
            public int attentionStatus;
        }

        public static class GroupMembersBean {
            public String headImgUrl;
        }
    }
}
