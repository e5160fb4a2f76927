/*
 * Builds the home screen as one scrolling page: a banner, a last-study card, live and replay
 * lists, service cases, editor picks, short audio courses, articles, online coaching and a tabbed
 * course-series pager. Each section is filled by a HomePresenter callback. initEvent wires the
 * scroll, tab and refresh listeners, creates the section adapters over field lists and asks for
 * the course series. onSupportVisible and pull-to-refresh fire the other presenter requests, and
 * most HomeView callbacks clear and refill a list, then notify its adapter. The header fades with
 * scroll position, and the short-audio rows share play state with a BottomAudioView through
 * playingIndex, audioPosition and courseBean.
 */
package com.ellafen.qnbusinesscollege.ui.home;

import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.annotation.LogUtils;
import com.ellafen.banner.LMBanners;
import com.ellafen.banner.transformer.TransitionEffect;
import com.ellafen.common.itemDecoration.grid.GridSpacingItemDecoration2;
import com.ellafen.common.itemDecoration.linear.DividerItemDecoration;
import com.ellafen.common.itemDecoration.linear.MiddleOffsetItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.NoScrollViewPager2;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.adapter.FragmentAdapter2;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.bean.AudioIdBean;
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
import com.ellafen.qnbusinesscollege.dialog.PswDialog;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.adapter.BannerAdapter;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.ThreeMinutesDetailAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.ThreeMinutesListAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCourseAct;
import com.ellafen.qnbusinesscollege.ui.course.live.LiveListAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.course.series.CourseSeriesFragment;
import com.ellafen.qnbusinesscollege.ui.deepgoodarticle.DeepGoodArticleActivity;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases.CaseAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases.CaseListAct;
import com.ellafen.qnbusinesscollege.ui.home.consult.ConsultAct;
import com.ellafen.qnbusinesscollege.ui.home.msg.MessageAct;
import com.ellafen.qnbusinesscollege.ui.home.scanningcode.ScanningCodeAct;
import com.ellafen.qnbusinesscollege.ui.login.LoginActivity;
import com.ellafen.qnbusinesscollege.ui.sightcing.SightcingShareAct;
import com.ellafen.qnbusinesscollege.ui.sightcing.SightcingShareDetailAct;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.BannerUtils;
import com.ellafen.qnbusinesscollege.utils.BottomAudioView;
import com.ellafen.qnbusinesscollege.utils.CourseUtils;
import com.ellafen.qnbusinesscollege.utils.DataUtils;
import com.ellafen.qnbusinesscollege.utils.DateUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UIUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.ellafen.qnbusinesscollege.widget.round_image.RoundedImageView;
import com.ellafen.qnbusinesscollege.widget.tablelayout.SmartTabLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each list-backed adapter is bound once to one of the field lists below. Presenter callbacks must
 * therefore clear and refill those same list objects; assigning a new list to a field would leave
 * its adapter drawing the old one.
 */
@SuppressLint("ValidFragment")
public class HomeFrm extends BaseMvpFragment<HomeView, HomePresenter> implements HomeView {

    @BindView(R.id.stl_home_fragment)
    SmartTabLayout stl_home_fragment;
    @BindView(R.id.rv_live_course)
    RecyclerView rvLiveCourse;
    @BindView(R.id.rv_three_minutes)
    RecyclerView rvThreeMinutes;
    @BindView(R.id.tv_three_minutes)
    LinearLayout tv_three_minutes;
    @BindView(R.id.rg_live_course)
    RadioGroup rg_live;
    @BindView(R.id.rl_last_study)
    RelativeLayout rlLastStudy;
    @BindView(R.id.tv_last_study_section)
    TextView tvLastStudySection;
    @BindView(R.id.tv_last_study_title)
    TextView tvLastStudyTitle;
    @BindView(R.id.rv_service_case)
    RecyclerView rv_service_case;
    @BindView(R.id.rv_sightcing_share)
    RecyclerView rv_sightcing_share;
    @BindView(R.id.rv_Kevin)
    RecyclerView rv_Kevin;
    @BindView(R.id.rv_online_light_coaching)
    RecyclerView rv_online_light_coaching;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Course-series pager driven by stl_home_fragment; its page-change listener in initEvent calls
     * updateHeight with the newly selected position.
     */
    @BindView(R.id.nsvp_home_fragment)
    public NoScrollViewPager2 nsvp_home_fragment;

    @BindView(R.id.cv_live_course_frm_home)
    CardView cv_live_course;
    @BindView(R.id.cv_online_light_coaching)
    CardView cv_online_light_coaching;
    @BindView(R.id.banners)
    LMBanners mLBanners;
    @BindView(R.id.cv_banners)
    CardView cvBanner;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    @BindView(R.id.cv_search_home_tab)
    CardView cv_search_home_tab;

    @BindView(R.id.iv_banner_bg)
    ImageView iv_banner_bg;

    @BindView(R.id.view_line)
    View view_line;
    /**
     * Its text doubles as paging state: onClick, liveBack and onSupportVisible compare it with 收起
     * or 展开 to decide how many replay rows to request, so changing these label strings changes
     * paging behaviour.
     */
    @BindView(R.id.tv_expand_or_pack_up)
    TextView tv_expand_or_pack_up;
    @BindView(R.id.rb_live_back)
    RadioButton rb_live_back;//直播回放
    @BindView(R.id.rb_live)
    RadioButton rb_live;//直播
    @BindView(R.id.iv_message)
    ImageView iv_message;
    @BindView(R.id.iv_consult)
    ImageView iv_consult;
    @BindView(R.id.rl_top)
    RelativeLayout rl_top;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;
    /**
     * Status-bar spacer; initEvent sets its height to the status bar height so the header content
     * starts below it.
     */
    @BindView(R.id.view)
    View view;
    /**
     * Unread dot, shown or removed from layout by hasUnRead after getMsg.
     */
    @BindView(R.id.ivHas)
    ImageView ivHasUnRead;

