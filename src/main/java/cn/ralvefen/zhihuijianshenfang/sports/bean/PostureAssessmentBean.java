package cn.ralvefen.zhihuijianshenfang.sports.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of the body status request: the latest posture scan (empty scanId when there is none),
 * its findings and the measured points in cm.
 */
public class PostureAssessmentBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String scanId;
        public List<String> results;
        public double leftLeg;
        public double rightLeg;
        public double cavumConchae;
        public double acromionReference;
        public double hipJoint;
        public double shoulderMidpoint;
        public double leftShoulder;
        public double rightShoulder;
    }
}
