package com.ellafen.qnbusinesscollege.bean;

import java.util.List;

/**
 * Generic holder that reads a list of M items from the key list.
 */
public class ListWrapper<M> {
    public List<M> list;
}
