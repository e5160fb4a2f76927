/*
 * Shows a weekly study-time leaderboard. onSupportVisible reads the rank type from the fragment
 * arguments and asks the presenter for ranking data, and okStudyData renders the response. That
 * callback sets the hint bar, rebuilds the list adapter and fills the current user's card. It then
 * moves the first three ranked entries out of the shared list onto podium views, so the
 * RecyclerView shows rank four onwards. The type string, compared only against "ALL", also decides
 * whether each row shows a company name.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.studyweekly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.widget.CircleImageView;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpFragment;
import com.ellafen.qnbusinesscollege.bean.StudyTimeListBean;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.bankcourse.studyweekly.StudyWeeklyFragmentPresenter;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.mine.StudyWeeklyView;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StudyWeekFragment extends BaseMvpFragment<StudyWeeklyView, StudyWeeklyFragmentPresenter> implements StudyWeeklyView {
    private static final String ARG_PARAM1 = "param1";

    /**
     * Rank type, reread from the arguments on every onSupportVisible; okStudyData and the row
     * binder both compare it with "ALL".
     */
    private String type;
    /**
     * Company of the current user, taken from the response's userInfo only when the type is not
     * "ALL" and userInfo is present; otherwise it keeps the value from an earlier response. Its
     * emptiness decides whether lce_empty is shown.
     */
    private String companyName;
    @BindView(R.id.rv_week_fragment)
    RecyclerView recyclerView;
    @BindView(R.id.iv_head_first)
    ImageView ivHeadFirst;
    @BindView(R.id.tv_name_first)
    TextView tvNameFirst;
    @BindView(R.id.tv_time_first)
    TextView tvTimeFirst;
    @BindView(R.id.tv_unit_first)
    TextView tvUnitFirst;
    @BindView(R.id.iv_head_second)
    ImageView ivHeadSecond;
    @BindView(R.id.tv_name_second)
    TextView tvNameSecond;
    @BindView(R.id.tv_time_second)
    TextView tvTimeSecond;
    @BindView(R.id.tv_unit_second)
    TextView tvUnitSecond;
    @BindView(R.id.iv_head_third)
    ImageView ivHeadThird;
    @BindView(R.id.tv_name_third)
    TextView tvNameThird;
    @BindView(R.id.tv_time_third)
    TextView tvTimeThird;
    @BindView(R.id.tv_unit_third)
    TextView tvUnitThird;
    @BindView(R.id.tv_num_time_common)
    TextView levelTv;
    @BindView(R.id.iv_head1_time_common)
    CircleImageView circleImageView;
    @BindView(R.id.tvName_time_common)
    TextView userNameTv;
    @BindView(R.id.tv_companyName_time_common)
    TextView companyNameTv;

    @BindView(R.id.llc_go_study)
    LinearLayoutCompat goStudyLL;
    @BindView(R.id.lce_empty)
    TextView lce_empty;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.ll_hint)
    LinearLayout ll_hint;
    @BindView(R.id.left_view)
    View leftView;
    @BindView(R.id.right_view)
    View rightView;

    private BaseGuideAdapter adapter;
    /**
     * Backing list shared with the row binder. okStudyData refills it and then removes the top
     * three, so after that its size is the number of list rows, which the binder uses to find the
     * last row.
     */
    private List<StudyTimeListBean.RankListDTO> data = new ArrayList<>();


    @Override
    public StudyWeeklyFragmentPresenter createPresenter() {
        return new StudyWeeklyFragmentPresenter();
    }

    /**
     * Stores the rank type under ARG_PARAM1, where onSupportVisible reads it back.
     */
    public static StudyWeekFragment newInstance(String param1) {
        StudyWeekFragment fragment = new StudyWeekFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void post(Runnable runnable) {

    }

    /**
     * Called once per okStudyData response, so each response gets a fresh layout manager and
     * adapter over the same data list.
     */
    private void initStudyTimeListData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new BaseGuideAdapter<StudyTimeListBean.RankListDTO, BaseViewHolder>(R.layout.item_study_weekl) {

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView errorView, TextView emptyView) {
                // okStudyData sets lce_empty's visibility before this adapter is built. An empty
                // list therefore shows the "no data" icon and text only while lce_empty is hidden;
                // otherwise the error view is blanked so the two messages do not overlap.
                if (lce_empty.getVisibility() == View.GONE) {
                    errorView.setText("暂无数据");
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) errorView.getLayoutParams();
                    layoutParams.setMargins(DeviceUtils.dipToPX(25), DeviceUtils.dipToPX(-85), DeviceUtils.dipToPX(25), 0);
                    errorView.setLayoutParams(layoutParams);
                    errorView.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_null, null), null, null);
                } else {
                    errorView.setText("");
                    errorView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            }

            @Override
            protected void convert(BaseViewHolder helper, StudyTimeListBean.RankListDTO item) {
                ImageView iv_guide = helper.getView(R.id.iv_num);
                TextView tv_num = helper.getView(R.id.tv_num);
                View view = helper.getView(R.id.view);
                TextView tv_companyName = helper.getView(R.id.tv_companyName);
                iv_guide.setVisibility(View.GONE);
                tv_num.setVisibility(View.VISIBLE);
                int i = helper.getLayoutPosition();
                // the top three are shown separately, so list ranks start at 4
                int j = i + 4;
                String string = String.valueOf(j);
                // i + 2 < 8 holds for positions 0 to 5, which get a zero-padded computed rank:
                // position 0 shows "04" and position 5 shows "09". From position 6 (rank 10) on,
                // the row shows the server's rank string instead.
                if (i + 2 < 8) {
                    tv_num.setText("0" + j);
                } else {
                    tv_num.setText(item.rank);
                }
                // Company names appear only on the "ALL" board; for other types the text is
                // cleared and the view is removed from layout.
                if ("ALL".equals(StudyWeekFragment.this.type)) {
                    helper.setText(R.id.tv_companyName, item.companyName);
                    tv_companyName.setVisibility(View.VISIBLE);
                } else {
                    helper.setText(R.id.tv_companyName, "");
                    tv_companyName.setVisibility(View.GONE);
                }

                helper.setText(R.id.tvName, item.userName);
                helper.setText(R.id.tvTime, item.studyTimes + "小时");
                GlideUtils.setHead((ImageView) helper.getView(R.id.iv_head1), item.headImg, R.mipmap.default_head_weekly);
                view.setVisibility(View.VISIBLE);
                // Hides the divider on the final row, comparing against data after the top three
                // were removed.
                if (helper.getLayoutPosition() + 1 == StudyWeekFragment.this.data.size()) {
                    view.setVisibility(View.GONE);
                }
            }

        };
        adapter.setDatas(data);
        recyclerView.setAdapter(adapter);


    }

    /**
     * 个人每周学习榜数据
     */
    @Override
    public void okStudyData(StudyTimeListBean bean) {
        // Both branches show the hint bar and side views with the same text. Only the non-"ALL"
        // branch updates companyName and toggles lce_empty, and it does so before
        // initStudyTimeListData builds the adapter whose initEmpty reads that visibility.
        if ((type).equals("ALL")) {
            ll_hint.setVisibility(View.VISIBLE);
            tv_hint.setText("每周一 24 时计算新一周排名，每日零点刷新前一天榜单");
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
        } else {
            if (bean != null && bean.userInfo != null) {
                companyName = bean.userInfo.companyName;
            }
            ll_hint.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(companyName)) {
                lce_empty.setVisibility(View.VISIBLE);
            } else {
                lce_empty.setVisibility(View.GONE);
            }
            leftView.setVisibility(View.VISIBLE);
            rightView.setVisibility(View.VISIBLE);
            tv_hint.setText("每周一 24 时计算新一周排名，每日零点刷新前一天榜单");
        }

        initStudyTimeListData();
        // The user's own card is filled only when userInfo is present; otherwise the fallback
        // below decides what it shows, based on levelTv's current text.
        if (bean != null && bean.userInfo != null) {

            levelTv.setText(bean.userInfo.rank);
            GlideUtils.setHead(circleImageView, bean.userInfo.headImg, R.mipmap.default_head_weekly);
            userNameTv.setText(bean.userInfo.userName);
            companyNameTv.setText(bean.userInfo.studyTimes + "小时");
            companyNameTv.setVisibility(View.VISIBLE);
        }
        data.clear();
        if (bean != null && bean.rankList != null) {
            data.addAll(bean.rankList);
        }
        adapter.notifyDataSetChanged();
        // dataSize is taken before any removal and drives both the loop bound and the podium name
        // visibility at the end.
        int dataSize = data.size();
        if (data != null && dataSize > 0) {
            // Each of the first three iterations reads index 0 and removes it, moving the next
            // entry up; later iterations do nothing. With five entries, entries one to three fill
            // the podium and two stay in data for the list.
            for (int i = 0; i < dataSize; i++) {
                if (i == 0) {
                    StudyTimeListBean.RankListDTO first = data.get(0);
                    tvNameFirst.setText(first.userName);
                    tvTimeFirst.setText(first.studyTimes);
                    GlideUtils.loadCircularImg(requireActivity(), first.headImg, ivHeadFirst);
                    data.remove(0);
                } else if (i == 1) {
                    StudyTimeListBean.RankListDTO second = data.get(0);
                    tvNameSecond.setText(second.userName);
                    tvTimeSecond.setText(second.studyTimes);
                    GlideUtils.loadCircularImg(requireActivity(), second.headImg, ivHeadSecond);
                    data.remove(0);
                } else if (i == 2) {
                    StudyTimeListBean.RankListDTO third = data.get(0);
                    tvNameThird.setText(third.userName);
                    tvTimeThird.setText(third.studyTimes);
                    GlideUtils.loadCircularImg(requireActivity(), third.headImg, ivHeadThird);
                    data.remove(0);
                }
            }
            // 判断数据中有没有自己
            if (levelTv.getText().toString().trim().isEmpty() || "-".equals(levelTv.getText().toString())) {
                levelTv.setText("-");
                GlideUtils.setHead(circleImageView, UserUtils.getInstance().getUserInfo().headImage, R.mipmap.default_head_weekly);
                userNameTv.setText("暂未上榜");
                companyNameTv.setVisibility(View.GONE);
            }
        } else {
            // Same fallback for an empty ranking, where no podium entries were taken.
            if (levelTv.getText().toString().trim().isEmpty() || "-".equals(levelTv.getText().toString())) {
                levelTv.setText("-");
                GlideUtils.setHead(circleImageView, UserUtils.getInstance().getUserInfo().headImage, R.mipmap.default_head_weekly);
                userNameTv.setText("暂未上榜");
                companyNameTv.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on every response; a tap opens HomeAct and posts MessageEvent
        // 1012 on the default EventBus.
        goStudyLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(_mActivity, HomeAct.class);
                startActivity(intent);
                EventBus.getDefault().post(new MessageEvent(1012));

            }
        });
        // Podium names are first reset to visible, then hidden from the top down by the original
        // entry count: a count of 2 hides only the third name. INVISIBLE keeps each slot's space
        // so the podium does not shift.
        tvNameFirst.setVisibility(View.VISIBLE);
        tvNameSecond.setVisibility(View.VISIBLE);
        tvNameThird.setVisibility(View.VISIBLE);
        if (dataSize < 1) {
            tvNameFirst.setVisibility(View.INVISIBLE);
            tvNameSecond.setVisibility(View.INVISIBLE);
            tvNameThird.setVisibility(View.INVISIBLE);
        } else if (dataSize < 2) {
            tvNameSecond.setVisibility(View.INVISIBLE);
            tvNameThird.setVisibility(View.INVISIBLE);
        } else if (dataSize < 3) {
            tvNameThird.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    @NonNull
    protected int getFragmentLayoutId() {
        return R.layout.fragment_study_week;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The type is reread each time the fragment becomes visible; with no arguments the earlier
        // value stays. A fresh ranking is requested on every visibility.
        if (getArguments() != null) {
            type = getArguments().getString(ARG_PARAM1);
        }
        getPresenter().weekStudyTimesRank(type);
    }

    @Override
    protected void initEvent() {

    }



}
