/*
 * Holds one answer's full detail: the question and answer text and names, the person and an image,
 * a view count and a list of tag id/name pairs.
 */
package com.ellafen.qnbusinesscollege.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AnswersDetailBean implements Serializable {

    @SerializedName("id")
    public String id;
    @SerializedName("answerContent")
    public String answerContent;
    @SerializedName("answerName")
    public String answerName;
    @SerializedName("questionContent")
    public String questionContent;
    @SerializedName("questionName")
    public String questionName;
    @SerializedName("personName")
    public String personName;
    @SerializedName("headImage")
    public String headImage;
    @SerializedName("lookTimes")
    public String lookTimes;
    @SerializedName("questionTitleList")
    public List<QuestionTitleListDTO> questionTitleList;

    public static class QuestionTitleListDTO implements Serializable {
        @SerializedName("id")
        public String id;
        @SerializedName("titleName")
        public String titleName;
    }
}
