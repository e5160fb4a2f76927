/*
 * Mine tab: asks MinePresenter for the user's summary and fills the header, membership line,
 * sign-in state and counters from the MineInfoBean delivered to getMineInfo. Every refresh goes
 * through queryMyInformation, which sends a request only for a logged-in user with an attached
 * presenter. The last bean is kept in mineInfo, so the sign button can check today's state without
 * a new request. Every click first sends logged-out users to login.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.utils.RxRegUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.bean.MineInfoBean;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.bankcourse.studyweekly.StudyWeeklyAct;
import com.ellafen.qnbusinesscollege.ui.home.mine.vipcenter.VipCenterAct;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.certificate.HonorCertificateAct;
import com.ellafen.qnbusinesscollege.ui.personal.PersonalAct;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.NumUtil;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的：头像昵称、会员头衔、今日签到、本周学习 / 课程 / 证书 / 勋章，完善资料、邀请好友、帮助与反馈。
 * 每次可见以及资料、签到、任务变化（事件 1、1013、1014、1015）时重新获取我的信息。
 */
public class MineFrm extends BaseMvpFragment<MineView, MinePresenter> implements MineView {

    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.iv_member_icon)
    ImageView iv_member_icon;
    @BindView(R.id.tv_member_title)
    TextView tv_member_title;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.tv_week_study_times)
    TextView tv_week_study_times;
    @BindView(R.id.tv_subject_count)
    TextView tv_subject_count;
    @BindView(R.id.tv_certificate_count)
    TextView tv_certificate_count;
    @BindView(R.id.tv_medal_count)
    TextView tv_medal_count;
    @BindView(R.id.tv_complete_info)
    TextView tv_complete_info;
    @BindView(R.id.tv_invite_friends)
    TextView tv_invite_friends;

    /**
     * Holds the last summary from getMineInfo; it stays null until the first response, and until
     * then a tap on sign does nothing.
     */
    private MineInfoBean mineInfo;

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_mine;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes each time the tab becomes visible, so changes made on other screens show up
        // when the user returns.
        queryMyInformation();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The dark status bar mode is set again every time the tab is unhidden.
            StatusBarUtil.setDarkMode(_mActivity);
        }
    }

    @Override
    public void onReceiveEventBus(MessageEvent event) {
        super.onReceiveEventBus(event);
        // Any other event index gets only the base class handling.
        switch (event.getIndex()) {
            case MessageEvent.UPDATE_USER:
            case MessageEvent.MINE_SIGN_SUC:
            case MessageEvent.MINE_DAILY_SIGN:
            case MessageEvent.VIP_CENTER_NEW_REFRESH:
                queryMyInformation();
                break;
        }
    }

    private void queryMyInformation() {
        // A logged-out user sends no request, so the views keep whatever they last showed.
        if (UserUtils.getInstance().isLogin() && getPresenter() != null) {
            getPresenter().queryMyInformation();
        }
    }

    @Override
    public void getMineInfo(MineInfoBean mineInfoBean) {
        mineInfo = mineInfoBean;
        GlideUtils.setHead(iv_head, mineInfoBean.headImage, R.mipmap.default_head_weekly);
        // A nickname that matches the mobile-number check is shown masked through
        // NumUtil.getStarMobile, and any other nickname is shown as it is.
        tv_nick_name.setText(RxRegUtils.isMobile(mineInfoBean.nickName) ? NumUtil.getStarMobile(mineInfoBean.nickName) : mineInfoBean.nickName);
        GlideUtils.loadMedalImage(iv_member_icon, mineInfoBean.icon, 0);
        // Title and level are joined by one space, and a null part appears as the text null, for
        // example "null 3".
        tv_member_title.setText(mineInfoBean.memberTitle + " " + mineInfoBean.memberLevel);
        // Only the exact string 是 counts as signed today, so any other value, including null,
        // shows the unsigned label.
        tv_sign.setText("是".equals(mineInfoBean.isSignToday) ? "已签到" : "签到");
        tv_week_study_times.setText(mineInfoBean.weekStudyTimes);
        tv_subject_count.setText(mineInfoBean.subjectCount);
        tv_certificate_count.setText(mineInfoBean.certificateCount);
        tv_medal_count.setText(mineInfoBean.medalCount);
        // The complete-info prompt shows only when isComplete is exactly 否 and the invite entry
        // only when isShowInvite is exactly 是, so a null value hides either one.
        tv_complete_info.setVisibility("否".equals(mineInfoBean.isComplete) ? View.VISIBLE : View.GONE);
        tv_invite_friends.setVisibility("是".equals(mineInfoBean.isShowInvite) ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.ll_user_info, R.id.tv_complete_info, R.id.ll_member, R.id.tv_sign, R.id.ll_week_study,
            R.id.ll_subject, R.id.ll_certificate, R.id.ll_medal, R.id.tv_invite_friends, R.id.tv_help_feedback})
    public void onClick(View v) {
        // This check covers every bound view, so no screen below opens for a logged-out user.
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return;
        }
        switch (v.getId()) {
            case R.id.ll_user_info:
            // The header row and the complete-info prompt both lead to the personal data screen.
            case R.id.tv_complete_info:
                startActivity(new Intent(_mActivity, PersonalAct.class));
                break;
            case R.id.ll_member:
                startActivity(new Intent(_mActivity, VipCenterAct.class));
                break;
            case R.id.tv_sign:
                // 打开签到弹窗即完成今日签到
                if (mineInfo != null && !"是".equals(mineInfo.isSignToday)) {
                    BottomSheetRegisterFragmentDialog.newInstance("", "").show(getChildFragmentManager(), "");
                }
                break;
            case R.id.ll_week_study:
                startActivity(new Intent(_mActivity, StudyWeeklyAct.class));
                break;
            case R.id.ll_subject:
                // Posts an event instead of starting an activity, leaving the switch to whichever
                // subscriber handles HOME_JUMP_MY_COURSE.
                EventBus.getDefault().post(new MessageEvent(MessageEvent.HOME_JUMP_MY_COURSE));
                break;
            case R.id.ll_certificate:
                startActivity(new Intent(_mActivity, HonorCertificateAct.class));
                break;
            case R.id.ll_medal:
                startActivity(new Intent(_mActivity, WebsAct.class).putExtra("type", 7));
                break;
            case R.id.tv_invite_friends:
                startActivity(new Intent(_mActivity, InviteFriendsAct.class));
                break;
            case R.id.tv_help_feedback:
                startActivity(new Intent(_mActivity, HelpAndFeedbackAct.class));
                break;
        }
    }

    @NonNull
    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter();
    }
}
