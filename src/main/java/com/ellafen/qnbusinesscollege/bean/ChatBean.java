/*
 * Pairs a user name with message content; the constructor sets both.
 */
package com.ellafen.qnbusinesscollege.bean;

public class ChatBean {
    public String userName;
    public String content;

    public ChatBean(String userName, String content) {
        this.userName = userName;
        this.content = content;
    }
}
