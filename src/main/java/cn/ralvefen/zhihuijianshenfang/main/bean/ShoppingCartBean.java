/*
 * Maps a shopping-cart response whose data list holds the cart items. Each DataBean is Parcelable,
 * so items can be passed between Android components together with the isSelect flag, which the
 * sample response does not carry. CreateGoodsBean copies goods fields out of these items.
 */
package cn.ralvefen.zhihuijianshenfang.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ShoppingCartBean {
    /**
     * code : 200
     * data : [{"categoryName":"","color":"黄色","createdDate":1540608849000,"goodsId":1,"goodsImgUrl":"","goodsName":"","goodsNum":1,"freight":"","price":10.8,"shoppingCarId":"50acde5792f6416e91a5d5b5c7171447","userId":1}]
     * msg : 请求成功
     */

    public int code;
    public String msg;
    public List<DataBean> data;

    /**
     * categoryName :
     * color : 黄色
     * createdDate : 1540608849000
     * goodsId : 1
     * goodsImgUrl :
     * goodsName :
     * goodsNum : 1
     * freight :
     * price : 10.8
     * shoppingCarId : 50acde5792f6416e91a5d5b5c7171447
     * userId : 1
     */

    public static class DataBean implements Parcelable {
        public String categoryName;
        public String categoryId;
        public String style;
        public String size;
        public String color;
        public long createdDate;
        public int goodsId;
        public int pkId;
        public String goodsImgUrl;
        public String goodsName;
        public int goodsNum;
        public String freight;
        public double price;
        public String shoppingCarId;
        public int userId;
        public boolean isSelect;

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.pkId);
            dest.writeString(this.color);
            dest.writeInt(this.goodsId);
            dest.writeString(this.freight);
            dest.writeString(this.shoppingCarId);
            dest.writeInt(this.userId);
            dest.writeString(this.categoryName);
            dest.writeString(this.goodsImgUrl);
            dest.writeLong(this.createdDate);
            dest.writeString(this.size);
            dest.writeDouble(this.price);
            dest.writeString(this.style);
            dest.writeInt(this.goodsNum);
            dest.writeString(this.goodsName);
            dest.writeString(this.categoryId);
            // The boolean travels as one byte, 1 or 0, and the reader treats any nonzero byte as
            // true.
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        /**
         * Lets items be created without a Parcel.
         */
        public DataBean() {
        }

        protected DataBean(Parcel in) {
            this.pkId = in.readInt();
            this.color = in.readString();
            this.goodsId = in.readInt();
            this.freight = in.readString();
            this.shoppingCarId = in.readString();
            this.userId = in.readInt();
            this.categoryName = in.readString();
            this.goodsImgUrl = in.readString();
            this.createdDate = in.readLong();
            this.size = in.readString();
            this.price = in.readDouble();
            this.style = in.readString();
            this.goodsNum = in.readInt();
            this.goodsName = in.readString();
            this.categoryId = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        /**
         * Android unmarshals a Parcelable through this static CREATOR field: createFromParcel
         * delegates to the Parcel constructor, and newArray makes a typed array of the requested
         * size.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
