/*
 * Page of discussion posts. The outer list holds top-level posts, and each post's commentList
 * holds replies of the same ListDTO type. Server fields arrive as text. commentList,
 * displayEvaluate, page and limit are set by the screen as it pages through the replies under a
 * post.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of course discussion. Counts and the like flag ("1"/"0") are text; commentList, page,
 * limit and displayEvaluate are local state of the reply list under a discussion.
 */
public class TalkBean implements Serializable {
    private List<ListDTO> list;

    public List<ListDTO> getList() {
        return list;
    }

    public static class ListDTO implements Serializable {
        private String id;
        private String nickName;
        private String headImage;
        private String content;
        private String createTime;
        private String isLike;
        private String likeCount;
        private String sonEvaluateCount;
        /**
         * Replies use this same type, so a reply carries its own unused paging fields.
         */
        private List<ListDTO> commentList;
        /**
         * False by default, so replies start hidden until the screen sets it.
         */
        private boolean displayEvaluate;
        /**
         * Reply paging starts at page 1; the caller advances it after each fetch.
         */
        private int page = 1;
        /**
         * Three replies per request unless the caller changes it.
         */
        private int limit = 3;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getIsLike() {
            return isLike;
        }

        /**
         * Lets the screen flip the like state in place without reloading the page.
         */
        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getLikeCount() {
            return likeCount;
        }

        /**
         * Updated together with setIsLike, so the shown count matches the flag.
         */
        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        public String getSonEvaluateCount() {
            return sonEvaluateCount;
        }

        public void setSonEvaluateCount(String sonEvaluateCount) {
            this.sonEvaluateCount = sonEvaluateCount;
        }

        /**
         * sonEvaluateCount as a number.
         */
        public int getSonEvaluateCounts() {
            // Parses the text count, so "12" gives 12; null, "" or any non-digit text throws
            // NumberFormatException.
            return Integer.parseInt(sonEvaluateCount);
        }

        public List<ListDTO> getCommentList() {
            return commentList;
        }

        /**
         * Replaces the whole reply list; the caller merges pages itself before calling this.
         */
        public void setCommentList(List<ListDTO> commentList) {
            this.commentList = commentList;
        }

        public boolean isDisplayEvaluate() {
            return displayEvaluate;
        }

        public void setDisplayEvaluate(boolean displayEvaluate) {
            this.displayEvaluate = displayEvaluate;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }
    }
}
