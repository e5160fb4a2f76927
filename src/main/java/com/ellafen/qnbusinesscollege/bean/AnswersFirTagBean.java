/*
 * Holds a list of tags, each with an id, a title name and an isCheck flag that starts false.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class AnswersFirTagBean implements Serializable {

    public List<ListDTO> list;

    public static class ListDTO implements Serializable{
        public String id;
        public String titleName;
        public boolean isCheck ;
    }
}
