/*
 * Maps a goods-detail response in which code and msg wrap one DataBean. That DataBean holds the
 * product's price, sales figures, images, an attached user address and a list of color and size
 * specifications. Every nested class is Serializable, so the whole DataBean can go through Java
 * serialization.
 */
package cn.ralvefen.zhihuijianshenfang.main.bean;

import java.io.Serializable;
import java.util.List;

public class GoodsDetailBean {

    /**
     * code : 200
     * data : {"categoryId":"","color":"","colour":"","createdDate":1547696411000,"deleteStatus":0,"freight":"","goodsId":1,"imgUrl":"","measure":"","monthlySales":6,"name":"","number":1,"price":10.8,"remark":"","remarkImgUrl":"","style":"","total":6,"userAddress":{"addr":"","address":"","city":"","createdDate":1547453002000,"isDefault":1,"phone":"","province":"","status":1,"userAddressId":1,"userId":1,"userName":"","zone":""}}
     * msg : 请求成功
     */
    public int code;
    public DataBean data;
    public String msg;

    /**
     * Java serialization also writes userAddress and specification, which is why UserAddressBean
     * and SpecificationBean implement Serializable too. A specification list whose own class is
     * not serializable would still fail with NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * categoryId :
         * color :
         * colour :
         * createdDate : 1547696411000
         * deleteStatus : 0
         * freight :
         * goodsId : 1
         * imgUrl :
         * measure :
         * monthlySales : 6
         * name :
         * number : 1
         * price : 10.8
         * remark :
         * remarkImgUrl :
         * style :
         * total : 6
         * userAddress : {"addr":"","address":"","city":"","createdDate":1547453002000,"isDefault":1,"phone":"","province":"","status":1,"userAddressId":1,"userId":1,"userName":"","zone":""}
         */

        public String categoryId;
        public String color;
        public String colour;
        /**
         * A long is needed because values such as the sample 1547696411000 exceed int's maximum of
         * 2147483647.
         */
        public long createdDate;
        public int deleteStatus;
        public String freight;
        public int goodsId;
        public String imgUrl;
        /**
         * carouselImgUrl, status and specification are not in the sample response above; if a
         * parse leaves them unset, they keep the Java defaults of null or 0.
         */
        public String carouselImgUrl;
        public String measure;
        public int monthlySales;
        public String name;
        public int number;
        public double price;
        public String remark;
        public String remarkImgUrl;
        public String style;
        public int total;
        public UserAddressBean userAddress;
        public int status;

        public List<SpecificationBean> specification;

        /**
         * The user address sent with the product; its createdDate is a long for the same range
         * reason.
         */
        public static class UserAddressBean implements Serializable {
            /**
             * addr :
             * address :
             * city :
             * createdDate : 1547453002000
             * isDefault : 1
             * phone :
             * province :
             * status : 1
             * userAddressId : 1
             * userId : 1
             * userName :
             * zone :
             */
            public String addr;
            public String address;
            public String city;
            public long createdDate;
            public int isDefault;
            public String phone;
            public String province;
            public int status;
            public int userAddressId;
            public int userId;
            public String userName;
            public String zone;
        }

        /**
         * One specification option: a color paired with a size, both kept as text.
         */
        public static class SpecificationBean implements Serializable {
            public String color;
            public String size;
        }
    }
}
