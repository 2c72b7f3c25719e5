package cn.ralvefen.zhihuijianshenfang.mine.bean;

/**
 * What the update dialog shows: a picture and the release notes.
 */
public class UpdateBean {

    private String image;
    private String content;

    public UpdateBean(String image, String content) {
        this.image = image;
        this.content = content;
    }

    public String getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }
}
