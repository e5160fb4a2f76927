/*
 * Models a membership card: the user's current membership record and a list of member levels, each
 * nesting its own list of finer level entries. Every field is private and reached through a plain
 * getter and setter pair. Nothing is validated or derived, so readers get back exactly what was
 * set, null included. Most values are strings, so callers parse numbers and flags themselves.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class VipCardInfoBean implements Serializable {

    /**
     * Single membership record that stays null until setUserMember is called.
     */
    private UserMemberDTO userMember;

    public UserMemberDTO getUserMember() {
        return userMember;
    }

    public void setUserMember(UserMemberDTO userMember) {
        this.userMember = userMember;
    }


    /**
     * The user's current membership: icon, show flag, level and title, all kept as raw strings.
     */
    public static class UserMemberDTO implements Serializable {

        private String icon;
        private String isShow;
        private String memberLevel;
        private String memberTitle;

        public String getMemberTitle() {
            return memberTitle;
        }

        public void setMemberTitle(String memberTitle) {
            this.memberTitle = memberTitle;
        }

        public String getMemberLevel() {
            return memberLevel;
        }

        public void setMemberLevel(String memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getIsShow() {
            return isShow;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }
    }

    /**
     * The getter returns the stored list reference itself, so changes a caller makes to that list
     * show up here too.
     */
    private List<MemberLevelInfoDTO> memberLevelInfo;

    public List<MemberLevelInfoDTO> getMemberLevelInfo() {
        return memberLevelInfo;
    }

    public void setMemberLevelInfo(List<MemberLevelInfoDTO> memberLevelInfo) {
        this.memberLevelInfo = memberLevelInfo;
    }

    /**
     * One member level with point bounds, unlock points, lock flag, artwork and the user's current
     * points, plus a nested list of finer entries. Point values here are strings, unlike the
     * Integer bounds in LevelInfoDTO.
     */
    public static class MemberLevelInfoDTO implements Serializable {

        private String backImage;
        private String isLock;
        private String maxMemberPoint;
        private String memberTitle;
        private String unLockPoint;
        /**
         * Sub-entries of this level; as with the outer list, the getter hands back the stored
         * reference and may return null.
         */
        private List<LevelInfoDTO> levelInfo;
        private String icon;
        private String userCurrentPoints;

        /**
         * Lower point bound kept as a string; no code here ties it to maxMemberPoint or
         * unLockPoint.
         */
        private String minMemberPoint;

        public String getMinMemberPoint() {
            return minMemberPoint;
        }

        public void setMinMemberPoint(String minMemberPoint) {
            this.minMemberPoint = minMemberPoint;
        }

        public String getIsLock() {
            return isLock;
        }

        public void setIsLock(String isLock) {
            this.isLock = isLock;
        }


        public String getMemberTitle() {
            return memberTitle;
        }

        public void setMemberTitle(String memberTitle) {
            this.memberTitle = memberTitle;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getUserCurrentPoints() {
            return userCurrentPoints;
        }

        public void setUserCurrentPoints(String userCurrentPoints) {
            this.userCurrentPoints = userCurrentPoints;
        }

        public String getMaxMemberPoint() {
            return maxMemberPoint;
        }

        public void setMaxMemberPoint(String maxMemberPoint) {
            this.maxMemberPoint = maxMemberPoint;
        }

        public String getUnLockPoint() {
            return unLockPoint;
        }

        public void setUnLockPoint(String unLockPoint) {
            this.unLockPoint = unLockPoint;
        }

        public String getBackImage() {
            return backImage;
        }

        public void setBackImage(String backImage) {
            this.backImage = backImage;
        }


        public List<LevelInfoDTO> getLevelInfo() {
            return levelInfo;
        }

        public void setLevelInfo(List<LevelInfoDTO> levelInfo) {
            this.levelInfo = levelInfo;
        }


        /**
         * Finest-grained entry within a member level: a lock flag, a level label and an integer
         * point range.
         */
        public static class LevelInfoDTO implements Serializable {

            private String isLockLevel;
            private String memberLevel;
            /**
             * The bounds are boxed Integer, so an absent value stays null, and assigning a null
             * getter result to an int throws NullPointerException; check for null first.
             */
            private Integer maxLevelPoint;
            private Integer minLevelPoint;

            /**
             * No order between minLevelPoint and maxLevelPoint is enforced, so the setters accept
             * a minimum above the maximum.
             */
            public Integer getMinLevelPoint() {
                return minLevelPoint;
            }

            public void setMinLevelPoint(Integer minLevelPoint) {
                this.minLevelPoint = minLevelPoint;
            }

            public Integer getMaxLevelPoint() {
                return maxLevelPoint;
            }

            public void setMaxLevelPoint(Integer maxLevelPoint) {
                this.maxLevelPoint = maxLevelPoint;
            }

            public String getIsLockLevel() {
                return isLockLevel;
            }

            public void setIsLockLevel(String isLockLevel) {
                this.isLockLevel = isLockLevel;
            }

            public String getMemberLevel() {
                return memberLevel;
            }

            public void setMemberLevel(String memberLevel) {
                this.memberLevel = memberLevel;
            }
        }
    }
}
