package com.ellafen.qnbusinesscollege.tx;

/**
 * 聊天室消息的发送者信息（目前消息里不带发送者，回调中为 null）
 */
public class IMUserInfo {
}
