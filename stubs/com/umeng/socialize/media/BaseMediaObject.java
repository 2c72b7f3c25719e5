// Stand-in for Umeng Share's com.umeng.socialize.media.BaseMediaObject (not served): what a shared
// item carries besides its own content. Nothing is ever sent (no target app is installed here).
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    private String title;
    private String description;
    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
