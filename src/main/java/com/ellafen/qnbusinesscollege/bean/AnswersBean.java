/*
 * Holds a total count and a list of answer entries, each with names, an image, a page number and
 * tag id/name pairs; the nested classes are Serializable too, as Java serialization of the whole
 * object needs.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class AnswersBean implements Serializable {
    public int total;
    public List<ListDTO> list;
    public static class ListDTO implements Serializable {
        public String id;
        public String answerName;
        public String questionName;
        public String personName;
        public String headImage;
        public int myPage;
        public List<QuestionTagBean> questionTitleList;
        public static class QuestionTagBean implements Serializable{
            public String id;
            public String titleName;
        }
    }
}
