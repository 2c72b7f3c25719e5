/*
 * Builds an order line from a shopping-cart item by copying its goods fields.
 */
package cn.ralvefen.zhihuijianshenfang.main.bean;

public class CreateGoodsBean {
    public int goodsId;
    public double goodsPrice;
    public String goodsName;
    public String style;
    public String size;
    public String color;
    public String imgUrl;
    public int goodsNum;
    public String categoryId;

    /**
     * Copies goods id, style, color, size, name, image URL, price, quantity and category;
     * cart-only fields such as shoppingCarId, pkId and isSelect are not copied. mBean must not be
     * null.
     */
    public CreateGoodsBean(ShoppingCartBean.DataBean mBean) {
        goodsId = mBean.goodsId;
        style = mBean.style;
        color = mBean.color;
        size = mBean.size;
        goodsName = mBean.goodsName;
        imgUrl = mBean.goodsImgUrl;
        goodsPrice = mBean.price;
        goodsNum = mBean.goodsNum;
        categoryId = mBean.categoryId;
    }

}
