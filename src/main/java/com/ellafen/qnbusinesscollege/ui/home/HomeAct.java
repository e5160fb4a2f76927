/*
 * Hosts the app's five-tab home screen, where a bottom bar switches among five fragments kept in
 * one array, and also handles deep links, version prompts, back-to-exit and study-time reporting.
 * initEvent builds the tabs, either reuses restored fragments or creates and loads them, and then
 * routes any deep link in the launch intent; onNewIntent repeats that routing for later links.
 * onResume asks the presenter for the version, user info and like-bar flag. The HomeView callbacks
 * versionInfo, okUserInfo and showPercentage act on those results. Playback observations arriving
 * in update go through a Handler, which reports them via HomePresenter when the user is logged in.
 * Several public static flags let other screens steer what happens on the next resume.
 */
package com.ellafen.qnbusinesscollege.ui.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindArray;
import butterknife.BindView;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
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
import com.ellafen.qnbusinesscollege.bean.VersionBeanNew;
import com.ellafen.qnbusinesscollege.dialog.TipsDialog;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.tx.IMRoomServiceDelegate;
import com.ellafen.qnbusinesscollege.tx.IMUserInfo;
import com.ellafen.qnbusinesscollege.ui.SplashAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.ThreeMinutesDetailAct;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.LiveAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailPresenter;
import com.ellafen.qnbusinesscollege.ui.home.answers.QAFrm;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases.CaseAct;
import com.ellafen.qnbusinesscollege.ui.home.learningdata.LearningDataFrm;
import com.ellafen.qnbusinesscollege.ui.home.mine.BottomSheetRegisterFragmentDialog;
import com.ellafen.qnbusinesscollege.ui.home.mine.MineFrm;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.StudyingCareerFrm;
import com.ellafen.qnbusinesscollege.ui.login.LoginActivity;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.BannerUtils;
import com.ellafen.qnbusinesscollege.utils.JSONUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.widget.BottomBar;
import com.ellafen.qnbusinesscollege.widget.BottomBarTab;
import com.ellafen.qnbusinesscollege.widget.ScreenListener;
import com.king.app.updater.AppUpdater;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.liteav.demo.superplayer.observable.EventCar;
import com.tencent.liteav.demo.superplayer.observable.TextObserver;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.DownloadEntity;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Of the HomeView callbacks, only versionInfo, okUserInfo and showPercentage have bodies; the
 * IMRoomServiceDelegate methods and the remaining HomeView methods are empty here.
 */
public class HomeAct extends BaseMvpAct<HomeView, HomePresenter> implements BottomBar.OnTabSelectedListener, HomeView, TextObserver, IMRoomServiceDelegate {

    @BindView(R.id.bottomBar)
    BottomBar mBottomBar;
    /**
     * Tab labels; entries 0 to 4 label the tabs in the same order as the index constants below.
     */
    @BindArray(R.array.home_bottom_tab)
    String[] homeBottomTab;

    /**
     * Time of the last back press that showed the exit toast; it starts at construction time, and
     * onKeyDown measures each new press against it.
     */
    private long exitTimeMillis = System.currentTimeMillis();
    /*首页模块选项*/
    public static final int HOME = 0;
    public static final int CAREER = 1;
    public static final int QA = 2;
    public static final int DATA = 3;
    public static final int MINE = 4;

    /*是否需要显示我的奖学金课程*/
    public static boolean isShowLq = false;
    /** Set by a sign-in task that jumps here: the sign sheet opens once this screen is in front. */
    public static boolean isShowSign = false;
    /**
     * Indexed by HOME, CAREER, QA, DATA and MINE, the same order in which tabs are added to the
     * bottom bar, so onTabSelected can use tab positions directly as array indices.
     */
    private BaseMvpFragment[] mFragments = new BaseMvpFragment[5];
    /**
     * 跳转页面类型
     */
    public static String sourceType = "HOMEPAGE";
    /*是否显示点赞栏*/
    public static String whetherToDisplay = "0";

    /**
     * Started in initEvent and unregistered in onDestroy; only its screen-off callback does
     * anything.
     */
    public ScreenListener screenListener;
    //腾讯视频播放 实现锁屏监听事件
    @Override
    public void update(Object o) {
        // Forwards only while CourseDetailPresenter.isHome is set (onResume sets it true) and the
        // payload is a Map; the map travels as message what = 1 to the handler at the bottom of
        // this class.
        if (CourseDetailPresenter.isHome && o instanceof Map) {
            /*发送大学堂使用学时*/
            Map<String,String> map = (Map<String, String>) o;
            Message message = new Message();
            message.what = 1;
            message.obj = map;
            handler.sendMessage(message);
        }
    }

