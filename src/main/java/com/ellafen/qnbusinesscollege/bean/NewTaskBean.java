/*
 * Newbie task list as parsed from the answer. The outer object only wraps the list of ListDTO
 * entries. Every field of an entry is text, including points and status, so comparisons are string
 * comparisons.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Newbie tasks. status is text: INCOMPLETE, COMPLETE (reward to claim) or ACCEPT (claimed);
 * jumpType/locateType tell where "去完成" leads.
 */
public class NewTaskBean implements Serializable {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    /**
     * Also the base of VipTaskBean.ListDTO, so these fields and getters are shared by daily and
     * level tasks.
     */
    public static class ListDTO implements Serializable {
        private String id;
        private String title;
        private String icon;
        private String points;
        private String pointsStr;
        /**
         * Compare it with the upper-case words INCOMPLETE, COMPLETE or ACCEPT as text.
         */
        private String status;
        private String jumpType;
        private String locateType;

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

        public String getStatus() {
            return status;
        }

        public String getJumpType() {
            return jumpType;
        }

        public String getLocateType() {
            return locateType;
        }
    }
}
