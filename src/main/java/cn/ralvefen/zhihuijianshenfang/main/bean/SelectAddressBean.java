package cn.ralvefen.zhihuijianshenfang.main.bean;

/**
 * An entry of the address picker's own list. The screen keeps such a list but reads nothing of
 * its entries.
 */
public class SelectAddressBean {
}
