package cn.ralvefen.zhihuijianshenfang.mine.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of walletPay/inMoney for an Alipay top-up: data is the signed order string handed to
 * the Alipay SDK.
 */
public class AlipayBean extends BaseBean {

    public String data;
}
