package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of coach/list (a store's coaches). No screen reads more of it than the common code and
 * msg.
 */
public class CoachBean extends BaseBean {
}
