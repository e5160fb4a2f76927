/*
 * Defines the callbacks that CourseTalkPresenter makes after a discussion like, a comment send, or
 * a reply-list load returns.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail;

import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.bean.CommentBean;
import com.ellafen.qnbusinesscollege.bean.TalkBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface CourseStudentView  extends MvpView {
    /**
     * Receives the same arguments that were passed to CourseTalkPresenter.like, once the server
     * has answered.
     */
    void okLike(boolean isReply, String parentId, TalkBean.ListDTO bean, boolean isCollect);

    /**
     * isReply is true when the comment was sent with a non-empty parentId; position is returned
     * unchanged from sendComment.
     */
    void okSend(boolean isReply, TalkBean.ListDTO bean, int position);

    void setCommentDetail(CommentBean bean);

    /**
     * The RecyclerView and landlordId are passed back unchanged so that the replies can be shown
     * under the right comment.
     */
    void setSubCommentList(TalkBean.ListDTO myBean, RecyclerView rv, String landlordId, List<TalkBean.ListDTO> list);
}
