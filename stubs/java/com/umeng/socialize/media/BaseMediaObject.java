// Stand-in for Umeng Share's BaseMediaObject (not served here): what a share carries; no platform is reached, so the
// content is not kept.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
