package cn.ralvefen.zhihuijianshenfang.mine.bean;

/**
 * A row of the points-exchange detail list. The list that holds it is never filled, so the class
 * carries no fields.
 */
public class CreditsExchangeDetailBean {
}