    public static String bannerId;
    public static String eventType;
    private StudyingCareerFrm careerFrm;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected void initEvent() {
        // Registers the FileProvider authority that Umeng's WeChat sharing uses when it shares
        // files.
        PlatformConfig.setWXFileProvider("com.ellafen.qnbusinesscollege.fileprovider");
        // The "bean" and "adbean" extras act only as markers: the banner content itself is read
        // from the image and ad image stored in UserUtils.
        if (getIntent().hasExtra("bean")) {
            BannerUtils.onClickBanner(UserUtils.getInstance().getImage(), this);
        }
        if (getIntent().hasExtra("adbean")) {
            BannerUtils.onClickBanner(UserUtils.getInstance().getAdImage(), this);
        }
        // Paired with unregister in onDestroy; this registration is what delivers player
        // observations to update.
        EventCar.getDefault().register(this);
        //清空预取号缓存
        JVerificationInterface.clearPreLoginCache();
        // Tabs are added in the order of the index constants, so a tab's position equals its
        // fragment's index.
        mBottomBar.addItem(new BottomBarTab(this, R.drawable.select_icon_home, homeBottomTab[0]))
                .addItem(new BottomBarTab(this, R.drawable.select_icon_studying_career, homeBottomTab[1]))
                .addItem(new BottomBarTab(this, R.drawable.select_icon_qa, homeBottomTab[2]))
                .addItem(new BottomBarTab(this, R.drawable.select_icon_learning_data, homeBottomTab[3]))
                .addItem(new BottomBarTab(this, R.drawable.select_icon_mine, homeBottomTab[4]))
        ;

        mBottomBar.setOnTabSelectedListener(this);

        HomeFrm firstFragment = findFragment(HomeFrm.class);
        // Created on every call, but stored in mFragments only on a fresh start; on recreation the
        // restored StudyingCareerFrm is used instead.
        careerFrm = new StudyingCareerFrm();
        // 已有首页碎片说明是恢复重建，直接取回已存在的碎片
        boolean restart = (firstFragment != null);
        mFragments[HOME] = !restart ? new HomeFrm() : firstFragment;
        mFragments[CAREER] = restart ? findFragment(StudyingCareerFrm.class) : careerFrm;
        mFragments[QA] = restart ? findFragment(QAFrm.class) : new QAFrm();
        mFragments[DATA] = restart ? findFragment(LearningDataFrm.class) : new LearningDataFrm();
        mFragments[MINE] = restart ? findFragment(MineFrm.class) : new MineFrm();
        // On a fresh start all five fragments are loaded at once with HOME visible; later tab
        // switches only show and hide them.
        if (!restart) {
            loadMultipleRootFragment(R.id.tab_container, HOME,
                    mFragments[HOME],
                    mFragments[CAREER],
                    mFragments[QA],
                    mFragments[DATA],
                    mFragments[MINE]);
        }
        // Position 3 is the DATA tab; it starts hidden, and upUI keeps it hidden.
        mBottomBar.getItem(3).setVisibility(View.GONE);
        //默认首页
        mBottomBar.setCurrentItem(0);
        screenListener = new ScreenListener(this);
        screenListener.begin(new ScreenListener.ScreenStateListener() {
            @Override
            public void onScreenOn() {
            }

            @Override
            public void onScreenOff() {
                // Turning the screen off closes the video player view.
                sendCloseSuperPlayerViewEvent();
            }

            @Override
            public void onUserPresent() {

            }
        });
        showViewPage(getIntent());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only intents carrying a data URI are routed; other new intents change nothing here.
        if(intent.getData()!=null){
            showViewPage(intent);
        }
    }

    @Override
    public void onReceiveEventBus(MessageEvent event) {
        // The base class handles the event first; then indices 1008 and 1016 to 1019 select HOME,
        // 1012 selects CAREER and 1020 selects QA, while any other index leaves the tab alone.
        super.onReceiveEventBus(event);
        //事件处理
        if (event.getIndex() == 1008||event.getIndex() == 1017||
                event.getIndex() == 1016||event.getIndex() == 1018||
                event.getIndex() == 1019) {
            mBottomBar.setCurrentItem(HOME);
        } else if (event.getIndex() == 1012) {
            mBottomBar.setCurrentItem(CAREER);
        } else if (event.getIndex() == 1020) {
            mBottomBar.setCurrentItem(QA);
        }
    }

