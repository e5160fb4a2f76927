package com.ellafen.qnbusinesscollege.tx;

/**
 * 聊天室麦位信息
 */
public class IMSeatInfo {
}
