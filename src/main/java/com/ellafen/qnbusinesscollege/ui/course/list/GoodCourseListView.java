/*
 * Lets the presenter hand the loaded course series list to the course list screen.
 */
package com.ellafen.qnbusinesscollege.ui.course.list;

import com.ellafen.qnbusinesscollege.bean.CourseSeriesBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface GoodCourseListView extends MvpView {
    void setSeries(List<CourseSeriesBean> data);
}