    //再按一次退出程序 逻辑
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long currentTime = System.currentTimeMillis();
            // A press counts as a first press when more than 1500 ms have passed since
            // exitTimeMillis, or the difference is exactly zero. It then restarts the window,
            // shows the toast and returns without calling super. Example: with the last press at
            // 10 000 ms, a press at 10 800 ms gives 800 and exits, while one at 11 600 ms gives
            // 1600 and shows the toast again.
            if ((currentTime - exitTimeMillis == 0 || currentTime - exitTimeMillis > 1500)) {
                exitTimeMillis = System.currentTimeMillis();
                ToastUtils.showToast("再按一次退出程序");
                return false;
            }else {
                // Second press inside the window: clears SplashAct.id, tells the player view over
                // EventBus to close and finishes; the call then still falls through to
                // super.onKeyDown.
                SplashAct.id = null;
                EventBus.getDefault().post("close_superPlayerView");
                finish();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @NonNull
    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }


    @Override
    public void onTabSelected(int fromindex, int toindex) {
        // A logged-in user always switches fragments. A guest leaving CAREER or the last tab
        // (index homeBottomTab.length - 1) is sent to LoginActivity and the bar is set to toindex,
        // while leaving any other tab switches normally.
        if (UserUtils.getInstance().isLogin()) {
            showHideFragment(mFragments[fromindex], mFragments[toindex]);
        } else {
            if (fromindex == CAREER||fromindex==homeBottomTab.length-1) {
                startActivity(new Intent(this, LoginActivity.class));
                mBottomBar.setCurrentItem(toindex);
            }else {
                showHideFragment(mFragments[fromindex], mFragments[toindex]);
            }
        }
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: the version check comes first, then a user-info refresh for a
        // logged-in user or an immediate upUI for a guest.
        getPresenter().getVersion(this);
        if (UserUtils.getInstance().isLogin()) {
            getPresenter().getUserInfo();
        } else upUI();

        // One-shot flag set by other screens: it jumps to the CAREER tab and resets itself so the
        // jump happens once.
        if (isShowLq) {
            mBottomBar.setCurrentItem(CAREER);
            isShowLq = false;
            //把栈帧中的存在的详情页全部清除在退出到首页的时候
            CourseDetailAct.activityList.clear();
        }
        if (isShowSign) {
            // Cleared before showing, so each time the flag is set, the sheet opens once.
            isShowSign = false;
            BottomSheetRegisterFragmentDialog.newInstance("", "").show(getSupportFragmentManager(), "");
        }
        //是否显示点赞栏
        if (getPresenter() != null){
            getPresenter().getShowPercentage();
        }
        // Re-enables the forwarding in update while this screen is in front.
        CourseDetailPresenter.isHome = true;
    }

    public void upUI() {
        // Both branches hide the DATA tab (item 3). Only when user info is missing or adminRole is
        // "USER" does it first move the selection from DATA to HOME, so such a user never stays on
        // the hidden tab.
        if (UserUtils.getInstance().getUserInfo() != null && !"USER".equals(UserUtils.getInstance().getUserInfo().adminRole)) {
            mBottomBar.getItem(3).setVisibility(View.GONE);
        } else {
            if (mBottomBar.getCurrentItemPosition() == DATA) mBottomBar.setCurrentItem(HOME);
            mBottomBar.getItem(3).setVisibility(View.GONE);
        }
    }

    @Override
    public void hasUnRead(Boolean hasUnRead) {

    }

    @Override
    public void okUserInfo(UserInfo userInfo) {
        // Refreshes tab visibility first, passes non-null info on to the career fragment, then
        // requests the user signature in either case.
        upUI();
        if (userInfo != null) {
            // Goes to mFragments[CAREER], the fragment attached to this activity.
            ((StudyingCareerFrm) mFragments[CAREER]).okUserInfo(userInfo);
        }
        //获取userSign
        getPresenter().getUserSig();
    }

    TipsDialog tipsDialog;

