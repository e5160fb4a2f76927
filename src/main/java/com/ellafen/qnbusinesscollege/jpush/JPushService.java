/*
 * Registers a JCommonService subclass that adds no behaviour of its own.
 */
package com.ellafen.qnbusinesscollege.jpush;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
