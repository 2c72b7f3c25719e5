package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.io.Serializable;

/**
 * A district of assets/address.json, as utils.AddressParser builds it. It also carries the names
 * of its province and city. Serializable because a City (which holds its areas) travels in an
 * Intent.
 */
public class Area implements Serializable {

    public int id;
    public String name;
    public String pid;
    public String shortname;
    public String type;
    public String sort;
    public String provinceName;
    public String cityName;

    public Area(int id, String name, String pid, String shortname, String type, String sort, String provinceName, String cityName) {
        this.id = id;
        this.name = name;
        this.pid = pid;
        this.shortname = shortname;
        this.type = type;
        this.sort = sort;
        this.provinceName = provinceName;
        this.cityName = cityName;
    }

    public int getAreaId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    /**
     * The wheel picker shows each item as its string: the district's name.
     */
    @Override
    public String toString() {
        return name;
    }
}
