// Stand-in for Umeng Share's UMusic (not served here): an audio to share.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {
    public final String url;
    public String targetUrl;

    public UMusic(String url) {
        this.url = url;
    }

    public void setmTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
