/*
 * Hosts the learning-statistics screen: summary text views, a header image and four child chart
 * fragments, all fed by LearningDataPresenter. Each time the fragment becomes visible with a
 * logged-in user, it requests the header image (until a URL has arrived) and the department list.
 * Receiving the departments settles currentId and triggers the study-data requests, whose results
 * go to the text views and child charts. Choosing a department in the dialog updates currentId and
 * reloads the same data.
 */
package com.ellafen.qnbusinesscollege.ui.home.learningdata;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.bean.DepartmentBean;
import com.ellafen.qnbusinesscollege.bean.ListWrapper;
import com.ellafen.qnbusinesscollege.bean.StudyDataBean;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LearningDataFrm extends BaseMvpFragment<LearningDataView, LearningDataPresenter> implements LearningDataView {

    /**
     * Starts empty, so the dialog can open before the first department response arrives. It is
     * then replaced by whatever list setDepartments receives.
     */
    private List<DepartmentBean> departments = new ArrayList<>();
    /**
     * Stays null until a department is chosen, and is kept across visibility changes so that a
     * reload keeps the user's choice.
     */
    private String currentId;
    @BindView(R.id.tvDepartment)
    TextView tvDepartment;
    @BindView(R.id.tvDepartmentPeople)
    TextView tvDepartmentPeople;
    @BindView(R.id.tvStudyPeople)
    TextView tvStudyPeople;
    @BindView(R.id.tvExamPeople)
    TextView tvExamPeople;
    @BindView(R.id.tvStudyTime)
    TextView tvStudyTime;
    @BindView(R.id.ivTop)
    ImageView ivTop;//公司上传的顶部背景图

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_learning_data;
    }

    private ChartRadarFrm radarFrm; // 雷达图
    private ChartVerticalFrm verticalFrm;
    private ChartRightFrm rightFrm;
    private ChartRoundFrm roundFrm;

    /**
     * The set callbacks below call into these four children, so they rely on initEvent having
     * created them first.
     */
    @Override
    protected void initEvent() {
        radarFrm = ChartRadarFrm.newInstance();
        rightFrm = ChartRightFrm.newInstance();
        roundFrm = ChartRoundFrm.newInstance();
        verticalFrm = ChartVerticalFrm.newInstance();
        getChildFragmentManager().beginTransaction().add(R.id.flStudy1, rightFrm).commit();
        getChildFragmentManager().beginTransaction().add(R.id.flStudy2, roundFrm).commit();
        getChildFragmentManager().beginTransaction().add(R.id.flStudy3, radarFrm).commit();
        getChildFragmentManager().beginTransaction().add(R.id.flStudy4, verticalFrm).commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies dark status-bar mode only when the fragment is shown again, not when it is
        // hidden.
        if(!hidden){
            StatusBarUtil.setDarkMode(_mActivity);
        }
    }

    @Override
    public void post(Runnable runnable) {

    }

    @OnClick({R.id.tvDepartment})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDepartment:
                // The chosen entry replaces currentId and the label. Picking the all-departments
                // entry, whose id is "", makes getStudyData send no id.
                DialogUtil.showStudyDataDepartmentSelectDialog(getContext(), departments, currentId, (view, data) -> {
                    currentId = data.id;
                    tvDepartment.setText(data.title);
                    getPresenter().getStudyData(currentId);
                });
                break;
        }
    }

    @NotNull
    @Override
    public LearningDataPresenter createPresenter() {
        return new LearningDataPresenter();
    }

    /**
     * Remembered so that onSupportVisible requests the header image only while no non-empty URL
     * has arrived.
     */
    private String topImageUrl;

    @Override
    public void companyHeadImageData(String imageUrl) {
        this.topImageUrl = imageUrl;
        GlideUtils.setUpImage(ivTop, topImageUrl, R.drawable.bg_xisy, getContext());
    }

    @Override
    public void setDepartments(List<DepartmentBean> data) {
        // If currentId is still in the new list, its data is reloaded. Otherwise the first entry
        // is used. On a first load currentId is null, equals returns false for every entry, and
        // the presenter's all-departments entry at index 0 is picked.
        this.departments = data;
        for (DepartmentBean bean : data) {
            if (bean.id.equals(currentId)) {
                getPresenter().getStudyData(currentId);
                return;
            }
        }
        this.currentId = data.get(0).id;
        getPresenter().getStudyData(currentId);
    }

    @Override
    public void setStudyBI(ListWrapper<StudyDataBean.StudyBIBean> data) {
        rightFrm.setData(data.list);
    }

    @Override
    public void setSectionExam(StudyDataBean<StudyDataBean.SectionExamBean> data) {
        tvExamPeople.setText(data.countSectionExam);
        roundFrm.setData(data.list);
    }

    @Override
    public void setSubjectBI(ListWrapper<StudyDataBean.SubjectBIBean> data) {
        radarFrm.setData(data.list);
    }

    @Override
    public void setUserSectionExam(StudyDataBean<StudyDataBean.UserSectionExamBIBean> data) {
        if (data == null) {
            return;
        }
        tvDepartmentPeople.setText(data.countDeptUser);
        verticalFrm.setData(data.list);
    }

    @Override
    public void setAvgStudyUser(StudyDataBean data) {
        if (data == null) {
            return;
        }
        tvStudyPeople.setText(data.countStudyUser);
        // Integer division drops the remainder: "125" gives 125 / 60 = 2, shown as "人均学习2min".
        int m = Integer.parseInt(data.avgStudyUser)/60;
        tvStudyTime.setText("人均学习"+m+"min");
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs every time the fragment becomes visible, so the department list and all study data
        // are fetched again on each return.
        if (UserUtils.getInstance().isLogin()) {
            if (TextUtils.isEmpty(topImageUrl)) {
                getPresenter().getCompanyHeadImage();
            }
            getPresenter().getDepartments(UserUtils.getInstance().getUserInfo().deptId);
        }
    }
}
