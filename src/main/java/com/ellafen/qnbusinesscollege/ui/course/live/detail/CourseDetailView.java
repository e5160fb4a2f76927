/*
 * Declares the callbacks CourseDetailPresenter makes on its view: detail and catalog results, and
 * confirmation of a collect change and of the email request.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail;

import com.ellafen.qnbusinesscollege.bean.CourseCatalogBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

interface CourseDetailView extends MvpView {
    void setCourseDetail(CourseDetailBean courseDetail);
    void setCourseCatalog(CourseCatalogBean courseCatalog);
    void okCollect(boolean isCollect);
    void okGetMail();
}
