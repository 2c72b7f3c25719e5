package cn.ralvefen.zhihuijianshenfang.base;

/**
 * The common head of every server answer: code 200 for success, another code and a msg for a
 * refused request. Answers that carry nothing more are read as this class itself.
 */
public class BaseBean {

    public int code;
    public String msg;
}
