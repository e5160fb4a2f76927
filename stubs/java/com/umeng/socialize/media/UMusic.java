// Stand-in for Umeng Share's UMusic (not served here): an audio to share.
package com.umeng.socialize.media;

public class UMusic extends BaseMediaObject {

    public UMusic(String url) {
    }

    public void setmTargetUrl(String targetUrl) {
    }
}
