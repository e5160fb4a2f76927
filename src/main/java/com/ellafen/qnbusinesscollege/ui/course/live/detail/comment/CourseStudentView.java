/*
 * Callbacks the comment presenter uses to report a finished like or unlike, a sent comment, and
 * replies fetched for a given list.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail.comment;

import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.bean.CommentBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface CourseStudentView extends MvpView {

    void okLike(String id, boolean isLike);

    void okSend();

    void setCommentDetail(CommentBean commentBean);

    void setSubCommentList(RecyclerView recyclerView,String favorite,List<CommentBean> list);
}
