/*
 * Declares the callbacks a Mosby presenter uses to hand home-screen results to the view. Each
 * method receives one piece of data that has already been loaded, such as banners, course lists,
 * the last study record, version info, collect status or user info, and the implementing screen
 * decides how to show it. Nothing here fetches data or holds state.
 */
package com.ellafen.qnbusinesscollege.ui.home;

import com.ellafen.qnbusinesscollege.bean.BannerBean;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.bean.CourseSeriesBean;
import com.ellafen.qnbusinesscollege.bean.HomeTabBean;
import com.ellafen.qnbusinesscollege.bean.LastStudyBean;
import com.ellafen.qnbusinesscollege.bean.LiveBackBean;
import com.ellafen.qnbusinesscollege.bean.OnlineTutelageBean;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;
import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;
import com.ellafen.qnbusinesscollege.bean.SightcingBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.bean.VersionBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface HomeView extends MvpView {
    /**
     * The parameter is a boxed Boolean, so a caller may pass null, and an implementer that unboxes
     * it without a check would throw.
     */
    void hasUnRead(Boolean has);
    void banner(List<BannerBean> list);
    void lastStudy(LastStudyBean lastStudyBean);
    void liveCourse(List<CourseBean> courseBeanList);
    void series(List<CourseSeriesBean> courseSeriesBeanList);
    void shortVideoCourse(List<ShortVideoBean> courseSeriesBeanList);
    void sightcingList(List<SightcingBean> sightcingBeans);
    void kevinList(List<RichTextBean> richTextBeans);

    void setHomeTabList(List<HomeTabBean> homeTabBeans);

    void OnlineTutelageList(List<OnlineTutelageBean> courseList);//在线课程
    /**
     * isTop is passed along with the list for the implementer to interpret.
     */
    void liveBack(List<LiveBackBean> courseList, boolean isTop);
    void subscribe(String id);
    void showPercentage(String percentage);
    void versionInfo(VersionBean bean);
    void okCollect(boolean isCollect);//收藏

    void okServiceCase(List<CaseBean> caseBeans);

    void okUserInfo(UserInfo userInfo);
}
