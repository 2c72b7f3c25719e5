package cn.ralvefen.zhihuijianshenfang.login.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * An answer that carries nothing beyond the common code and msg.
 */
public class SimpleBean extends BaseBean {
}
