/*
 * Form submission data: type, otherId and image plus lists of Fields and Questions, both starting
 * as empty lists so callers can add to them without a null check unless they are later replaced.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ForumSubmitBean implements Serializable {

    public String type;
    public String otherId;
    public String image;
    public List<Fields> fields=new ArrayList<>();
    public List<Questions> questions=new ArrayList<>();
    public static class Fields implements Serializable{
        public String field;
        public String name;
        public String required;
        public String answer;
        public String reg;
        public boolean showToast;
    }

    public static class Questions implements Serializable{
        public String type;
        public boolean showToast;
        public String title;
        public String required;
        public List<Option> option;

        public String userSignQuestionId;   //问卷题目对象ID
        public String userSignOptionIds;   //问卷选项对象ID
    }

    public static class Option implements Serializable{
        public String optionName;
        public String userSignOptionId;
        /**
         * Per-option selection state; Questions.option, unlike fields and questions, starts null.
         */
        public boolean isSelect;
    }

    public static class Fields2 implements Serializable{
        public List<Fields> fields;

    }
}
