package cn.ralvefen.zhihuijianshenfang.found.bean;

/**
 * One picture of the picture picker and whether it is selected.
 */
public class ImageBean {

    private String image;
    private boolean selected;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public boolean isSelected() {
        return selected;
    }
}
