package cn.ralvefen.zhihuijianshenfang.login.bean;

import java.util.List;

import cn.ralvefen.zhihuijianshenfang.base.BaseBean;

/**
 * Answer of user/queryHobbies: the names of the interests a user may pick.
 */
public class HobbyBean extends BaseBean {

    public List<String> data;
}
