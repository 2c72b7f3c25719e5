package cn.ralvefen.zhihuijianshenfang.found.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of a follow or unfollow request. status 1 means the change was made.
 */
public class AddAttentionBean extends BaseBean {

    public int status;
}
