package cn.ralvefen.zhihuijianshenfang.login.bean;

/**
 * One interest label of the label lists and whether it is selected.
 */
public class LabelBean {

    private String text;
    private boolean selected;

    public LabelBean(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
