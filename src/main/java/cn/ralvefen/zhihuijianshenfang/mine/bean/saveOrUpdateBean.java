package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of address/saveOrUpdate. Callers read only the common code and msg.
 */
public class saveOrUpdateBean extends BaseBean {
}
