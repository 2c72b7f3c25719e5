package cn.ralvefen.zhihuijianshenfang.sports.bean;

/**
 * One row of the posture results, built on the client: a measured point against its reference,
 * both in cm.
 */
public class PostureAssessmentbtBean {

    public String name;
    public String liftName;
    public double liftValue;
    public String centenName;
    public double centenValue;

    public PostureAssessmentbtBean(String name, String liftName, double liftValue, String centenName, double centenValue) {
        this.name = name;
        this.liftName = liftName;
        this.liftValue = liftValue;
        this.centenName = centenName;
        this.centenValue = centenValue;
    }
}
