/*
 * Shows a course's catalog as a list of chapters. Each chapter can expand into a nested list of
 * classes, and taps lead to exams, class detail pages or a phone call, depending on login,
 * purchase and lock state. The host passes the subject and playback flags through setSubjectIdId.
 * Both it and initEvent ask the presenter for the catalog, which arrives in setCourseCatalog and
 * is merged and marked in setData before display. The click handlers in both adapters read the
 * shared fields subjectId, isBuy, currentSubjectClassId and hasExamSection. Event-bus messages
 * with index 1001 carry download progress that is written into each class's file state before the
 * list is redrawn.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.annotation.aspect.Permission;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.bean.CourseCatalogBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.FileBean;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.service.DownloadUtil;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.DateUtils;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.widget.CircleBar2;
import com.ellafen.qnbusinesscollege.widget.RoundProgressBar;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CourseCatalogFrm extends BaseMvpFragment<CourseDetailView, CourseDetailPresenter> implements CourseDetailView {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Subject whose catalog is loaded. While it is empty, initEvent requests nothing.
     */
    String subjectId;
    BaseGuideAdapter<CourseCatalogBean.SubjectSection, BaseViewHolder> adapter;
    /**
     * Purchase flag set by the host. Without a purchase, exam taps place a call instead of opening
     * the exam.
     */
    boolean isBuy;
    /**
     * Class currently open in the host. Its row shows the alternate name view, and its chapter is
     * forced open in setData.
     */
    String currentSubjectClassId;

    /*直观显示的最后一节*/
    public String lastSubjectClassId;

    /**
     * Latest non-empty chapter list from the presenter. The download event handler walks it to
     * find matching files.
     */
    private List<CourseCatalogBean.SubjectSection> sections = new ArrayList<>();
    private CourseCatalogBean.SubjectSection hasExamSection;//当前显示的可访问的有考试题的章节

    public CourseCatalogFrm() {

    }

    /**
     * 听课数最后一节
     */
    private boolean isAudio;
    /*能不能播放*/
    private boolean isCanPlay;

    /**
     * The arguments Bundle is left empty. Subject and flags arrive later through setSubjectIdId.
     */
    public static CourseCatalogFrm newInstance() {
        Bundle args = new Bundle();
        CourseCatalogFrm fragment = new CourseCatalogFrm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {

        return R.layout.frm_course_catalog;
    }


    @Override
    protected void initEvent() {

        initAdapter();

        // Picks the class to mark as last studied before fetching. In audio mode it is taken from
        // the activity's shared id. Otherwise, if nothing is marked yet and playback is allowed,
        // the current class is used. setSubjectIdId repeats this, so the fetch runs from whichever
        // of the two finds the fragment ready.
        if (!TextUtils.isEmpty(subjectId)) {

            if (isAudio) {
                lastSubjectClassId = CourseDetailAct.currentVisibleLastStudyId;
            } else if (TextUtils.isEmpty(lastSubjectClassId) && isCanPlay) {
                lastSubjectClassId = currentSubjectClassId;
            }
            getPresenter().getCourseCatalog(subjectId);
        }
    }

    /*刷新*/
    @Override
    public void onResume() {
        super.onResume();
        // Rebinding every row picks up any changes made to the beans while the fragment was
        // paused, such as expansion or download state.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Outer adapter: one row per chapter, with a nested RecyclerView for its classes.
        adapter = new BaseGuideAdapter<CourseCatalogBean.SubjectSection, BaseViewHolder>(R.layout.item_course_catalog) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CourseCatalogBean.SubjectSection subjectSection) {
                TextView tvChapter = baseViewHolder.getView(R.id.tvChapter);
                ImageView ivLock = baseViewHolder.getView(R.id.ivLock);
                TextView tvExam = baseViewHolder.getView(R.id.tvExam);
                ImageView ivArrow = baseViewHolder.getView(R.id.ivArrow);
                tvExam.setVisibility("1".equals(subjectSection.ifExistExam) ? View.VISIBLE : View.GONE);
                tvChapter.setText(subjectSection.subjectSectionName);

                // A lock value of "1" means locked. ivLock is selected for unlocked chapters, so
                // its selected drawable shows the open state.
                boolean lock = "1".equals(subjectSection.subjectSectionLock);
                ivLock.setSelected(!lock);
                // Chapter exam checks run in order: login, then purchase, then lock. Only when all
                // three pass does WebsAct open with type 2 and the section id.
                tvExam.setOnClickListener(v -> {
                    //章节考试
                    if (!UserUtils.getInstance().isLogin()) {
                        App.getAppContext().skipToLogin();
                    } else if (!isBuy) { //没有购买
                        H.callPhone("10000000000", true, getContext());
                    } else if (lock) { //没有解锁
                        ToastUtils.showToast("该课程尚未解锁");
                    } else {
                        startActivity(new Intent(getActivity(), WebsAct.class)
                                .putExtra("type", 2)
                                .putExtra("subjectId", subjectId)
                                .putExtra("subjectSectionId", subjectSection.subjectSectionId)
                                .putExtra("examName", subjectSection.subjectSectionName)
                        );
                    }
                });

                LinearLayout llTitle = baseViewHolder.getView(R.id.llTitle);
                RecyclerView rvSub = baseViewHolder.getView(R.id.rvSub);
                // Expansion is stored on the bean (isExtend) rather than the view, so it survives
                // rebinding and is carried over in setData.
                ivArrow.setSelected(subjectSection.isExtend);
                rvSub.setVisibility(ivArrow.isSelected() ? View.VISIBLE : View.GONE);
                // The nested adapter is rebuilt on every bind. Its lock flag is this chapter's
                // lock, which the class rows and the exam dialog check.
                if (subjectSection.subjectSectionClass != null && subjectSection.subjectSectionClass.size() > 0) {
                    rvSub.setLayoutManager(new LinearLayoutManager(getContext()));
                    initSubAdapter(rvSub, subjectSection, lock);
                    rvSub.setVisibility(ivArrow.isSelected() ? View.VISIBLE : View.GONE);
                    // Toggling flips the arrow, shows or hides the class list and writes the
                    // result back to the bean, so the state holds after recycling.
                    llTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivArrow.setSelected(!ivArrow.isSelected());
                            rvSub.setVisibility(ivArrow.isSelected() ? View.VISIBLE : View.GONE);
                            subjectSection.isExtend = ivArrow.isSelected();
                        }
                    });
                } else {
                    rvSub.setVisibility(View.GONE);
                }
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView emptyTv, TextView emptyStateTv) {

            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the adapter for one chapter's classes. isLock is the parent chapter's lock, and it
     * decides whether progress is hidden, whether class exams are refused and whether a tap shows
     * the exam dialog.
     */
    final void initSubAdapter(RecyclerView rvSub, CourseCatalogBean.SubjectSection section, boolean isLock) {
        BaseGuideAdapter adapter = new BaseGuideAdapter<CourseCatalogBean.SubjectSectionClass, BaseViewHolder>(R.layout.item_course_catalog_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, CourseCatalogBean.SubjectSectionClass ssc) {
                TextView tvTime = baseViewHolder.getView(R.id.tvTime);
                TextView tvListen = baseViewHolder.getView(R.id.tvListen);
                TextView tvName = baseViewHolder.getView(R.id.tvName);
                TextView tvLastStudy = baseViewHolder.getView(R.id.tvLastStudy);
                TextView tvName1 = baseViewHolder.getView(R.id.tvName1);
                TextView tvStartDate = baseViewHolder.getView(R.id.tvStartDate);
                TextView tvNumber = baseViewHolder.getView(R.id.tv_section_course_catalog);      //课程目录号
                // The number shown is the position within this chapter, counted from 1. For
                // example, the third class reads "3".
                tvNumber.setText(String.valueOf(baseViewHolder.getLayoutPosition() + 1));
                /*课程考试*/
                TextView tvExam = baseViewHolder.getView(R.id.tvExam);
                tvExam.setVisibility("1".equals(ssc.ifExistExam) ? View.VISIBLE : View.GONE);
                // Class exam checks run in order: login, then whether the class has started ("0"
                // means not started), then purchase, then the chapter lock. If all pass, WebsAct
                // opens with type 3 and the class id.
                tvExam.setOnClickListener(v -> {
                    //课程考试
                    if (!UserUtils.getInstance().isLogin()) {
                        App.getAppContext().skipToLogin();
                    } else if ("0".equals(ssc.isStart)) { //没有开课
                        ToastUtils.showToast("该课程尚未开课");
                    } else if (!isBuy) { //没有购买
                        H.callPhone("10000000000", true, getContext());
                    } else if (isLock) { //没有解锁
                        ToastUtils.showToast("该课程尚未解锁");
                    } else {
                        startActivity(new Intent(getActivity(), WebsAct.class)
                                .putExtra("type", 3)
                                .putExtra("subjectId", subjectId)
                                .putExtra("subjectClassId", ssc.subjectClassId)
                                .putExtra("examName", ssc.subjectClassName)
                        );
                    }
                });

                // The last-study badge is updated only for logged-in users. Otherwise the row
                // keeps its previous visibility for that view.
                if (UserUtils.getInstance().isLogin()) {
                    tvLastStudy.setVisibility("1".equals(ssc.isLastStudy) ? View.VISIBLE : View.GONE);
                }

                tvName.setText(ssc.subjectClassName);
                tvName1.setText(ssc.subjectClassName);
                // The current class shows its name in tvName1 instead of tvName. The layout
                // presumably styles the two differently.
                if (ssc.subjectClassId.equals(currentSubjectClassId)) {
                    tvName.setVisibility(View.GONE);
                    tvName1.setVisibility(View.VISIBLE);
                } else {
                    tvName.setVisibility(View.VISIBLE);
                    tvName1.setVisibility(View.GONE);
                }

                tvStartDate.setText(ssc.startDate);

                // Local flag that shadows the field. Classes whose isAudition is "1" or "3" never
                // show progress.
                boolean isAudio = "1".equals(ssc.isAudition) || "3".equals(ssc.isAudition);

                // duration must parse as a long. The text shown is whatever DateUtils.getDate
                // makes of that number.
                tvTime.setText(DateUtils.getDate(Long.parseLong(ssc.duration)));
                ImageView ivDownload = baseViewHolder.getView(R.id.ivDownload);
                ImageView ivDelete = baseViewHolder.getView(R.id.ivDelete);

                CircleBar2 circleBar = baseViewHolder.getView(R.id.circleBar);
                TextView tvProgress= baseViewHolder.getView(R.id.studyTimesAndPercentage);
                TextView tvState =  baseViewHolder.getView(R.id.tv_status);
                RoundProgressBar roundProgressBar = baseViewHolder.getView(R.id.rpb_course_catalog);
                roundProgressBar.setVisibility(View.GONE);

                // Progress shows only for a logged-in user on a class that is neither audition nor
                // in a locked chapter.
                if(!UserUtils.getInstance().isLogin()||isAudio||isLock) {
                    roundProgressBar.setVisibility(View.GONE);
                    tvProgress.setVisibility(View.GONE);
                }else {
                    // 没有数据或0%显示未开始，已完成或100%显示已完成，其余显示学习中
                    roundProgressBar.setVisibility(View.VISIBLE);

                    //环形进度条
                    tvState.setTextColor(ContextCompat.getColor(_mActivity,R.color.course_finish));
                    String state;
                    // State text: "已完成" or "100%" gives completed. Empty or "0%" gives not
                    // started, with its own colour. Anything else, such as "45%", gives in
                    // progress in the completed colour set just above.
                    if("已完成".equals(ssc.studyTimesAndPercentage)||"100%".equals(ssc.studyTimesAndPercentage)) {
                        state = "已完成";
                    }else{
                        if(TextUtils.isEmpty(ssc.studyTimesAndPercentage)||"0%".equals(ssc.studyTimesAndPercentage)) {
                            state = "未开始";
                            tvState.setTextColor(ContextCompat.getColor(_mActivity,R.color.course_not_started));
                        } else {
                            state = "学习中";

                        }
                    }
                    int  value = 0;
                    tvState.setText(state);
                    // Ring value: "已完成" gives 100. Otherwise the last character is dropped and the
                    // rest is parsed, so "45%" gives 45. A string that fails to parse, such as
                    // "abc", is logged and leaves 0.
                    if("已完成".equals(ssc.studyTimesAndPercentage)) {
                        value = 100;
                    }else{
                        try {
                            if (!TextUtils.isEmpty(ssc.studyTimesAndPercentage)) {
                                value = Integer.parseInt(ssc.studyTimesAndPercentage.substring(0, ssc.studyTimesAndPercentage.length() - 1));
                            }
                        }catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                    roundProgressBar.setProgress(value);
                }

                // Download, delete and circular-progress views are always hidden here, whatever
                // the file's state.
                ivDownload.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                circleBar.setVisibility(View.GONE);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView emptyTv, TextView emptyStateTv) {

            }
        };
        rvSub.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, v, position) -> {
            // The dialog only appears for a locked section when the user is logged in, has bought
            // the course and an unlocked exam section is known; the detail page below is opened
            // only when the dialog is not shown.
            if (isLock && UserUtils.getInstance().isLogin() && isBuy && hasExamSection != null) {
                showExamDialog();
                return;
            }
            // Looks up the tapped class in this nested adapter's data, not the outer one, and
            // opens its detail page.
            CourseDetailAct.startCourseDetail(((CourseCatalogBean.SubjectSectionClass) adapter.getData().get(position)).subjectClassId, _mActivity);
        });

        // A chapter with no classes leaves the nested adapter without data.
        if (section.subjectSectionClass != null && section.subjectSectionClass.size() > 0) {
            adapter.setDatas(section.subjectSectionClass);
        }
    }

    /**
     * Confirming ("去考试") opens the chapter exam for hasExamSection, which click handling only
     * allows when it is non-null. Cancelling does nothing.
     */
    private void showExamDialog() {
        DialogUtil.showCommonDialog("温馨提示"
                , "请完成章节考试"
                , "取消"
                , "去考试"
                , getContext()
                , new DialogUtil.OnClick<Boolean>() {
                    @Override
                    public void onClick(View view, Boolean aBoolean) {
                        if (aBoolean) {
                            startActivity(new Intent(getActivity(), WebsAct.class)
                                    .putExtra("type", 2)
                                    .putExtra("subjectId", subjectId)
                                    .putExtra("subjectSectionId", hasExamSection.subjectSectionId)
                                    .putExtra("examName", hasExamSection.subjectSectionName)
                            );
                        }
                    }
                });
    }

    /**
     * Stores the host's state, then, if the presenter already exists, applies the same last-study
     * rule as initEvent and reloads the catalog. If it does not exist yet, initEvent performs the
     * load later.
     */
    public void setSubjectIdId(String subjectId, String currentSubjectClassId, boolean isAudio, boolean isBuy, boolean isCanPlay) {
        this.isAudio = isAudio;
        this.subjectId = subjectId;
        this.isBuy = isBuy;
        this.currentSubjectClassId = currentSubjectClassId;
        this.isCanPlay = isCanPlay;
        if (getPresenter() != null) {
            if (isAudio) {
                lastSubjectClassId = CourseDetailAct.currentVisibleLastStudyId;
            } else if (TextUtils.isEmpty(lastSubjectClassId) && isCanPlay) {
                lastSubjectClassId = currentSubjectClassId;
            }
            getPresenter().getCourseCatalog(subjectId);
        }
    }

    /**
     * Status values 0, 2 and 3 start or resume a download and 1 stops it; any other status only
     * triggers a redraw. A delete redraws only when DownloadUtil reports success.
     */
    @Permission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, isRequire = false)
    public void onRvClick(boolean isDelete, FileBean file) {
        if (!isDelete) {
            switch (file.getStatus()) {
                case 0:
                case 2:
                case 3:
                    DownloadUtil.startDownload(file, getContext());
                    break;
                case 1:
                    DownloadUtil.stopDownload(file);
                    break;
                default:
                    break;
            }
            adapter.notifyDataSetChanged();
        } else {
            boolean deleted = DownloadUtil.deleteFile(file);
            if (deleted) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void setCourseCatalog(CourseCatalogBean bean) {
        // An empty or null chapter list is ignored, so the previous catalog and the sections field
        // stay as they were.
        if (bean.subjectSection != null && bean.subjectSection.size() > 0) {
            sections = bean.subjectSection;
            setData(bean.subjectSection);
        }
    }

    /**
     * Publishes the mark to the activity before processing. Then it copies expansion from the old
     * rows to new chapters with the same id, and marks each class's isLastStudy "1" or "0" against
     * lastSubjectClassId. If lastSubjectClassId is empty, the server's values stay untouched.
     */
    private void setData(List<CourseCatalogBean.SubjectSection> sections) {
        CourseDetailAct.currentVisibleLastStudyId = lastSubjectClassId;
        for (CourseCatalogBean.SubjectSection s1 : adapter.getData()) {
            for (CourseCatalogBean.SubjectSection s2 : sections) {
                if (s1.subjectSectionId.equals(s2.subjectSectionId)) {
                    s2.isExtend = s1.isExtend;
                }
            }
        }
        // hasExamSection ends as the last unlocked chapter with an exam in list order. It keeps
        // its old value if none qualifies in this load.
        for (CourseCatalogBean.SubjectSection subjectSection : sections) {
            if ("0".equals(subjectSection.subjectSectionLock) && "1".equals(subjectSection.ifExistExam)) {
                hasExamSection = subjectSection;
            }
            if (subjectSection.subjectSectionClass != null && subjectSection.subjectSectionClass.size() > 0) {
                for (CourseCatalogBean.SubjectSectionClass s : subjectSection.subjectSectionClass) {
                    // Opens the chapter that holds the current class, overriding any collapse
                    // carried over above.
                    if (s.subjectClassId.equals(currentSubjectClassId)) {
                        subjectSection.isExtend = true;
                    }
                    if (!TextUtils.isEmpty(lastSubjectClassId)) {
                        if (s.subjectClassId.equals(lastSubjectClassId)) {
                            s.isLastStudy = "1";
                        } else {
                            s.isLastStudy = "0";
                        }
                    }
                }
            }
        }
        adapter.setDatas(sections);
        // After the list is shown, the mark moves to the current class when playback is allowed.
        // The next load then publishes and highlights it.
        if (isCanPlay) {
            lastSubjectClassId = currentSubjectClassId;
        }
    }

    @Override
    public void setCourseDetail(CourseDetailBean bean) {

    }

    @Override
    public void okCollect(boolean collected) {

    }

    @Override
    public void okGetMail() {

    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    @NotNull
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }


    @Override
    public void onReceiveEventBus(MessageEvent event) {
        super.onReceiveEventBus(event);
        // Only index 1001 carries a download Intent. Other events are left to the superclass.
        if (event.getIndex() != 1001) return;

        Intent intent = (Intent) event.getMessage();
        String speedStr = intent.getStringExtra("speed");
        String sizeStr = intent.getStringExtra("size");
        String totalSizeStr = intent.getStringExtra("totalSize");
        int percent = intent.getIntExtra("percent", 0);
        int flag = intent.getIntExtra("status", 0);

        String action = intent.getAction();

        for (CourseCatalogBean.SubjectSection section : sections) {
            if (section.subjectSectionClass != null && section.subjectSectionClass.size() > 0) {
                for (CourseCatalogBean.SubjectSectionClass c : section.subjectSectionClass) {
                    // Matches the broadcast action against the package prefix joined with the file
                    // id, e.g. id "42" gives "com.ellafen.qnbusinesscollege42". Every class needs
                    // a fileBean, and the Intent needs an action.
                    if (action.equals("com.ellafen.qnbusinesscollege" + c.fileBean.getId())) {
                        // Status 1 updates speed, percent and size text. Status 4 marks the file
                        // finished and drops its task from App.downloadTaskHashMap. Status 3
                        // cancels the stored task and marks the file stopped. Any matching class
                        // triggers a full redraw, whatever the status.
                        if (flag == 1) {
                            c.fileBean.setSpeed(speedStr);
                            c.fileBean.setProgress(percent);
                            c.fileBean.setSizeStr(sizeStr);

                        }
                        if (flag == 4) {
                            c.fileBean.setStatus(4);
                            c.fileBean.setProgress(percent);
                            c.fileBean.setSizeStr(totalSizeStr);
                            App.downloadTaskHashMap.remove(c.fileBean.getId());
                        }
                        if (flag == 3) {
                            App.downloadTaskHashMap.get(c.fileBean.getId()).cancel();
                            c.fileBean.setStatus(3);
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }


    }
}
