/*
 * Holds a single code string, with no other fields or logic.
 */
package com.ellafen.qnbusinesscollege.bean;

public class SocketBean {

    public String code;

}
