package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

public class OrderBeforePayBean2 extends BaseBean {
}
