/*
 * Event object posted on EventBus. Its index says what kind of event it is and is matched against
 * the constants below, and message carries an optional payload, such as the Intent that
 * DownloadService sends with DOWN_LOAD_MESSAGE.
 */
package com.ellafen.qnbusinesscollege.event;

import java.io.Serializable;

/**
 * description：事件
 */
public class MessageEvent implements Serializable {
    public static final int UPDATE_VERSION_HOME = 0;
    public static final int UPDATE_USER = 1;
    public static final int DOWN_LOAD_MESSAGE = 1001;
    public static final int GET_LIVE_USER = 1005;
    public static final int CLOSE_AUDIO = 1006;
    public static final int PAUSE_VIDEO = 1007;
    public static final int HOME_JUMP_FRAGMENT = 1008;
    public static final int JUMP_COURSE_CATALOGUE = 1009;
    public static final int SHARE_SUC = 1010;
    public static final int UPDATE_SEE_NUM = 1011;
    public static final int HOME_JUMP_MY_COURSE = 1012;

    public static final int MINE_SIGN_SUC = 1013;
    public static final int MINE_DAILY_SIGN = 1014;
    public static final int VIP_CENTER_NEW_REFRESH = 1015;
    public static final int JUMP_HOME_HAO_WEN_XIANG = 1016;
    public static final int JUMP_HOME_LIVE = 1017;
    public static final int JUMP_HOME_THREE = 1018;
    public static final int JUMP_HOME_COURSE = 1019;
    public static final int JUMP_HOME_QA = 1020;

    private Object message;
    private int index;

    /**
     * Type and payload are fixed at construction; there are no setters.
     */
    public MessageEvent(int index, Object message) {

        this.index = index;
        this.message = message;
    }

    /**
     * Leaves message null, so getMessage returns null for these events.
     */
    public MessageEvent( int index) {

        this.index = index;
    }

    public Object getMessage() {
        return message;
    }

    public int getIndex() {
        return index;
    }
}
