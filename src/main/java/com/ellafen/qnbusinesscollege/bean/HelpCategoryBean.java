/*
 * Help categories as a list of ListDTO id and name pairs; the list is null until filled.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class HelpCategoryBean implements Serializable {

    public List<ListDTO> list;

    public static class ListDTO implements Serializable {

        public String id;
        public String name;
    }
}
