/*
 * Small answer body whose only field, count, arrives as text and must be parsed before any
 * arithmetic.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;

/**
 * count is text, e.g. the number of unread messages.
 */
public class ResponseBean implements Serializable {
    private String count;

    public String getCount() {
        return count;
    }
}
