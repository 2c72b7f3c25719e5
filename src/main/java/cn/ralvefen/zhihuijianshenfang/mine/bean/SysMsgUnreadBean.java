package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/querySysMsgUnread: how many system messages are unread.
 */
public class SysMsgUnreadBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int unRead;
    }
}
