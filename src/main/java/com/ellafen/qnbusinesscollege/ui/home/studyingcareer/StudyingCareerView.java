/*
 * Callbacks through which the presenter hands fetched study time and company image to the screen.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer;

import com.hannesdorfmann.mosby.mvp.MvpView;

public interface StudyingCareerView extends MvpView {

  //用户学习记录的总时间
  void sumStudyTimesData(String sumStudyTimes);

  //获取公司头像
  void companyHeadImageData(String companyHeadImage);

}
