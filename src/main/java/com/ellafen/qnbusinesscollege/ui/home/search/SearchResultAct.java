/*
 * Shows grouped search results that were saved earlier through UserUtils, one screen section per
 * content kind, plus a search box for new searches. initEvent reads the nine saved results and
 * calls initSearchData. Each section initializer then either hides its section when its data is
 * null or empty, or sets the count text, layout manager and a fresh adapter and sets haveData.
 * After all sections run, tv_empty shows only if no section had rows. An IME search saves the
 * keyword and asks the presenter for data, and the getData callback reruns initEvent to rebuild
 * every section. The short-audio section shares threeMinutesList, playingIndex and courseBean with
 * the listeners on the bottom audio bar, and reseatPlay keeps at most one item flagged as playing.
 */
package com.ellafen.qnbusinesscollege.ui.home.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.itemDecoration.grid.GridSpacingItemDecoration2;
import com.ellafen.common.itemDecoration.linear.MiddleOffsetItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.AnswersBean;
import com.ellafen.qnbusinesscollege.bean.AudioIdBean;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.bean.LiveBackBean;
import com.ellafen.qnbusinesscollege.bean.OnlineTutelageBean;
import com.ellafen.qnbusinesscollege.bean.SearchData;
import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;
import com.ellafen.qnbusinesscollege.dialog.PswDialog;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.ThreeMinutesDetailAct;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCoursePresenter;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search.SearchCourseView;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.answers.SearchAnswerAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp.BusinessMainAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases.CaseAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.ForumAct;
import com.ellafen.qnbusinesscollege.utils.AudioPlayUtil;
import com.ellafen.qnbusinesscollege.utils.BottomAudioView;
import com.ellafen.qnbusinesscollege.utils.CourseUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.KeyBoardUtils;
import com.ellafen.qnbusinesscollege.utils.MyFlexboxLayoutManager;
import com.ellafen.qnbusinesscollege.utils.TextSpanUtil;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.ellafen.qnbusinesscollege.widget.QrNestedScrollView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * description: 搜索的页面
 */
public class SearchResultAct extends BaseMvpAct<SearchCourseView, SearchCoursePresenter> implements SearchCourseView {
    /**
     * Saved live-replay results; its list is both the adapter data and the list the password
     * dialog updates, so positions in the click handler index the same items.
     */
    private LiveBackBean liveBackBean;
    private AnswersBean answersBean;
    /**
     * Saved result holders, reloaded on every initEvent run; each initializer treats a null holder
     * or a null or empty list as no results for its section.
     */
    private OnlineTutelageBean dataOnlineLightCoaching;
    private SearchData dataLiveCourse;
    private ShortVideoBean dataShortVideo;
    private SearchData dataSuccessCase;
    private SearchData dataActivities;
    private SearchData dataBusiness;
    private SearchData dataSubjectCourse;
    @BindView(R.id.nsSearchContain)
    QrNestedScrollView nsSearchContain;

    /**
     * Section adapters are created anew on every run of their initializer, replacing the previous
     * adapter on the same RecyclerView.
     */
    private BaseGuideAdapter<CourseBean, BaseViewHolder> liveCourseAdapter;//线下直播课
    private BaseGuideAdapter<LiveBackBean, BaseViewHolder> liveBackAdapter;//线下直播课回放
    private BaseGuideAdapter<CourseBean, BaseViewHolder> fineWorkCourseAdapter;//精细工课
    private BaseGuideAdapter<OnlineTutelageBean, BaseViewHolder> onlineLightCoachingAdapter;//在线轻导学
    private BaseGuideAdapter<ShortVideoBean, BaseViewHolder> threeMinutesAdapter;//有范三分钟
    private BaseGuideAdapter<CourseBean, BaseViewHolder> activityAdapter;//商学院活动
    private BaseGuideAdapter<CourseBean, BaseViewHolder> businessAdapter;//商学院商战
    private BaseGuideAdapter<CourseBean, BaseViewHolder> successAdapter;//成功案例
    private BaseGuideAdapter<AnswersBean.ListDTO, BaseViewHolder> answersBeanAdapter;//答疑库

    /**
     * Holds the same item objects as dataShortVideo.list and backs threeMinutesAdapter; the
     * isAudio flag on these items drives each row's play or pause look.
     */
    private List<ShortVideoBean> threeMinutesList = new ArrayList<>();

    //商学院成功案例的Item间距
    private GridSpacingItemDecoration2 caseItemDecoration;

