package cn.ralvefen.zhihuijianshenfang.main.bean;

/**
 * One goods line of an OrderBean. Nothing reads its contents.
 */
public class OrderGoodsDetailBean {
}
