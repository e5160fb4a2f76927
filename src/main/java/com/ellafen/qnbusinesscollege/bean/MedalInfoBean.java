/*
 * Medal display data: holder's head image and nickname, medal name, level, lit icon, time and
 * share text, all text.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

public class MedalInfoBean implements Serializable {
    public String headImage;
    public String medalName;
    public String medalLevel;
    public String iconLight;
    public String createTime;
    public String medalShareContent;
    public String nickName;


}
