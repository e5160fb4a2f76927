// Stand-in for Tencent SuperPlayer demo's SuperPlayerModel (not served here): what to play and the study ids it reports.
package com.tencent.liteav.demo.superplayer;

import java.util.List;

public class SuperPlayerModel {
    public String url;
    public String id;
    public String subjectId;
    public String userStudyId;
    public String TYPE;
    public long currentPosition;
    public int lookTimes;
    public int playDefaultIndex;
    public List<SuperPlayerURL> multiURLs;

    public static class SuperPlayerURL {
        public String url;
        public String qualityName;

        public SuperPlayerURL(String url, String qualityName) {
            this.url = url;
            this.qualityName = qualityName;
        }
    }
}
