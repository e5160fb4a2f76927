/*
 * Callbacks that the presenter invokes on the course detail screen when course details, the
 * catalog, collect results and mail requests come back.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail;

import com.ellafen.qnbusinesscollege.bean.CourseCatalogBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

interface CourseDetailView extends MvpView {
    void setCourseDetail(CourseDetailBean courseDetail);
    void setCourseCatalog(CourseCatalogBean catalog);
    void okCollect(boolean isCollect);
    void okGetMail();
}
