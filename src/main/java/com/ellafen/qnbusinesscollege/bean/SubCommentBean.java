/*
 * Pairs a count with CommentBean items; nothing ties count to the list size.
 */
package com.ellafen.qnbusinesscollege.bean;

import java.io.Serializable;
import java.util.List;

public class SubCommentBean implements Serializable {

    public int count;
    public List<CommentBean> data;
}
