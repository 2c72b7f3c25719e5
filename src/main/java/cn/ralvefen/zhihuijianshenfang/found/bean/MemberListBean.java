package cn.ralvefen.zhihuijianshenfang.found.bean;

/**
 * A row of the member list. The list that holds it is never filled, so the class carries no
 * fields.
 */
public class MemberListBean {
}
