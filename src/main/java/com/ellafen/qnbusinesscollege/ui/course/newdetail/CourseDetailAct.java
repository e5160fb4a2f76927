/*
 * Shows one course's detail screen. It reads a fine-work id from the launching intent and asks the
 * presenter to load the course. When the presenter calls setCourseDetail, it fills a three-page
 * tab pager (synopsis, catalog, discussion) and the header counters. Share, collect and view
 * counts are kept as local numbers and are bumped in place after user actions or event-bus
 * messages instead of being reloaded. Entry and exit analytics events are chosen from the static
 * HomeAct.eventType in initEvent and onDestroy. The static mIsLastStudy flag and activityList are
 * shared by all instances, and onDestroy clears the flag and cancels every entry in
 * App.downloadTaskHashMap.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.ClassVideoDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailInfo;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment.CourseCatalogFrm;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment.CourseSynopsisFrm;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment.CourseTalkFrm;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.consult.ConsultAct;
import com.ellafen.qnbusinesscollege.utils.NumUtil;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.ellafen.qnbusinesscollege.utils.WxCodeUtils;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.liulishuo.okdownload.DownloadTask;
import com.tencent.liteav.demo.superplayer.StudyDataInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 新版课程详情页面
 * </pre>
 */
public class CourseDetailAct extends BaseMvpAct<CourseDetailView, CourseDetailPresenter> implements CourseDetailView, StudyDataInterface {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.vp)
    ConsecutiveViewPager vp;
    @BindView(R.id.stl_fragment)
    SmartTabLayout smartTabLayout;

    @BindView(R.id.ll_course_finish)
    LinearLayout ll_course_finish;

    @BindView(R.id.ll_company_finish)
    LinearLayout ll_company_finish;
    // 课程完成进度
    @BindView(R.id.tv_course_finish)
    TextView tv_course_finish;
    @BindView(R.id.pb_course_finish)
    ProgressBar pb_course_finish;
    // 公司进度
    @BindView(R.id.tv_company_finish)
    TextView tv_company_finish;
    @BindView(R.id.pb_company_finish)
    ProgressBar pb_company_finish;
    @BindView(R.id.tvStarNum)
    TextView tvStarNum;
    @BindView(R.id.tvShareNum)
    TextView tvShareNum;
    @BindView(R.id.iv_StarNum)
    ImageView IvStarNum;
    @BindView(R.id.iv_tvShareNum)
    ImageView IvShareNum;
    @BindView(R.id.iv_course_cover)
    ImageView ivCover;

    @BindView(R.id.tv_section_count)
    TextView tv_section_count;
    @BindView(R.id.tv_class_count)
    TextView tv_class_count;
    @BindView(R.id.tv_see_count)
    TextView tv_see_count;
    @BindView(R.id.llEt)
    LinearLayout llEt;

    /**
     * Passed to FragmentAdapter together with the three-fragment list built in initEvent.
     */
    @BindArray(R.array.course_new_detail)
    String[] titles;
    /**
     * Taken from the intent extra and used for the first load and for every analytics event except
     * banner ones.
     */
    private String fineWorkId;
    /**
     * Overwritten by each loaded detail, and onRestart reloads with it, so after the first load it
     * replaces fineWorkId as the id that gets refreshed.
     */
    private String subjectId;
    /**
     * When the loaded detail carries a non-empty value, a dialog offers to open that course
     * instead.
     */
    private String jumpSubjectId;
    /**
     * Read from the "currentPosition" intent extra, defaulting to 0 when absent.
     */
    private long currentPosition;
    /**
     * The value "0" hides both progress rows; any other value, including null, shows them.
     */
    private String isShowComplete;

    /**
     * Passes only fineWorkId, so initEvent falls back to scrollPosition 0 and opens the synopsis
     * tab.
     */
    public static void startCourseDetail(String id, Context context) {
        context.startActivity(new Intent(context, CourseDetailAct.class)
                .putExtra("fineWorkId", id));
    }

    /**
     * scrollPosition picks the first tab by index: 0 synopsis, 1 catalog, 2 discussion.
     */
    public static void startCourseDetailFineWorkId(int scrollPosition, String id, Context context) {
        context.startActivity(new Intent(context, CourseDetailAct.class)
                .putExtra("scrollPosition", scrollPosition).
                        putExtra("fineWorkId", id));
    }

    private CourseSynopsisFrm synopsisFrm;
    private CourseCatalogFrm catalogFrm;

    private CourseTalkFrm studentFrm;

    private CourseDetailInfo courseDetailInfo;

    /**
     * Static, so it is set through setLastStudy before the screen is launched and then forwarded
     * to the catalog fragment; onDestroy resets it to false.
     */
    private static boolean mIsLastStudy = false;

    public static void setLastStudy(boolean mIsLastStudy) {
        CourseDetailAct.mIsLastStudy = mIsLastStudy;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_new_course_detail;
    }

    @Override
    protected void initEvent() {
        // Each created instance is appended to the static activityList.
        activityList.add(this);
        StatusBarUtil.setLightMode(this);
        // Posts the boxed integer 1006 on the default EventBus as the page starts.
        EventBus.getDefault().post(1006);
        List<Fragment> fragmentList = new ArrayList<>();
        fineWorkId = getIntent().getStringExtra("fineWorkId");
        // The load is requested before the fragment fields below are assigned, and setCourseDetail
        // calls into those fields when the result arrives.
        getPresenter().getCourseDetailNew(fineWorkId);
        currentPosition = getIntent().getLongExtra("currentPosition", 0);
        synopsisFrm = CourseSynopsisFrm.newInstance();
        catalogFrm = CourseCatalogFrm.newInstance();
        studentFrm = CourseTalkFrm.newInstance();
        fragmentList.add(synopsisFrm);
        fragmentList.add(catalogFrm);
        fragmentList.add(studentFrm);
        vp.setAdapter(new FragmentAdapter(fragmentList, titles, getSupportFragmentManager()));
        vp.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Setting the limit to the page count keeps all three fragments alive, so setCourseDetail
        // can push data to pages that are not on screen.
        vp.setOffscreenPageLimit(fragmentList.size());

        smartTabLayout.setMargin(20);
        smartTabLayout.setViewPager(vp);
        int scrollPosition = getIntent().getIntExtra("scrollPosition", 0);
        // The extra defaults to 0, so a plain start opens the synopsis tab.
        vp.setCurrentItem(scrollPosition);
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The comment input bar llEt is visible only on index 2, the discussion page.
                if (position == 2) {
                    llEt.setVisibility(View.VISIBLE);
                } else {
                    llEt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tvShareNum.setVisibility(View.VISIBLE);
        IvShareNum.setVisibility(View.VISIBLE);
        // The floating control is told to show 1500 ms after start-up.
        yanshiIsShow();

        // 进入埋点
        if ("TUTELAGE".equals(HomeAct.eventType)) {
            enterBuriedPoint("OPEN_TUTELAGE", fineWorkId);
        } else if ("SERIES".equals(HomeAct.eventType)) {
            enterBuriedPoint("OPEN_SERIES", fineWorkId);
        } else if ("HISTORY".equals(HomeAct.eventType)) {
            enterBuriedPoint("OPEN_HISTORY", fineWorkId);
        } else if ("BANNER".equals(HomeAct.eventType)) {
            enterBuriedPoint("OPEN_BANNER", HomeAct.bannerId);
        }

    }

    @Override
    public void onReceiveEventBus(MessageEvent event) {
        super.onReceiveEventBus(event);
        // 1009 jumps to the catalog tab. 1011 counts one more view locally and sets isUpdateSeeNum
        // so the next reload keeps this number; for example, 120 views becomes 121 on screen
        // without a server round trip.
        if (event.getIndex() == 1009) {
            vp.setCurrentItem(1);
        } else if (event.getIndex() == 1011) {
            isUpdateSeeNum = true;
            seeNum += 1;
            tv_see_count.setText(NumUtil.formatNumberWithUnit(seeNum + "") + "观看");
        }
    }

    /**
     * When true, the next setCourseDetail keeps the locally bumped seeNum instead of the server's
     * view count, then clears the flag.
     */
    private boolean isUpdateSeeNum;

    @Override
    @NonNull
    public CourseDetailPresenter createPresenter() {
        return new CourseDetailPresenter();
    }

    /**
     * Local copy of the share count, parsed from courseDetailInfo and incremented once after
     * returning from the share dialog.
     */
    private long shareNum;

    /**
     * Set when the share dialog opens. Android calls onRestart before onResume, so the reload in
     * onRestart is skipped and onResume then adds one share and clears the flag.
     */
    private boolean isShare;

    @Override
    protected void onResume() {
        super.onResume();
        if (isShare) {
            // Example: a countShare of "9" is parsed, incremented and stored back as "10", then
            // shown formatted.
            shareNum = Long.parseLong(courseDetailInfo.getCountShare());
            shareNum += 1;
            courseDetailInfo.setCountShare(shareNum + "");
            tvShareNum.setText("分享·" + NumUtil.formatNumberWithUnit(courseDetailInfo.getCountShare()));
            isShare = false;
        }

        // Sets the presenter's static isHome flag to true on every resume.
        CourseDetailPresenter.isHome = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (!isShare) {
            // Coming back from another screen refreshes the course by subjectId, the id from the
            // last load, unless the return is from sharing.
            getPresenter().getCourseDetailNew(subjectId);
        }
    }

    @Override
    public void okGetMail() {

    }

    /**
     * Makes the jump dialog appear at most once per instance, even though setCourseDetail runs
     * again after each onRestart reload.
     */
    private boolean isShowBuyDialog;

    @Override
    public void setCourseDetail(CourseDetailInfo detailBean) {
        this.courseDetailInfo = detailBean;
        subjectId = detailBean.getSubjectId();
        jumpSubjectId = detailBean.getJumpSubjectId();
        if (!TextUtils.isEmpty(jumpSubjectId) && !isShowBuyDialog) {
            isShowBuyDialog = true;
            DialogUtil.showCourseDetailPhone("贵司已购买该课程对应的订单课，\n是否立即去查看？", "", "取消", -1, "去查看", -1, CourseDetailAct.this, new DialogUtil.OnClick<Boolean>() {
                @Override
                public void onClick(View view, Boolean isShow) {
                    // Only the confirm button acts: it opens the linked course on its catalog tab
                    // (scrollPosition 1). Other buttons do nothing here.
                    switch (view.getId()) {
                        case R.id.ll_confirm:
                            startCourseDetailFineWorkId(1, jumpSubjectId, CourseDetailAct.this);
                            break;
                    }
                }
            }, false);
        }
        // The purchase state is true only for the exact string "1".
        boolean isBuy = detailBean.getIsBuy().equals("1");
        tvTitle.setText(detailBean.getSubjectName());

        synopsisFrm.setCourseDetail(detailBean);
        // The subject id is passed twice: once from the bean and once from the subjectId field,
        // which was just set to the same value.
        catalogFrm.setSubjectId(detailBean.getSubjectId(), subjectId, false, isBuy, true, mIsLastStudy);
        catalogFrm.setCourseDetail(detailBean);
        studentFrm.setSubjectIdId(detailBean.getSubjectId(), "", isBuy, false, "SUBJECT");

        // The selected state of tvStarNum also decides, in onClick, whether the next tap collects
        // or uncollects.
        tvStarNum.setSelected("1".equals(detailBean.getIsCollect()));
        if ("1".equals(detailBean.getIsCollect())) {
            IvStarNum.setImageResource(R.mipmap.course_yet_collect_3);
        } else {
            IvStarNum.setImageResource(R.mipmap.course_un_collect_3);
        }
        String finish = detailBean.getSelfComplete();
        String company_finish = detailBean.getCompanyComplete();
        isShowComplete = detailBean.getIsShowComplete();
        if ("0".equals(isShowComplete)) {
            ll_course_finish.setVisibility(View.GONE);
            ll_company_finish.setVisibility(View.GONE);
        } else {
            ll_course_finish.setVisibility(View.VISIBLE);
            ll_company_finish.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(finish)) {
                // Example: "3/10" shows the text as is and sets progress to 3 and max to 10. A
                // value without "/" only updates the text.
                String[] finishArr = finish.split("/");
                tv_course_finish.setText("您已完成：" + finish);
                if (finishArr.length > 1) {
                    pb_course_finish.setProgress(Integer.parseInt(finishArr[0]));
                    pb_course_finish.setMax(Integer.parseInt(finishArr[1]));
                }
            }
            if (!TextUtils.isEmpty(company_finish)) {
                String[] company_finishArr = company_finish.split("/");
                tv_company_finish.setText("公司进度：" + company_finish);
                // Same "done/total" split as the personal progress, applied to the company bar.
                if (company_finishArr.length > 1) {
                    pb_company_finish.setProgress(Integer.parseInt(company_finishArr[0]));
                    pb_company_finish.setMax(Integer.parseInt(company_finishArr[1]));
                }
            }
        }
        tv_section_count.setText("共 " + detailBean.getSectionCount() + " 章");
        tv_class_count.setText(detailBean.getClassCount() + "课时");
        // Skipped once after a 1011 event, so the local view count bumped by that event is not
        // replaced by the server's value.
        if (!isUpdateSeeNum) {
            seeNum = Long.parseLong(detailBean.getViews());
            tv_see_count.setText(NumUtil.formatNumberWithUnit(detailBean.getViews()) + "观看");
        }
        isUpdateSeeNum = false;
        tvShareNum.setText("分享·" + NumUtil.formatNumberWithUnit(detailBean.getCountShare()));
        tvStarNum.setText("收藏·" + NumUtil.formatNumberWithUnit(detailBean.getCountCollect()));
        // Baseline that okCollect adds 1 to or subtracts 1 from after each collect toggle.
        collectNum = Long.parseLong(detailBean.getCountCollect());
    }

    private long collectNum;

    private long seeNum;

    @Override
    public void okCollect(boolean isStar) {
        // The counter changes only when the server count text is non-empty. Example: with
        // collectNum 5, collecting shows 6 and uncollecting then shows 5 again.
        tvStarNum.setSelected(isStar);
        if (!TextUtils.isEmpty(courseDetailInfo.getCountCollect())) {
            if (isStar) {
                collectNum += 1;
                tvStarNum.setText("收藏·" + NumUtil.formatNumberWithUnit(collectNum + ""));
                IvStarNum.setImageResource(R.mipmap.course_yet_collect_3);
            } else {
                collectNum -= 1;
                tvStarNum.setText("收藏·" + NumUtil.formatNumberWithUnit(collectNum + ""));
                IvStarNum.setImageResource(R.mipmap.course_un_collect_3);
            }
        }

    }

    @OnClick({R.id.ivLeft, R.id.iv_StarNum, R.id.iv_tvShareNum, R.id.tvStarNum, R.id.tvShareNum, R.id.iv_consult, R.id.etComment, R.id.ivExpression, R.id.tv_commit})
    public void onClick(View view) {
        // Comment entry, emoji and back work without login, while share, collect and consult below
        // send a logged-out user to login first.
        if (view.getId() == R.id.etComment || view.getId() == R.id.tv_commit) {
            studentFrm.showCommentDialog(false);
            return;
        }
        if (view.getId() == R.id.ivExpression) {
            studentFrm.showCommentDialog(true);
            return;
        }
        if (view.getId() == R.id.ivLeft) {
            finish();
            return;
        }
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return;
        }
        switch (view.getId()) {
            case R.id.tvShareNum:
            case R.id.iv_tvShareNum:
                // Drops rapid repeat taps so only one share dialog opens.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (courseDetailInfo == null) {
                    return;
                }
                // The first non-null class's id goes to the share dialog, or null when the course
                // has no class.
                CourseDetailInfo.SectionInfoDTO.ClassInfoDTO classBean = findNextClass();
                // Set before the dialog shows, so the return to this screen is treated as a share
                // in onRestart and onResume.
                isShare = true;
                CommonShareFragmentDialog shareDialog = CommonShareFragmentDialog.newInstance(courseDetailInfo.getSubjectId(), courseDetailInfo.getSubjectName(), "SUBJECT", classBean == null ? null : classBean.getClassId());
                shareDialog.show(getSupportFragmentManager(), "");
                break;
            case R.id.iv_StarNum:
            case R.id.tvStarNum:
                if (courseDetailInfo == null) {
                    return;
                }
                // Asks for the opposite of the current selected state, and okCollect updates the
                // icon and count when the presenter answers.
                getPresenter().collect(courseDetailInfo.getSubjectId(), !tvStarNum.isSelected());
                break;
            case R.id.iv_consult:
                //咨询
                Intent intent = new Intent(this, ConsultAct.class);
                intent.putExtra("title", "咨询");
                startActivity(intent);
                break;
        }
    }

    /**
     * 找到第一个不为空的课时
     */
    private CourseDetailInfo.SectionInfoDTO.ClassInfoDTO findNextClass() {
        // Walks sections and then classes in list order, skipping null entries at both levels. It
        // returns the first class found, or null when every list is empty or holds only nulls.
        List<CourseDetailInfo.SectionInfoDTO> mList = courseDetailInfo.getSectionInfo();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) == null) {
                continue;
            }
            List<CourseDetailInfo.SectionInfoDTO.ClassInfoDTO> mArr = mList.get(i).getClassInfo();
            for (int j = 0; j < mArr.size(); j++) {
                if (mArr.get(j) == null) {
                    continue;
                }
                return mArr.get(j);
            }
        }
        return null;
    }


    @Override
    public void setClassVideoDetail(ClassVideoDetailBean detailBean) {

    }

    @Override
    protected void onDestroy() {
        if ("TUTELAGE".equals(HomeAct.eventType)) {
            exitBuriedPoint("COLSE_TUTELAGE", fineWorkId);
        } else if ("SERIES".equals(HomeAct.eventType)) {
            exitBuriedPoint("COLSE_SERIES", fineWorkId);
        } else if ("HISTORY".equals(HomeAct.eventType)) {
            exitBuriedPoint("COLSE_HISTORY", fineWorkId);
        } else if ("BANNER".equals(HomeAct.eventType)) {
            exitBuriedPoint("COLSE_BANNER", HomeAct.bannerId);
        }
        // Resets the static CourseAudioDetailAct.current to 0 whenever this screen is destroyed.
        CourseAudioDetailAct.current = 0;
        mIsLastStudy = false;
        // Cancels every task in the app-wide download map, not only this course's downloads.
        for (Map.Entry<String, DownloadTask> entry : App.downloadTaskHashMap.entrySet()) {
            App.downloadTaskHashMap.get(entry.getKey()).cancel();
        }
        // The presenter's timer is stopped before super.onDestroy runs.
        getPresenter().stopTimer();
        super.onDestroy();
    }

    private CaseBean shareBean;


    /**
     * Static, so it is shared across all instances and outlives each activity.
     */
    public static List<Activity> activityList = new ArrayList<Activity>();

    @Override
    public void setCourseDetail(CourseDetailBean detailBean) {

    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for request code 188 are handed to the discussion fragment's updatePhoto
        // whatever the resultCode, so data may be null.
        if (requestCode == 188) {
            studentFrm.updatePhoto(data);
        }
    }

    /**
     * Builds shareBean and fills its images through three asynchronous callbacks: mini-program QR,
     * user avatar and course image. It needs courseDetailInfo loaded, and the bitmap fields stay
     * null until their callbacks run.
     */
    public void initShareData(String subjectId, String subjectName) {
        shareBean = new CaseBean(subjectId, subjectName, "", "");
        shareBean.miniShareImageUrl = courseDetailInfo.getSubjectImageMiniShare();
        JSONObject jsonObject = new JSONObject();
        try {
            // The QR request carries scene "seriesId=<id>", the course-detail page constant and a
            // width of 430.
            jsonObject.put("scene", "seriesId=" + subjectId);
            jsonObject.put("page", Constants.XCX_COURSE_DETAIL);
            jsonObject.put("width", 430);
            shareBean.jsonParam = String.valueOf(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WxCodeUtils.getMiniQr(shareBean.jsonParam, new WxCodeUtils.QRListener() {
            @Override
            public void qrCode(Bitmap miniQrImage) {
                shareBean.miniQrImage = miniQrImage;
            }
        });
        // The avatar is fetched only for a logged-in user with a non-empty head image URL.
        if (UserUtils.getInstance().isLogin() && !TextUtils.isEmpty(UserUtils.getInstance().getUserInfo().headImage)) {
            Glide.with(App.getAppContext()).asBitmap().load(UserUtils.getInstance().getUserInfo().headImage).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    shareBean.userHeadImage = resource;
                }
            });
        }
        // 课程图片
        Glide.with(App.getAppContext()).asBitmap().load(courseDetailInfo.getSubjectImageMiniShare()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                shareBean.miniShareImage = resource;
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back, without key repeat, closes the screen directly. Every other key returns false
        // without calling super, so the default activity key handling is bypassed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return false;
    }



    @Override
    public void onLookTimes(String lookTimes, String playbackSpeed) {
        // Forwards the player's viewing-time and playback-speed strings to the presenter.
        getPresenter().setLookTimes(lookTimes);
        getPresenter().setPlaybackSpeed(playbackSpeed);
    }

    @Override
    public void isXuanfu(boolean isXuanfu) {
        // Passes the player's floating state on to the presenter.
        getPresenter().setIsXuanfu(isXuanfu);
    }

    //设置是否展示悬浮和按钮
    public void setIsShow(boolean isShow) {
        getPresenter().setIsShow(isShow);
    }

    //延时设置悬浮球的展示状态
    public void yanshiIsShow() {
        // The Handler delays setIsShow(true) by 1500 ms after it is posted from initEvent.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                setIsShow(true);
            }
        }, 1500);
    }
}
