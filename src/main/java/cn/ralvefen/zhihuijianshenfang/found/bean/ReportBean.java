package cn.ralvefen.zhihuijianshenfang.found.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the report type list: the reasons a post can be reported for.
 */
public class ReportBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String reportType;
        public String reportName;
        /**
         * Client-side check state of the row.
         */
        public boolean isPitchOn;
    }
}
