/*
 * Holds one share-menu entry, an Umeng platform, an int icon and a title, all set once in the
 * constructor and only read afterwards.
 */
package cn.ralvefen.dlcsharemodule;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享菜单项：分享平台、图标和标题
 */
public class ShareItem {

    private SHARE_MEDIA shareMedia;//分享平台
    private int icon;//分享平台图标
    private String title;//标题

    public ShareItem(SHARE_MEDIA shareMedia, int icon, String title) {
        this.shareMedia = shareMedia;
        this.icon = icon;
        this.title = title;
    }

    public SHARE_MEDIA getShareMedia() {
        return shareMedia;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }
}
