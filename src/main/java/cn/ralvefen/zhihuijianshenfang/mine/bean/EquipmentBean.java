package cn.ralvefen.zhihuijianshenfang.mine.bean;

/**
 * One row of the device list, built on the client from a MyDeviceBean entry.
 */
public class EquipmentBean {

    private String name;
    private String num;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
