/*
 * Defines the callbacks through which LearningDataPresenter passes each API result to the screen,
 * one method per kind of response. setDepartments receives a list whose first element is an
 * all-departments entry with an empty id.
 */
package com.ellafen.qnbusinesscollege.ui.home.learningdata;

import com.ellafen.qnbusinesscollege.bean.DepartmentBean;
import com.ellafen.qnbusinesscollege.bean.ListWrapper;
import com.ellafen.qnbusinesscollege.bean.StudyDataBean;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

interface LearningDataView extends MvpView {
    void setDepartments(List<DepartmentBean> data);

    void setAvgStudyUser(StudyDataBean data);

    void setStudyBI(ListWrapper<StudyDataBean.StudyBIBean> data);

    void setSubjectBI(ListWrapper<StudyDataBean.SubjectBIBean> data);

    void setUserSectionExam(StudyDataBean<StudyDataBean.UserSectionExamBIBean> data);

    void setSectionExam(StudyDataBean<StudyDataBean.SectionExamBean> data);

    void companyHeadImageData(String imageUrl);
}
