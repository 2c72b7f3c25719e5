package cn.ralvefen.zhihuijianshenfang.main.bean;

public class CreateClassBean {
}