    /**
     * One handler for the header and section buttons. Section links open their screens directly.
     * The default branch covers consult, message and scan, which open only for a logged-in user
     * and otherwise send the user to LoginActivity.
     */
    @OnClick({R.id.iv_sone, R.id.tv_editor_selection, R.id.tv_three_minutes, R.id.ll_service_case, R.id.ll_deep_good_article, R.id.ll_live_course, R.id.ll_search, R.id.tv_expand_or_pack_up, R.id.iv_consult, R.id.iv_message})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_editor_selection://更多
                startActivity(new Intent(getContext(), SightcingShareAct.class));
                break;
            case R.id.tv_expand_or_pack_up://展开或收起
                // A label of 收起 means every replay row is already shown, so this collapses back to
                // page 1 and requests only liveBackLimit rows.
                if (tv_expand_or_pack_up.getText().toString().equals("收起")) {
                    liveBackPage = 1;
                    getPresenter().getHomeLiveBackList(1, liveBackLimit);
                } else {
                    // Expanding grows the page and requests page*limit rows: with liveBackLimit 3,
                    // moving from page 1 to page 2 requests 6 rows.
                    liveBackPage += 1;
                    getPresenter().getHomeLiveBackList(1, liveBackPage * liveBackLimit);
                    //延迟再请求一次，查看是否还有更多
                    handler.postDelayed(() -> {
                        getPresenter().isSeeMore(true);
                        getPresenter().getHomeLiveBackList(1, liveBackPage * liveBackLimit + 1);
                    }, 500);
                }
                break;
            case R.id.tv_three_minutes://三分钟闪电
                startActivity(new Intent(getContext(), ThreeMinutesListAct.class));
                break;
            case R.id.ll_search://搜索
                startActivity(new Intent(getActivity(), SearchCourseAct.class));
                break;
            case R.id.ll_deep_good_article://深度好文
                startActivity(new Intent(getContext(), DeepGoodArticleActivity.class));
                break;
            case R.id.ll_live_course://直播课程
                startActivity(new Intent(getContext(), LiveListAct.class));
                break;
            case R.id.ll_service_case://服务案例
                startActivity(new Intent(getActivity(), CaseListAct.class));
                break;
            default:
                if (UserUtils.getInstance().isLogin()) {
                    switch (v.getId()) {
                        case R.id.iv_consult://咨询
                            startActivity(new Intent(getActivity(), ConsultAct.class).putExtra("title", "咨询"));
                            break;
                        case R.id.iv_message://消息
                            startActivity(new Intent(getActivity(), MessageAct.class));
                            break;
                        case R.id.iv_sone://扫一扫
                            startActivity(new Intent(getActivity(), ScanningCodeAct.class));
                            break;
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
                break;
        }
    }

    private List<OnlineTutelageBean> onlineLightCoachingList = new ArrayList<>();
    /**
     * Rows of the live-course adapter; item clicks read them by position, and liveBack checks them
     * when deciding whether the whole live card hides.
     */
    private List<CourseBean> liveCourseList = new ArrayList<>();
    /**
     * Rows of the replay adapter; liveCourse also checks them when deciding whether the live card
     * hides.
     */
    private List<LiveBackBean> liveBackBeans = new ArrayList<>();
    /**
     * Adapter for the live tab of rvLiveCourse; it shares that RecyclerView with liveBackAdapter.
     */
    private BaseGuideAdapter<CourseBean, BaseViewHolder> liveCourseAdapter;
    private BaseGuideAdapter<OnlineTutelageBean, BaseViewHolder> onlineLightCoachingAdapter;
    private int liveBackPage = 1;//前端控制展示列表的页对应的参数
    private int liveBackLimit = 3;//前端控制展示列表的条数对应的参数
    /**
     * Raw-typed replay adapter created by initializeLiveBack. It stays null until the replay tab
     * is first chosen, which is why liveBack checks it before notifying.
     */
    private BaseGuideAdapter liveBackAdapter;
    /**
     * Runs the delayed see-more request and the delayed scroll in scrollToView. It is built with
     * no argument, so it posts to the looper of the thread that creates the fragment.
     */
    private Handler handler = new Handler();
    /**
     * Rows of the service-case grid, capped at four by okServiceCase.
     */
    private List<CaseBean> serviceCaseList = new ArrayList<>();
    private BaseGuideAdapter<CaseBean, BaseViewHolder> caseBeanBaseAdapter;
    private List<SightcingBean> sightcingShareList = new ArrayList<>();
    private BaseGuideAdapter<SightcingBean, BaseViewHolder> sightcingShareAdapter;
    /**
     * Rows of the short-audio grid. Each item's isAudio flag marks the row drawn as playing;
     * reseatPlay sets it on one row and clears the rest.
     */
    private List<ShortVideoBean> threeMinutesList = new ArrayList<>();
    private BaseGuideAdapter<ShortVideoBean, BaseViewHolder> threeMinutesAdapter;
    private List<RichTextBean> kevinList = new ArrayList<>();
    private BaseGuideAdapter<RichTextBean, BaseViewHolder> kevinAdapter;
    /**
     * Kept so that initializeLiveCourse can remove the replay divider when the shared RecyclerView
     * switches back to live courses.
     */
    private DividerItemDecoration liveBackDividerItemDecoration;
    /**
     * Parallel to courseSeriesList: fragmentList[i] is the CourseSeriesFragment for the tab titled
     * courseSeriesList[i].
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentAdapter2 adapter;
    private List<String> courseSeriesList = new ArrayList<>();
    /**
     * Short-audio item currently loaded in the audio bar. initAudioView and the favorite listener
     * set it, and the share listener passes it on.
     */
    private ShortVideoBean courseBean;
    @BindView(R.id.bvAudio)
    BottomAudioView bottomAudioView;
    @BindArray(R.array.home_live_course_tab)
    String[] tabTitles;
    private int playingIndex = -1;//记录播放的音频的角标
    /**
     * Adapter position last passed to initAudioView; the favorite listener uses it to find the
     * item to collect.
     */
    private int audioPosition = 0;

    public String id;

    /**
     * Receives raw EventBus posts. Only an Integer 1006 acts here: reseatPlay(-1) clears every
     * row's playing flag, and the audio bar is stopped if it is bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventBus(Object data) {
        if (data instanceof Integer) {
            if ((int) data == 1006) {//停止播放音频
                reseatPlay(-1);
                if (bottomAudioView != null) {
                    bottomAudioView.stop();
                }
            }
        }
    }
    /**
     * Last header opacity from the scroll listener, 1 at the top and 0 after a third of the screen
     * height; onHiddenChanged reads it to restore the matching status-bar mode.
     */
    private float alpha;

