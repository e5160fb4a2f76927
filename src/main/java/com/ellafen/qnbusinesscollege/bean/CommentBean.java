/*
 * Holds one comment's author, time, text, images and like data as strings, with list holding
 * further CommentBean objects, so comments can nest.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    public String headImage;
    public String nickName;
    public String createTime;
    public String content;
    public String id;
    public String subjectEvaluateImages;
    public String sonEvaluateCount;
    public String isLike;
    public String likeCount;
    public String isCompete;
    public List<CommentBean> list;
}
