package cn.ralvefen.zhihuijianshenfang.mine.bean;

/**
 * One row of the system message list, built on the client from a SystemMsgBean entry.
 */
public class SystemMessageBean {

    private String time;
    private String content;

    public SystemMessageBean(String time, String content) {
        this.time = time;
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }
}
