package cn.ralvefen.zhihuijianshenfang.mine.bean;

/**
 * A class place row of the place dialog. The list that holds it is never filled, so the class
 * carries no fields.
 */
public class PlaceClassBean {
}
