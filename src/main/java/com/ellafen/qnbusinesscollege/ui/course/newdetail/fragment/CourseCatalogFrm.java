/*
 * Shows a course's catalog as a horizontal strip of chapter cards above a vertical list of
 * chapters, where each chapter row holds a nested list of lessons with optional practice and
 * chapter exam entries. The host first passes the course id and flags through setSubjectId.
 * initEvent then builds both adapters and asks the presenter for the course detail, which comes
 * back in setCourseDetail and feeds one section list to both adapters. Scrolling the list moves
 * the strip's highlight to the first visible chapter, and tapping a card scrolls the list, with
 * isTabClick keeping the two from overriding each other. After data arrives or the page becomes
 * visible, a 200ms delayed call scrolls the list to the lesson marked as last studied.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.bean.ClassVideoDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseCatalogBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailInfo;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailPresenter;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailView;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.VideoDetailAct;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.widget.CenterLayoutManager;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.liteav.demo.superplayer.ui.player.FloatPlayer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

public class CourseCatalogFrm extends BaseMvpFragment<CourseDetailView, CourseDetailPresenter> implements CourseDetailView {

    /**
     * tvCharTv, tvChapterName and tvChapterNumber form the header above the list that setTopTitle
     * fills for the selected chapter.
     */
    @BindView(R.id.tvChapter)
    TextView tvCharTv;
    @BindView(R.id.rv_chapter_list)
    RecyclerView rvChapter;
    @BindView(R.id.tv_chapter_number)
    TextView tvChapterNumber;
    /**
     * adapter drives the vertical chapter list and chapterAdapter drives the horizontal strip.
     * setData gives both the same list, so an index means the same chapter in each.
     */
    BaseGuideAdapter<CourseDetailInfo.SectionInfoDTO, BaseViewHolder> adapter;
    BaseGuideAdapter<CourseDetailInfo.SectionInfoDTO, BaseViewHolder> chapterAdapter;
    @BindView(R.id.tv_chapter_name)
    TextView tvChapterName;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Index of the selected chapter. It decides which strip card is highlighted, which chapter the
     * header shows and which completion count setData writes, so it must stay below the section
     * count.
     */
    private int thisPosition;
    private CenterLayoutManager centerLayoutManager;
    CourseDetailInfo courseDetailInfo;

    String subjectId;
    private String currentSubjectClassId;
    boolean isBuy;
    private boolean isAudio;
    private boolean isLastStudy;

    /**
     * First visible item of the vertical list, updated on each scroll. setTopTitle only writes the
     * header when this equals thisPosition.
     */
    int firstItemPosition;
    private int clickPosition;
    /**
     * Set by a strip tap so the next onScrolled callback keeps the tapped chapter instead of
     * taking the first visible one. That callback clears it again.
     */
    private boolean isTabClick;
    private boolean isCanPlay;

    /**
     * Arguments stay empty; the course id and flags arrive later through setSubjectId.
     */
    public static CourseCatalogFrm newInstance() {
        Bundle args = new Bundle();
        CourseCatalogFrm fragment = new CourseCatalogFrm();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Adapters are built before the request because setData returns early while adapter is null.
     * The presenter is only called when setSubjectId has already stored a non-empty id.
     * lastSubjectClassId is seeded from the current class only for playable non-audio courses that
     * have no value yet.
     */
    @Override
    protected void initEvent() {

        initChapterAdapter();
        initCatalogueAdapter();
        if (!TextUtils.isEmpty(subjectId)) {
            if (!isAudio && TextUtils.isEmpty(lastSubjectClassId) && isCanPlay) {
                lastSubjectClassId = currentSubjectClassId;
            }
            getPresenter().getCourseDetailNew(subjectId);
        }

    }

    /**
     * Rebinding both lists on return redraws any flags held in the shared beans. chapterAdapter is
     * created alongside adapter in initEvent, so checking one covers both.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            chapterAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Repeats the scroll to the last studied lesson each time the fragment becomes visible, but
     * only once setData has stored a section list. The 200ms delay gives the list time to lay out.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != subjectSection) {
                    findLastStudyPosition(subjectSection);
                }
            }
        }, 200);
    }

    public int getthisPosition() {
        return thisPosition;
    }

    /**
     * Every change of selection goes through here, so a header refresh is always queued with it.
     */
    public void setThisPosition(int thisPosition) {
        this.thisPosition = thisPosition;
        setTopTitle(thisPosition);
    }

    /**
     * After 200ms and on the UI thread, writes the chosen chapter's title, name and completion
     * count into the header. It does nothing while the strip is empty. It also skips when
     * thisPosition differs from firstItemPosition, so a selection the list has not scrolled to
     * leaves the header as it was. The count shows only when isShowComplete is "1"; any other
     * value hides it with INVISIBLE, which keeps its space.
     */
    private void setTopTitle(int thisPosition) {
        new Handler().postDelayed(() -> {
            _mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null == chapterAdapter) return;
                    if (chapterAdapter.getData().size() <= 0) return;

                    Log.i("catalog_dev", "thisPosition:" + thisPosition + "___" + firstItemPosition);
                    if (thisPosition != firstItemPosition) return;
                    String sectionTitle = chapterAdapter.getData().get(thisPosition).getSectionTitle();
                    if (null != tvCharTv)
                        tvCharTv.setText(sectionTitle);


                    String sectionName = chapterAdapter.getData().get(thisPosition).getSectionName();
                    if (null != tvCharTv) {
                        tvChapterName.setText(sectionName);
                        tvChapterName.requestFocus();
                        tvChapterName.setSelected(true);
                    }

                    String isShowComplete = courseDetailInfo.getIsShowComplete();
                    if (null == tvChapterNumber) return;
                    if ("1".equals(isShowComplete)) {
                        tvChapterNumber.setVisibility(View.VISIBLE);
                        tvChapterNumber.setText("该章已学习：" + chapterAdapter.getData().get(thisPosition).getSectionComplete());
                    } else {
                        tvChapterNumber.setVisibility(View.INVISIBLE);
                    }
                }
            });
        }, 200);

    }

    /**
     * Builds the horizontal chapter strip, whose cards mirror the chapters in the vertical list.
     */
    private void initChapterAdapter() {
        centerLayoutManager = new CenterLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false);
        rvChapter.setLayoutManager(centerLayoutManager);
        chapterAdapter = new BaseGuideAdapter<CourseDetailInfo.SectionInfoDTO, BaseViewHolder>(R.layout.item_course_chapter) {

            @Override
            protected void convert(BaseViewHolder helper, CourseDetailInfo.SectionInfoDTO item) {
                TextView tvName = helper.getView(R.id.tvName);
                TextView tvIntroduction = helper.getView(R.id.tv_introduction);
                // Sizes each card to half of the screen width after subtracting 80dp and the
                // margin term, with a 141:100 width-to-height ratio. For a 1080px screen at
                // density 3: allMargin = 72 - 48 = 24, itemWidth = (1080 - 24 - 240) / 2 = 408,
                // and height = 408 * 100 / 141 = 289 after integer division, plus a 36px right
                // margin.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(helper.itemView.getLayoutParams());
                int screenWidth = DeviceUtils.getScreenWidth();
                int allMargin = DeviceUtils.dipToPX(12) * 2 - DeviceUtils.dipToPX(16);
                int itemWidth = (screenWidth - allMargin - DeviceUtils.dipToPX(80)) / 2;
                layoutParams.width = itemWidth;
                layoutParams.height = itemWidth * 100 / 141;
                layoutParams.rightMargin = DeviceUtils.dipToPX(12);
                helper.itemView.setLayoutParams(layoutParams);
                tvName.setText(item.getSectionTitle());
                tvIntroduction.setText(item.getSectionName());
                // Only the card at thisPosition gets white text and the rest use the normal text
                // colour, which is why every selection change is followed by notifyDataSetChanged.
                if (helper.getPosition() == getthisPosition()) {
                    tvName.setTextColor(ContextCompat.getColor(_mActivity, R.color.white));
                    tvIntroduction.setTextColor(ContextCompat.getColor(_mActivity, R.color.expert_white_bd));
                } else {
                    tvName.setTextColor(ContextCompat.getColor(_mActivity, R.color.expert_text_color));
                    tvIntroduction.setTextColor(ContextCompat.getColor(_mActivity, R.color.expert_text_color));
                }
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The flag is set before the list scrolls so that the scroll callback
                        // keeps this chapter selected. The list is then jumped so the tapped
                        // chapter sits at its top.
                        isTabClick = true;
                        centerLayoutManager.smoothScrollToPosition(rvChapter, new RecyclerView.State(), helper.getPosition());
                        clickPosition = helper.getPosition();
                        Log.i("catalog_dev", "clickPosition:" + clickPosition);
                        setThisPosition(helper.getPosition());
                        chapterAdapter.notifyDataSetChanged();
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(helper.getPosition(), 0);
                    }
                });
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvTitle, TextView tvSubtitle) {

            }
        };
        rvChapter.setAdapter(chapterAdapter);
    }

    /**
     * Builds the vertical chapter list and ties its scrolling to the strip and the header.
     */
    private void initCatalogueAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();


                if (layoutManager instanceof LinearLayoutManager) {

                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;


                    // The first visible chapter is the list's idea of the current chapter, and
                    // setTopTitle compares the selection against it.
                    firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();


                    linearLayoutManager.findLastVisibleItemPosition();
                    Log.i("catalog_dev", "firstItemPosition:" + firstItemPosition);
                    // A scroll that follows a strip tap keeps the tapped selection. Only one
                    // callback is skipped, because the flag is cleared right after.
                    if (!isTabClick) {
                        setThisPosition(firstItemPosition);
                        chapterAdapter.notifyDataSetChanged();
                    }
                    isTabClick = false;

                    // The strip is scrolled to the list's first visible chapter on every scroll,
                    // including the one that follows a tap.
                    centerLayoutManager.smoothScrollToPosition(rvChapter, new RecyclerView.State(), firstItemPosition);
                }
            }
        });

        // Binds one chapter row: title, name, completion count, the nested lesson list and the
        // chapter exam entry.
        adapter = new BaseGuideAdapter<CourseDetailInfo.SectionInfoDTO, BaseViewHolder>(R.layout.item_course_catalog_new) {
            @Override
            protected void convert(BaseViewHolder helper, CourseDetailInfo.SectionInfoDTO item) {
                TextView tvChapter = helper.getView(R.id.tvChapter);
                TextView tvChapterNumber = helper.getView(R.id.tv_chapter_number);
                View line2 = helper.getView(R.id.line2);
                RecyclerView rvSub = helper.getView(R.id.rvSub);
                TextView tvExamNum = helper.getView(R.id.tv_exam_num);
                TextView tvChapterName = helper.getView(R.id.tv_chapter_name);
                tvChapter.setText(item.getSectionTitle());
                tvChapterName.requestFocus();
                tvChapterName.setSelected(true);
                tvChapterName.setText(item.getSectionName());
                // Here only "0" hides the count, and any other value, null included, shows it. The
                // header works the other way: it needs "1" to show the count.
                if ("0".equals(courseDetailInfo.getIsShowComplete())) {
                    tvChapterNumber.setVisibility(View.GONE);
                } else {
                    tvChapterNumber.setVisibility(View.VISIBLE);
                    tvChapterNumber.setText("该章已学习：" + item.getSectionComplete());
                }

                // A new layout manager and lesson adapter are created on every bind, so a recycled
                // row is always refilled with this chapter's lessons.
                if (item.getClassInfo() != null && item.getClassInfo().size() > 0) {
                    rvSub.setLayoutManager(new LinearLayoutManager(getContext()));
                    initLessonAdapter(rvSub, item, tvExamNum);
                    rvSub.setVisibility(View.VISIBLE);
                } else {
                    rvSub.setVisibility(View.GONE);
                }

                RelativeLayout rlExam = helper.getView(R.id.rl_exam);
                TextView tvExamTitle = helper.getView(R.id.tv_exam_title);
                TextView tvScore = helper.getView(R.id.tv_score);
                // The exam entry and its divider show only when existExam is "1". The score line
                // is blank when no best score is present.
                if ("1".equals(item.getExistExam())) {
                    rlExam.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    if (TextUtils.isEmpty(item.getMaxSectionScore())) {
                        tvScore.setText("");
                    } else {
                        tvScore.setText("分数：" + item.getMaxSectionScore());
                    }
                    tvExamTitle.setText("章节考试");
                    // The exam click checks in order: a user who is not logged in goes to login, a
                    // course that is not bought calls customer service, and otherwise the web page
                    // opens with type 4 and the course and chapter ids.
                    rlExam.setOnClickListener(v -> {
                        if (!UserUtils.getInstance().isLogin()) {
                            App.getAppContext().skipToLogin();
                            return;
                        }
                        if (!isBuy) {
                            H.callCustomerService(_mActivity);
                            return;
                        }

                        startActivity(new Intent(getActivity(), WebsAct.class)
                                .putExtra("type", 4)
                                .putExtra("subjectId", subjectId)
                                .putExtra("sectionId", item.getSectionId()));
                    });

                } else {
                    tvScore.setText("");
                    rlExam.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvTitle, TextView tvSubtitle) {

            }
        };

        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the lesson list inside one chapter row. tvExamNum belongs to the chapter row and is
     * rewritten by each lesson bound, so it holds the 1-based number of whichever lesson was bound
     * last.
     */
    final void initLessonAdapter(RecyclerView rvSub, CourseDetailInfo.SectionInfoDTO section, TextView tvExamNum) {
        BaseGuideAdapter adapter = new BaseGuideAdapter<CourseDetailInfo.SectionInfoDTO.ClassInfoDTO, BaseViewHolder>(R.layout.item_course_catalog_item_new) {
            @Override
            protected void convert(BaseViewHolder helper, CourseDetailInfo.SectionInfoDTO.ClassInfoDTO item) {
                TextView tvName = helper.getView(R.id.tvName);
                TextView tvLastStudy = helper.getView(R.id.tvLastStudy);
                TextView tv_section_course_catalog = helper.getView(R.id.tv_section_course_catalog);
                RecyclerView rvExamOrPractice = helper.getView(R.id.rv_exam_or_practice);
                ImageView ivVideo = helper.getView(R.id.iv_video);
                RelativeLayout rlContent = helper.getView(R.id.ll_content);
                RelativeLayout rlPractice = helper.getView(R.id.rl_practice);
                TextView tvPracticeTitle = helper.getView(R.id.tv_practice_title);
                TextView tvScore = helper.getView(R.id.tv_score);
                TextView tvPracticeNum = helper.getView(R.id.tv_practice_num);
                ImageView ivPractice = helper.getView(R.id.iv_practice);
                // Lesson numbers are layout positions plus one, so the first lesson shows "1".
                tv_section_course_catalog.setText(helper.getLayoutPosition() + 1 + "");
                tvPracticeNum.setText(helper.getLayoutPosition() + 1 + "");
                tvExamNum.setText(helper.getLayoutPosition() + 1 + "");
                // The last-studied badge needs both a logged-in user and isLastStudyClass "1".
                if (UserUtils.getInstance().isLogin() && "1".equals(item.getIsLastStudyClass())) {
                    Log.i("lesson_dev", "lastclass:" + item.getIsLastStudyClass());
                    tvLastStudy.setVisibility(View.VISIBLE);
                } else {
                    tvLastStudy.setVisibility(View.GONE);
                }
                tvName.setText(item.getClassName());
                TextView tvStatus = helper.getView(R.id.tv_status);
                // A lesson whose isStart is anything but "1" is drawn at half opacity (#80 alpha),
                // labelled as not started and disabled, so the content click below does not fire
                // for it.
                if ("1".equals(item.getIsStart())) {
                    tvName.setTextColor(Color.parseColor("#ff585858"));
                    ivVideo.setImageResource(R.mipmap.video_study);
                    tvStatus.setText("");
                    rlContent.setEnabled(true);
                } else {
                    tvName.setTextColor(Color.parseColor("#80585858"));
                    ivVideo.setImageResource(R.mipmap.icon_video_not_start);
                    tvStatus.setText("未开课");
                    rlContent.setEnabled(false);
                }
                rlContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opening a lesson first posts event 1011 and puts the floating player
                        // into window mode. It then starts the video page with the whole course
                        // detail, the class id read from the section at this row's position, the
                        // chapter and course ids, and the purchase flag.
                        boolean isShowExam = "1".equals(item.getExistExam());
                        EventBus.getDefault().post(new MessageEvent(1011));
                        FloatPlayer.isFormWindowMode(true);
                        VideoDetailAct.startVideoDetail(courseDetailInfo, section.getClassInfo().get(helper.getLayoutPosition()).getClassId(), section.getSectionId(), subjectId, isShowExam, isBuy, _mActivity);
                    }
                });

                if ("1".equals(item.getExistExam())) {
                    rlPractice.setVisibility(View.VISIBLE);
                    tvScore.setVisibility(View.VISIBLE);
                    tvPracticeTitle.setText("课节练习");
                    // The practice click checks login first, then that the lesson has started
                    // (isStart "0" shows a toast), then purchase. Only after all three does the
                    // web page open with type 5 and the lesson's class id.
                    rlPractice.setOnClickListener(v -> {
                        if (!UserUtils.getInstance().isLogin()) {
                            App.getAppContext().skipToLogin();
                            return;
                        }
                        if ("0".equals(item.getIsStart())) {
                            ToastUtils.showToast("该课程尚未开课");
                            return;
                        }
                        if (!isBuy) {
                            H.callCustomerService(_mActivity);
                            return;
                        }

                        startActivity(new Intent(getActivity(), WebsAct.class)
                                .putExtra("type", 5)
                                .putExtra("subjectId", subjectId)
                                .putExtra("subjectClassId", item.getClassId()));
                    });
                    if ("1".equals(item.getIsStart())) {
                        tvPracticeTitle.setTextColor(Color.parseColor("#ff585858"));
                        ivPractice.setImageResource(R.mipmap.icon_practice);
                        rlPractice.setEnabled(true);
                        tvScore.setText("");
                        tvScore.setTextColor(Color.parseColor("#ff585858"));
                    } else {
                        tvPracticeTitle.setTextColor(Color.parseColor("#80585858"));
                        ivPractice.setImageResource(R.mipmap.icon_practice_not_start);
                        rlPractice.setEnabled(false);
                        tvScore.setText("未开课");
                        tvScore.setTextColor(Color.parseColor("#80585858"));
                    }
                    // A stored best score replaces the status text, even the not-started label set
                    // just above.
                    if (!TextUtils.isEmpty(item.getMaxClassScore())) {
                        tvScore.setText("分数：" + item.getMaxClassScore());
                    }
                } else {
                    rlPractice.setVisibility(View.GONE);
                }
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvTitle, TextView tvSubtitle) {

            }
        };

        rvSub.setAdapter(adapter);
        // A null or empty lesson list is never passed in, so the adapter keeps no data.
        if (section.getClassInfo() != null && section.getClassInfo().size() > 0) {
            adapter.setDatas(section.getClassInfo());
        }
    }

    /**
     * Binds exam or practice rows from the CourseCatalogBean classes. The row whose id matches
     * currentSubjectClassId shows tvName1 in place of tvName.
     */
    private void initExamOrPracticeAdapter(RecyclerView rv, CourseCatalogBean.SubjectSection item, boolean isExam) {
        BaseGuideAdapter adapter = new BaseGuideAdapter<CourseCatalogBean.SubjectSectionClass, BaseViewHolder>(R.layout.item_course_exam_pratice) {
            @Override
            protected void convert(BaseViewHolder helper, CourseCatalogBean.SubjectSectionClass item) {
                TextView tvName = helper.getView(R.id.tvName);
                TextView tvName1 = helper.getView(R.id.tvName1);
                ImageView tvExam = helper.getView(R.id.tvExam);
                TextView tvScore = helper.getView(R.id.tv_score);
                tvExam.setVisibility(View.VISIBLE);
                tvName.setText(item.subjectClassName);
                tvName1.setText(item.subjectClassName);
                if (item.subjectClassId.equals(currentSubjectClassId)) {
                    tvName.setVisibility(View.GONE);
                    tvName1.setVisibility(View.VISIBLE);
                } else {
                    tvName.setVisibility(View.VISIBLE);
                    tvName1.setVisibility(View.GONE);
                }
                tvScore.setText("分数：99");
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvTitle, TextView tvSubtitle) {

            }
        };

        rv.setAdapter(adapter);
        // For an exam list, a tap shows the exam prompt when the user is logged in and has bought
        // the course. Every tap, exam or not, then opens the course detail for the tapped class.
        adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            if (isExam) {
                if (UserUtils.getInstance().isLogin() && isBuy) {
                    showExamDialog();
                }
            }
            CourseDetailAct.startCourseDetail(((CourseCatalogBean.SubjectSectionClass) adapter.getData().get(position)).subjectClassId, _mActivity);
        });
        if (item.subjectSectionClass != null && item.subjectSectionClass.size() > 0) {
            adapter.setDatas(item.subjectSectionClass);
        }
    }

    /**
     * Asks the user to finish the chapter exam. Only the confirm choice (true) opens the web page
     * with type 2 and the course id.
     */
    private void showExamDialog() {
        DialogUtil.showCommonDialog("温馨提示", "请完成章节考试", "取消", "去考试", getContext(), new DialogUtil.OnClick<Boolean>() {
            @Override
            public void onClick(View view, Boolean aBoolean) {
                if (aBoolean) {
                    startActivity(new Intent(getActivity(), WebsAct.class)
                            .putExtra("type", 2)
                            .putExtra("subjectId", subjectId));
                }
            }
        });

    }

    /**
     * These view callbacks have no work to do in the catalog and are left empty.
     */
    @Override
    public void setClassVideoDetail(ClassVideoDetailBean classVideoDetailBean) {

    }

    /**
     * 是否收藏
     */
    @Override
    public void okCollect(boolean collect) {

    }

    @Override
    public void okGetMail() {

    }

    @Override
    public void setCourseDetail(CourseDetailBean courseDetail) {

    }

    /**
     * Stores the course id and flags, and must run before initEvent for the detail request to go
     * out. While the presenter does not exist yet it returns after storing and leaves the seeding
     * to initEvent. Otherwise it seeds lastSubjectClassId here under the same rule: not audio,
     * playable, and no value yet.
     */
    public void setSubjectId(String subjectId, String currentSubjectClassId, boolean isAudio, boolean isBuy, boolean isCanPlay, boolean isLastStudy) {
        this.isAudio = isAudio;
        this.subjectId = subjectId;
        this.isBuy = isBuy;
        this.currentSubjectClassId = currentSubjectClassId;
        this.isCanPlay = isCanPlay;
        this.isLastStudy = isLastStudy;
        if (null == getPresenter()) return;
        if (!isAudio && TextUtils.isEmpty(lastSubjectClassId) && isCanPlay) {
            lastSubjectClassId = currentSubjectClassId;
        }
    }

    /**
     * Class treated as last played. setData overwrites it with currentSubjectClassId whenever
     * isCanPlay is set.
     */
    public String lastSubjectClassId;
    /**
     * Section list from the last setData call, which onSupportVisible uses to repeat the
     * last-studied scroll.
     */
    List<CourseDetailInfo.SectionInfoDTO> subjectSection;

    @Override
    @NotNull
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    @Override
    public void onReceiveEventBus(MessageEvent event) {
        super.onReceiveEventBus(event);
        event.getIndex();

    }

    /**
     * Presenter callback with the course detail. A null or empty section list leaves the lists and
     * header untouched. Otherwise both lists get the data and the header is refreshed for the
     * current selection.
     */
    @Override
    public void setCourseDetail(CourseDetailInfo courseDetailInfo) {
        this.courseDetailInfo = courseDetailInfo;
        List<CourseDetailInfo.SectionInfoDTO> sectionInfo = courseDetailInfo.getSectionInfo();
        if (sectionInfo == null || sectionInfo.size() <= 0) return;
        setData(sectionInfo);
        setTopTitle(thisPosition);
    }

    /**
     * Returns early until initEvent has built the adapters. The header count reads the chapter at
     * thisPosition, so that index must be valid for the new list; callers pass only non-empty
     * lists, which covers the default of 0.
     */
    private void setData(List<CourseDetailInfo.SectionInfoDTO> subjectSection) {
        if (adapter == null) return;
        this.subjectSection = subjectSection;
        adapter.setDatas(subjectSection);
        chapterAdapter.setDatas(subjectSection);
        tvChapterNumber.setText("该章已学习：" + subjectSection.get(thisPosition).getSectionComplete());
        if (isCanPlay) {
            lastSubjectClassId = currentSubjectClassId;
        }
        // The delay gives the list time to lay out the new rows before scrolling to the last
        // studied lesson.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findLastStudyPosition(subjectSection);
            }
        }, 200);

    }

    @Override
    public void post(Runnable r) {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_course_catalogue;
    }

    /**
     * Scrolls the chapter list so that the lesson marked isLastStudyClass "1" comes into view. The
     * list passed in must not be empty, because the first chapter is read even when no lesson
     * matches.
     */
    private void findLastStudyPosition(List<CourseDetailInfo.SectionInfoDTO> sectionInfo) {
        int sectionPosition = 0, classPosition = 0;
        // The scan covers every lesson and later matches overwrite earlier ones, so the last
        // flagged lesson wins. With none flagged, both positions stay 0 and the list goes to the
        // first chapter.
        for (int i = 0; i < sectionInfo.size(); i++) {
            for (int j = 0; sectionInfo.get(i).getClassInfo() != null && j < sectionInfo.get(i).getClassInfo().size(); j++) {
                if ("1".equals(                      //最后一次学习视频
                        sectionInfo.get(i).getClassInfo().get(j).getIsLastStudyClass())) {
                    sectionPosition = i;
                    classPosition = j;
                }
            }
        }
        // Each earlier lesson in the same chapter that has an exam also shows a practice row, so
        // it adds one more row to move past.
        int skipNum = 0;        //classPosition 之前带考试的课节数
        for (int i = 0; sectionInfo.get(sectionPosition).getClassInfo() != null && i < sectionInfo.get(sectionPosition).getClassInfo().size(); i++) {
            if (i < classPosition) {
                if ("1".equals(sectionInfo.get(sectionPosition).getClassInfo().get(i).getExistExam())) {
                    skipNum += 1;
                }
            }
        }

        // Rows above the target lesson within its chapter; each moves the list up by 70dp.
        // Example: classPosition 5 with exams on two earlier lessons gives 7, an offset of -7 ×
        // 70dp, which is -1470px at density 3. Below 4, as with classPosition 2 and one exam (3),
        // the offset is 0 and the chapter's top is shown.
        int exeWithCatalogue = classPosition + skipNum;
        if (exeWithCatalogue < 4) {
            exeWithCatalogue = 0;
        }

        Log.i("catalog_dev", "index:" + exeWithCatalogue);
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(sectionPosition, -DeviceUtils.dipToPX(70) * exeWithCatalogue);
    }
}
