package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/withdrawCashList: one page of the coach's withdrawals. status: 1 under review,
 * 2 refused, 3 done, 4 paying out, 5 payout failed.
 */
public class CoachWithdrawRecordBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public long createTime;
            public String money;
            public int status;
        }
    }
}