    /**
     * Sets up layout offsets and listeners, creates the section adapters and requests the course
     * series. Data for the other sections arrives later, after onSupportVisible or a
     * pull-to-refresh.
     */
    @Override
    protected void initEvent() {
        RelativeLayout.LayoutParams viewLp = (RelativeLayout.LayoutParams) view.getLayoutParams();
        viewLp.height = DeviceUtils.getStatusBarHeight(_mActivity);
        view.setLayoutParams(viewLp);
        // Pushes the banner card below the header with a top margin of 66dp plus the status-bar
        // height and a bottom margin of 10dp. At density 3 with a 72px status bar the top margin
        // is 198 + 72 = 270px.
        RelativeLayout.LayoutParams rlSearchLp = (RelativeLayout.LayoutParams) cvBanner.getLayoutParams();
        rlSearchLp.setMargins(0, DeviceUtils.dipToPX(66) + DeviceUtils.getStatusBarHeight(_mActivity), 0, DeviceUtils.dipToPX(10));
        cvBanner.setLayoutParams(rlSearchLp);
        nsv.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 获取屏幕高度
                float screenHeight = _mActivity.getResources().getDisplayMetrics().heightPixels;
                // 计算透明度
                float currentScrollY = v.getScrollY();
                // Opacity falls linearly over a third of the screen. With an 1800px screen the
                // span is 600px, so scrollY 0 gives 1, 300 gives 0.5, and 600 or more gives 0
                // after clamping.
                alpha = 1 - currentScrollY / (screenHeight / 3);
                // 确保透明度在0到1之间
                if (alpha < 0) {
                    alpha = 0;
                } else if (alpha > 1) {
                    alpha = 1;
                }
                // The status-bar mode flips at the midpoint; onHiddenChanged uses the same 0.5
                // threshold.
                if (alpha < 0.5) {
                    StatusBarUtil.setDarkMode(_mActivity);
                } else {
                    StatusBarUtil.setLightMode(_mActivity);
                }
                // ArgbEvaluator returns the start colour at fraction 0 and the end colour at 1. At
                // the top (alpha 1) the icons are white, the search card is white and the header
                // is transparent. Fully scrolled (alpha 0), the icons are black, the card is
                // #F4F5F9 and the header is white.
                ArgbEvaluator argbEvaluator = new ArgbEvaluator();
                int color = (int) argbEvaluator.evaluate(alpha, Color.BLACK, Color.WHITE);
                int bgColor = (int) argbEvaluator.evaluate(alpha, Color.parseColor("#F4F5F9"), Color.WHITE);
                int headBgColor = (int) argbEvaluator.evaluate(alpha, Color.WHITE, Color.TRANSPARENT);
                cv_search_home_tab.setCardBackgroundColor(bgColor);
                ll_head.setBackgroundColor(headBgColor);
                viewBar.setBackgroundColor(headBgColor);
                // The white icon resources are reloaded on every scroll event and tinted with the
                // interpolated colour; a null drawable leaves that icon as it was.
                Drawable consult_drawable = ResourcesCompat.getDrawable(_mActivity.getResources(), R.mipmap.icon_home_consult_white, null);
                Drawable message_drawable = ResourcesCompat.getDrawable(_mActivity.getResources(), R.mipmap.icon_home_message_white, null);
                Drawable consult_itemBackgroundColor = consult_drawable != null ? DrawableCompat.wrap(consult_drawable) : null;
                Drawable message_itemBackgroundColor = message_drawable != null ? DrawableCompat.wrap(message_drawable) : null;
                if (consult_itemBackgroundColor != null) {
                    DrawableCompat.setTint(consult_itemBackgroundColor, color);
                    iv_consult.setImageDrawable(consult_itemBackgroundColor);
                }
                if (message_itemBackgroundColor != null) {
                    DrawableCompat.setTint(message_itemBackgroundColor, color);
                    iv_message.setImageDrawable(message_itemBackgroundColor);
                }
            }
        });
        // Only onPageSelected acts: it asks the pager to updateHeight for the newly selected page.
        nsvp_home_fragment.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                nsvp_home_fragment.updateHeight(position);
            }
        });

        // The last-study card starts hidden until lastStudy reports a subject.
        rlLastStudy.setVisibility(View.INVISIBLE);

        // The live tab starts selected and styled. The group listener then swaps the shared
        // RecyclerView between the live-course adapter and the replay adapter.
        setOneCheckRadioButton(rb_live, rb_live_back);
        rg_live.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Choosing live rebuilds the live adapter, hides the expand toggle and refetches.
                // Choosing replay rebuilds the replay adapter, shows the toggle and fetches the
                // first liveBackLimit rows.
                if (checkedId == R.id.rb_live) {
                    setOneCheckRadioButton(rb_live, rb_live_back);
                    setExpandOrPackupDisplay(View.GONE);
                    initializeLiveCourse();
                    getPresenter().getHomeLiveCourseList();
                } else {
                    setOneCheckRadioButton(rb_live_back, rb_live);
                    initializeLiveBack();
                    setExpandOrPackupDisplay(View.VISIBLE);
                    getPresenter().getHomeLiveBackList(1, liveBackLimit);
                }
            }
        });
        initializeLiveCourse();//初始化直播展示列表
        initializeServiceCase();//初始化服务案例展示列表
        initializeSightcingShare();//初始化编辑精选列表
        initializeThreeMinutes();//初始化三分钟闪电
        initializeKevin();//初始化管理好文列表
        initOnlineLightCoaching();//初始化在线轻辅导列表
        // Course series are requested here and again on pull-to-refresh; onSupportVisible does not
        // request them.
        getPresenter().getCourseSeriesList();

        // Pull-to-refresh only: load-more and over-scroll bounce are turned off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().getBanner();//获取banner列表数据
                getPresenter().getHomeOnlineTutelage();//获取在线轻辅导展示列表
                if (UserUtils.getInstance().isLogin()) {
                    getPresenter().getHomeLastStudy();//获取最后一次学习
                } else {
                    lastStudy(null);
                }
                getPresenter().getSightcingShareList();//获取编辑精选列表
                getPresenter().getHomeLiveCourseList();//获取直播课程列表
                getPresenter().getServiceCase(1, 4);//服务案例
                liveBackLimit = 3;
                liveBackPage = 1;
                getPresenter().getHomeLiveBackList(1, liveBackLimit);//直播回放
                getPresenter().getHomeShortVideoCourseList();//短视频课程列表
                getPresenter().getDeepessayList();//管理好文列表
                getPresenter().getCourseSeriesList();
                getPresenter().getMsg();
                nsvp_home_fragment.setCurrentItem(0);
                smartRefreshLayout.finishRefresh(1000);
            }
        });

    }

    /**
     * Styles a pair of tabs. The chosen button is checked, gets bold text and gets the underline
     * as its bottom compound drawable; the other button loses both. Bounds are set first because
     * setCompoundDrawables, unlike the WithIntrinsicBounds variant, uses only bounds that are
     * already set.
     */
    private void setOneCheckRadioButton(RadioButton rb_check, RadioButton rb_else) {
        Drawable line_check = getResources().getDrawable(R.drawable.line_home_live_check);
        line_check.setBounds(0, 0, line_check.getMinimumWidth(), line_check.getMinimumHeight());// 设置边界
        rb_check.setCompoundDrawables(null, null, null, line_check);
        rb_check.setChecked(true);
        rb_check.setTypeface(Typeface.DEFAULT_BOLD);
        rb_else.setTypeface(Typeface.DEFAULT);
        rb_else.setCompoundDrawables(null, null, null, null);

    }

    /**
     * When the fragment is shown again, reapplies the status-bar mode for the last scroll opacity,
     * because the mode is set on the whole activity and may have been changed elsewhere.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (alpha < 0.5) {
                StatusBarUtil.setDarkMode(_mActivity);
            } else {
                StatusBarUtil.setLightMode(_mActivity);
            }
        }
    }

    /**
     * Pauses and hides the audio bar only if it is playing; a stopped or already paused bar is
     * left as it is.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bottomAudioView != null && bottomAudioView.isPlay()) {
            bottomAudioView.pause();
            bottomAudioView.setVisibility(View.INVISIBLE);
        }//暂停播放音频
    }

    /**
     * Routes MessageEvent codes to scroll actions. Each scroll is posted to the scroll view so
     * that it runs after any pending layout.
     */
    @Override
    public void onReceiveEventBus(MessageEvent event) {
        super.onReceiveEventBus(event);
        if (event.getIndex() == 1017) {//滚动到直播课程
            scrollToView(rvLiveCourse);
        } else if (event.getIndex() == 1016) {//滚动到底部
            nsv.post(() -> nsv.fullScroll(View.FOCUS_DOWN));
        } else if (event.getIndex() == 1018) {//滚动到三分钟闪电
            scrollToView(rvThreeMinutes);
        } else if (event.getIndex() == 1019) {//滚动到顶部
            nsv.post(() -> nsv.scrollTo(0, 0));
        }
    }

    /**
     * Scrolls so that the given list sits near mid-screen. It first jumps to the top, so
     * getLocationOnScreen, read 100ms later, is measured on an unscrolled page. Example: a view
     * top at 2500px, a scroll-view height of 1700px and an 1800px screen give 800 + 900 = 1700. A
     * view already within the first screen clamps to 0 and scrolls by half a screen.
     */
    private void scrollToView(RecyclerView view) {
        nsv.post(() -> {
            nsv.scrollTo(0, 0);
            handler.postDelayed(() -> {
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                int targetScroll = location[1] - nsv.getMeasuredHeight();
                targetScroll = targetScroll >= 0 ? targetScroll : 0;
                nsv.scrollTo(0, targetScroll + DeviceUtils.getScreenHeight() / 2);
            }, 100);
        });
    }

    /**
     * Refreshes most sections each time the fragment becomes visible. Replay rows are refetched
     * only while the toggle reads 收起, asking for page*limit rows so that an expanded list keeps
     * its length. Course series are not refetched here.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        getPresenter().getBanner();//获取banner列表数据
        getPresenter().getHomeOnlineTutelage();//获取在线轻辅导展示列表
        if (UserUtils.getInstance().isLogin()) {
            getPresenter().getHomeLastStudy();//获取最后一次学习
        } else {
            lastStudy(null);
        }
        getPresenter().getServiceCase(1, 4);
        getPresenter().getSightcingShareList();
        getPresenter().getHomeLiveCourseList();//获取直播课程列表
        if ("收起".equals(tv_expand_or_pack_up.getText().toString())) {
            getPresenter().getHomeLiveBackList(1, liveBackPage * liveBackLimit);
        }
        getPresenter().getHomeShortVideoCourseList();//短视频课程列表
        getPresenter().getDeepessayList();//管理好文列表
        getPresenter().getMsg();
        //设置页面来源
        HomeAct.sourceType = "HOMEPAGE";
    }

    /**
     * Sizes and starts the carousel, then swaps the backdrop image behind it on each page change.
     */
    @Override
    public void banner(List<BannerBean> beans) {
        this.beanList = beans;
        //计算banner高宽度, 轮播图控件宽度 - 两边边距32 比例 129:348
        int width = DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(getActivity(), 16 + 16);
        // At 1080px width and density 3, 32dp is 96px, so the width is 984 and the height is
        // 129*984/348 = 364 after integer division.
        int bHeight = 129 * width / 348;
        mLBanners.setLayoutParams(new LinearLayout.LayoutParams(-1, bHeight));
        mLBanners.setAutoPlay(true);//是否自动播放
        mLBanners.setScrollDurtion(1000);
        mLBanners.setIndicatorBottomPadding(0);
        mLBanners.setHoriZontalTransitionEffect(TransitionEffect.Default);
        mLBanners.setDurtion(5000);
        mLBanners.setIndicatorBottomPadding();
        BannerAdapter bannerAdapter = new BannerAdapter();
        mLBanners.setAdapter(bannerAdapter, beans);//绑定适配器
        // The backdrop must match rl_top's height, which changes with the banner's new size, so it
        // is resized after the next layout pass.
        setBannerBgFitLayout();
        final AnimatorSet animatorSet = new AnimatorSet();
        // Listener page positions are treated as 1-based: curPostion 1 loads beans[0]'s backImage.
        // The callback returns early once the activity is destroyed, since Glide.with rejects a
        // destroyed activity.
        mLBanners.setmPageListerner(new LMBanners.onPageChangeListener() {

            @Override
            public void onPageChanged(int curPostion, int oldPosition) {
                if (_mActivity.isDestroyed())
                    return;
                Glide.with(_mActivity).load(beans.get(curPostion - 1).backImage)
                        .apply(new RequestOptions().priority(Priority.HIGH))
                        .placeholder(R.mipmap.live_back_defaut)
                        .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                iv_banner_bg.setBackground(resource);
                            }
                        });
            }
        });

        if (beans != null) {
            // A tap passes beans[index] and the activity to BannerUtils.onClickBanner.
            bannerAdapter.setOnclick(new BannerAdapter.MyClickListener() {
                @Override
                public void click(int index) {
                    BannerUtils.onClickBanner(beans.get(index), getActivity());
                }
            });
        }
    }

    @Override
    public void subscribe(String msgStr) {
        ToastUtils.showToast("报名成功");
        getPresenter().getHomeLiveCourseList();
    }

    @Override
    public void showPercentage(String msgStr) {

    }

    @Override
    public void okCollect(boolean isCollect) {
        bottomAudioView.setFavorite(isCollect);
        getPresenter().getHomeShortVideoCourseList();
    }

    @Override
    public void versionInfo(VersionBean versionInfo) {
    }

    @Override
    public void okUserInfo(UserInfo data) {
    }

    @Override
    public void post(Runnable runnable) {
    }

    @Override
    public void setHomeTabList(List<HomeTabBean> tabBeans) {
    }

    @Override
    public void series(List<CourseSeriesBean> beans) {
        initCourseSeries(beans);
    }

    @Override
    public void hasUnRead(Boolean b) {
        ivHasUnRead.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilds the course-series tabs: one CourseSeriesFragment per bean, created with the bean id
     * and its position, plus the titles in the same order. With an empty or null list, both lists
     * are cleared and no new adapter is set.
     */
    private void initCourseSeries(List<CourseSeriesBean> courseSeriesBeans) {
        courseSeriesList.clear();
        fragmentList.clear();
        if (!DataUtils.isEmpty(courseSeriesBeans)) {
            int index = 0;
            for (CourseSeriesBean courseSeriesBean : courseSeriesBeans) {
                courseSeriesList.add(courseSeriesBean.getSeriesName());
                CourseSeriesFragment courseSeriesFragment = CourseSeriesFragment.newInstance(courseSeriesBean.getId(), index);
                fragmentList.add(courseSeriesFragment);
                index++;
            }
            adapter = new FragmentAdapter2(fragmentList, courseSeriesList, getChildFragmentManager());
            nsvp_home_fragment.setAdapter(this.adapter);
            nsvp_home_fragment.setOverScrollMode(View.OVER_SCROLL_NEVER);
            // The offscreen limit equals the page count, so every series page stays created once
            // it is built.
            nsvp_home_fragment.setOffscreenPageLimit(fragmentList.size());
            nsvp_home_fragment.setScanScroll(true);
            stl_home_fragment.setMargin(DeviceUtils.dip2px(_mActivity, 5F));
            stl_home_fragment.setViewPager(nsvp_home_fragment);
        }
    }

    /**
     * Points the shared rvLiveCourse at a new live-course adapter over liveCourseList. It runs at
     * start and whenever the live tab is chosen, so it first removes the replay divider that
     * initializeLiveBack added.
     */
    public void initializeLiveCourse() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (liveBackDividerItemDecoration != null) {
            rvLiveCourse.removeItemDecoration(liveBackDividerItemDecoration);
        }//移除直播回放列表的分割线
        rvLiveCourse.setLayoutManager(linearLayoutManager);
        liveCourseAdapter = new BaseGuideAdapter<CourseBean, BaseViewHolder>(R.layout.item_home_live) {
            @Override
            protected void convert(BaseViewHolder holder, CourseBean item) {
                ImageView iv_image = holder.getView(R.id.iv_image);
                TextView tv_label = holder.getView(R.id.tvLabel);
                ImageView iv_living_tag = holder.getView(R.id.iv_living_tag);
                LinearLayout ll_label = holder.getView(R.id.ll_label);
                TextView tv_liveName = holder.getView(R.id.tv_liveName);
                TextView tv_showTime = holder.getView(R.id.tv_showTime);
                TextView tv_user_name = holder.getView(R.id.tv_user_name);
                GlideUtils.setUpAHeadDefaultImage(iv_image, item.image);
                boolean isLive = "1".equals(item.liveType);
                // Each bound row is first reset to the default badge and a hidden live tag because
                // rows are recycled. Only liveType "1" rows then vary by liveStatus: "2" gets the
                // live badge and tag, "0" and "1" read as upcoming, "3" reads as ended, and other
                // statuses leave the label text unchanged.
                ll_label.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_begin_start, null));
                iv_living_tag.setVisibility(View.GONE);
                if (isLive) {
                    if("2".equals(item.liveStatus)){
                        ll_label.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_living, null));
                        iv_living_tag.setVisibility(View.VISIBLE);
                        tv_label.setText("直播中");
                    } else if ("0".equals(item.liveStatus)) {
                        tv_label.setText("即将开始");//未开始
                    } else if ("1".equals(item.liveStatus)) {
                        tv_label.setText("即将开始");//未开始
                    } else if ("3".equals(item.liveStatus)) {
                        tv_label.setText("已结束");//结束
                    }
                } else {
                    tv_label.setText("回放");
                }
                tv_liveName.setText(item.liveName);
                tv_showTime.setText(item.showTime);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty_title, TextView tv_empty) {

            }
        };
        liveCourseAdapter.setDatas(liveCourseList);
        rvLiveCourse.setAdapter(liveCourseAdapter);
        // liveType "1" is passed on as LIVE and anything else as LIVEBACK, together with the list,
        // the position and the adapter.
        liveCourseAdapter.setOnItemClickListener((adapter, view, position) -> //跳转直播或直播回放详情
                CourseUtils.liveCourse("1".equals(liveCourseList.get(position).liveType) ? "LIVE" : "LIVEBACK", liveCourseList, position, getActivity(), liveCourseAdapter));
    }

    /**
     * Swaps rvLiveCourse to a replay adapter over liveBackBeans and adds a divider, storing it so
     * the live tab can remove it again.
     */
    public void initializeLiveBack() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        liveBackDividerItemDecoration = new DividerItemDecoration(AppCompatResources.getDrawable(_mActivity, R.drawable.shape_divider_line_fof1f5));
        rvLiveCourse.addItemDecoration(liveBackDividerItemDecoration);
        rvLiveCourse.setLayoutManager(linearLayoutManager);
        liveBackAdapter = new BaseGuideAdapter<LiveBackBean, BaseViewHolder>(R.layout.item_home_fine_ourse) {
            @Override
            protected void convert(BaseViewHolder holder, LiveBackBean item) {
                ImageView imageView = holder.getView(R.id.iv_image);
                GlideUtils.loadImage(imageView, item.subjectImageLive, R.mipmap.icon_designer_default_small);
                holder.setText(R.id.tv_name, item.subjectName);
                // Empty counts print as 0: a sectionCount of "" and a classCount of "12" give
                // 共0章·12节课.
                holder.setText(R.id.tv_section, "共" + (TextUtils.isEmpty(item.subjectSectionCount) ? 0 : item.subjectSectionCount) + "章·" +
                        (TextUtils.isEmpty(item.subjectClassCount) ? 0 : item.subjectClassCount) + "节课");
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty_title, TextView tv_empty) {

            }
        };
        liveBackAdapter.setDatas(liveBackBeans);
        rvLiveCourse.setAdapter(liveBackAdapter);
        liveBackAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rows flagged isPsw "1" whose password is not yet accepted (isOkPsw "0") go through
            // PswDialog first. On confirm the row is marked isOkPsw "1", so later taps open it
            // directly. Both paths set HomeAct.eventType to HISTORY before opening the course
            // detail with a first argument of 0.
            if ("1".equals(liveBackBeans.get(position).isPsw) && "0".equals(liveBackBeans.get(position).isOkPsw)) {
                new PswDialog.Builder(_mActivity).setCancelBtn("取消", v -> {
                }).setConfirmBtn("确定", liveBackBeans.get(position), 0, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        liveBackBeans.get(position).isOkPsw = "1";
                        HomeAct.eventType = "HISTORY";
                        CourseDetailAct.startCourseDetailFineWorkId(0, liveBackBeans.get(position).subjectId, _mActivity);
                    }
                }).create().show();
            } else {
                HomeAct.eventType = "HISTORY";
                CourseDetailAct.startCourseDetailFineWorkId(0, liveBackBeans.get(position).subjectId, _mActivity);
            }
        });
    }

    /**
     * Two-column grid of case cards. Each card opens CaseAct with the case id and name after
     * tagging HomeAct.eventType as SERVICE.
     */
    public void initializeServiceCase() {
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 2);
        rv_service_case.addItemDecoration(new GridSpacingItemDecoration2(2, DeviceUtils.dipToPX(9), DeviceUtils.dipToPX(24), false, false));
        rv_service_case.setLayoutManager(manager);
        caseBeanBaseAdapter = new BaseGuideAdapter<CaseBean, BaseViewHolder>(R.layout.item_case) {
            @Override
            protected void convert(BaseViewHolder holder, CaseBean item) {
                GlideUtils.setUpAHeadDefaultImage(holder.getView(R.id.iv_image), item.image);
                holder.setText(R.id.tv_name, item.name);
                holder.setOnClickListener(R.id.item, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HomeAct.eventType = "SERVICE";
                        CaseAct.startCaseActId(item.id, item.name, 2, _mActivity);
                    }
                });
                View imageView = holder.getView(R.id.iv_image);
                LinearLayout.LayoutParams imagineLp = new LinearLayout.LayoutParams(imageView.getLayoutParams());
                // Image height is 9/16 of half the width left after 4×16dp and 9dp of spacing. At
                // 1080px and density 3 that is (1080 - 192 - 27)/2 = 430 wide and 430*9/16 = 241
                // high.
                int width = (DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(_mActivity, 16) * 4 - DeviceUtils.dip2px(_mActivity, 9)) / 2;
                int itemHeight = width * 9 / 16;
                imagineLp.height = itemHeight;
                imageView.setLayoutParams(imagineLp);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty_title, TextView tv_empty) {

            }
        };
        caseBeanBaseAdapter.setDatas(serviceCaseList);
        rv_service_case.setAdapter(caseBeanBaseAdapter);
    }

    /**
     * Two-column grid of editor picks. A tap opens SightcingShareDetailAct with the item's id and
     * title after tagging eventType as BIAOGAN.
     */
    public void initializeSightcingShare() {
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 2);
        rv_sightcing_share.addItemDecoration(new GridSpacingItemDecoration2(2, DeviceUtils.dipToPX(9), DeviceUtils.dipToPX(13), false, false));
        rv_sightcing_share.setLayoutManager(manager);
        sightcingShareAdapter = new BaseGuideAdapter<SightcingBean, BaseViewHolder>(R.layout.item_sightcing) {
            @Override
            protected void convert(BaseViewHolder holder, SightcingBean item) {
                GlideUtils.setBenDiImages(holder.getView(R.id.riv_cover_sightcing), item.image);
                // Duration is parsed as a long. A non-numeric or null value throws
                // NumberFormatException, which is logged, and the row shows DateUtils.getDate(0).
                long l = 0;
                try {
                    l = Long.parseLong(item.duration);
                } catch (NumberFormatException e) {
                    LogUtils.e(TAG, e.getMessage());
                }
                holder.setText(R.id.tv_duration_sightcing, DateUtils.getDate(l));
                holder.setText(R.id.tv_name_sightcing_share, item.title);
                holder.setText(R.id.tv_position_sightcing_share, item.subTitle);
                holder.setText(R.id.tv_des_sightcing_share, item.subjectName);
                View imageView = holder.getView(R.id.riv_cover_sightcing);
                RelativeLayout.LayoutParams imagineLp = new RelativeLayout.LayoutParams(imageView.getLayoutParams());
                int width = (DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(_mActivity, 16) * 4 - DeviceUtils.dip2px(_mActivity, 9)) / 2;
                int itemHeight = width * 9 / 16;
                imagineLp.height = itemHeight;
                imageView.setLayoutParams(imagineLp);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty_title, TextView tv_empty) {

            }
        };
        sightcingShareAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps whose position is past the end of the list, such as a stale position
            // after the list was refilled shorter.
            if (position > sightcingShareList.size() - 1) {
                return;
            }
            HomeAct.eventType = "BIAOGAN";
            Bundle bundle = new Bundle();
            bundle.putString("id", sightcingShareList.get(position).id);
            bundle.putString("title", sightcingShareList.get(position).title);
            UIUtils.startActivity(getActivity(), SightcingShareDetailAct.class, bundle);
        });
        sightcingShareAdapter.setDatas(sightcingShareList);
        rv_sightcing_share.setAdapter(sightcingShareAdapter);
    }

    /**
     * Horizontal grid of short audio courses wired to the bottom audio bar. initAudio runs first,
     * so the bar's listeners exist before any row can start playback.
     */
    public void initializeThreeMinutes() {
        initAudio();
        GridLayoutManager manager = new GridLayoutManager(_mActivity, 3);
        // In a horizontal GridLayoutManager the span count of 3 is the number of rows, so items
        // fill each column top to bottom: positions 0-2 form the first column and 3-5 the second.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvThreeMinutes.addItemDecoration(new GridSpacingItemDecoration2(3, DeviceUtils.dipToPX(16), 0, false, false));
        rvThreeMinutes.setLayoutManager(manager);
        threeMinutesAdapter = new BaseGuideAdapter<ShortVideoBean, BaseViewHolder>(R.layout.item_three_minutes_home_frg) {
            @Override
            protected void convert(BaseViewHolder holder, ShortVideoBean item) {
                holder.setText(R.id.tv_course_name, item.name);
                GlideUtils.setBenDiImages(holder.getView(R.id.iv_icons), item.imagePath);
                TextView tv_course_name = holder.getView(R.id.tv_course_name);
                TextView tv_data = holder.getView(R.id.tv_data);
                // isAudio drives the selected state of the name and count and the play/pause label
                // and icon, so notifying the adapter after flags change redraws them.
                tv_course_name.setSelected(item.isAudio);
                tv_data.setSelected(item.isAudio);
                TextView tv_status = holder.getView(R.id.tv_status_three_minutes_home_fra);
                tv_status.setText(item.isAudio ? "暂停" : "播放");
                tv_status.setCompoundDrawablesWithIntrinsicBounds(item.isAudio ? ResourcesCompat.getDrawable(getResources(), R.mipmap.three_minutes_playing, null) :
                        ResourcesCompat.getDrawable(getResources(), R.mipmap.three_minutes_pause, null), null, null, null);
                // Clicks on these three child views go to the OnItemChildClickListener below, not
                // to an item click listener.
                holder.addOnClickListener(R.id.tv_status_three_minutes_home_fra);//点击播放按钮
                holder.addOnClickListener(R.id.iv_icons);//点击图标播放
                holder.addOnClickListener(R.id.item);
                if (TextUtils.isEmpty(item.studyUserCount)) {
                    tv_data.setText("0");
                } else {
                    tv_data.setText(item.studyUserCount);
                }
                View view = holder.getView(R.id.view);
                // Hides the separator under the bottom row of each column (positions 2, 5, 8 and
                // so on).
                view.setVisibility(holder.getAdapterPosition() % 3 == 2 ? View.GONE : View.VISIBLE);
                // rows is ceil(size/3), which in this layout counts columns; 7 items give 3.
                int rows = getData().size() % 3 == 0 ? getData().size() / 3 : getData().size() / 3 + 1;
                View item1 = holder.getView(R.id.item);
                //最后一列右侧留出16dp边距
                FrameLayout.LayoutParams itemLp = new FrameLayout.LayoutParams(item1.getLayoutParams());
                // Positions in the last column get a 16dp end margin. With 7 items (rows-1)*3 = 6,
                // so only position 6 qualifies; with 6 items, positions 3-5 do.
                if (holder.getAdapterPosition() + 1 > (rows - 1) * 3) {
                    itemLp.setMarginEnd(DeviceUtils.dipToPX(16));
                } else {
                    itemLp.setMarginEnd(0);
                }
                //控件宽度 = 屏幕宽度 - 16dp*3 - 40dp
                itemLp.width = DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(_mActivity, 16) * 3 - DeviceUtils.dip2px(_mActivity, 40);
                // At 1080px and density 3 the card is 1080 - 144 - 120 = 816px wide.
                item1.setLayoutParams(itemLp);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty_title, TextView tv_empty) {

            }
        };
        threeMinutesAdapter.setDatas(threeMinutesList);
        rvThreeMinutes.setAdapter(threeMinutesAdapter);
        threeMinutesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks first pass the Utils.isFastDoubleClick guard, then each one calls
                // sendCloseSuperPlayerViewEvent before acting.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                sendCloseSuperPlayerViewEvent();
                // Tapping the icon of a row already marked playing does nothing; otherwise the row
                // is marked playing and loaded into the audio bar.
                if (view.getId() == R.id.iv_icons) {//点击左边图标
                    if (threeMinutesList.get(position).isAudio) {
                        return;
                    }
                    reseatPlay(position);
                    initAudioView(position);
                } else if (view.getId() == R.id.item) {
                    // Tapping the card clears all play flags, hides the bar and opens
                    // ThreeMinutesDetailAct with an AudioIdBean for this row and the list size as
                    // the limit, tagging eventType as AUDIO.
                    reseatPlay(-1);
                    //取消原来item的音频
                    bottomAudioView.setVisibility(View.INVISIBLE);
                    AudioIdBean bean = new AudioIdBean(threeMinutesAdapter.getData().get(position).id, position, 1, "1");
                    HomeAct.eventType = "AUDIO";
                    startActivity(new Intent(getActivity(), ThreeMinutesDetailAct.class).putExtra("pagefrom", ThreeMinutesDetailAct.NORMAL_PAGE).putExtra("limit", threeMinutesList.size()).putExtra("audio", bean));
                } else if (view.getId() == R.id.tv_status_three_minutes_home_fra) {
                    // The status button stops the bar when its row is playing; otherwise it loads
                    // this row into the bar and marks it playing.
                    if (threeMinutesAdapter.getData().get(position).isAudio) {
                        bottomAudioView.stop();
                    } else {
                        initAudioView(position);
                        reseatPlay(position);
                    }
                }
            }
        });
    }

    /**
     * Horizontal strip of article cards, capped at three by kevinList. A tap opens WebsAct with
     * type 11, a fixed title and the article id, tagging eventType as SHARE_ARTICLE.
     */
    public void initializeKevin() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_Kevin.addItemDecoration(new MiddleOffsetItemDecoration(DeviceUtils.dipToPX(10)));
        rv_Kevin.setLayoutManager(linearLayoutManager);
        kevinAdapter = new BaseGuideAdapter<RichTextBean, BaseViewHolder>(R.layout.item_kevin) {
            @Override
            protected void convert(BaseViewHolder holder, RichTextBean item) {
                holder.setText(R.id.name, item.titleName);
                GlideUtils.setUpAHeadDefaultImage(holder.getView(R.id.iv_image_one), item.image);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty_title, TextView tv_empty) {

            }
        };
        kevinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeAct.eventType = "SHARE_ARTICLE";
                startActivity(new Intent(getActivity(), WebsAct.class).putExtra("type", 11).putExtra("title", "管理好文享").putExtra("id", kevinList.get(position).id));
            }
        });
        kevinAdapter.setDatas(kevinList);
        rv_Kevin.setAdapter(kevinAdapter);
    }

    /**
     * Horizontal strip of online coaching courses. Password-protected entries go through the same
     * PswDialog check as replays before the course detail opens.
     */
    public void initOnlineLightCoaching() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_online_light_coaching.addItemDecoration(new MiddleOffsetItemDecoration(DeviceUtils.dipToPX(3)));
        rv_online_light_coaching.setLayoutManager(linearLayoutManager);
        onlineLightCoachingAdapter = new BaseGuideAdapter<OnlineTutelageBean, BaseViewHolder>(R.layout.item_online_light_coaching) {
            @Override
            protected void convert(BaseViewHolder holder, OnlineTutelageBean item) {
                holder.setText(R.id.tv_name, item.subjectName);
                holder.setText(R.id.tv_section, "共" + (TextUtils.isEmpty(item.subjectSectionCount) ? 0 : item.subjectSectionCount) + "章·" +
                        (TextUtils.isEmpty(item.subjectClassCount) ? 0 : item.subjectClassCount) + "节课");
                RoundedImageView imageView = holder.getView(R.id.iv_image);
                GlideUtils.loadImageOnlinetCoaching(imageView, item.subjectImageTutelage, R.mipmap.online_fd_defaut);
                View imageView1 = holder.getView(R.id.iv_image);
                LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(imageView1.getLayoutParams());
                // Image width is 92/375 of the screen and the height keeps a 92:125 ratio. At
                // 1080px that is 1080*92/375 = 264 wide and 264*125/92 = 358 high.
                imageLp.width = DeviceUtils.getScreenWidth() * 92 / 375;
                imageLp.height = imageLp.width * 125 / 92;
                imageLp.rightMargin = DeviceUtils.dipToPX(4);
                imageView1.setLayoutParams(imageLp);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty_title, TextView tv_empty) {

            }
        };
        onlineLightCoachingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // On confirm the row is marked accepted and the adapter is redrawn. The direct
                // path instead tags eventType as TUTELAGE. Both paths open the detail with the
                // row's subjectId.
                if ("1".equals(onlineLightCoachingList.get(position).isPsw) && "0".equals(onlineLightCoachingList.get(position).isOkPsw)) {
                    new PswDialog.Builder(_mActivity).setCancelBtn("取消", v -> {
                    }).setConfirmBtn("确定", onlineLightCoachingList.get(position), 0, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onlineLightCoachingList.get(position).isOkPsw = "1";
                            onlineLightCoachingAdapter.notifyDataSetChanged();
                            CourseDetailAct.startCourseDetailFineWorkId(0, onlineLightCoachingAdapter.getData().get(position).subjectId, _mActivity);
                        }
                    }).create().show();
                } else {
                    HomeAct.eventType = "TUTELAGE";
                    CourseDetailAct.startCourseDetailFineWorkId(0, ((OnlineTutelageBean) onlineLightCoachingAdapter.getData().get(position)).subjectId, _mActivity);
                }
            }
        });
        onlineLightCoachingAdapter.setDatas(onlineLightCoachingList);
        rv_online_light_coaching.setAdapter(onlineLightCoachingAdapter);
    }

    @Override
    public void liveCourse(List<CourseBean> courseBeans) {
        liveCourseList.clear();
        liveCourseList.addAll(courseBeans);
        if (DataUtils.isEmpty(liveCourseList) && DataUtils.isEmpty(liveBackBeans)) {
            cv_live_course.setVisibility(View.GONE);
        } else {
            cv_live_course.setVisibility(View.VISIBLE);
        }
        if (liveCourseList.size() == 0) {
            rb_live.setVisibility(View.GONE);
            rb_live_back.setChecked(true);//没有直播课，单独选择
        } else {
            rb_live.setVisibility(View.VISIBLE);
        }
        liveCourseAdapter.notifyDataSetChanged();
    }

    @Override
    public void liveBack(List<LiveBackBean> liveBacks, boolean hasNext) {
        if (!hasNext) {
            setNoMore();
            return;
        }
        liveBackBeans.clear();
        liveBackBeans.addAll(liveBacks);
        if (DataUtils.isEmpty(liveCourseList) && DataUtils.isEmpty(liveBackBeans)) {
            cv_live_course.setVisibility(View.GONE);
        } else {
            cv_live_course.setVisibility(View.VISIBLE);
        }
        if (liveBackBeans.size() == 0) {
            rb_live_back.setVisibility(View.GONE);
        } else {
            rb_live_back.setVisibility(View.VISIBLE);
        }
        if (liveBackAdapter != null) {
            liveBackAdapter.notifyDataSetChanged();
        }
        // Fewer rows than page*3 while the label reads 展开 means every row is shown, so the label
        // becomes 收起; any other case, including a label already at 收起, resets it to 展开. Example:
        // page 2 asks for 6 rows; 5 arriving gives 收起, 6 arriving gives 展开.
        if (liveBacks.size() < liveBackPage * 3 && "展开".equals(tv_expand_or_pack_up.getText().toString())) {
            tv_expand_or_pack_up.setText("收起");
            tv_expand_or_pack_up.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.mipmap.pack_up_home, null), null);
        } else {
            tv_expand_or_pack_up.setText("展开");
            tv_expand_or_pack_up.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_expand, null), null);
        }
        // With under 3 rows there is nothing to expand, so the toggle and its line hide.
        if (liveBacks.size() < 3) {
            setExpandOrPackupDisplay(View.GONE);
        }
    }

    /**
     * Shows the collapse label and icon; the next tap on the toggle then collapses the list to
     * page 1.
     */
    public void setNoMore() {
        tv_expand_or_pack_up.setText("收起");
        tv_expand_or_pack_up.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.mipmap.pack_up_home, null), null);
    }

    private void setExpandOrPackupDisplay(int visibility) {
        tv_expand_or_pack_up.setVisibility(visibility);
        view_line.setVisibility(visibility);
    }

    @Override
    public void okServiceCase(List<CaseBean> caseBeans) {
        serviceCaseList.clear();
        // Keeps at most four cases: a response of 6 keeps the first 4.
        if (caseBeans.size() > 4) {
            serviceCaseList.addAll(caseBeans.subList(0, 4));
        } else {
            serviceCaseList.addAll(caseBeans);
        }
        caseBeanBaseAdapter.notifyDataSetChanged();
    }

    @Override
    public void sightcingList(List<SightcingBean> sightcingBeans) {
        sightcingShareList.clear();
        sightcingShareList.addAll(sightcingBeans);
        sightcingShareAdapter.notifyDataSetChanged();
    }

    @Override
    public void shortVideoCourse(List<ShortVideoBean> beans) {
        threeMinutesList.clear();
        threeMinutesList.addAll(beans);
        threeMinutesAdapter.notifyDataSetChanged();
    }

    @Override
    public void kevinList(List<RichTextBean> kevinBeans) {
        kevinList.clear();
        // Caps the articles at three. subList is a view of kevinBeans, and addAll copies its
        // elements into kevinList.
        kevinList.addAll(kevinBeans.size() > 3 ? kevinBeans.subList(0, 3) : kevinBeans);
        kevinAdapter.notifyDataSetChanged();
    }

    /**
     * Latest banner list passed to banner().
     */
    private List<BannerBean> beanList;//banner数据

    @Override
    public void lastStudy(LastStudyBean lastStudyBean) {
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(-1, -2);
        relativeLayoutParams.addRule(RelativeLayout.BELOW, R.id.rl_top);
        if (lastStudyBean == null || TextUtils.isEmpty(lastStudyBean.subjectId)) {
            rlLastStudy.setVisibility(View.INVISIBLE);
            relativeLayoutParams.setMargins(DeviceUtils.dipToPX(16), DeviceUtils.dipToPX(-112), DeviceUtils.dipToPX(16), 0);
        } else {
            rlLastStudy.setVisibility(View.VISIBLE);
            relativeLayoutParams.setMargins(DeviceUtils.dipToPX(16), DeviceUtils.dipToPX(7), DeviceUtils.dipToPX(16), 0);
            tvLastStudyTitle.setText(lastStudyBean.subjectName);
            tvLastStudySection.setText("共" + (TextUtils.isEmpty(lastStudyBean.subjectSectionCount) ? 0 : lastStudyBean.subjectSectionCount) + "章·" + (TextUtils.isEmpty(lastStudyBean.subjectClassCount) ? 0 : lastStudyBean.subjectClassCount) + "节课");
            // A tap marks the detail screen as opened from last study and opens it with a first
            // argument of 1.
            rlLastStudy.setOnClickListener(v -> {
                CourseDetailAct.setLastStudy(true);
                CourseDetailAct.startCourseDetailFineWorkId(1, lastStudyBean.subjectId, _mActivity);
            });
        }
        cv_online_light_coaching.setLayoutParams(relativeLayoutParams);
        // rl_top's height changes with the card's visibility, so the backdrop is resized again.
        setBannerBgFitLayout();
    }

    /**
     * Adds a one-shot layout listener that removes itself on its first call. It then copies
     * rl_top's measured height to the banner backdrop, so the backdrop spans the whole top block
     * after the next layout pass.
     */
    private void setBannerBgFitLayout() {
        rl_top.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                rl_top.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // 获取 rl_top 的高度
                int height = rl_top.getMeasuredHeight();
                // 设置另一个视图的高度为 rl_top 的高度
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_banner_bg.getLayoutParams();
                params.height = height;
                iv_banner_bg.setLayoutParams(params);
            }
        });
    }

    @Override
    public void OnlineTutelageList(List<OnlineTutelageBean> beans) {
        onlineLightCoachingList.clear();
        onlineLightCoachingList.addAll(beans);
        onlineLightCoachingAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_new_home;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    /**
     * Marks only the row at position as playing and records that position as playingIndex. A value
     * of -1, or any position outside the list, clears every row. The whole adapter is redrawn.
     */
    public void reseatPlay(int position) {
        playingIndex = position;
        for (int i = 0; i < threeMinutesList.size(); i++) {
            threeMinutesList.get(i).isAudio = i == position;
        }
        threeMinutesAdapter.notifyDataSetChanged();
    }

    /**
     * Wires the bar's callbacks to row state. Completion and close clear every play flag. The
     * play/pause action copies the bar's isPlay to the row at playingIndex and redraws just that
     * row. Favorite toggles collection for the row at audioPosition, and share passes courseBean.
     */
    public void initAudio() {
        bottomAudioView.setCompleteListener(new BottomAudioView.CompleteListener() {
            @Override
            public void call() {
                //播放完切换图标状态
                for (int i = 0; i < threeMinutesList.size(); i++) {
                    threeMinutesList.get(i).isAudio = false;
                }
                threeMinutesAdapter.notifyDataSetChanged();
            }
        });
        bottomAudioView.setCloseListener(new BottomAudioView.CloseListener() {
            @Override
            public void call() {
                //关闭播放音频后归位状态
                for (int i = 0; i < threeMinutesList.size(); i++) {
                    threeMinutesList.get(i).isAudio = false;
                }
                threeMinutesAdapter.notifyDataSetChanged();
            }
        });
        bottomAudioView.setActionListener(new BottomAudioView.ClickActionListener() {
            @Override
            public void call() {
                if (playingIndex != -1) {
                    threeMinutesAdapter.getData().get(playingIndex).isAudio = bottomAudioView.isPlay;
                    threeMinutesAdapter.notifyItemChanged(playingIndex);
                }
            }
        });
        bottomAudioView.setFavoriteListener(new BottomAudioView.ClickFavoriteListener() {
            @Override
            public void call() {
                // Sends the opposite of the current ifCollect: "1" becomes an uncollect request
                // and anything else a collect request. okCollect then refreshes the bar and the
                // list.
                courseBean = threeMinutesAdapter.getItem(audioPosition);
                //收藏
                getPresenter().collect(courseBean.id, !"1".equals(courseBean.ifCollect));
            }
        });
        bottomAudioView.setShareListener(new BottomAudioView.ClickShareListener() {
            @Override
            public void call() {
                //分享
                DialogUtil.shareQiaoruo(getActivity(), courseBean);
            }
        });
    }

    /**
     * Loads a row into the audio bar by recording audioPosition and courseBean. If the item
     * exists, it shows the bar with the item's title, image and favorite state and starts its
     * voicePath. It does not change play flags; the click handlers pair it with reseatPlay.
     */
    public void initAudioView(int position) {
        this.audioPosition = position;
        courseBean = threeMinutesAdapter.getItem(position);
        if (courseBean != null) {
            bottomAudioView.setVisibility(View.VISIBLE);
            bottomAudioView.setTitle(courseBean.name);
            bottomAudioView.setHeaderImage(courseBean.imagePath);
            bottomAudioView.setFavorite("1".equals(courseBean.ifCollect));
            bottomAudioView.start(getActivity(), threeMinutesAdapter.getItem(position).voicePath,threeMinutesAdapter.getItem(position).id);
        }
    }
}
