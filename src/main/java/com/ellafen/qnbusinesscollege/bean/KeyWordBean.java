package com.ellafen.qnbusinesscollege.bean;

import java.util.List;

/**
 * Holds a list of keyword strings; unlike most beans here it is not Serializable.
 */
public class KeyWordBean {
    public List<String> list;
}
