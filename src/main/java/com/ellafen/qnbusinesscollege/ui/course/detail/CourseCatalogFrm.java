/*
 * Shows a course's chapter catalog as a two-level list, where each section row expands into an
 * inner list of classes with exam, lock, trial and progress markers. The host passes the subject
 * and play state through setSubjectIdId, or initEvent reads the stored fields; either path can ask
 * the presenter for the catalog. setCourseCatalog then hands the sections to setData, which marks
 * the last-studied and current classes, keeps expansion state and fills the outer adapter.
 * Download progress arrives through the event bus and updates the matching FileBean before a
 * redraw. onRvClick routes its arguments through SysPermissionAspect, which reaches onRvClickBody
 * by way of RvClickClosure.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.annotation.aspect.Permission;
import com.ellafen.common.widget.RxToast;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.aspect.SysPermissionAspect;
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
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.widget.CircleBar2;
import com.chad.library.adapter.base.BaseViewHolder;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.jetbrains.annotations.NotNull;

public class CourseCatalogFrm extends BaseMvpFragment<CourseDetailView, CourseDetailPresenter> implements CourseDetailView {
    /**
     * Permission annotation of onRvClick, found by reflection on the first call and cached here so
     * later calls skip the lookup.
     */
    private static Annotation onRvClickAnnotation;
    /**
     * Static join point for onRvClick's execution, built once in the static initializer and passed
     * to Factory.makeJP on every call.
     */
    private static JoinPoint.StaticPart onRvClickPoint;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvCourseName)
    TextView tvCourseName;
    @BindView(R.id.tvChapterNum)
    TextView tvChapterNum;
    @BindView(R.id.tvClassNum)
    TextView tvClassNum;
    @BindView(R.id.tvEnrollNum)
    TextView tvEnrollNum;
    /**
     * Outer adapter for section rows. setData reads its current data to carry expansion state
     * over, and onRvClickBody and the event handler call notifyDataSetChanged on it.
     */
    BaseGuideAdapter<CourseCatalogBean.SubjectSection, BaseViewHolder> adapter;

    /**
     * Course id sent to the presenter and to the exam pages; while it is empty, initEvent loads
     * nothing.
     */
    String subjectId;
    /**
     * Class open in the detail screen; its row shows tvName1 instead of tvName, and setData forces
     * its section open.
     */
    String currentSubjectClassId;
    /**
     * When false, exam taps on logged-in users open a phone call instead of the exam page.
     */
    boolean isBuy;

    /**
     * Last non-empty section list from setCourseCatalog; the download event handler searches it
     * for the class whose file id matches the broadcast action.
     */
    private List<CourseCatalogBean.SubjectSection> sections = new ArrayList<>();
    /**
     * Last section, in list order, that is unlocked ("0") and has an exam. setData sets it and
     * never clears it, and the locked-class prompt reads it.
     */
    private CourseCatalogBean.SubjectSection hasExamSection;
    private boolean isAudio;
    /**
     * Class that the next catalog load marks as last studied; after each setData it becomes
     * currentSubjectClassId when play is allowed.
     */
    public String lastSubjectClassId;
    private boolean isCanPlay;

    static {
        // Static join point used by the permission aspect around onRvClick
        Factory factory = new Factory("CourseCatalogFrm.java", CourseCatalogFrm.class);
        // The signature strings give onRvClick's modifiers, name, declaring type, parameter types
        // and names, exceptions and return type, so they must change together with that method's
        // declaration.
        onRvClickPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onRvClick",
                        "com.ellafen.qnbusinesscollege.ui.course.detail.CourseCatalogFrm",
                        "boolean:com.ellafen.qnbusinesscollege.bean.FileBean", "isDelete:file", "", "void"), 402);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_course_catalog;
    }

    @NotNull
    @Override
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    /**
     * Creates the fragment with an empty argument bundle; the subject and flags arrive later
     * through setSubjectIdId.
     */
    public static CourseCatalogFrm newInstance() {
        Bundle bundle = new Bundle();
        CourseCatalogFrm frm = new CourseCatalogFrm();
        frm.setArguments(bundle);
        return frm;
    }

    @Override
    protected void initEvent() {
        // The adapter must exist before the catalog arrives, because setData reads
        // adapter.getData() to keep expansion state.
        initAdapter();
        if (!TextUtils.isEmpty(subjectId)) {
            // In audio mode the last-studied id comes from the value shared through
            // CourseDetailAct; otherwise the current class is adopted only when no id is held yet
            // and play is allowed.
            if (isAudio)
                lastSubjectClassId = CourseDetailAct.currentVisibleLastStudyId;
            else if (TextUtils.isEmpty(lastSubjectClassId)
                    && isCanPlay) {
                lastSubjectClassId = currentSubjectClassId;
            }
            getPresenter().getCourseCatalog(subjectId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinding every row makes convert re-read login state, which it checks on each bind.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseGuideAdapter<CourseCatalogBean.SubjectSection, BaseViewHolder>(R.layout.item_course_catalog) {

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvEmpty, TextView tvError) {

            }

            @Override
            protected void convert(BaseViewHolder helper, CourseCatalogBean.SubjectSection item) {
                TextView tvChapter = helper.getView(R.id.tvChapter);
                ImageView ivLock = helper.getView(R.id.ivLock);
                TextView tvExam = helper.getView(R.id.tvExam);
                ImageView ivArrow = helper.getView(R.id.ivArrow);
                // Server flags are strings and only "1" counts as true, so null or any other value
                // hides the exam label.
                tvExam.setVisibility("1".equals(item.ifExistExam) ? View.VISIBLE : View.GONE);
                tvChapter.setText(item.subjectSectionName);

                // A lock flag of "1" means locked; the lock icon's selected state is the inverse,
                // so selected means unlocked.
                final boolean isLock = "1".equals(item.subjectSectionLock);
                ivLock.setSelected(!isLock);
                // Checks run in order: login first, then purchase (a phone call when not bought),
                // then lock. Only an unlocked section opens the exam page, with type 2.
                tvExam.setOnClickListener(v -> {
                    if (!UserUtils.getInstance().isLogin()) {
                        App.getAppContext().skipToLogin();
                        return;
                    }
                    if (!isBuy) {
                        H.callPhone("12300000000", true, getContext());
                        return;
                    }
                    if (isLock) {
                        RxToast.showToast("该课程尚未解锁");
                    } else {
                        startActivity(new Intent(getActivity(), WebsAct.class)
                                .putExtra("type", 2)
                                .putExtra("subjectId", subjectId)
                                .putExtra("subjectSectionId", item.subjectSectionId)
                                .putExtra("examName", item.subjectSectionName));
                    }

                });

                LinearLayout llTitle = helper.getView(R.id.llTitle);
                RecyclerView rvSub = helper.getView(R.id.rvSub);
                // Expansion lives on the bean's isExtend, not on the view holder, so recycled rows
                // and reloaded lists restore it; the arrow's selected state mirrors it.
                ivArrow.setSelected(item.isExtend);
                rvSub.setVisibility(ivArrow.isSelected() ? View.VISIBLE : View.GONE);
                if (item.subjectSectionClass != null && item.subjectSectionClass.size() > 0) {
                    rvSub.setLayoutManager(new LinearLayoutManager(getContext()));
                    // A new inner adapter is built each time this row binds, and it receives this
                    // section's lock flag.
                    initSubAdapter(rvSub, item, isLock);

                    rvSub.setVisibility(ivArrow.isSelected() ? View.VISIBLE : View.GONE);
                    llTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ivArrow.setSelected(!ivArrow.isSelected());
                            rvSub.setVisibility(ivArrow.isSelected() ? View.VISIBLE : View.GONE);
                            item.isExtend = ivArrow.isSelected();
                        }
                    });
                } else {
                    // A section without classes keeps its inner list hidden whatever its isExtend
                    // value.
                    rvSub.setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    final void initSubAdapter(RecyclerView rvSub, CourseCatalogBean.SubjectSection item, boolean isLock) {
        // Inner list of one section's classes. isLock is the parent section's flag, so every class
        // in a locked section is treated as locked.
        BaseGuideAdapter adapter = new BaseGuideAdapter<CourseCatalogBean.SubjectSectionClass, BaseViewHolder>(R.layout.item_course_catalog_item) {

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvEmpty, TextView tvError) {

            }

            @Override
            protected void convert(BaseViewHolder helper, CourseCatalogBean.SubjectSectionClass item) {
                TextView tvTime = helper.getView(R.id.tvTime);
                TextView tvListen = helper.getView(R.id.tvListen);
                TextView tvName = helper.getView(R.id.tvName);
                TextView tvLastStudy = helper.getView(R.id.tvLastStudy);
                TextView tvName1 = helper.getView(R.id.tvName1);
                TextView tvStartDate = helper.getView(R.id.tvStartDate);
                TextView tvExam = helper.getView(R.id.tvExam);
                tvExam.setVisibility("1".equals(item.ifExistExam) ? View.VISIBLE : View.GONE);
                tvExam.setOnClickListener(v -> {
                    if (!UserUtils.getInstance().isLogin()) {
                        App.getAppContext().skipToLogin();
                        return;
                    }
                    // Class exam checks differ from the section ones: login, then the start flag
                    // ("0" means not started), then purchase, then lock. Success opens the exam
                    // page with type 3.
                    if ("0".equals(item.isStart)) {
                        RxToast.showToast("该课程尚未开课");
                        return;
                    }
                    if (!isBuy) {
                        H.callPhone("12300000000", true, getContext());
                        return;
                    }

                    if (isLock) {
                        RxToast.showToast("该课程尚未解锁");
                    } else {
                        startActivity(new Intent(getActivity(), WebsAct.class)
                                .putExtra("type", 3)
                                .putExtra("subjectId", subjectId)
                                .putExtra("subjectClassId", item.subjectClassId)
                                .putExtra("examName", item.subjectClassName));
                    }
                });

                // The last-study label's visibility is set only while logged in.
                if (UserUtils.getInstance().isLogin())
                    tvLastStudy.setVisibility("1".equals(item.isLastStudy) ? View.VISIBLE : View.GONE);
                tvName.setText(item.subjectClassName);
                tvName1.setText(item.subjectClassName);
                // The current class shows in the tvName1 style. subjectClassId must not be null
                // here, because equals is called on it.
                if (item.subjectClassId.equals(currentSubjectClassId)) {
                    tvName.setVisibility(View.GONE);
                    tvName1.setVisibility(View.VISIBLE);
                } else {
                    tvName.setVisibility(View.VISIBLE);
                    tvName1.setVisibility(View.GONE);
                }
                tvStartDate.setText(item.startDate);
                // isAudition "1" marks a trial class, which shows the trial label and hides the
                // progress text.
                boolean b = "1".equals(item.isAudition);
                tvListen.setVisibility(b ? View.VISIBLE : View.GONE);
                // duration is parsed as a decimal long and formatted by DateUtils; a null or
                // non-numeric string makes parseLong throw.
                tvTime.setText(DateUtils.getDate(Long.parseLong(item.duration)));
                ImageView ivDownload = helper.getView(R.id.ivDownload);
                ImageView ivDelete = helper.getView(R.id.ivDelete);
                CircleBar2 circleBar = helper.getView(R.id.circleBar);
                TextView tvStudyTimes = helper.getView(R.id.studyTimesAndPercentage);
                // Progress text shows only for a logged-in user on a non-trial class in an
                // unlocked section. One exact status string picks the bar_text_blue colour, and
                // any other picks cs.
                if (UserUtils.getInstance().isLogin() && !b && !isLock) {
                    tvStudyTimes.setVisibility(View.VISIBLE);
                    tvStudyTimes.setText(item.studyTimesAndPercentage);
                    tvStudyTimes.setTextColor("已完成".equals(item.studyTimesAndPercentage) ? getResources().getColor(R.color.bar_text_blue) : getResources().getColor(R.color.cs));
                } else {
                    tvStudyTimes.setVisibility(View.GONE);
                }
                // The download icon, delete icon and progress circle are hidden for every row,
                // whatever the file's status.
                ivDownload.setVisibility(View.GONE);
                ivDelete.setVisibility(View.GONE);
                circleBar.setVisibility(View.GONE);
            }
        };
        rvSub.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            // The exam prompt stops navigation; the class detail opens only when it is not shown.
            if (isLock && UserUtils.getInstance().isLogin() && isBuy) {
                if (hasExamSection != null) {
                    showExamDialog();
                    return;
                }
            }

            // The class is read by position from the inner adapter's current data, and its id
            // opens that class's detail screen through CourseDetailAct.
            CourseCatalogBean.SubjectSectionClass sectionClass = ((CourseCatalogBean.SubjectSectionClass) adapter.getData().get(position));
            CourseDetailAct.startCourseDetail(sectionClass.subjectClassId, getContext());
        });

        // Same guard as the caller's, so a null or empty class list leaves the inner adapter
        // without data.
        if (item.subjectSectionClass != null && item.subjectSectionClass.size() > 0) {
            adapter.setDatas(item.subjectSectionClass);

        }
    }

    /**
     * Confirm (true) opens the exam page with type 2 for hasExamSection, read when the button is
     * pressed; cancel does nothing.
     */
    private void showExamDialog() {
        DialogUtil.showCommonDialog("温馨提示", "请完成章节考试", "取消", "去考试",
                getContext(), new DialogUtil.OnClick<Boolean>() {
                    @Override
                    public void onClick(View v, Boolean aBoolean) {
                        if (aBoolean) {
                            startActivity(new Intent(getActivity(), WebsAct.class)
                                    .putExtra("type", 2)
                                    .putExtra("subjectId", subjectId)
                                    .putExtra("subjectSectionId", hasExamSection.subjectSectionId)
                                    .putExtra("examName", hasExamSection.subjectSectionName));
                        }
                    }
                });
    }


    /**
     * Stores the host's state. Once a presenter exists, it applies the same last-study rule as
     * initEvent and reloads the catalog; before that, initEvent later uses the stored fields.
     */
    public void setSubjectIdId(String subjectId, String currentSubjectClassId, boolean isAudio, boolean isBuy, boolean isCanPlay) {
        this.isAudio = isAudio;
        this.subjectId = subjectId;
        this.isBuy = isBuy;
        this.currentSubjectClassId = currentSubjectClassId;
        this.isCanPlay = isCanPlay;
        if (getPresenter() != null) {
            if (isAudio)
                lastSubjectClassId = CourseDetailAct.currentVisibleLastStudyId;
            else if (TextUtils.isEmpty(lastSubjectClassId) && isCanPlay) {
                lastSubjectClassId = currentSubjectClassId;
            }
            getPresenter().getCourseCatalog(subjectId);
        }
    }

    /**
     * Download or delete action for a class file. The body does not run here: the arguments, this
     * fragment and a join point are packed into RvClickClosure, and SysPermissionAspect runs
     * around it.
     */
    @Permission(value = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, isRequire = false)
    public void onRvClick(boolean isDelete, FileBean fileBean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onRvClickPoint, this, this, Conversions.booleanObject(isDelete), fileBean);
            SysPermissionAspect aspect = SysPermissionAspect.aspectOf();
            Object[] state = {this, Conversions.booleanObject(isDelete), fileBean, joinPoint};
            // The state order this, isDelete, fileBean, joinPoint must match the indices that
            // RvClickClosure.run reads.
            ProceedingJoinPoint proceedingJoinPoint = new RvClickClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = onRvClickAnnotation;
            if (annotation == null) {
                // Found once by reflection on the declared method and cached in the static field
                // for later calls.
                annotation = CourseCatalogFrm.class.getDeclaredMethod("onRvClick", boolean.class, FileBean.class)
                        .getAnnotation(Permission.class);
                onRvClickAnnotation = annotation;
            }
            aspect.aroundJoinPoint(proceedingJoinPoint, (Permission) annotation);
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked or unchecked, leave this method unwrapped
            // without a throws clause.
            throw rethrow(thrown);
        }
    }

    /**
     * Click logic, called from RvClickClosure.run when the aspect proceeds.
     */
    static final void onRvClickBody(CourseCatalogFrm frm, boolean isDelete, FileBean fileBean, JoinPoint joinPoint) {
        if (!isDelete) {
            // Status 1 stops a running download; 0, 2 and 3 start it. Any other status, such as 4,
            // which the event handler sets on completion, changes nothing but still redraws.
            switch (fileBean.getStatus()) {
                case 0:
                case 2:
                case 3:
                    DownloadUtil.startDownload(fileBean, frm.getContext());
                    break;
                case 1:
                    DownloadUtil.stopDownload(fileBean);
                    break;
            }
            frm.adapter.notifyDataSetChanged();
            return;
        }
        // After a delete, the list redraws only when DownloadUtil reports success.
        if (DownloadUtil.deleteFile(fileBean)) {
            frm.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setCourseDetail(CourseDetailBean bean) {

    }

    @Override
    public void setCourseCatalog(CourseCatalogBean bean) {
        tvCourseName.setText(bean.subjectName);
        tvChapterNum.setText(bean.subjectSectionCount);
        tvClassNum.setText(bean.subjectClassCount);
        tvEnrollNum.setText(bean.registerCount);
        // A null or empty section list leaves the previous sections, hasExamSection and adapter
        // data in place, though the header texts are still replaced.
        if (bean.subjectSection != null && bean.subjectSection.size() > 0) {
            sections = bean.subjectSection;
            setData(bean.subjectSection);
        }

    }

    /**
     * Step order matters: share the last-study id, copy expansion flags by section id, pick the
     * exam section, force open the current class's section, mark classes, replace the data, then
     * advance lastSubjectClassId.
     */
    private void setData(List<CourseCatalogBean.SubjectSection> list) {
        /*
         * 更新便签
         * */
        CourseDetailAct.currentVisibleLastStudyId = lastSubjectClassId;
        /*
         * 保留展开状态
         * */
        for (CourseCatalogBean.SubjectSection oldSection : adapter.getData()) {
            // Every old section is compared with every new one; an equal subjectSectionId copies
            // isExtend, and the forced expansion below can still turn it on.
            for (CourseCatalogBean.SubjectSection section : list) {
                if (oldSection.subjectSectionId.equals(section.subjectSectionId)) {
                    section.isExtend = oldSection.isExtend;
                }
            }
        }

        for (CourseCatalogBean.SubjectSection section : list) {
            // A later match overwrites an earlier one, so the last unlocked section with an exam
            // wins; if none matches, the previous value stays.
            if ("0".equals(section.subjectSectionLock) && "1".equals(section.ifExistExam)) {
                hasExamSection = section;
            }
            if (section.subjectSectionClass != null && section.subjectSectionClass.size() > 0) {
                for (CourseCatalogBean.SubjectSectionClass sectionClass : section.subjectSectionClass) {
                    // Example: if the current class sits in section B, B.isExtend becomes true
                    // even when B was collapsed in the old data.
                    if (sectionClass.subjectClassId.equals(currentSubjectClassId)) {
                        section.isExtend = true;
                    }
                    // Classes whose id equals lastSubjectClassId get isLastStudy "1", and every
                    // other class gets "0", so stale marks from the server are overwritten.
                    if (sectionClass.subjectClassId.equals(lastSubjectClassId)) {
                        sectionClass.isLastStudy = "1";
                    } else {
                        sectionClass.isLastStudy = "0";
                    }
                }
            }
        }
        adapter.setDatas(list);

        // This runs after marking, so this load marks the previous lastSubjectClassId and the next
        // load marks the class now playing.
        if (isCanPlay)
            lastSubjectClassId = currentSubjectClassId;
    }

    @Override
    public void onReceiveEventBus(MessageEvent m) {
        super.onReceiveEventBus(m);
        // Only index 1001, which carries a download broadcast Intent, is handled here; every other
        // index goes only to the superclass.
        switch (m.getIndex()) {
            case 1001:
                Intent intent = (Intent) m.getMessage();
                String speed = intent.getStringExtra("speed");
                String size = intent.getStringExtra("size");
                String totalSize = intent.getStringExtra("totalSize");
                int percent = intent.getIntExtra("percent", 0);
                int status = intent.getIntExtra("status", 0);
                String action = intent.getAction();
                for (CourseCatalogBean.SubjectSection section : sections) {
                    if (section.subjectSectionClass != null && section.subjectSectionClass.size() > 0) {
                        for (CourseCatalogBean.SubjectSectionClass subjectSectionClass : section.subjectSectionClass) {
                            // The action is the package prefix with the file id appended and no
                            // separator, for example id 42 gives
                            // "com.ellafen.qnbusinesscollege42". The loop does not stop at the
                            // first match.
                            if (action.equals("com.ellafen.qnbusinesscollege" + subjectSectionClass.fileBean.getId())) {
                                // Status 1 updates speed, percent and size. Status 4 marks the
                                // file done with the total size and drops its task from
                                // App.downloadTaskHashMap. Status 3 cancels the stored task and
                                // sets status 3, which a later tap restarts through onRvClickBody.
                                if (status == 1) {
                                    subjectSectionClass.fileBean.setSpeed(speed);
                                    subjectSectionClass.fileBean.setProgress(percent);
                                    subjectSectionClass.fileBean.setSizeStr(size);
                                }
                                if (status == 4) {
                                    subjectSectionClass.fileBean.setStatus(4);
                                    subjectSectionClass.fileBean.setProgress(percent);
                                    subjectSectionClass.fileBean.setSizeStr(totalSize);
                                    App.downloadTaskHashMap.remove(subjectSectionClass.fileBean.getId());
                                }
                                if (status == 3) {
                                    App.downloadTaskHashMap.get(subjectSectionClass.fileBean.getId()).cancel();
                                    subjectSectionClass.fileBean.setStatus(3);
                                }
                                // One redraw for each class whose file id matches the action.
                                adapter.notifyDataSetChanged();
                            }

                        }
                    }
                }
        }
    }


    @Override
    public void okCollect(boolean isCollectSuccess) {

    }

    @Override
    public void okGetMail() {

    }

    @Override
    public void post(Runnable runnable) {

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
