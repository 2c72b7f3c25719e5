package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A province of assets/address.json with its cities, as utils.AddressParser builds it.
 */
public class Province implements Serializable {

    public int id;
    public String name;
    public String pid;
    public String shortname;
    public String type;
    public String sort;
    public ArrayList<City> cities;

    public Province(int id, String name, String pid, String shortname, String type, String sort, ArrayList<City> cities) {
        this.id = id;
        this.name = name;
        this.pid = pid;
        this.shortname = shortname;
        this.type = type;
        this.sort = sort;
        this.cities = cities;
    }

    public int getProvinceId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<City> getCities() {
        return cities;
    }

    /**
     * The wheel picker shows each item as its string: the province's name.
     */
    @Override
    public String toString() {
        return name;
    }
}
