/*
 * Callbacks a live-list presenter uses to deliver categories, course lists, replays and
 * subscription results to the screen.
 */
package com.ellafen.qnbusinesscollege.ui.course.live;

import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.bean.LiveBackBean;
import com.ellafen.qnbusinesscollege.bean.TypeBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

/**
 * Callbacks of the live list screen.
 */
public interface LiveView extends MvpView {
    void okType(List<TypeBean> data);

    void setCourseList(List<CourseBean> data);

    /**
     * Replay items arrive together with a boolean about their ordering, which the screen receives
     * as given.
     */
    void liveBack(List<LiveBackBean> data, boolean isNormalOrder);

    void subscribe(String data);

    void liveCourse(List<CourseBean> data);
}
