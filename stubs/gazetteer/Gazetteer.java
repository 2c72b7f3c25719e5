// Stand-in data for AMap's place names, which its cloud answers and which can't be reached here:
// the cities and districts the app lists (src/main/assets/address.json), each with its centre
// (GCJ-02, as AMap gives them). AMapLocationClient names a fix after the nearest district, and
// GeocodeSearch answers a district's or a city's centre.
package gazetteer;

public final class Gazetteer {

    /** A city (district null) or a district, and its centre. */
    public static final class Place {
        public final String province;
        public final String city;
        public final String district;
        public final double latitude;
        public final double longitude;

        Place(String province, String city, String district, double latitude, double longitude) {
            this.province = province;
            this.city = city;
            this.district = district;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private static final Place[] PLACES = {
            new Place("北京市", "北京市", null, 39.9042, 116.4074),
            new Place("北京市", "北京市", "东城区", 39.9288, 116.4160),
            new Place("北京市", "北京市", "西城区", 39.9123, 116.3660),
            new Place("北京市", "北京市", "朝阳区", 39.9215, 116.4431),
            new Place("北京市", "北京市", "海淀区", 39.9593, 116.2981),
            new Place("上海市", "上海市", null, 31.2304, 121.4737),
            new Place("上海市", "上海市", "黄浦区", 31.2317, 121.4846),
            new Place("上海市", "上海市", "徐汇区", 31.1884, 121.4365),
            new Place("上海市", "上海市", "浦东新区", 31.2215, 121.5447),
            new Place("广东省", "广州市", null, 23.1291, 113.2644),
            new Place("广东省", "广州市", "天河区", 23.1246, 113.3612),
            new Place("广东省", "广州市", "越秀区", 23.1290, 113.2668),
            new Place("广东省", "深圳市", null, 22.5431, 114.0579),
            new Place("广东省", "深圳市", "南山区", 22.5333, 113.9304),
            new Place("广东省", "深圳市", "福田区", 22.5410, 114.0550),
            new Place("浙江省", "杭州市", null, 30.2741, 120.1551),
            new Place("浙江省", "杭州市", "西湖区", 30.2597, 120.1300),
            new Place("浙江省", "杭州市", "上城区", 30.2425, 120.1692),
    };

    private Gazetteer() {
    }

    /** The district whose centre is nearest to the point. */
    public static Place nearest(double latitude, double longitude) {
        Place best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double dLat = place.latitude - latitude;
            double dLng = (place.longitude - longitude) * Math.cos(Math.toRadians(latitude));
            double distance = dLat * dLat + dLng * dLng;
            if (place.district != null && distance < bestDistance) {
                best = place;
                bestDistance = distance;
            }
        }
        return best;
    }

    /** The district, else the city, that the text names; null when it names neither. */
    public static Place named(String text) {
        Place city = null;
        for (Place place : PLACES) {
            if (place.district != null && text.contains(place.district)) {
                return place;
            }
            if (place.district == null && city == null && text.contains(place.city)) {
                city = place;
            }
        }
        return city;
    }
}