    @Override
    public void versionInfo(VersionBean versionBean) {

        // Once a dialog has been built, later version results return here, so repeated onResume
        // checks show it at most once per activity instance.
        if (tipsDialog != null) return;

        // Nothing is shown for a null result or when no update is flagged.
        if (versionBean == null || !versionBean.isUpdate()) {
            return;
        }
        // A forced update hides the cancel button, leaving only the update button, which starts an
        // AppUpdater download from downloadUrl.
        tipsDialog = new TipsDialog.Builder(this)
                .setCancelBtnShow(!versionBean.isForce())
                .setConfirmBtn("更新", true, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new AppUpdater.Builder()
                                .setUrl(versionBean.downloadUrl).build(HomeAct.this).start();
                    }
                })
                .setTitle(versionBean.name)
                .setCancelBtn("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        tipsDialog.dismiss();
                    }
                })
                .setContent(versionBean.content)
                .setContentGravity(Gravity.LEFT)
                .create();
        tipsDialog.show();
    }

    private void showViewPage(Intent intent) {
        // Deep links are dispatched on the pageView query parameter; a missing or unknown pageView
        // opens nothing.
        Uri uri = intent.getData();
        if (uri != null) {
            Log.i("jordan", "path: " + uri.getPath());
            List<String> pathSegments = uri.getPathSegments();
            String query = uri.getQuery();
            Log.i("jordan", "query: " + query);
            String pageView = uri.getQueryParameter("pageView");
            String id = uri.getQueryParameter("id");
            String keyword = uri.getQueryParameter("keyword");
            String page = uri.getQueryParameter("page");
            String limit = uri.getQueryParameter("limit");
            String type = uri.getQueryParameter("type");
            String tagId = uri.getQueryParameter("tagId");
            String platForm = uri.getQueryParameter("platForm");
            Log.i("jordan", "id: " + id + "___pageview:" + pageView);
            Log.i("jordan", "platForm: " + platForm + "limit:" + limit);
            // Missing platForm, limit and page fall back to NORMAL_PAGE, "1" and "1", so
            // parseIntOrOne below only receives non-empty strings.
            if (TextUtils.isEmpty(platForm)) {
                platForm = ThreeMinutesDetailAct.NORMAL_PAGE;
            }
            if (TextUtils.isEmpty(limit)) {
                limit = "1";
            }
            if (TextUtils.isEmpty(page)) {
                page = "1";
            }
            if ("QADetail".equals(pageView)) {
                // Non-numeric page and limit values fall back to 1.
                startActivity(new Intent(this, WebsAct.class)
                        .putExtra("id", id).putExtra("tagId", tagId).putExtra("page", parseIntOrOne(page)).putExtra("limit", parseIntOrOne(limit))
                        .putExtra("keyword", keyword).putExtra("topType", "").putExtra("type", 10));
            } else if ("SUBJECT".equals(pageView)) {
                CourseDetailAct.startCourseDetailFineWorkId(0, id, this);
            } else if ("SERVICE".equals(pageView)) {
                CaseAct.startCaseActId(id, "", 2, this);
            } else if ("SHORT".equals(pageView)) {
                AudioIdBean bean = new AudioIdBean(id, 1, 1, "1");
                // eventType is static, so the "AUDIO" marker stays readable by other screens after
                // this launch.
                eventType = "AUDIO";
                startActivity(new Intent(this, ThreeMinutesDetailAct.class).putExtra("pagefrom", platForm)
                        .putExtra("limit", parseIntOrOne(limit)).putExtra("audio", bean));
            } else if ("LIVE".equals(pageView)) {
                LiveAct.startLiveAct(id, this);
            }
        }
    }

    /**
     * Example: "20" gives 20 and "abc" gives 1; null also gives 1, because Integer.parseInt throws
     * NumberFormatException for null.
     */
    private static int parseIntOrOne(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    /**
     * Runs a version check through XUpdate instead of the presenter: it fetches the latest-version
     * endpoint, converts the reply with CustomUpdateParser and shows XUpdate's prompt at 80% of
     * the screen width with a header image.
     */
    private void updateVersionDialog() {
        //顶部颜色的设置
        XUpdate.newBuild(this)
                .updateUrl("https://gateway.app.example/user_api/api/v1/user/version/latestVersion")
                .updateParser(new CustomUpdateParser())
                .promptButtonTextColor(ContextCompat.getColor(this, R.color.expert_white_bd))
                .promptThemeColor(ContextCompat.getColor(this, R.color.bar_text_blue))
                .promptWidthRatio(0.8f)
                .promptTopResId(R.mipmap.user_bg)
                .update();
    }


    /*自定义更新*/
    public class CustomUpdateParser implements IUpdateParser {
        /**
         * Converts the latest-version JSON into XUpdate's UpdateEntity, returning null when JSON
         * parsing yields null. isUpdate and isForce count as true only when they are exactly "1",
         * and a forced update is made non-ignorable. Example: isUpdate "1" with isForce "0" gives
         * an optional, ignorable update with a download notification.
         */
        @Override
        public UpdateEntity parseJson(String s) throws Exception {
            //定义返回值。
            UpdateEntity updateEntity = null;
            //使用第三方解析json传入对象。
            VersionBeanNew versionBeannew = JSONUtils.fromJson(s, VersionBeanNew.class);
            if (versionBeannew != null) {
                //创建实体
                DownloadEntity downloadEntity = new DownloadEntity();


                downloadEntity.setDownloadUrl(versionBeannew.getData().getDownloadUrl());
                downloadEntity.setShowNotification(true);
                //是否更新
                String isupdate = versionBeannew.getData().getIsUpdate();
                //是否强制更新
                String isfore = versionBeannew.getData().getIsForce();
                //转换类型
                boolean isupdateboolean = isupdate.equals("1");
                boolean isforceboolean = isfore.equals("1");
                updateEntity = new UpdateEntity()
                        .setHasUpdate(isupdateboolean)//是否更新
                        .setForce(isforceboolean) //是否强制更新
                        .setIsIgnorable(!isforceboolean)//是否忽略
                        .setDownLoadEntity(downloadEntity)//设置下载的实体
                        .setVersionName(versionBeannew.getData().getNumber())//更新的版本名
                        .setUpdateContent(versionBeannew.getData().getContent())//更新的内容
                        .setDownloadUrl(versionBeannew.getData().getDownloadUrl());//下载地址


            }
            return updateEntity;
        }

        /**
         * Left empty; because isAsyncParser returns false, XUpdate uses the synchronous overload
         * above.
         */
        @Override
        public void parseJson(String json, IUpdateParseCallback callback) throws Exception {

        }

        @Override
        public boolean isAsyncParser() {
            return false;
        }
    }

    @Override
    public void setHomeTabList(List<HomeTabBean> list) {

    }

    @Override
    public void showPercentage(String whetherToDisplay) {
        // whetherToDisplay is static, so the presenter's value is shared by every reader of
        // HomeAct.whetherToDisplay, not just this instance.
        this.whetherToDisplay = whetherToDisplay;
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public void banner(List<BannerBean> data) {

    }

    @Override
    public void liveBack(List<LiveBackBean> data, boolean isLoadMore) {

    }

    @Override
    public void okCollect(boolean isCollect) {

    }

    @Override
    public void okServiceCase(List<CaseBean> collectBeans) {

    }

    @Override
    public void shortVideoCourse(List<ShortVideoBean> shortVideoBeans) {

    }

    @Override
    public void kevinList(List<RichTextBean> kevinBeans) {

    }

    @Override
    public void OnlineTutelageList(List<OnlineTutelageBean> onlineTutelageBeans) {

    }

    @Override
    public void series(List<CourseSeriesBean> courseSeriesBeans) {

    }

    @Override
    public void liveCourse(List<CourseBean> liveCourses) {

    }

    @Override
    public void sightcingList(List<SightcingBean> sightcingList) {

    }

    @Override
    public void lastStudy(LastStudyBean lastStudyBean) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to Umeng so its share and authorization callbacks can
        // complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onMemberEnter(String groupID, List<V2TIMGroupMemberInfo> memberList) {

    }

    @Override
    public void onMemberLeave(String groupID, V2TIMGroupMemberInfo memberLeave) {

    }

    @Override
    public void onRoomRecvRoomTextMsg(String roomID, String textMsg, IMUserInfo userInfo) {

    }

    @Override
    public void onRoomRecvRoomCustomMsg(String roomID, String roomCustomMsg, String cmd, IMUserInfo userInfo) {

    }

    @Override
    public void onRoomDestroy(String roomID) {

    }

    @Override
    public void subscribe(String s) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventCar registration and the screen listener started in initEvent.
        EventCar.getDefault().unregister(this);
        screenListener.unregisterListener();
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that created
     * the activity. It handles only what = 1 messages from update and reports the map through
     * HomePresenter.noticeStartEnd if the user is still logged in when the message arrives.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                Map<String,String> map = (Map<String, String>) msg.obj;
                Log.e("首页学习数据记录HomePresenter","调接口");
                if (UserUtils.getInstance().isLogin()) {
                    HomePresenter.noticeStartEnd(map);
                }
            }
        }
    };

}
