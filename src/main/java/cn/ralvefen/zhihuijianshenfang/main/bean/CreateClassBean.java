package cn.ralvefen.zhihuijianshenfang.main.bean;

/**
 * One private class a coach adds to the classes he teaches, as sent to coach/addCoachClass
 * (privateClassJsonArray).
 */
public class CreateClassBean {
    public int privateClassId;

    public CreateClassBean(NotAddCoachListBean.DataBean bean) {
        privateClassId = bean.privateClassId;
    }
}
