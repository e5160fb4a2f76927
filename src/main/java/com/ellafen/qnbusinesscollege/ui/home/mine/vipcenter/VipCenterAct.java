/*
 * Renders the member centre screen: a swipeable banner of member level cards, a rotating arc of
 * level titles kept in step with the banner, three labels naming the previous, current and next
 * card, and two lists of point-earning tasks. initEvent wires the views, asks the presenter for
 * the card data, and 200 ms later, on the same thread, asks for both task lists. The presenter
 * answers through setVipCardInfo, setNewTaskList and setVipTaskList, which refill the shared lists
 * the adapters were built on. setVipCardInfo picks the card that holds the user's points and
 * either snaps the arc and labels to it or moves the banner, after which the page-change callback
 * keeps them in step. Claiming a task goes through taskAccept and okTaskAccept, and event-bus
 * messages 1014 and 1015 trigger partial reloads.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine.vipcenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.NewTaskBean;
import com.ellafen.qnbusinesscollege.bean.VipCardInfoBean;
import com.ellafen.qnbusinesscollege.bean.VipTaskBean;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.adapter.VipBannerAdapter;
import com.ellafen.qnbusinesscollege.ui.adapter.VipBannerViewHolder;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.mine.BottomSheetRegisterFragmentDialog;
import com.ellafen.qnbusinesscollege.ui.personal.PersonalAct;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.widget.DrawableIndicator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseViewHolder;
import com.youth.banner.Banner;
import com.zhouyou.view.segmentedbar.Segment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: <会员中心/>
 */
public class VipCenterAct extends BaseMvpAct<VipCenterView, VipCenterPresenter> implements VipCenterView {
    /**
     * Pager of level cards, one page per entry of list, bound through imageAdapter.
     */
    @BindView(R.id.banner_vip_grade)
    Banner banner_vip_grade;

    @BindView(R.id.indicator)
    DrawableIndicator indicator;
    /**
     * Arc of level titles. startPointRotateAnima rotates it by 20 degrees per card, and
     * setVipCardInfo feeds it the titles from rankLists.
     */
    @BindView(R.id.arc_view_my)
    ArcView arcView;

    @BindView(R.id.ll_top_banner)
    LinearLayout ll_top_banner;
    @BindView(R.id.shadow_honor_certificate)
    ImageView shadow_honor_certificate;

    @BindView(R.id.fl_shadow)
    RelativeLayout fl_shadow;

    @BindView(R.id.ll_new_job)
    LinearLayout ll_new_job;
    @BindView(R.id.rv_new_job)
    RecyclerView rv_new_job;
    @BindView(R.id.ll_vip_grade_job)
    LinearLayout ll_vip_grade_job;
    @BindView(R.id.rv_vip_grade_job)
    RecyclerView rv_vip_grade_job;

