/*
 * Loads the asset address.json once into a province, city and area tree and caches it for the rest
 * of the process. getProvinces uses double-checked locking on a volatile field, and
 * getProvincesUnderground warms that cache on a background thread. parse reads the top-level
 * array, and getCities and getAreas walk the nested arrays, passing names down so each City
 * carries its province name and each Area carries both its province and city names.
 */
package cn.ralvefen.zhihuijianshenfang.utils;

import android.content.Context;
import android.content.res.AssetManager;

import cn.ralvefen.zhihuijianshenfang.main.bean.Area;
import cn.ralvefen.zhihuijianshenfang.main.bean.City;
import cn.ralvefen.zhihuijianshenfang.main.bean.Province;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

public class AddressParser {
    /**
     * The field is volatile so that a thread which sees it non-null also sees the fully built
     * list.
     */
    private static volatile ArrayList<Province> sProvinces = null;
    public static List<Province> getProvinces(Context context) {
        // The volatile field is copied into a local so the fast path reads it only once.
        ArrayList<Province> provinces = sProvinces;
        if (provinces == null) {
            synchronized (AddressParser.class) {
                // The field is re-read inside the lock so a thread that waited behind another does
                // not parse a second time.
                provinces = sProvinces;
                if (provinces == null) {
                    provinces = parse(context);
                    sProvinces = provinces;
                }
            }
        }
        // Every caller gets the same shared list instance, so a change made by one caller is seen
        // by all.
        return provinces;
    }

    /**
     * 这个方法用来在其他地方提前异步加载地址信息
     * @param context
     */
    public static void getProvincesUnderground(final Context context) {
        // Each call starts a new thread; if the cache is already filled, the thread returns at
        // once, and if parsing is in progress, it waits on the lock instead of parsing again.
        new Thread(new Runnable() {
            @Override
            public void run() {
               getProvinces(context);
            }
        }).start();
    }

    private static ArrayList<Province> parse(Context context) {
        JsonReader reader = new JsonReader(getJsonReader(context));
        // Lenient mode lets the reader accept JSON that is not strictly well-formed.
        reader.setLenient(true);
        ArrayList<Province> provinces = new ArrayList<>();
        JsonParser parser = new JsonParser();
        JsonArray jsonArray;
        try {
            // The top level must be an array, or getAsJsonArray throws; the finally block closes
            // the reader even if parsing fails.
            jsonArray = parser.parse(reader).getAsJsonArray();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Each province object needs the keys id, name, pid, shortname, type, sort and city;
        // JsonObject.get returns null for a missing key, and the chained call then throws.
        for (JsonElement jsonElement : jsonArray) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            int id = jsonObject.get("id").getAsInt();
            String name = jsonObject.get("name").getAsString();
            String pid = jsonObject.get("pid").getAsString();
            String shortname = jsonObject.get("shortname").getAsString();
            String type = jsonObject.get("type").getAsString();
            String sort = jsonObject.get("sort").getAsString();

            // The city array's elements become City objects that record this province's name.
            JsonArray cityAsJsonArray = jsonObject.get("city").getAsJsonArray();
            ArrayList<City> cities = getCities(cityAsJsonArray, name);
            Province province = new Province(id, name, pid, shortname, type, sort, cities);
            provinces.add(province);
        }
        return provinces;
    }

    private static ArrayList<City> getCities(JsonArray cities, String provinceName) {
        ArrayList<City> cityList = new ArrayList<>();
        for (JsonElement cityElement : cities) {
            JsonObject cityObject = cityElement.getAsJsonObject();
            int id = cityObject.get("id").getAsInt();
            String cityName = cityObject.get("name").getAsString();
            String pid = cityObject.get("pid").getAsString();
            String shortname = cityObject.get("shortname").getAsString();
            String type = cityObject.get("type").getAsString();
            String sort = cityObject.get("sort").getAsString();

            // The area array's elements become Area objects that record both parent names.
            JsonArray areaJsonArray = cityObject.get("area").getAsJsonArray();
            ArrayList<Area> areas = getAreas(areaJsonArray, provinceName, cityName);
            City city = new City(id, cityName, pid, shortname, type, sort, areas, provinceName);
            cityList.add(city);
        }
        return cityList;
    }

    private static ArrayList<Area> getAreas(JsonArray areaJsonArray, String provinceName, String cityName) {
        ArrayList<Area> areaList = new ArrayList<>();
        for (JsonElement jsonElement : areaJsonArray) {
            JsonObject areaObject = jsonElement.getAsJsonObject();
            int id = areaObject.get("id").getAsInt();
            String areaName = areaObject.get("name").getAsString();
            String pid = areaObject.get("pid").getAsString();
            String shortname = areaObject.get("shortname").getAsString();
            String type = areaObject.get("type").getAsString();
            String sort = areaObject.get("sort").getAsString();

            Area area = new Area(id, areaName, pid, shortname, type, sort, provinceName, cityName);
            areaList.add(area);
        }
        return areaList;
    }


    /**
     * On an IOException the stack trace is printed and null is returned.
     */
    private static Reader getJsonReader(Context context) {
        BufferedReader read = null;
        AssetManager assets = context.getAssets();
        InputStream is;
        try {
            is = assets.open("address.json");
            // No charset is given, so the file is decoded with the platform default.
            InputStreamReader isReader = new InputStreamReader(is);
            read = new BufferedReader(isReader);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return read;
    }
}
