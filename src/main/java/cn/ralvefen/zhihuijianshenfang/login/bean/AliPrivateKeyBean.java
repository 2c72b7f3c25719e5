package cn.ralvefen.zhihuijianshenfang.login.bean;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of userInfo/getPrivateKeyAndPid: data is the signed auth info string handed to the
 * Alipay AuthTask.
 */
public class AliPrivateKeyBean extends BaseBean {

    public String data;
}
