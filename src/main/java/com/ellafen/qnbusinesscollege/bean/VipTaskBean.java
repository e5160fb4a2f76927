/*
 * Daily and level task list, whose entries extend the newbie task entry. Progress is held as two
 * text counts, actionCount out of completeCount. Both must be parsed before comparing, for example
 * "2" of "5".
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Daily and level tasks. Besides the fields of a newbie task each has a progress
 * (actionCount of completeCount), a pointsType and a tip; status may also be NOBUY or UNCLAIMED.
 */
public class VipTaskBean implements Serializable {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * Inherits the id, title, points, status and jump fields through NewTaskBean.ListDTO getters.
     */
    public static class ListDTO extends NewTaskBean.ListDTO {
        private String pointsType;
        /**
         * Text like "2", paired with completeCount "5", shown as 2 of 5.
         */
        private String actionCount;
        private String completeCount;
        private String completeTip;

        public String getPointsType() {
            return pointsType;
        }

        public String getActionCount() {
            return actionCount;
        }

        public String getCompleteCount() {
            return completeCount;
        }

        public String getCompleteTip() {
            return completeTip;
        }
    }
}
