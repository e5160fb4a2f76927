/*
 * Defines the callbacks that CourseDetailPresenter makes on the course detail screen after
 * favourite, mail, course and class-detail requests finish.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail;

import com.ellafen.qnbusinesscollege.bean.ClassVideoDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailInfo;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface CourseDetailView extends MvpView {

    void okCollect(boolean isCollect);
    void okGetMail();

    /**
     * Overloaded: getCourseDetail passes a CourseDetailBean, and getCourseDetailNew passes a
     * CourseDetailInfo.
     */
    void setCourseDetail(CourseDetailBean bean);

    void setCourseDetail(CourseDetailInfo bean);

    void setClassVideoDetail(ClassVideoDetailBean bean);
}
