/*
 * Holds a points log id and a list of entries, each with a title, points type, points value and
 * two flags, all stored as strings.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class SignInBean implements Serializable {

    public String userPointsLogId;

    public List<ListDTO> list;

    public static class ListDTO implements Serializable {

        public String title;
        public String pointsType;
        public String points;
        public String isSign;
        public String isMark;

    }
}
