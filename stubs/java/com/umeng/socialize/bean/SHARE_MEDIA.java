// Stand-in for Umeng Share's SHARE_MEDIA (not served here): the share and sign-in platforms the app names.
package com.umeng.socialize.bean;

import java.util.Locale;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WXWORK;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
