/*
 * Holds two shared integer constants, STUDY_TIME and STUDY_TIME_API, for other classes.
 */
package com.tencent.liteav.demo.superplayer;

public class ConUtils {
    public static final int STUDY_TIME=18000;
    public static final int STUDY_TIME_API=6000;
}
