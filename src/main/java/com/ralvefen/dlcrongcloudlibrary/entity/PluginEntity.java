/*
 * Describes one plugin of the conversation input bar as a plain settable holder. It has no
 * constructor, so a new instance has rongType 0, the custom kind, with resId 0 and a null name and
 * listener until they are set.
 */
package com.ralvefen.dlcrongcloudlibrary.entity;

/**
 * 会话输入栏的一个插件
 */
public class PluginEntity {

    private int rongType;//0 自定义 1 图片 2 位置 3 语音通话 4 视频通话 5 文件
    private int resId;//自定义插件的图标
    private String name;//自定义插件的名字
    /**
     * resId, name and this listener belong to custom plugins, rongType 0; the built-in kinds are
     * picked by rongType alone.
     */
    private OnPluginClickListener listener;//自定义插件的点击监听

    public int getRongType() {
        return rongType;
    }

    public void setRongType(int rongType) {
        this.rongType = rongType;
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public OnPluginClickListener getListener() {
        return listener;
    }

    public void setListener(OnPluginClickListener listener) {
        this.listener = listener;
    }

    /**
     * 自定义插件的点击监听
     */
    public interface OnPluginClickListener {
        void onPluginClick();
    }
}
