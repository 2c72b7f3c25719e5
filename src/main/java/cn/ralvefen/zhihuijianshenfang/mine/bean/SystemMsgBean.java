package cn.ralvefen.zhihuijianshenfang.mine.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/querySystemMsg: the system messages sent to the user.
 */
public class SystemMsgBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<MsgListBean> msgList;

        public static class MsgListBean {
            public String sendTime;
            /**
             * The message text.
             */
            public String record;
        }
    }
}
