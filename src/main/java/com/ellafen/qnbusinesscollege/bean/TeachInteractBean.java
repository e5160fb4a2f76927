/*
 * Groups question and answer pairs under an expert name and a subject name and image.
 */
package com.ellafen.qnbusinesscollege.bean;

import android.text.SpannableStringBuilder;

import java.io.Serializable;
import java.util.List;

public class TeachInteractBean implements Serializable {

    public String expertName;
    public String subjectName;
    public String subjectImage;
    public List<Question> questions;

    public static class Question implements Serializable {
        public String question;
        public String answer;
        /**
         * Transient, so Java serialization skips it and it is null after an object is
         * deserialized, even when it was set before.
         */
        public transient SpannableStringBuilder spannableStringBuilder;
    }
}
