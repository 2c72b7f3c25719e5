package cn.ralvefen.zhihuijianshenfang.wxapi;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of pay/rechargePay for Alipay: data is the signed order string handed to the Alipay SDK.
 */
public class ZfbPaybean extends BaseBean {

    public String data;
}
