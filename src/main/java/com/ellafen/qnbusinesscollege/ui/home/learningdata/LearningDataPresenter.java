/*
 * Fetches the learning-data screen's data from the API and hands each result to the attached
 * LearningDataView. Every request runs asynchronously through enqueue, and every callback checks
 * getView(), so a response that arrives after the view is gone is dropped. getDepartments adds an
 * all-departments entry before passing the list on. The view then calls getStudyData, which sends
 * five independent requests; their responses can come back in any order and each updates its own
 * part of the screen.
 */
package com.ellafen.qnbusinesscollege.ui.home.learningdata;

import android.text.TextUtils;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.DepartmentBean;
import com.ellafen.qnbusinesscollege.bean.ListWrapper;
import com.ellafen.qnbusinesscollege.bean.StudyDataBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class LearningDataPresenter extends LifePresenter<LearningDataView> {

    /**
     * Only the companyHeadImage field of the returned UserInfo is passed to the view.
     */
    public void getCompanyHeadImage() {
        Api.getInstanceNullService()
                .getCompanyHeadImage()
                .enqueue(new BaseCallback<DataResponse<UserInfo>>() {
                    @Override
                    public void onResponse(Call<DataResponse<UserInfo>> call, DataResponse<UserInfo> response) {
                        if (getView() != null) {
                            getView().companyHeadImageData(response.data.companyHeadImage);
                        }
                    }
                });
    }

    public void getDepartments(String id) {
        // id is the logged-in user's deptId, which the fragment passes in.
        Map<String, String> params = new HashMap<>(1);
        params.put("id", id);
        Api.getInstanceService()
                .getDepartmens(params)
                .enqueue(new BaseCallback<DataResponse<DepartmentBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<DepartmentBean>> call, DataResponse<DepartmentBean> response) {
                        if (getView() != null) {
                            // A null list is replaced so the entry below can always be added. The
                            // view then always gets a non-empty list, which setDepartments relies
                            // on when it falls back to index 0.
                            if (response.data.list == null) {
                                response.data.list = new ArrayList<>();
                            }
                            DepartmentBean departmentBean = new DepartmentBean();
                            departmentBean.title = "全部部门";
                            // An empty id makes getStudyData leave out the id parameter, so this
                            // entry stands for all departments.
                            departmentBean.id = "";
                            // Both branches put the entry at index 0, because adding to an empty
                            // list and inserting at 0 give the same result.
                            if(response.data.list.size() == 0){
                                response.data.list.add(departmentBean);
                            }else{
                                response.data.list.add(0, departmentBean);
                            }
                            getView().setDepartments(response.data.list);
                        }
                    }
                });
    }

    /**
     * The id goes into one params map shared by all five requests. A null or "" id, such as the
     * all-departments entry, leaves the map empty. No order is kept between the five callbacks.
     */
    public void getStudyData(String id) {
        Map<String, String> params = new HashMap<>(1);
        if (!TextUtils.isEmpty(id))
            params.put("id", id);

        Api.getInstanceService()
                .getAvgStudyUser(params)
                .enqueue(new BaseCallback<DataResponse<StudyDataBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<StudyDataBean>> call, DataResponse<StudyDataBean> response) {
                        if (getView() != null) {
                            getView().setAvgStudyUser(response.data);
                        }
                    }
                });
        Api.getInstanceService()
                .getStudyBIList(params)
                .enqueue(new BaseCallback<DataResponse<ListWrapper<StudyDataBean.StudyBIBean>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<ListWrapper<StudyDataBean.StudyBIBean>>> call, DataResponse<ListWrapper<StudyDataBean.StudyBIBean>> response) {
                        if (getView() != null) {
                            getView().setStudyBI(response.data);
                        }
                    }
                });
        Api.getInstanceService()
                .getSubjectBIList(params)
                .enqueue(new BaseCallback<DataResponse<ListWrapper<StudyDataBean.SubjectBIBean>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<ListWrapper<StudyDataBean.SubjectBIBean>>> call, DataResponse<ListWrapper<StudyDataBean.SubjectBIBean>> response) {
                        if (getView() != null) {
                            getView().setSubjectBI(response.data);
                        }
                    }
                });
        // This response feeds the vertical bar chart and the department headcount.
        Api.getInstanceService()
                .getUserSectionExamBIList(params)
                .enqueue(new BaseCallback<DataResponse<StudyDataBean<StudyDataBean.UserSectionExamBIBean>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<StudyDataBean<StudyDataBean.UserSectionExamBIBean>>> call, DataResponse<StudyDataBean<StudyDataBean.UserSectionExamBIBean>> response) {
                        if (getView() != null) {
                            getView().setUserSectionExam(response.data);
                        }
                    }
                });
        // This response feeds the round chart and the exam headcount.
        Api.getInstanceService()
                .getUserSectionExamList(params)
                .enqueue(new BaseCallback<DataResponse<StudyDataBean<StudyDataBean.SectionExamBean>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<StudyDataBean<StudyDataBean.SectionExamBean>>> call, DataResponse<StudyDataBean<StudyDataBean.SectionExamBean>> response) {
                        if (getView() != null) {
                            getView().setSectionExam(response.data);
                        }
                    }
                });
    }
}