    @BindView(R.id.ll_left)
    LinearLayout llLeft;
    @BindView(R.id.ll_center)
    LinearLayout llCenter;
    @BindView(R.id.ll_end)
    LinearLayout llEnd;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.tv_end)
    TextView tvEnd;

    /**
     * Rebuilt by initBannerAdapter on each setVipCardInfo. It is constructed over list, so it
     * shows whatever list holds when it binds.
     */
    private VipBannerAdapter<VipCardInfoBean.MemberLevelInfoDTO> imageAdapter;
    private BaseGuideAdapter newTaskAdapter;
    private BaseGuideAdapter vipTaskAdapter;
    /**
     * One entry per level card, in server order; index i here is banner page i. setVipCardInfo
     * clears and refills it.
     */
    List<VipCardInfoBean.MemberLevelInfoDTO> list = new ArrayList<>();
    /**
     * Handed to newTaskAdapter through setDatas; setNewTaskList refills this same instance in
     * place and then notifies that adapter.
     */
    List<NewTaskBean.ListDTO> newTaskBeans = new ArrayList<>();
    List<VipTaskBean.ListDTO> vipTaskBeans = new ArrayList<>();
    /**
     * Every level of every card, flattened in card order, which nextGradeIndex indexes into.
     * Example: cards with 3 and 2 levels give five entries, and the second card's levels sit at 3
     * and 4.
     */
    List<VipCardInfoBean.MemberLevelInfoDTO.LevelInfoDTO> gradeLists = new ArrayList<>();

    /**
     * Banner page of the card whose point range holds the user's points, set by setVipCardInfo.
     */
    private int currentGradeIndex;//当前用户的等级索引值
    private int centerPosition;
    /**
     * Target angle of the latest rotation, always -(20 * position + 20 * offset).
     */
    private float degress;
    /**
     * Card titles in card order, passed to arcView.
     */
    private List<String> rankLists = new ArrayList<>();

    private int index = 0;
    /**
     * Angle the arc was left at. Each rotation starts from here, so successive scroll callbacks
     * continue from the current angle instead of jumping back to zero.
     */
    private float lastD = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_vip_center;
    }

    @Override
    protected void initEvent() {
        // Only adjusted when a title view exists. The top margin is 16 px and the height follows
        // the width at 0.59485; a width of 1000 px gives a height of 594 after the int cast.
        if (getTitleView() != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner_vip_grade.getLayoutParams();
            layoutParams.setMargins(0, 16, 0, 0);
            layoutParams.height = (int) (layoutParams.width * 0.59485);
            banner_vip_grade.setLayoutParams(layoutParams);
        }
        StatusBarUtil.setLightMode(this);
        // The adapter must exist before setAdapter. It starts over the empty list and is replaced
        // when the card data arrives.
        initBannerAdapter();
        banner_vip_grade.setAdapter(imageAdapter);
        banner_vip_grade.setIndicator(indicator, false);

        banner_vip_grade.setBannerGalleryEffect(13, 15);

        // onPageScrolled fires repeatedly during a swipe, so the arc is re-rotated each time with
        // a 17 ms animation from the last angle. onPageSelected only refreshes the three labels
        // when a new page is selected.
        banner_vip_grade.getViewPager2().registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Log.i("woailili", positionOffset + "___" + positionOffsetPixels + "__rotation:" + (-20 * positionOffset) + "__position:" + position);
                startPointRotateAnima(position, 17, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Log.i("woailili", "position:" + position);
                setBottomLinePoint(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // Both task adapters are built before the requests are sent, so setNewTaskList and
        // setVipTaskList find an adapter to notify.
        initNewbieJobAdapter();
        initVipJobAdapter();

        getPresenter().memberUserDetail();
        // new Handler() binds to this thread's looper, so the two task requests run on it 200 ms
        // after the member detail request is issued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().newTaskList();
                getPresenter().taskEveryDayList();
            }
        }, 200);
    }

    private void initBannerAdapter() {
        imageAdapter = new VipBannerAdapter<VipCardInfoBean.MemberLevelInfoDTO>(list) {
            // Binds one level card. The point fields arrive as strings and are parsed with
            // Integer.parseInt, which throws NumberFormatException on any non-numeric value, so
            // the card data must hold plain integers.
            @Override
            public void onBindView(VipBannerViewHolder holder, VipCardInfoBean.MemberLevelInfoDTO bean, int position, int size) {

                // The loaded image is applied as the card's background drawable rather than into
                // an ImageView; the placeholder shows until it is ready.
                Glide.with(VipCenterAct.this).load(bean.getBackImage()).apply(new RequestOptions().priority(Priority.HIGH)).placeholder(R.mipmap.vip_center_banner_defaut).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        holder.ll_vip_bg.setBackgroundDrawable(resource);
                    }
                });

                int minPoint = Integer.parseInt(bean.getMinMemberPoint());
                int maxPoint = Integer.parseInt(bean.getMaxMemberPoint());
                // Top of the whole scale: the maximum of the last card, used to detect a user who
                // is beyond every card.
                int maxMemberPoint = Integer.parseInt(list.get(list.size() - 1).getMaxMemberPoint());
                int currentPoint = Integer.parseInt(bean.getUserCurrentPoints());
                ArrayList<Segment> segments = new ArrayList<>();
                // Each level becomes a bar segment measured from this card's minimum. Example: a
                // card minimum of 100 and a level spanning 150 to 199 give a segment from 50 to
                // 99, labelled with that level's name.
                for (int i = 0; i < bean.getLevelInfo().size(); i++) {
                    int maxLevelPoint = bean.getLevelInfo().get(i).getMaxLevelPoint();
                    int minLevelPoint = bean.getLevelInfo().get(i).getMinLevelPoint();
                    Segment tempSegment = new Segment(minLevelPoint - minPoint, maxLevelPoint - minPoint, "", 0)
                            .setDescriptionText(bean.getLevelInfo().get(i).getMemberLevel()).setTopDescriptionText("");
                    segments.add(tempSegment);
                    holder.barView.setShowDescriptionText(true);

                    // Only the last card, for a user above the whole scale, gets a full bar with
                    // value maxMemberPoint - minPoint; for example, 1000 - 600 gives 400.
                    if (currentPoint > maxMemberPoint && position == list.size() - 1) {
                        holder.barView.setValue(Float.parseFloat(maxMemberPoint - minPoint + ""));
                    } else {
                        // Finds the flattened level whose range holds the user's points and points
                        // nextGradeIndex at the level after it; when the match is the final level,
                        // the index stays on it. The scan runs to the end, so with overlapping
                        // ranges the last match wins, and with no match nextGradeIndex keeps its
                        // previous value.
                        for (int j = 0; j < gradeLists.size(); j++) {
                            if (gradeLists.get(j).getMinLevelPoint() <= currentPoint) {
                                if (currentPoint <= gradeLists.get(j).getMaxLevelPoint()) {
                                    //大于等于最小等级 小于等于最大等级 是当前等级  已是最后一级时下一等级取当前等级
                                    nextGradeIndex = j + 1;
                                    if (nextGradeIndex == gradeLists.size()){
                                        nextGradeIndex = j;
                                    }
                                    Log.i("terry", "nextGradeIndex:" + nextGradeIndex);
                                }
                            }
                        }
                        // The bar value is the user's offset into this card, and zero or negative
                        // offsets become -1. Example: a minimum of 100 with 150 points gives 50,
                        // while 100 or 80 points gives -1.
                        String value = "-1";
                        if (currentPoint - minPoint > 0) {
                            value = currentPoint - minPoint + "";
                        }
                        holder.barView.setValue(Float.parseFloat(value));
                    }
                    // Called inside the loop, so the bar is handed the growing list after each
                    // level; the last call carries all segments.
                    holder.barView.setSegments(segments);
                }

                Log.i("terry", "minPoint:" + minPoint + "__maxPoint:" + maxPoint + "__currentPoint:" + currentPoint);
                // Three cases, by where the user's points sit relative to this card: inside its
                // range, above it, or below it.
                if (minPoint <= currentPoint && currentPoint <= maxPoint) {
                    // Progress is the offset into the card. The upgrade text names the level at
                    // nextGradeIndex from the loop above, together with the card's unlock point
                    // count.
                    holder.pb_finish.setLocProgress(currentPoint - minPoint);
                    holder.tv_current_grade.setVisibility(View.VISIBLE);
                    holder.barView.setVisibility(View.VISIBLE);
                    holder.ll_integral_value.setVisibility(View.VISIBLE);
                    holder.tv_integral_value.setEnabled(true);
                    holder.tv_upgrade.setText("升级" + gradeLists.get(nextGradeIndex).getMemberLevel() + "还需" + bean.getUnLockPoint() + "积分");
                    holder.tv_upgrade.setTextColor(Color.parseColor("#ffa77439"));
                } else if (currentPoint > maxPoint) {
                    holder.tv_upgrade.setTextColor(Color.parseColor("#ffa77439"));
                    // Above this card: the last card reads as highest level reached, with its
                    // details shown, when the user exceeds the whole scale. Any other card reads
                    // as surpassed and hides its details.
                    if (currentPoint > maxMemberPoint && position == list.size() - 1) {
                        holder.tv_upgrade.setText("已达到最高等级");
                        holder.tv_current_grade.setVisibility(View.VISIBLE);
                        holder.ll_integral_value.setVisibility(View.VISIBLE);
                        holder.tv_integral_value.setEnabled(true);
                        holder.barView.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_upgrade.setText("您已超越该等级");
                        holder.tv_current_grade.setVisibility(View.INVISIBLE);
                        holder.ll_integral_value.setVisibility(View.INVISIBLE);
                        holder.tv_integral_value.setEnabled(false);
                        holder.barView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Below this card: progress is -1 and the details are hidden. The text gives
                    // the card's minimum points needed for the title, in dark text instead of the
                    // gold used above.
                    holder.tv_current_grade.setVisibility(View.INVISIBLE);
                    holder.pb_finish.setProgress(-1, true);
                    holder.barView.setVisibility(View.VISIBLE);
                    holder.ll_integral_value.setVisibility(View.INVISIBLE);
                    holder.tv_integral_value.setEnabled(false);
                    holder.tv_upgrade.setText("获得该头衔需" + bean.getMinMemberPoint() + "积分");
                    holder.tv_upgrade.setTextColor(Color.parseColor("#050505"));
                }

                // Every card, in all three cases, shows the user's points and opens
                // PointsDetailsAct when that area is tapped.
                holder.tv_integral_value.setText("积分值" + bean.getUserCurrentPoints());
                holder.tv_grade_name.setText(bean.getMemberTitle());
                holder.ll_integral_value.setOnClickListener(v -> {
                    Intent intent = new Intent(VipCenterAct.this, PointsDetailsAct.class);
                    startActivity(intent);
                });
            }
        };

    }

    /**
     * Fills the three labels under the banner with the titles of the cards before, at and after
     * position; the side labels are GONE at the ends. Example: with three cards, position 0 hides
     * the left label and shows cards 0 and 1, and position 2 hides the right label.
     */
    private void setBottomLinePoint(int position) {
        int start = position - 1;
        if (start >= 0) {
            llLeft.setVisibility(View.VISIBLE);
            tvLeft.setText(list.get(start).getMemberTitle());
        } else {
            llLeft.setVisibility(View.GONE);
        }
        tvCenter.setText(list.get(position).getMemberTitle());
        int end = position + 1;
        if (end < list.size()) {
            llEnd.setVisibility(View.VISIBLE);
            tvEnd.setText(list.get(end).getMemberTitle());
        } else {
            llEnd.setVisibility(View.GONE);
        }
    }

    @Override
    public void post(Runnable action) {

    }

    /**
     * Returns a fresh presenter for the MVP base class.
     */
    @NonNull
    @Override
    public VipCenterPresenter createPresenter() {
        return new VipCenterPresenter();
    }

    /**
     * Delivered on the main thread. Index 1014 reloads member detail and daily tasks, 1015 reloads
     * only the new-user tasks, and any other index is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventBus(MessageEvent event) {
        if (event.getIndex() == 1014) {
            // 刷新接口
            getPresenter().memberUserDetail();
            getPresenter().taskEveryDayList();
        } else if (event.getIndex() == 1015) {
            // 刷新接口
            getPresenter().newTaskList();
        }
    }

    /**
     * Handles the member detail response; a null bean leaves the screen unchanged.
     */
    @Override
    public void setVipCardInfo(VipCardInfoBean bean) {
        if (bean == null) {
            return;
        }
        // The honor certificate shadow is visible only when there are two or more cards.
        shadow_honor_certificate.setVisibility(bean.getMemberLevelInfo().size() > 1 ? View.VISIBLE : View.INVISIBLE);
        // All three lists are cleared first, so a repeated response replaces the data rather than
        // appending to it.
        list.clear();
        gradeLists.clear();
        rankLists.clear();
        for (VipCardInfoBean.MemberLevelInfoDTO li : bean.getMemberLevelInfo()) {
            list.add(li);
            gradeLists.addAll(li.getLevelInfo());
            rankLists.add(li.getMemberTitle());
        }
        arcView.setRankList(rankLists);
        banner_vip_grade.setBannerGalleryEffect(13, 15);

        // A new adapter is built and set, so the banner rebinds every card against the refreshed
        // list and gradeLists.
        initBannerAdapter();
        banner_vip_grade.setAdapter(imageAdapter);
        if (bean.getUserMember().getIsShow().equals("0")) {
            DialogUtil.getDialogMedal(this, bean.getUserMember(), null);
        }
        // Locates the user's card, reading the user's points from each card in turn. A card whose
        // range holds them becomes current; the loop stops only if the banner was already on it,
        // otherwise it keeps scanning after moving the banner. Points beyond the last card's
        // maximum select the last card and stop the loop. Example: with ranges 0–99, 100–499 and
        // 500–999, 650 points select page 2.
        for (int i = 0; i < list.size(); i++) {
            int minPoint = Integer.parseInt(list.get(i).getMinMemberPoint());
            int maxPoint = Integer.parseInt(list.get(i).getMaxMemberPoint());
            int currentPoint = Integer.parseInt(list.get(i).getUserCurrentPoints());

            int maxMemberPoint = Integer.parseInt(list.get(list.size() - 1).getMaxMemberPoint());
            if (minPoint <= currentPoint && currentPoint <= maxPoint) {
                currentGradeIndex = i;
                if (changeCurrentGrade()) {
                    break;
                }
            } else if (currentPoint > maxMemberPoint) {
                currentGradeIndex = list.size() - 1;
                changeCurrentGrade();
                break;
            }
        }
    }

    /**
     * @return true 你现拥有的等级正好是服务器返回的等级，不用设置索引值，以及滚动
     */
    private boolean changeCurrentGrade() {
        // When the banner is already on the card it does not move, so nothing else would update
        // the arc and labels. The arc is therefore rotated with a 1 ms animation and the labels
        // are set directly. Otherwise the banner jumps without smooth scrolling, and the
        // page-change callback is left to update both.
        if (currentGradeIndex == banner_vip_grade.getCurrentItem()) {
            startPointRotateAnima(currentGradeIndex, 1, 0);
            setBottomLinePoint(currentGradeIndex);
            return true;
        } else {
            banner_vip_grade.setCurrentItem(currentGradeIndex, false);
            return false;
        }
    }

    /**
     * Rotates arcView to the angle for a banner position plus the fractional swipe offset, at 20
     * degrees per card. Example: position 1 with offset 0.5 gives -(20 + 10) = -30 degrees,
     * starting from whatever angle the previous call left.
     */
    private void startPointRotateAnima(int position, int duration, float positionOffset) {
        degress = -(20 * position + 20 * positionOffset);

        // The pivot uses half the width for both x and y.
        RotateAnimation anim = new RotateAnimation(lastD, degress, arcView.getWidth() / 2f, arcView.getWidth() / 2f);
        // lastD is updated before the animation runs, so the listener callbacks and the next call
        // both see the new target angle.
        lastD = degress;
        anim.setFillAfter(true);    //结束后是否维持该位置
        anim.setDuration(duration);
        anim.setInterpolator(new LinearInterpolator());
        arcView.startAnimation(anim);
        // arcView is given the position with false when the animation starts and true when it
        // ends, along with the target angle both times.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                arcView.setCheckPosition(position, lastD, false);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                arcView.setCheckPosition(position, lastD, true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Index into gradeLists of the level after the user's current one; it is written while cards
     * are bound and read for the upgrade text.
     */
    int nextGradeIndex;

    /**
     * Turns change animations on or off for the RecyclerView inside a ViewPager2, touching only
     * the first RecyclerView child. A null animator is skipped, and any other animator must be a
     * SimpleItemAnimator or the cast throws ClassCastException.
     */
    public static void setSupportsChangeAnimations(ViewPager2 viewPager2, boolean enable) {
        for (int i = 0; i < viewPager2.getChildCount(); i++) {
            View view = viewPager2.getChildAt(i);
            if (view instanceof RecyclerView) {
                RecyclerView.ItemAnimator itemAnimator = ((RecyclerView) view).getItemAnimator();
                if (itemAnimator != null) {
                    ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(enable);
                }
                break;
            }
        }
    }

    /**
     * Refills the list the adapter was given and notifies it; the section is hidden when the list
     * is empty.
     */
    @Override
    public void setNewTaskList(NewTaskBean newTaskBean) {
        newTaskBeans.clear();
        newTaskBeans.addAll(newTaskBean.getList());
        newTaskAdapter.notifyDataSetChanged();

        if (newTaskBeans.size() == 0) {
            ll_new_job.setVisibility(View.GONE);
        } else {
            ll_new_job.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same refill as setNewTaskList, for the member-grade tasks: the section is hidden when the
     * list is empty and shown otherwise.
     */
    @Override
    public void setVipTaskList(VipTaskBean vipTaskBean) {
        vipTaskBeans.clear();
        vipTaskBeans.addAll(vipTaskBean.getList());
        vipTaskAdapter.notifyDataSetChanged();
        if (vipTaskBeans.size() == 0) {
            ll_vip_grade_job.setVisibility(View.GONE);
        } else {
            ll_vip_grade_job.setVisibility(View.VISIBLE);
            for (int i = 0; i < vipTaskBeans.size(); i++) {
                if ("INCOMPLETE".equals(vipTaskBeans.get(i).getStatus()) || "NOBUY".equals(vipTaskBeans.get(i).getStatus()) || "UNCLAIMED".equals(vipTaskBeans.get(i).getStatus())) {
                    ll_vip_grade_job.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Handles a successful claim. It shows the points gained and reloads member detail and both
     * task lists, so the cards, progress and button states reflect the new total.
     */
    @Override
    public void okTaskAccept(String pointStr) {
        ToastUtils.showToast("积分+" + pointStr);
        getPresenter().memberUserDetail();
        getPresenter().newTaskList();
        getPresenter().taskEveryDayList();
    }

    /**
     * Builds the new-user task list. The adapter is given newTaskBeans, which setNewTaskList later
     * refills.
     */
    private void initNewbieJobAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_new_job.setLayoutManager(linearLayoutManager);
        newTaskAdapter = new BaseGuideAdapter<NewTaskBean.ListDTO, BaseViewHolder>(R.layout.item_new_job) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvTitle, TextView tvDetail) {
            }

            // Binds one task row. Rows are recycled, so the dot, divider, button background and
            // text color are reset before the status decides them.
            @Override
            protected void convert(BaseViewHolder holder, NewTaskBean.ListDTO bean) {
                TextView tv_new_job_title = holder.getView(R.id.tv_new_job_title);
                ImageView iv_new_job_logo = holder.getView(R.id.iv_new_job_logo);
                TextView tv_integral_num = holder.getView(R.id.tv_integral_num);
                LinearLayout ll_get = holder.getView(R.id.ll_get);
                ImageView iv_small_pont = holder.getView(R.id.iv_small_pont);
                TextView tv_get = holder.getView(R.id.tv_get);
                View line = holder.getView(R.id.line);

                tv_new_job_title.setText(bean.getTitle());
                iv_small_pont.setVisibility(View.GONE);

                // Points text is white, with a gold span from the '+' up to, but not including,
                // the points word when that word follows it, and otherwise to the end. Example:
                // for "+10积分" the span covers "+10". If the points word is absent, indexOf returns
                // -1 and the span runs from '+' to the end; text without '+' stays all white.
                String text = bean.getPointsStr();
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                // 创建一个 ForegroundColorSpan 来设置文字颜色
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#D5AE81"));
                spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // 设置要改变颜色的文字范围
                if (text.indexOf("+") >= 0 && text.indexOf("+") < text.indexOf("积分")) {
                    spannableStringBuilder.setSpan(colorSpan, text.indexOf("+"), text.indexOf("积分"),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (text.indexOf("+") >= 0) {
                    spannableStringBuilder.setSpan(colorSpan, text.indexOf("+"), text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                tv_integral_num.setText(spannableStringBuilder);

                GlideUtils.setHead(iv_new_job_logo, bean.getIcon(), R.mipmap.default_head_weekly);
                line.setVisibility(View.VISIBLE);
                // The divider is hidden on the last row, where layout position + 1 equals the list
                // size.
                if (holder.getLayoutPosition() + 1 == newTaskBeans.size()) {
                    line.setVisibility(View.GONE);
                }
                ll_get.setBackgroundResource(R.mipmap.icon_integral_get);
                tv_get.setTextColor(Color.parseColor("#313034"));
                // The status picks the button: INCOMPLETE navigates, COMPLETE claims, and ACCEPT
                // is greyed and inert.
                if ("INCOMPLETE".equals(bean.getStatus())) {
                    tv_get.setText("去完成");
                    ll_get.setOnClickListener(v -> {
                        // Without a jump type, the tap does nothing.
                        if (TextUtils.isEmpty(bean.getJumpType())) {
                            return;
                        }

                        // HOMEPAGE opens HomeAct and posts one event, chosen by the first
                        // substring found in locateType in the order DEEP_ESSAY, LIVE,
                        // SHORT_VIDEO, TUTELAGE; anything else posts 1008. Example: a locateType
                        // containing both DEEP_ESSAY and LIVE posts 1016.
                        if ("HOMEPAGE".equals(bean.getJumpType())) {
                            //跳转首页
                            Intent intent = new Intent(VipCenterAct.this, HomeAct.class);
                            startActivity(intent);
                            // The EventBus post is not sticky, so it reaches only the subscribers
                            // registered at the moment it is posted, right after startActivity.
                            if (bean.getLocateType().contains("DEEP_ESSAY")) {
                                //DEEP_ESSAY
                                EventBus.getDefault().post(new MessageEvent(1016));
                            } else if (bean.getLocateType().contains("LIVE")){
                                //LIVE
                                EventBus.getDefault().post(new MessageEvent(1017));
                            } else if (bean.getLocateType().contains("SHORT_VIDEO")){
                                //SHORT_VIDEO
                                EventBus.getDefault().post(new MessageEvent(1018));
                            } else if (bean.getLocateType().contains("TUTELAGE")){
                                //TUTELAGE
                                EventBus.getDefault().post(new MessageEvent(1019));
                            }else {
                                EventBus.getDefault().post(new MessageEvent(1008));
                            }

                        } else if ("USERINFO".equals(bean.getJumpType())) {
                            //跳转个人页面
                            Intent intent = new Intent(VipCenterAct.this, PersonalAct.class);
                            startActivity(intent);
                        } else if ("MYSUBJECT".equals(bean.getJumpType())) {
                            // MYSUBJECT and QA also open HomeAct, then post 1012 and 1020
                            // respectively.
                            Intent intent = new Intent(VipCenterAct.this, HomeAct.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new MessageEvent(1012));
                        } else if ("SIGN".equals(bean.getJumpType())) {
                            //跳转签到
                            Intent intent = new Intent(VipCenterAct.this, HomeAct.class);
                            startActivity(intent);
                            // HomeAct opens the sign sheet when it comes to the front.
                            HomeAct.isShowSign = true;
                        }else if ("QA".equals(bean.getJumpType())) {
                            //跳问答
                            Intent intent = new Intent(VipCenterAct.this, HomeAct.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new MessageEvent(1020));
                        }
                    });
                } else if ("COMPLETE".equals(bean.getStatus())) {
                    tv_get.setText("领取");
                    iv_small_pont.setVisibility(View.VISIBLE);
                    ll_get.setOnClickListener(v -> {
                        // Sends the task id and its points to the presenter's taskAccept.
                        getPresenter().taskAccept(bean.getId(), bean.getPoints());
                    });
                } else if ("ACCEPT".equals(bean.getStatus())) {
                    tv_get.setText("已领取");
                    tv_get.setTextColor(Color.parseColor("#4F313034"));

                    // Claimed rows clear the listener, so a recycled row does not keep an earlier
                    // navigate or claim action.
                    ll_get.setOnClickListener(null);
                    ll_get.setBackgroundResource(R.mipmap.icon_integral_get_grey);
                }
            }
        };

        newTaskAdapter.setDatas(newTaskBeans);

        rv_new_job.setAdapter(newTaskAdapter);

    }

    private void initVipJobAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rv_vip_grade_job.setLayoutManager(linearLayoutManager);
        // Binds member-grade task rows the same way as the new-user list, adding a completion
        // counter, a SHARE_SIGN shortcut, a NOBUY state and a claim tip for BUY_SUBJECT tasks.
        vipTaskAdapter = new BaseGuideAdapter<VipTaskBean.ListDTO, BaseViewHolder>(R.layout.item_vip_job) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tvTitle, TextView tvDetail) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void convert(BaseViewHolder holder, VipTaskBean.ListDTO bean) {
                TextView tv_new_job_title = holder.getView(R.id.tv_new_job_title);
                TextView tv_integral_num = holder.getView(R.id.tv_integral_num);
                ImageView iv_new_job_logo = holder.getView(R.id.iv_new_job_logo);
                TextView tv_finish = holder.getView(R.id.tv_finish);
                TextView tv_finish_count = holder.getView(R.id.tv_finish_count);
                LinearLayout ll_finish = holder.getView(R.id.ll_finish);
                TextView tv_get = holder.getView(R.id.tv_get);
                LinearLayout ll_get = holder.getView(R.id.ll_get);
                ImageView iv_small_pont = holder.getView(R.id.iv_small_pont);
                TextView tv_can_accept_point = holder.getView(R.id.tv_can_accept_point);

                View line = holder.getView(R.id.line);
                tv_new_job_title.setText(bean.getTitle());
                iv_small_pont.setVisibility(View.GONE);

                String text = bean.getPointsStr();
                // Unlike the new-user list, empty or null points text is skipped here.
                if (!TextUtils.isEmpty(text)) {

                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
                    // 创建一个 ForegroundColorSpan 来设置文字颜色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#D5AE81"));
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 0, text.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 设置要改变颜色的文字范围
                    if (text.indexOf("+") >= 0 && text.indexOf("+") < text.indexOf("积分")) {
                        spannableStringBuilder.setSpan(colorSpan, text.indexOf("+"), text.indexOf("积分"),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else if (text.indexOf("+") >= 0) {
                        spannableStringBuilder.setSpan(colorSpan, text.indexOf("+"), text.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tv_integral_num.setText(spannableStringBuilder);
                }

                GlideUtils.setHead(iv_new_job_logo, bean.getIcon(), R.mipmap.default_head_weekly);
                // The counter row shows when completeCount is present, as actionCount followed by
                // "/" and completeCount, for example "2" and "/5". A count of "0" is grey and any
                // other count is white.
                if (!TextUtils.isEmpty(bean.getCompleteCount())) {
                    ll_finish.setVisibility(View.VISIBLE);
                } else {
                    ll_finish.setVisibility(View.GONE);
                }
                tv_finish.setText(bean.getActionCount());
                tv_finish_count.setText("/" + bean.getCompleteCount());

                if ("0".equals(bean.getActionCount())) {
                    tv_finish.setTextColor(Color.parseColor("#656269"));
                } else {
                    tv_finish.setTextColor(Color.parseColor("#ffffff"));
                }

                line.setVisibility(View.VISIBLE);
                if (holder.getLayoutPosition() + 1 == vipTaskBeans.size()) {
                    line.setVisibility(View.GONE);
                }

                tv_get.setTextColor(Color.parseColor("#313034"));
                ll_get.setBackgroundResource(R.mipmap.icon_integral_get);
                if ("INCOMPLETE".equals(bean.getStatus())) {
                    tv_get.setText("去完成");
                    ll_get.setOnClickListener(v -> {
                        if (TextUtils.isEmpty(bean.getJumpType())) {
                            return;
                        }
                        // SHARE_SIGN tasks open the register bottom sheet instead of navigating,
                        // but only after the jump type check has passed.
                        if ("SHARE_SIGN".equals(bean.getPointsType())) {
                            BottomSheetRegisterFragmentDialog.newInstance("", "").show(getSupportFragmentManager(), "");
                            return;
                        }

                        // Navigation below matches the new-user list, including the same event
                        // numbers.
                        if ("HOMEPAGE".equals(bean.getJumpType())) {
                            //跳转首页
                            Intent intent = new Intent(VipCenterAct.this, HomeAct.class);
                            startActivity(intent);
                            if (bean.getLocateType().contains("DEEP_ESSAY")) {
                                //DEEP_ESSAY深潜
                                EventBus.getDefault().post(new MessageEvent(1016));
                            } else if (bean.getLocateType().contains("LIVE")){
                                //LIVE 直播
                                EventBus.getDefault().post(new MessageEvent(1017));
                            } else if (bean.getLocateType().contains("SHORT_VIDEO")){
                                //SHORT_VIDEO 短视频
                                EventBus.getDefault().post(new MessageEvent(1018));
                            } else if (bean.getLocateType().contains("TUTELAGE")){
                                //TUTELAGE 辅导
                                EventBus.getDefault().post(new MessageEvent(1019));
                            }else {
                                EventBus.getDefault().post(new MessageEvent(1008));
                            }
                        } else if ("USERINFO".equals(bean.getJumpType())) {
                            //跳转个人页面
                            Intent intent = new Intent(VipCenterAct.this, PersonalAct.class);
                            startActivity(intent);
                        } else if ("MYSUBJECT".equals(bean.getJumpType())) {
                            Intent intent = new Intent(VipCenterAct.this, HomeAct.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new MessageEvent(1012));

                        } else if ("SIGN".equals(bean.getJumpType())) {
                            //跳转签到
                            Intent intent = new Intent(VipCenterAct.this, HomeAct.class);
                            startActivity(intent);
                            HomeAct.isShowSign = true;
                        }else if ("QA".equals(bean.getJumpType())) {
                            //跳问答
                            Intent intent = new Intent(VipCenterAct.this, HomeAct.class);
                            startActivity(intent);
                            EventBus.getDefault().post(new MessageEvent(1020));
                        }
                    });
                } else if ("COMPLETE".equals(bean.getStatus())) {
                    tv_get.setText("领取");
                    iv_small_pont.setVisibility(View.VISIBLE);
                    ll_get.setOnClickListener(v -> {
                        getPresenter().taskAccept(bean.getId(), bean.getPoints());
                    });
                } else if ("ACCEPT".equals(bean.getStatus())) {
                    tv_get.setText("已领取");
                    tv_get.setTextColor(Color.parseColor("#4F313034"));

                    ll_get.setOnClickListener(null);
                    ll_get.setBackgroundResource(R.mipmap.icon_integral_get_grey);
                } else if ("NOBUY".equals(bean.getStatus())) {
                    // NOBUY looks like ACCEPT, greyed with no listener, but carries its own label.
                    tv_get.setTextColor(Color.parseColor("#4F313034"));
                    tv_get.setText("暂未开通");
                    ll_get.setOnClickListener(null);
                    ll_get.setBackgroundResource(R.mipmap.icon_integral_get_grey);
                }

                //BUY_SUBJECT
                if ("BUY_SUBJECT".equals(bean.getPointsType())) {
                    // The claim tip shows only for BUY_SUBJECT tasks in COMPLETE status, and is
                    // wrapped in parentheses when completeTip is non-empty.
                    if ("COMPLETE".equals(bean.getStatus())) {
                        tv_can_accept_point.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(bean.getCompleteTip())) {
                            tv_can_accept_point.setText("(" + bean.getCompleteTip() + ")");
                        }
                    } else {
                        tv_can_accept_point.setVisibility(View.GONE);
                    }
                } else {
                    tv_can_accept_point.setVisibility(View.GONE);
                }
            }
        };

        vipTaskAdapter.setDatas(vipTaskBeans);

        rv_vip_grade_job.setAdapter(vipTaskAdapter);

    }


    /**
     * Back closes the screen; the rule link opens WebsAct with a title extra and type 8.
     */
    @OnClick({R.id.iv_back, R.id.tv_point_rule})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_point_rule:
                //跳转积分规则
                startActivity(new Intent(VipCenterAct.this, WebsAct.class).putExtra("title", "积分规则").putExtra("type", 8));
                break;
        }

    }
}
