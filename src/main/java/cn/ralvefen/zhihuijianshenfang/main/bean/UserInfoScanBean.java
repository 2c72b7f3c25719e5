package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the user-page posts list: one page of a user's posts with their counts of likes
 * (dzCount), comments (plCount) and reads. dzStatus 1 when the viewer likes the post; moreFlag 1
 * when the post belongs to a store group (groupName).
 */
public class UserInfoScanBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public List<ListBean> list;

        public static class ListBean {
            public int dynamicId;
            public String nickname;
            public String headImgUrl;
            public String content;
            public String publishDate;
            public List<String> publishImgUrl;
            public int dzStatus;
            public int dzCount;
            public int plCount;
            public int readCount;
            public int moreFlag;
            public String groupName;
        }
    }
}
