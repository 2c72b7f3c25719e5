package com.ralvefen.dlcamapmodule;

/**
 * 添加路径规划的回调
 */
public interface AddRouteCallback {

    /**
     * 路线已画到地图上
     */
    void onAddRouteSuccess();

    /**
     * 路径规划失败，地图不变
     */
    void onAddRouteFail();
}
