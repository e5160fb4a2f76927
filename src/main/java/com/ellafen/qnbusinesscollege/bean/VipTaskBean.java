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

    public static class ListDTO implements Serializable {
        private String id;
        private String title;
        private String icon;
        private String points;
        private String pointsStr;
        private String pointsType;
        private String status;
        private String jumpType;
        private String locateType;
        private String actionCount;
        private String completeCount;
        private String completeTip;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }

        public String getPoints() {
            return points;
        }

        public String getPointsStr() {
            return pointsStr;
        }

        public String getPointsType() {
            return pointsType;
        }

        public String getStatus() {
            return status;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getLocateType() {
            return locateType;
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
