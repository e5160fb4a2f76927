/*
 * Wraps a list of BannerBean entries for the home banner.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class HomeBannerBean implements Serializable {
    public List<BannerBean> list;

}
