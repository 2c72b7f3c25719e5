package cn.ralvefen.zhihuijianshenfang.main.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

public class ApparatusGuideDetailBean extends BaseBean {
}
