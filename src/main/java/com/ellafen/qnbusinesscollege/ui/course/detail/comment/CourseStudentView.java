/*
 * Callbacks the comment presenter uses to return results; CourseStudentFrm acts only on okLike and
 * leaves setCommentDetail and okSend empty.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail.comment;

import com.ellafen.qnbusinesscollege.bean.CommentBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface CourseStudentView extends MvpView {
    void setCommentDetail(CommentBean commentBean);

    void okSend();

    void okLike(String evaluateId, boolean like);
}
