package cn.ralvefen.zhihuijianshenfang.found.bean;

/**
 * A chosen topic; the chosen topics go to the post request as a JSON array of these.
 */
public class SelectBean {

    public int topicId;
    public String topicName;

    public SelectBean(int topicId, String topicName) {
        this.topicId = topicId;
        this.topicName = topicName;
    }
}
