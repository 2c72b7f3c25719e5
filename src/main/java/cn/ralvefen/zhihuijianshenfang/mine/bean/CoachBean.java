package cn.ralvefen.zhihuijianshenfang.mine.bean;

/**
 * A coach row of the personal centre. The list that holds it is built but never filled, so the
 * class carries no fields.
 */
public class CoachBean {
}
