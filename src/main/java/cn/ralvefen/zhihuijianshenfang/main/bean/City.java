package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A city of assets/address.json with its districts, as utils.AddressParser builds it; it also
 * carries its province's name. Sort_char is the pinyin initial the city picker sorts and indexes
 * by. Serializable because the city picker returns one in an Intent.
 */
public class City implements Serializable {

    public int id;
    public String name;
    public String pid;
    public String shortname;
    public String type;
    public String sort;
    public ArrayList<Area> area;
    public String provinceName;
    public String Sort_char;

    public City(int id, String name, String pid, String shortname, String type, String sort, ArrayList<Area> area, String provinceName) {
        this.id = id;
        this.name = name;
        this.pid = pid;
        this.shortname = shortname;
        this.type = type;
        this.sort = sort;
        this.area = area;
        this.provinceName = provinceName;
    }

    public int getCityId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<Area> getArea() {
        return area;
    }

    public String getSort_char() {
        return Sort_char;
    }

    /**
     * The wheel picker shows each item as its string: the city's name.
     */
    @Override
    public String toString() {
        return name;
    }
}