    //在线轻导学的Item间距
    private MiddleOffsetItemDecoration middleOffsetItemDecoration;

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.rl_three_minutes)
    RelativeLayout rlThreeMinutes;
    @BindView(R.id.rl_live_course)
    RelativeLayout rlLiveCourse;
    @BindView(R.id.rl_answers)
    RelativeLayout rl_answers;
    @BindView(R.id.rl_online_light_coaching)
    RelativeLayout rlOnlineLightCoaching;
    @BindView(R.id.rl_fine_work_course)
    RelativeLayout rlGoodsCourse;
    @BindView(R.id.rl_business)
    RelativeLayout rlBusinessName;
    @BindView(R.id.rl_success)
    RelativeLayout rlSuccessName;
    @BindView(R.id.rl_activity)
    RelativeLayout rlActivityName;
    @BindView(R.id.tv_live_result1)
    TextView rlLiveCourseResult;
    @BindView(R.id.tv_answers_result)
    TextView tv_answers_result;
    @BindView(R.id.tv_online_light_coaching_result)
    TextView tvOnlineLightCoachingResult;
    @BindView(R.id.tvGoodsCourse)
    TextView tvGoodsCourseResult;
    @BindView(R.id.tv_three_minutes_result)
    TextView tvThreeMinutesResult;

    @BindView(R.id.rv_business)
    RecyclerView rvBusiness;
    @BindView(R.id.rv_success)
    RecyclerView rvSuccess;
    @BindView(R.id.rv_activity)
    RecyclerView rvActivity;
    @BindView(R.id.rv_answers)
    RecyclerView rv_answers;
    @BindView(R.id.rv_fine_work_course)
    RecyclerView rvFineWorkCourse;
    @BindView(R.id.rv_three_minutes)
    RecyclerView rvThreeMinutes;
    @BindView(R.id.rv_live_course)
    RecyclerView rvLiveCourse;
    @BindView(R.id.rv_live_back_course)
    RecyclerView rvLiveBackCourse;
    @BindView(R.id.rv_online_light_coaching)
    RecyclerView rvOnlineLightCoaching;

    @BindView(R.id.tv_activity_result)
    TextView tvActivity;
    @BindView(R.id.tv_business_result)
    TextView tvBusiness;
    @BindView(R.id.tv_success_result)
    TextView tvSuccess;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.bvAudio)
    BottomAudioView bottomAudioView;
    /**
     * Index of the item marked as playing, or -1 for none; written by reseatPlay and reset in
     * initializeThreeMinutes, read by the audio bar's action listener.
     */
    private int playingIndex = -1;

    /**
     * Set true by any section that has rows; initEvent resets it before building sections and uses
     * it afterwards to toggle tv_empty.
     */
    private boolean haveData = false;

    private String edtStr; // 搜索框输入内容
    /**
     * Keyword used to highlight answer text, order answer tags and pass to the next screens; it is
     * set only from the "key" extra or on an IME search, never while typing.
     */
    private String searchSaveKey;//保存搜索关键字

    /**
     * Item last handed to the bottom audio bar; the share listener passes it to
     * DialogUtil.shareQiaoruo.
     */
    private ShortVideoBean courseBean;//当前播放的音频

    @Override
    protected int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    protected void initEvent() {
        // Each section is read under its own fixed key on every call, so a rerun through getData
        // picks up whatever was saved since the last run.
        dataLiveCourse = UserUtils.getInstance().getSearchData("search_data_live_course", SearchData.class);//线下直播课
        liveBackBean = UserUtils.getInstance().getSearchData("search_data_live_back", LiveBackBean.class);//直播课回放
        dataOnlineLightCoaching = UserUtils.getInstance().getSearchData("search_data_subject_tutelage", OnlineTutelageBean.class);//在线轻导学
        dataSubjectCourse = UserUtils.getInstance().getSearchData("search_data_subject_course", SearchData.class);//精细工课
        dataShortVideo = UserUtils.getInstance().getSearchData("search_data_short_video", ShortVideoBean.class);//有范三分钟
        dataActivities = UserUtils.getInstance().getSearchData("search_data_activities", SearchData.class);//社教活动
        dataBusiness = UserUtils.getInstance().getSearchData("search_data_business", SearchData.class);//商学院商战
        dataSuccessCase = UserUtils.getInstance().getSearchData("search_data_success_case", SearchData.class);//商学院成功案例
        answersBean = UserUtils.getInstance().getSearchData("search_data_answer", AnswersBean.class);//答疑库

        // The intent keyword fills the box only while the box is empty, so a rerun through getData
        // keeps what the user typed and searched for.
        if (getIntent().hasExtra("key") && TextUtils.isEmpty(etSearch.getText().toString())) {
            etSearch.setText(getIntent().getStringExtra("key"));
            searchSaveKey = etSearch.getText().toString();
        }
        initEditText();
        // A long press stops nested scrolling and, on API 24 and up, cancels any drag and drop;
        // returning true consumes the long press.
        nsSearchContain.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.i("tag56", "setOnLongClickListener");
                nsSearchContain.stopNestedScroll();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    nsSearchContain.cancelDragAndDrop();
                }

                return true;
            }
        });
        // A plain tap on the scroll container only stops its nested scrolling.
        nsSearchContain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("tag56", "setOnClickListener");
                nsSearchContain.stopNestedScroll();
            }
        });
        // Cleared before the sections run so a true value from an earlier run cannot hide the
        // empty label when the new data has no rows.
        haveData = false;
        initSearchData();
        tv_empty.setVisibility(haveData ? View.GONE : View.VISIBLE);
    }

    @Override
    @NonNull
    public SearchCoursePresenter createPresenter() {
        return new SearchCoursePresenter(0);
    }

    /**
     * Only tv_cancel_search_result finishes the screen; a click on tv_cancel reaches this method
     * but matches no branch.
     */
    @OnClick({R.id.tv_cancel_search_result, R.id.tv_cancel})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel_search_result) {
            finish();
        }
    }

    /**
     * 搜索后数据
     * //线下直播课
     * //线下直播课回放
     * //在线轻导学
     * //精细工课
     * //有范三分钟
     * //商学院商战
     * //成功案例
     * //答疑库
     */
    public void initSearchData() {
        //线下直播课
        initializeLiveCourse();
        //线下直播课回放
        initializeLiveBack();
        //在线轻导学
        initOnlineLightCoaching();
        //精细工课
        initializeFineWorkCourse();
        //有范三分钟
        initializeThreeMinutes();
        //社教活动
        initializeActivity();
        //商学院商战
        initializeBusi();
        //商学院成功案例
        initializeSuccess();
        //答疑库
        initializeAnswer();
    }

    /**
     * Builds the Q&A section from answersBean. The header count uses answersBean.total rather than
     * the list size, so a total of 25 with 10 rows in list shows "25个内容" above 10 rows.
     */
    @SuppressLint("SetTextI18n")
    public void initializeAnswer() {
        if (answersBean != null && answersBean.list != null && answersBean.list.size() != 0) {
            haveData = true;
            rl_answers.setVisibility(View.VISIBLE);
            tv_answers_result.setText(String.format(Locale.CHINA, "%d个内容", answersBean.total));
            LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
            rv_answers.setLayoutManager(manager);
            // Each row highlights the keyword in the question and answer text, shows the asker and
            // avatar, and fills a nested tag list through initTagAdapter.
            answersBeanAdapter = new BaseGuideAdapter<AnswersBean.ListDTO, BaseViewHolder>(R.layout.item_search_qa_normal) {
                @Override
                protected ViewGroup.LayoutParams getLceLayoutParams() {
                    return null;
                }

                @Override
                public void initEmpty(TextView tv_empty, TextView tvError) {
                }

                @Override
                protected void convert(BaseViewHolder holder, AnswersBean.ListDTO listDTO) {
                    //标题
                    TextView tvQuestionName = holder.getView(R.id.tv_question_name);
                    if (!TextUtils.isEmpty(listDTO.questionName)) {
                        // TextSpanUtil colors occurrences of searchSaveKey inside the question
                        // name; an empty question name leaves the view's existing text.
                        tvQuestionName.setText(TextSpanUtil.getInstant().setColor(listDTO.questionName, searchSaveKey, Color.parseColor("#B1834D")));
                    }


                    //内容
                    TextView tvAnswerName = holder.getView(R.id.tv_answerName);
                    if (!TextUtils.isEmpty(listDTO.answerName)) {
                        // Newlines are removed from the answer before highlighting, so the answer
                        // is shown and matched as one continuous run of text.
                        tvAnswerName.setText(TextSpanUtil.getInstant().setColor(listDTO.answerName.replaceAll("\n", ""), searchSaveKey, Color.parseColor("#B1834D")));
                    }

                    //提问人
                    holder.setText(R.id.tv_personName, listDTO.personName);
                    //头像
                    ImageView ivHead = holder.itemView.findViewById(R.id.iv_head);
                    // Loads the avatar, falling back to the default head image.
                    GlideUtils.setHead(ivHead, listDTO.headImage, R.mipmap.default_head_weekly);


                    //标签
                    RecyclerView rvAnswerTag = holder.itemView.findViewById(R.id.rv_answer_tag);

                    /* 查看更多按钮 */
                    LinearLayout llAnswerSeeMore = holder.itemView.findViewById(R.id.ll_answer_see_more);

                    //因为是最多显示三个，所以我先将等于搜索内容的提前
                    for (int i = 0; i < listDTO.questionTitleList.size(); i++) {
                        // Moves any tag whose title equals the keyword to the front so it survives
                        // the three-tag cut below. Example: tags [A, K, B] with key K: at i = 1 K
                        // is removed and reinserted at 0, giving [K, A, B].
                        if (searchSaveKey.equals(listDTO.questionTitleList.get(i).titleName)) {//相等
                            listDTO.questionTitleList.add(0, listDTO.questionTitleList.remove(i));
                        }
                    }
                    // Replaces the item's own tag list with a view of its first three entries,
                    // e.g. five tags become three; because the item itself changes, a later rebind
                    // finds three tags and cuts nothing more.
                    if (listDTO.questionTitleList.size() > 3) {
                        listDTO.questionTitleList = listDTO.questionTitleList.subList(0, 3);
                    }
                    initTagAdapter(rvAnswerTag, listDTO.questionTitleList);
                }
            };
            answersBeanAdapter.setDatas(answersBean.list);
            rv_answers.setAdapter(answersBeanAdapter);
            // A tap on any answer row opens SearchAnswerAct with the keyword and type 1; the
            // tapped position is not passed on.
            answersBeanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    Intent intent = new Intent(SearchResultAct.this, SearchAnswerAct.class);
                    intent.putExtra("key", searchSaveKey);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            });
        } else {
            // No answer rows hides the whole Q&A section.
            rl_answers.setVisibility(View.GONE);
        }
    }

    /**
     * Lays tags out left to right with wrapping, and turns off vertical scrolling so the tag list
     * lays out inside the answer row rather than scrolling on its own.
     */
    private void initTagAdapter(RecyclerView rvAnswerTag, List<AnswersBean.ListDTO.QuestionTagBean> tagBean) {

        MyFlexboxLayoutManager layoutManager = new MyFlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvAnswerTag.setLayoutManager(layoutManager);
        BaseGuideAdapter<AnswersBean.ListDTO.QuestionTagBean, BaseViewHolder> answerTagAdapter = new BaseGuideAdapter<AnswersBean.ListDTO.QuestionTagBean, BaseViewHolder>(R.layout.item_qa_tag) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty, TextView tvError) {

            }

            @Override
            protected void convert(BaseViewHolder holder, AnswersBean.ListDTO.QuestionTagBean questionTagBean) {
                TextView tvTag = holder.itemView.findViewById(R.id.tv_tag);
                tvTag.setText(questionTagBean.titleName);
                LinearLayout llItemTag = holder.itemView.findViewById(R.id.ll_item_tag);
                //这儿等于搜索的关键字的话，就设成选中的背景
                if (holder.getLayoutPosition() == 0 && questionTagBean.titleName.equals(searchSaveKey)) {
                    llItemTag.setBackgroundResource(R.drawable.bg_tag_qa_check);
                    tvTag.setTextColor(Color.parseColor("#F0E7DB"));
                } else {
                    llItemTag.setBackgroundResource(R.drawable.bg_tag_qa);
                    tvTag.setTextColor(Color.parseColor("#585858"));
                }
            }
        };
        answerTagAdapter.setDatas(tagBean);
        rvAnswerTag.setAdapter(answerTagAdapter);
    }

    /**
     * 线下直播课
     */
    @SuppressLint("SetTextI18n")
    public void initializeLiveCourse() {
        // On empty data this returns with the header still in place; initializeLiveBack, run right
        // after it, decides whether to hide the shared live header.
        rvLiveCourse.setVisibility(View.GONE);
        if (dataLiveCourse == null || dataLiveCourse.list == null || dataLiveCourse.list.size() == 0) {
            return;
        }

        haveData = true;
        rlLiveCourseResult.setVisibility(View.VISIBLE);
        rlLiveCourse.setVisibility(View.VISIBLE);
        rvLiveCourse.setVisibility(View.VISIBLE);
        // The count set here covers live rows only; initializeLiveBack overwrites it with the
        // combined total when replays exist.
        rlLiveCourseResult.setText(String.format(Locale.CHINA, "%d个内容", dataLiveCourse.list.size()));
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvLiveCourse.setLayoutManager(manager);
        liveCourseAdapter = new BaseGuideAdapter<CourseBean, BaseViewHolder>(R.layout.item_home_live_course) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty, TextView tvError) {

            }

            @Override
            protected void convert(BaseViewHolder holder, CourseBean courseBean) {
                ImageView iv_image = holder.getView(R.id.iv_image);
                TextView tvLabel = holder.getView(R.id.tvLabel);
                LinearLayout ll_label = holder.getView(R.id.ll_label);
                TextView tv_liveName = holder.getView(R.id.tv_liveName);
                TextView tv_showTime = holder.getView(R.id.tv_showTime);
                ImageView iv_living_tag = holder.getView(R.id.iv_living_tag);

                GlideUtils.setUpAHeadDefaultImage(iv_image, courseBean.image);
                // liveType "1" marks a live session; any other value is labelled as a replay.
                boolean islive = "1".equals(courseBean.liveType);
                // Background and live tag are reset to their defaults on every bind because
                // holders are reused; only the in-progress live status switches them to the live
                // look.
                ll_label.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_begin_start, null));
                iv_living_tag.setVisibility(View.GONE);
                if (islive) {//直播 //1 直播 2 回放
                    if ("2".equals(courseBean.liveStatus)) {//0 未开始 1 即将开始（开放报名）2 直播中 3 已结束
                        ll_label.setBackground(ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_home_living, null));
                        iv_living_tag.setVisibility(View.VISIBLE);
                        tvLabel.setText("直播中");
                    } else if ("0".equals(courseBean.liveStatus)) {//0 未开始 1 即将开始（开放报名）2 直播中 3 已结束
                        tvLabel.setText("即将开始");
                    } else if ("1".equals(courseBean.liveStatus)) {//0 未开始 1 即将开始（开放报名）2 直播中 3 已结束
                        tvLabel.setText("即将开始");
                    } else if ("3".equals(courseBean.liveStatus)) {//0 未开始 1 即将开始（开放报名）2 直播中 3 已结束
                        tvLabel.setText("已结束");
                    }
                } else {//回放
                    tvLabel.setText("回放");
                }

                tv_liveName.setText(courseBean.liveName);
                tv_showTime.setText(courseBean.showTime);
            }
        };
        liveCourseAdapter.setDatas(dataLiveCourse.list);
        rvLiveCourse.setAdapter(liveCourseAdapter);
        liveCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes "LIVE" or "LIVEBACK" according to the tapped item's liveType, together
                // with the whole list, the position and the adapter, to CourseUtils.liveCourse.
                String liveType = "1".equals(liveCourseAdapter.getData().get(position).liveType) ? "LIVE" : "LIVEBACK";
                CourseUtils.liveCourse(liveType, liveCourseAdapter.getData(), position, SearchResultAct.this, liveCourseAdapter);
            }
        });

    }

    //线下直播课回放
    @SuppressLint("SetTextI18n")
    public void initializeLiveBack() {
        // The replay list starts hidden and is shown only when replay rows exist.
        rvLiveBackCourse.setVisibility(View.GONE);
        // Counts live rows so the header total can cover both lists; this needs
        // initializeLiveCourse to have run first, as it does in initSearchData.
        int liveCount = dataLiveCourse == null || dataLiveCourse.list == null ? 0 : dataLiveCourse.list.size();
        // Decides whether the shared live header stays visible: with no rows of either kind it
        // hides the header and count; with live rows only it leaves them as initializeLiveCourse set.
        if (liveBackBean == null || liveBackBean.list == null || liveBackBean.list.size() == 0) {
            if (liveCount == 0) {
                rlLiveCourseResult.setVisibility(View.GONE);
                rlLiveCourse.setVisibility(View.GONE);
            }
            return;
        }

        // With replays present the header is forced visible even when there are no live rows.
        haveData = true;
        rlLiveCourseResult.setVisibility(View.VISIBLE);
        rlLiveCourse.setVisibility(View.VISIBLE);
        rvLiveBackCourse.setVisibility(View.VISIBLE);
        // Combined total, e.g. 3 live rows plus 2 replays gives "5个内容", replacing the "3个内容" set
        // by initializeLiveCourse.
        rlLiveCourseResult.setText(String.format(Locale.CHINA, "%d个内容", liveCount + liveBackBean.list.size()));
        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvLiveBackCourse.setLayoutManager(manager);
        liveBackAdapter = new BaseGuideAdapter<LiveBackBean, BaseViewHolder>(R.layout.item_home_fine_work_course) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty, TextView tvError) {

            }

            @Override
            protected void convert(BaseViewHolder holder, LiveBackBean liveBackBean) {
                ImageView iv_image = holder.getView(R.id.iv_image);
                // Image size from screen width: on a 1080 px screen at density 3, 32 dp is 96 px,
                // leaving 984; half is 492 px wide and 492 * 90 / 160 = 276 px high.
                int screenWidth = DeviceUtils.getScreenWidth();//获取屏幕宽度
                int specialWidth = DeviceUtils.dip2px(SearchResultAct.this, 32);//因为横向padding是16，所以宽度减去32
                int rvTableWidth = screenWidth - specialWidth;
                //宽等于可用宽度的一半，高按160:90
                int width = rvTableWidth / 2;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_image.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = (width * 90) / 160;
                iv_image.setLayoutParams(layoutParams);
                GlideUtils.loadImage(iv_image, liveBackBean.subjectImageLive, R.mipmap.icon_designer_default_small);
                ((TextView) holder.getView(R.id.tv_name)).setText(liveBackBean.subjectName);
                // Empty counts are shown as zero, e.g. no section count and a class count of "5"
                // give "共0章·5节课".
                String zhang = TextUtils.isEmpty(liveBackBean.subjectSectionCount) ? "共" + 0 : "共" + liveBackBean.subjectSectionCount;
                String ke = TextUtils.isEmpty(liveBackBean.subjectClassCount) ? 0 + "节课" : liveBackBean.subjectClassCount + "节课";
                ((TextView) holder.getView(R.id.tv_section)).setText(zhang + "章·" + ke);
            }
        };
        liveBackAdapter.setDatas(liveBackBean.list);
        rvLiveBackCourse.setAdapter(liveBackAdapter);
        liveBackAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A password-protected replay that has not been unlocked opens PswDialog with the
                // item; the confirm callback marks the item unlocked ("1"), refreshes the list and
                // opens the course detail, so later taps skip the dialog.
                if ("1".equals(liveBackBean.list.get(position).isPsw) && "0".equals(liveBackBean.list.get(position).isOkPsw)) {//需要输入密码并没输入的情况
                    PswDialog pswDialog = new PswDialog.Builder(SearchResultAct.this)
                            .setCancelBtn("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setConfirmBtn("确定", liveBackBean.list.get(position), 0, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {//验证密码正确后数据
                                    liveBackBean.list.get(position).isOkPsw = "1";
                                    liveBackAdapter.notifyDataSetChanged();
                                    CourseDetailAct.startCourseDetailFineWorkId(0, liveBackAdapter.getData().get(position).subjectId, SearchResultAct.this);
                                }
                            })
                            .create();
                    pswDialog.show();
                } else {
                    // Unprotected or already unlocked replays open the course detail by subjectId
                    // directly.
                    CourseDetailAct.startCourseDetailFineWorkId(0, liveBackAdapter.getData().get(position).subjectId, SearchResultAct.this);
                }
            }
        });

    }

    /**
     * 在线轻导学
     */
    public void initOnlineLightCoaching() {
        // Builds the horizontal online coaching row; no rows hides both the section and its count
        // label.
        if (dataOnlineLightCoaching == null || dataOnlineLightCoaching.list == null || dataOnlineLightCoaching.list.size() == 0) {
            rlOnlineLightCoaching.setVisibility(View.GONE);
            //描述
            tvOnlineLightCoachingResult.setVisibility(View.GONE);
            return;
        }
        haveData = true;
        rlOnlineLightCoaching.setVisibility(View.VISIBLE);
        tvOnlineLightCoachingResult.setVisibility(View.VISIBLE);
        //描述
        tvOnlineLightCoachingResult.setText(String.format(Locale.CHINA, "%d个内容", dataOnlineLightCoaching.list.size()));

        // Cards scroll sideways in a single row.
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.HORIZONTAL);

        // The old spacing decoration is removed before a new one is added, because initEvent can
        // run again on the same RecyclerView and decorations would otherwise stack up.
        if (middleOffsetItemDecoration != null) {
            rvOnlineLightCoaching.removeItemDecoration(middleOffsetItemDecoration);
        }
        middleOffsetItemDecoration = new MiddleOffsetItemDecoration(DeviceUtils.dipToPX(10));
        rvOnlineLightCoaching.addItemDecoration(middleOffsetItemDecoration);

        rvOnlineLightCoaching.setLayoutManager(manager);
        onlineLightCoachingAdapter = new BaseGuideAdapter<OnlineTutelageBean, BaseViewHolder>(R.layout.item_online_light_coaching) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty, TextView tvError) {

            }

            @Override
            protected void convert(BaseViewHolder holder, OnlineTutelageBean list) {
                holder.setText(R.id.tv_name, list.subjectName);
                String zhang = TextUtils.isEmpty(list.subjectSectionCount) ? "共" + 0 : "共" + list.subjectSectionCount;
                String ke = TextUtils.isEmpty(list.subjectClassCount) ? 0 + "节课" : list.subjectClassCount + "节课";
                holder.setText(R.id.tv_section, zhang + "章·" + ke);
                GlideUtils.loadImageOnlinetCoaching(holder.getView(R.id.iv_image), list.subjectImageTutelage, R.mipmap.online_fd_defaut);
                View ivImage = holder.getView(R.id.iv_image);
                // The copied params are LinearLayout params, so the image's parent in
                // item_online_light_coaching has to be a LinearLayout.
                LinearLayout.LayoutParams ivParams = new LinearLayout.LayoutParams(ivImage.getLayoutParams());
                //宽
                ivParams.width = DeviceUtils.getScreenWidth() * 92 / 375;
                //高按宽的125/92
                ivParams.height = ivParams.width * 125 / 92;
                ivImage.setLayoutParams(ivParams);
            }
        };

        // Same password gate as the replay list: locked items ask for a password and are marked
        // "1" on confirm; others open the course detail by subjectId.
        onlineLightCoachingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if ("1".equals(dataOnlineLightCoaching.list.get(position).isPsw) && "0".equals(dataOnlineLightCoaching.list.get(position).isOkPsw)) {//需要输入密码并没输入的情况
                    PswDialog pswDialog = new PswDialog.Builder(SearchResultAct.this)
                            .setCancelBtn("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setConfirmBtn("确定", dataOnlineLightCoaching.list.get(position), 0, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {//验证密码正确后数据
                                    dataOnlineLightCoaching.list.get(position).isOkPsw = "1";
                                    onlineLightCoachingAdapter.notifyDataSetChanged();
                                    CourseDetailAct.startCourseDetailFineWorkId(0, onlineLightCoachingAdapter.getData().get(position).subjectId, SearchResultAct.this);
                                }
                            })
                            .create();
                    pswDialog.show();
                } else {
                    CourseDetailAct.startCourseDetailFineWorkId(0, onlineLightCoachingAdapter.getData().get(position).subjectId, SearchResultAct.this);
                }
            }
        });
        onlineLightCoachingAdapter.setDatas(dataOnlineLightCoaching.list);
        rvOnlineLightCoaching.setAdapter(onlineLightCoachingAdapter);

    }

    //精细工课
    public void initializeFineWorkCourse() {
        // Builds the vertical fine-course list; no rows hides the section and its count label.
        if (dataSubjectCourse == null || dataSubjectCourse.list == null || dataSubjectCourse.list.size() == 0) {
            rlGoodsCourse.setVisibility(View.GONE);
            tvGoodsCourseResult.setVisibility(View.GONE);
            return;
        }

        haveData = true;
        rlGoodsCourse.setVisibility(View.VISIBLE);
        tvGoodsCourseResult.setVisibility(View.VISIBLE);
        //描述
        tvGoodsCourseResult.setText(String.format(Locale.CHINA, "%d个内容", dataSubjectCourse.list.size()));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvFineWorkCourse.setLayoutManager(manager);
        fineWorkCourseAdapter = new BaseGuideAdapter<CourseBean, BaseViewHolder>(R.layout.item_fine_work_course) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty, TextView tvError) {

            }

            @Override
            protected void convert(BaseViewHolder holder, CourseBean dataListBean) {
                ImageView ivImage = holder.getView(R.id.iv_subjectImage);

                GlideUtils.loadImage(ivImage, dataListBean.subjectImageBoutique, 0);
                ((TextView) holder.getView(R.id.tvName)).setText(dataListBean.name);
                String zhang = TextUtils.isEmpty(dataListBean.subjectSectionCount) ? "共" + 0 : "共" + dataListBean.subjectSectionCount;
                String ke = TextUtils.isEmpty(dataListBean.subjectClassCount) ? 0 + "节课" : dataListBean.subjectClassCount + "节课";
                ((TextView) holder.getView(R.id.tv_section_search_result_act)).setText(zhang + "章·" + ke);
            }
        };
        fineWorkCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hands the full list, the tapped position and the adapter to CourseUtils for
                // navigation.
                CourseUtils.ourse(fineWorkCourseAdapter.getData(), position, SearchResultAct.this, fineWorkCourseAdapter);
            }
        });
        fineWorkCourseAdapter.setDatas(dataSubjectCourse.list);
        rvFineWorkCourse.setAdapter(fineWorkCourseAdapter);

    }

    //有范三分钟
    public void initializeThreeMinutes() {
        // Builds the short-audio list and its bottom player; no rows hides the section and its
        // count label.
        if (dataShortVideo == null || dataShortVideo.list == null || dataShortVideo.list.size() == 0) {
            rlThreeMinutes.setVisibility(View.GONE);
            tvThreeMinutesResult.setVisibility(View.GONE);
            return;
        }

        haveData = true;
        rlThreeMinutes.setVisibility(View.VISIBLE);
        tvThreeMinutesResult.setVisibility(View.VISIBLE);
        tvThreeMinutesResult.setText(String.format(Locale.CHINA, "%d个内容", dataShortVideo.list.size()));
        // The backing list is emptied and refilled, and the playing index cleared, so a rerun
        // starts from the new results with no row counted as current.
        threeMinutesList.clear();
        playingIndex = -1;
        threeMinutesList.addAll(dataShortVideo.list);
        // Registers the bottom bar listeners; they reach threeMinutesAdapter through the field,
        // which is assigned just below before any audio can start.
        initAudio();//初始化音频播放
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvThreeMinutes.setLayoutManager(manager);
        threeMinutesAdapter = new BaseGuideAdapter<ShortVideoBean, BaseViewHolder>(R.layout.item_three_minutes) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty, TextView tvError) {

            }

            @SuppressLint("UseCompatLoadingForDrawables")
            @Override
            protected void convert(BaseViewHolder holder, ShortVideoBean shortVideoBean) {
                holder.setText(R.id.tv_course_name, shortVideoBean.name);
                //封面
                GlideUtils.setBenDiImages(holder.getView(R.id.iv_icons), shortVideoBean.imagePath);
                TextView tv_course_name = holder.getView(R.id.tv_course_name);
                TextView tv_data = holder.getView(R.id.tv_data);
                // isAudio selects the title and duration views and switches the status label
                // between pause and play text and icon.
                tv_course_name.setSelected(shortVideoBean.isAudio);
                tv_data.setSelected(shortVideoBean.isAudio);
                //显示音频状态
                TextView tvstatus = holder.getView(R.id.tv_status_three_minutes);
                tvstatus.setText(shortVideoBean.isAudio ? "暂停" : "播放");
                Drawable drawableLeft = shortVideoBean.isAudio ? getResources().getDrawable(R.mipmap.three_minutes_playing, null) : getResources().getDrawable(R.mipmap.three_minutes_pause, null);
                tvstatus.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                // The status label, cover and whole row report taps to the child-click listener
                // below, which tells them apart by view id.
                holder.addOnClickListener(R.id.tv_status_three_minutes);
                holder.addOnClickListener(R.id.iv_icons);
                holder.addOnClickListener(R.id.item);
                // Only a non-empty duration string is parsed as a long and formatted through
                // AudioPlayUtil.getDate.
                if (!shortVideoBean.duration.isEmpty()) {
                    tv_data.setText(AudioPlayUtil.getDate(Long.parseLong(shortVideoBean.duration)));
                }
            }


        };
        threeMinutesAdapter.setDatas(threeMinutesList);
        rvThreeMinutes.setAdapter(threeMinutesAdapter);
        threeMinutesAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps that Utils.isFastDoubleClick reports as too quick are dropped.
                if (Utils.isFastDoubleClick()) return;
                //停止在slideDetail页播放视频
                sendCloseSuperPlayerViewEvent();
                // A cover tap on the item already playing does nothing; otherwise it marks that
                // item, shows the bar and starts its audio.
                if (view.getId() == R.id.iv_icons) {
                    if (threeMinutesList.get(position).isAudio) {
                        return;
                    }
                    reseatPlay(position);
                    bottomAudioView.setVisibility(View.VISIBLE);
                    initAudioView(position);
                } else if (view.getId() == R.id.item) {
                    reseatPlay(-1);
                    bottomAudioView.setVisibility(View.INVISIBLE);
                    AudioIdBean audio = new AudioIdBean(threeMinutesAdapter.getData().get(position).id, position, 1, "1");
                    startActivity(new Intent(SearchResultAct.this, ThreeMinutesDetailAct.class).putExtra("pagefrom", ThreeMinutesDetailAct.NORMAL_PAGE)
                            .putExtra("limit", threeMinutesAdapter.getData().size()).putExtra("isSearch", true).
                            putExtra("searchKey", searchSaveKey).putExtra("audio", audio));
                } else if (view.getId() == R.id.tv_status_three_minutes) {
                    // A status tap on the playing item stops the bar; on any other item it marks
                    // that item and starts it, and initAudioView makes the bar visible.
                    if (threeMinutesList.get(position).isAudio) {
                        bottomAudioView.stop();
                        return;
                    }
                    reseatPlay(position);
                    initAudioView(position);
                }
            }
        });
    }

    /**
     * 重置播放状态
     */
    public void reseatPlay(int postion) {
        // Marks only the given position as playing and clears all others, e.g. position 2 in four
        // items gives flags false, false, true, false; -1 clears them all. threeMinutesAdapter
        // must already exist.
        playingIndex = postion;
        for (int i = 0; i < threeMinutesList.size(); i++) {
            threeMinutesList.get(i).isAudio = i == postion;
        }
        threeMinutesAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses the bottom audio bar.
        if (bottomAudioView != null) {
            bottomAudioView.pause();
        }
    }

    //社教活动的
    public void initializeActivity() {
        // Builds the activities list; an item opens ForumAct with its id through the ca_forum
        // listener set during binding, while the adapter-level child listener does nothing.
        if (dataActivities == null || dataActivities.list == null || dataActivities.list.size() == 0) {
            rlActivityName.setVisibility(View.GONE);
            return;
        }

        haveData = true;
        tvActivity.setText(String.format(Locale.CHINA, "%d个内容", dataActivities.list.size()));
        rlActivityName.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvActivity.setLayoutManager(manager);
        activityAdapter = new BaseGuideAdapter<CourseBean, BaseViewHolder>(R.layout.item_search_forum) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty, TextView tvError) {

            }

            @Override
            protected void convert(BaseViewHolder holder, CourseBean courseBean) {
                ImageView ivImage = holder.getView(R.id.iv_subjectImage);

                GlideUtils.setUpAHeadDefaultImage(ivImage, courseBean.imagePath);
                // The listener is attached on every bind, so it always opens the item now bound to
                // this holder.
                holder.setOnClickListener(R.id.ca_forum, view -> startActivity(new Intent(SearchResultAct.this, ForumAct.class).putExtra("id", courseBean.id)));
            }

        };
        activityAdapter.setDatas(dataActivities.list);
        rvActivity.setAdapter(activityAdapter);
        activityAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    //商学院商战
    public void initializeBusi() {
        // Builds the business list; tapping an item's image opens BusinessMainAct with its id.
        if (dataBusiness == null || dataBusiness.list == null || dataBusiness.list.size() == 0) {
            rlBusinessName.setVisibility(View.GONE);
            return;
        }

        haveData = true;
        tvBusiness.setText(String.format(Locale.CHINA, "%d个内容", dataBusiness.list.size()));
        rlBusinessName.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        rvBusiness.setLayoutManager(manager);
        businessAdapter = new BaseGuideAdapter<CourseBean, BaseViewHolder>(R.layout.item_search_business) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty, TextView tvError) {

            }

            @Override
            protected void convert(BaseViewHolder holder, CourseBean courseBean) {
                ImageView ivImage = holder.getView(R.id.iv_activity);

                GlideUtils.setUpAHeadDefaultImage(ivImage, courseBean.imagePath);
                holder.setOnClickListener(R.id.iv_activity, view -> startActivity(new Intent(SearchResultAct.this, BusinessMainAct.class).putExtra("id", courseBean.id)));
            }

        };
        businessAdapter.setDatas(dataBusiness.list);
        rvBusiness.setAdapter(businessAdapter);
        businessAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    //商学院成功案例
    public void initializeSuccess() {
        if (dataSuccessCase == null || dataSuccessCase.list == null || dataSuccessCase.list.size() == 0) {
            rlSuccessName.setVisibility(View.GONE);
            return;
        }

        haveData = true;
        tvSuccess.setText(String.format(Locale.CHINA, "%d个内容", dataSuccessCase.list.size()));
        rlSuccessName.setVisibility(View.VISIBLE);
        // Two-column grid; the spacing decoration is removed and re-added on each run for the same
        // reason as in the online coaching row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        if (caseItemDecoration != null) {
            rvSuccess.removeItemDecoration(caseItemDecoration);
        }
        caseItemDecoration = new GridSpacingItemDecoration2(2, DeviceUtils.dipToPX(9), DeviceUtils.dipToPX(24), false, false);
        rvSuccess.addItemDecoration(caseItemDecoration);

        rvSuccess.setLayoutManager(manager);
        successAdapter = new BaseGuideAdapter<CourseBean, BaseViewHolder>(R.layout.item_case) {
            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView tv_empty, TextView tvError) {

            }

            @Override
            protected void convert(BaseViewHolder holder, CourseBean courseBean) {
                ImageView ivImage = holder.getView(R.id.iv_image);

                GlideUtils.setUpAHeadDefaultImage(ivImage, courseBean.imagePath);

                TextView tvName = holder.getView(R.id.tv_name);
                tvName.setText(courseBean.title);
                // A tap on the card opens CaseAct with the item id, the cases title string and 2.
                holder.setOnClickListener(R.id.item, view -> CaseAct.startCaseActId(courseBean.id, App.getAppContext().getResources().getString(R.string.cases), 2, SearchResultAct.this));

                //宽：高默认16：9


                View ivImageLayout = holder.getView(R.id.iv_image);
                LinearLayout.LayoutParams ivImageParams = new LinearLayout.LayoutParams(ivImageLayout.getLayoutParams());
                // Image height is half of the screen less 16 dp padding on each side and a 9 dp
                // gap, at 16:9. On a 1080 px screen at density 3 that is (1080 - 96 - 27) / 2 =
                // 478, then 478 * 9 / 16 = 268 px.
                ivImageParams.height = (DeviceUtils.getScreenWidth() - DeviceUtils.dip2px(SearchResultAct.this, 16) * 2 - DeviceUtils.dip2px(SearchResultAct.this, 9)) / 2 * 9 / 16;
                ivImageLayout.setLayoutParams(ivImageParams);
            }

        };
        successAdapter.setDatas(dataSuccessCase.list);
        rvSuccess.setAdapter(successAdapter);
        successAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to UMShareAPI after the base handling, so the share
        // SDK receives the results of screens it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void post(Runnable runnable) {

    }

    /**
     * Answer data arriving through this callback is ignored; the Q&A section is built only from
     * the saved answersBean.
     */
    @Override
    public void setSearchAnswerData(AnswersBean answersBean) {

    }


    /**
     * Wires the bottom audio bar to the list. Completion and close clear every playing flag, and
     * close also hides the bar. The action listener copies the bar's isPlay state onto the item at
     * playingIndex, and share passes courseBean to DialogUtil.shareQiaoruo.
     */
    public void initAudio() {
        bottomAudioView.setCompleteListener(new BottomAudioView.CompleteListener() {
            @Override
            public void call() {
                for (int i = 0; i < threeMinutesList.size(); i++) {
                    threeMinutesList.get(i).isAudio = false;
                }
                threeMinutesAdapter.notifyDataSetChanged();

            }
        });
        bottomAudioView.setCloseListener(new BottomAudioView.CloseListener() {
            @Override
            public void call() {
                for (int i = 0; i < threeMinutesList.size(); i++) {
                    threeMinutesList.get(i).isAudio = false;
                }
                threeMinutesAdapter.notifyDataSetChanged();
                bottomAudioView.setVisibility(View.GONE);
            }
        });
        bottomAudioView.setActionListener(new BottomAudioView.ClickActionListener() {
            @Override
            public void call() {
                // playingIndex is not reset on completion or close, so after those this still
                // writes to the last started item.
                if (playingIndex != -1) {
                    threeMinutesList.get(playingIndex).isAudio = bottomAudioView.isPlay;
                    threeMinutesAdapter.notifyItemChanged(playingIndex);
                }
            }
        });
        bottomAudioView.setShareListener(new BottomAudioView.ClickShareListener() {
            @Override
            public void call() {
                DialogUtil.shareQiaoruo(SearchResultAct.this, courseBean);
            }
        });
    }

    /**
     * Position last passed to initAudioView.
     */
    private int audioPosition = 0;

    /**
     * Loads the item at the position into the bar (title, cover, favourite when ifCollect is "1")
     * and starts playback from voicePath with its id; a position with no item leaves the bar
     * unchanged.
     */
    public void initAudioView(int position) {
        audioPosition = position;
        courseBean = threeMinutesAdapter.getItem(position);
        if (courseBean != null) {
            bottomAudioView.setVisibility(View.VISIBLE);
            bottomAudioView.setTitle(courseBean.name);
            bottomAudioView.setHeaderImage(courseBean.imagePath);
            bottomAudioView.setFavorite("1".equals(courseBean.ifCollect));
            bottomAudioView.start(this, courseBean.voicePath, courseBean.id);
        }


    }

    private void initEditText() {
        etSearch.setEnabled(true);
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // On the search key, an empty box shows a toast. Otherwise the screen scrolls to the top,
        // hides the keyboard, records the keyword, saves it to history and asks the presenter for
        // data. Both branches return false.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (TextUtils.isEmpty(etSearch.getText().toString())) {
                    ToastUtils.showToast("请输入搜索内容");
                } else {
                    nsSearchContain.scrollTo(0, 0);
                    KeyBoardUtils.hideKeyboard(SearchResultAct.this);
                    searchSaveKey = etSearch.getText().toString();
                    getPresenter().saveHistory(etSearch.getText().toString());
                    getPresenter().getSearchData(etSearch.getText().toString());
                }
                return false;
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removes spaces as they are typed, e.g. "a b" becomes "ab". setText runs this
                // watcher again, and that second pass finds no space, so the loop ends after only
                // moving the cursor to the end.
                if (editable != null && editable.toString().length() > 0) {
                    edtStr = editable.toString();
                    if (edtStr.contains(" ")) {
                        edtStr = edtStr.replaceAll(" ", "");
                        etSearch.setText(edtStr);
                    }
                    //光标移到末尾
                    etSearch.setSelection(edtStr.length());
                }
            }
        });
    }

    /**
     * The view callback rebuilds the whole screen by rerunning initEvent, which reloads every
     * saved section and keeps the text already in the search box.
     */
    @Override
    public void getData() {
        initEvent();
    }


}
