/*
 * Shows the discussion thread for a course subject or class. It lists top-level comments sorted by
 * "hot" or "new", shows likes, expands nested replies three at a time, and opens a dialog for
 * writing comments. CourseTalkPresenter loads the main list and reports back through setData,
 * okLike and okSend. Replies are fetched directly in initReplayList and cached in the presenter's
 * linkedHashMap and linkedHashId maps, keyed by comment id. The isSend flag, set after a local
 * post, makes binding render replies from memory instead of fetching. Posts with selected images
 * first upload every image through CosUploadUtils and then submit the joined URLs.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseLCEFragment;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CommentBean;
import com.ellafen.qnbusinesscollege.bean.CosInfoBean;
import com.ellafen.qnbusinesscollege.bean.TalkBean;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseStudentView;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseTalkPresenter;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.InputTextMsgDialog;
import com.ellafen.qnbusinesscollege.utils.CosUploadUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.NumUtil;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.emoticon.EmoticonUtil;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

/**
 * Rows are TalkBean.ListDTO items managed by BaseLCEFragment, and paging comes from
 * CourseTalkPresenter through the CourseStudentView callbacks below.
 */
public class CourseTalkFrm extends BaseLCEFragment<TalkBean.ListDTO, CourseTalkPresenter> implements CourseStudentView {

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicRefreshLayout ptrClassicFrameLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rg_talk)
    RadioGroup rg_talk;

    /**
     * type stays "SUBJECT" until setSubjectIdId replaces it; imageLists is reset before each
     * upload, and the joined URL string is built in getCosConfigInfo.
     */
    private String subjectId, classId, imageLists, type = "SUBJECT";
    private boolean isBuy;
    private CourseTalkFrmLintenter lintenter;
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * photoNum counts finished image uploads; uploadImages resets it to 0 and getCosConfigInfo
     * compares it with selectList's size to know when all are done.
     */
    int photoNum=0;
    /**
     * isSend becomes true in okSend and false in okLike, setData and when a collapsed reply list
     * is opened; while true, binding uses each item's in-memory commentList.
     */
    private boolean isAudio, isSend;
    /**
     * orderWay is "1" for the hot ordering and "0" for the newest ordering, matching the two radio
     * buttons in initEvent.
     */
    private String orderWay = "1";
    /**
     * selectList is handed to every InputTextMsgDialog this fragment creates, and updatePhoto
     * replaces it with the picker result.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    CosUploadUtils cosUploadUtils = new CosUploadUtils();

    public interface CourseTalkFrmLintenter {
        void okSkip();
    }

    public void setCourseTalkFrmLintenter(CourseTalkFrmLintenter lintenter) {
        this.lintenter = lintenter;
    }



    public static CourseTalkFrm newInstance() {
        Bundle args = new Bundle();
        CourseTalkFrm fragment = new CourseTalkFrm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_course_talk;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_course_talk;
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Hands the pull-to-refresh layout to the base class together with the list it controls.
        setPtrFrameLayout(ptrClassicFrameLayout);
        return recyclerView;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        return true;
    }

    @Override
    protected void initEvent() {
        // Pushes the current ids, type and order to the presenter, then empties the reply, comment
        // and parentId strings, the same keys onTextSend empties after a send.
        getPresenter().setSubjectId(subjectId, classId, type, orderWay);
        SPUtils.putString("reply", "");
        SPUtils.putString("comment", "");
        SPUtils.putString("parentId", "");

        rg_talk.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_hot:
                        orderWay = "1";
                        getPresenter().setSubjectId(subjectId, classId, type, orderWay);
                        // Waits 500 ms, giving the reload started just above time to replace the
                        // list, before jumping back to the first item.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.scrollToPosition(0);
                            }
                        }, 500);
                        break;
                    case R.id.rb_new:
                        orderWay = "0";
                        getPresenter().setSubjectId(subjectId, classId, type, orderWay);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                recyclerView.scrollToPosition(0);
                            }
                        }, 500);

                        break;
                    default:
                        break;
                }

            }
        });
    }

    @Override
    protected void initEmpty(TextView textView) {
        textView.setText("暂无数据");
        textView.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_null_black, null), null, null);
    }


    /**
     * Binds one top-level comment: avatar, name, trimmed time, like state, emoticon-rendered text,
     * and the reply toggle whose label is either "回复" or the reply count.
     */
    @Override
    protected void convert(BaseViewHolder helper, TalkBean.ListDTO item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvApply = helper.getView(R.id.tvApply);
        LinearLayout ll_reply = helper.getView(R.id.ll_reply);
        TextView tvLike = helper.getView(R.id.tvLike);
        GlideUtils.setHead((ImageView) helper.getView(R.id.ivHead), item.getHeadImage(), R.mipmap.default_head_weekly);
        tvName.setText(item.getNickName());
        String createTime = item.getCreateTime();
        // Timestamps longer than 16 characters lose their last three characters, so a 19-character
        // value with seconds is shown as its first 16 characters.
        tvTime.setText(item.getCreateTime().length() > 16 ? item.getCreateTime().substring(0, item.getCreateTime().length() - 3) : createTime);
        if (TextUtils.isEmpty(item.getLikeCount())) {
            tvLike.setText("0");
        } else {
            tvLike.setText(NumUtil.formatNumberWithUnit(item.getLikeCount()));
        }
        if (TextUtils.isEmpty(item.getIsLike())) {
            tvLike.setSelected(false);
        } else {
            tvLike.setSelected("1".equals(item.getIsLike()));
        }
        // Requests the opposite of the current selected state; the presenter's result comes back
        // through okLike, which updates the stored count and redraws.
        tvLike.setOnClickListener(view -> {
            getPresenter().like(false, item.getId(), item, !tvLike.isSelected());
        });
        TextView tvContent = helper.getView(R.id.tvContent);
        TextView tvAll = helper.getView(R.id.tv_all);
        tvContent.setText(EmoticonUtil.getSmiledText(_mActivity, item.getContent()), TextView.BufferType.NORMAL);

        // Right after a local post, any item that already has replies rebuilds its reply list from
        // memory instead of fetching.
        if (isSend && item.getCommentList() != null && item.getCommentList().size() > 0) {
            tvApply.setText("回复");
            initReplayList(helper, item, ll_reply, tvApply);
        }

        // With no replies the panel is hidden; with replies, an expanded item shows them, and a
        // collapsed one shows the formatted count, such as "12", as its toggle label.
        if (TextUtils.isEmpty(item.getSonEvaluateCount()) || "0".equals(item.getSonEvaluateCount())) {
            tvApply.setText("回复");
            ll_reply.setVisibility(View.GONE);
        } else {
            if (item.isDisplayEvaluate()) {
                tvApply.setText("回复");
                initReplayList(helper, item, ll_reply, tvApply);
                ll_reply.setVisibility(View.VISIBLE);
            } else {
                tvApply.setText(NumUtil.formatNumberWithUnit(item.getSonEvaluateCount()));
                ll_reply.setVisibility(View.GONE);
            }
        }
        tvApply.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // When replies are open or there are none, a tap opens the reply dialog with this
                // item's id as parent and its position, so okSend can insert the reply into this
                // row.
                if (item.isDisplayEvaluate() || TextUtils.isEmpty(item.getSonEvaluateCount()) || "0".equals(item.getSonEvaluateCount())) {
                    showTextMsgDialog(true, false, item.getId(), helper.getLayoutPosition());
                } else {
                    if (item.isDisplayEvaluate()) {
                        item.setDisplayEvaluate(false);
                        ll_reply.setVisibility(View.GONE);
                        tvApply.setText(item.getSonEvaluateCount());
                        showTextMsgDialog(true, false, item.getId(), helper.getLayoutPosition());
                    } else {
                        // Opening a collapsed list clears isSend so initReplayList uses the
                        // presenter cache or the server, not the post-send path.
                        isSend = false;
                        item.setDisplayEvaluate(true);
                        ll_reply.setVisibility(View.VISIBLE);
                        tvApply.setText("回复");
                        initReplayList(helper, item, ll_reply, tvApply);
                    }
                }
            }
        });
    }


    /**
     * Fills a row's nested reply list, from memory after a local post, from the presenter cache,
     * or from the first server page, and wires the expand/collapse footer.
     */
    private void initReplayList(BaseViewHolder helper, TalkBean.ListDTO item, LinearLayout ll_reply, TextView tvApply) {
        List<TalkBean.ListDTO> list = new ArrayList<>();
        // Both lookups happen once at bind time, so the footer's click listener keeps these
        // captured answers even after the maps change.
        boolean corrCache = getPresenter().linkedHashMap.containsKey(item.getId());
        boolean xx = getPresenter().linkedHashId.containsKey(item.getId());
        RecyclerView rvCommentReply = helper.getView(R.id.rvComment_reply);
        rvCommentReply.setLayoutManager(new LinearLayoutManager(getContext()));
        LinearLayout view = helper.getView(R.id.ll_see_more);
        final TextView tv_see_more = helper.getView(R.id.tv_see_more);
        // When the footer reads "展开" a tap loads the next page and appends it; otherwise it
        // collapses the panel and resets paging.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tv_see_more.getText().toString().equals("展开")) {
                    ll_reply.setVisibility(View.VISIBLE);
                    // The next page follows the last page stored for this id when there is one;
                    // for example, a stored page 2 leads to a request for page 3, which is then
                    // stored.
                    if (xx) {
                        item.setPage(getPresenter().linkedHashId.get(item.getId()) + 1);
                    } else {
                        item.setPage(item.getPage() + 1);
                    }

                    getPresenter().linkedHashId.put(item.getId(), item.getPage());
                    Map<String, String> params = new HashMap<>(3);
                    params.put("parentId", item.getId());
                    params.put("page", item.getPage() + "");
                    params.put("limit", item.getLimit() + "");
                    Api.getInstanceNullService().discussCommentList(params).enqueue(new BaseCallback<DataResponse<TalkBean>>() {
                        @Override
                        public void onResponse(Call<DataResponse<TalkBean>> call, DataResponse<TalkBean> response) {
                            // New replies are appended to the item's own list, which is cached and
                            // redrawn, so a rebind finds them in the cache.
                            item.getCommentList().addAll(response.data.getList());
                            getPresenter().linkedHashMap.put(item.getId(), item.getCommentList());
                            rvCommentReply.getAdapter().notifyDataSetChanged();
                            // The footer keeps "展开" only if a non-empty page has a size divisible
                            // by 3, the total is not exactly "3", and, outside a send, the loaded
                            // count still differs from the total; with a total of "7", six loaded
                            // replies keep "展开", and a final page of one switches it to "收起".
                            if (response.data.getList().size() != 0 && (response.data.getList().size() % 3 == 0) && !item.getSonEvaluateCount().equals("3") &&
                                    (isSend ? true : item.getCommentList().size() != Long.parseLong(item.getSonEvaluateCount()))) {
                                tv_see_more.setText("展开");
                                tv_see_more.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_open, null), null);
                            } else {
                                tv_see_more.setText("收起");
                                tv_see_more.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_stow, null), null);
                            }
                        }
                    });
                    item.setDisplayEvaluate(true);
                    tvApply.setText("回复");
                } else {
                    // Collapsing returns to the first page with a limit of 3, so the next
                    // expansion starts from the beginning again.
                    item.setLimit(3);
                    item.setPage(1);
                    item.setDisplayEvaluate(false);
                    tvApply.setText(item.getSonEvaluateCount());
                    ll_reply.setVisibility(View.GONE);
                }
            }
        });
        // Shown by default; the post-send branch below hides it again when there is nothing to
        // list.
        ll_reply.setVisibility(View.VISIBLE);

        if (isSend) {
            if (item.getCommentList() == null || item.getCommentList().size() == 0) {
                ll_reply.setVisibility(View.GONE);
            } else {
                ll_reply.setVisibility(View.VISIBLE);
                // The total is parsed as a number, so sonEvaluateCount has to hold digits here;
                // equal counts mean everything is loaded and the footer offers "收起".
                if (Long.parseLong(item.getSonEvaluateCount()) == item.getCommentList().size()) {
                    tv_see_more.setText("收起");
                    tv_see_more.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_stow, null), null);
                } else {
                    tv_see_more.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_open, null), null);
                    tv_see_more.setText("展开");
                }
            }
            initSubCommentReplyAdapter(item, rvCommentReply, item.getNickName(), item.getCommentList());
        } else {
            // A cached item is bound from a copy of its commentList, and the footer offers "展开"
            // while getSonEvaluateCounts is still above the number shown.
            if (corrCache) {
                List<TalkBean.ListDTO> commentList = item.getCommentList();
                list.addAll(commentList);
                initSubCommentReplyAdapter(item, rvCommentReply, item.getNickName(), list);
                if (item.getSonEvaluateCounts() > list.size()) {
                    tv_see_more.setText("展开");
                    tv_see_more.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_open, null), null);
                } else {
                    tv_see_more.setText("收起");
                    tv_see_more.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_stow, null), null);
                }
            } else {
                // No cache yet: requests the item's current page and limit, caches the result
                // under the item id, and binds it.
                Map<String, String> params = new HashMap<>(3);
                params.put("parentId", item.getId());
                params.put("page", item.getPage() + "");
                params.put("limit", item.getLimit() + "");
                Api.getInstanceNullService().discussCommentList(params).enqueue(new BaseCallback<DataResponse<TalkBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<TalkBean>> call, DataResponse<TalkBean> response) {
                        list.addAll(response.data.getList());
                        getPresenter().linkedHashMap.put(item.getId(), list);
                        initSubCommentReplyAdapter(item, rvCommentReply, item.getNickName(), list);
                        // Same rule as on expansion, applied to the whole list: with a total of
                        // "5", a first page of 3 gives 3 % 3 == 0, not "3" and 3 ≠ 5, so "展开";
                        // with a total of "3" it shows "收起".
                        if (((list.size() % 3 == 0) && !item.getSonEvaluateCount().equals("3") &&
                                (isSend ? true : list.size() != Long.parseLong(item.getSonEvaluateCount())))) {
                            tv_see_more.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_open, null), null);
                            tv_see_more.setText("展开");
                        } else {
                            tv_see_more.setText("收起");
                            tv_see_more.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_stow, null), null);
                        }
                    }
                });
            }
        }
    }

    private BaseGuideAdapter<TalkBean.ListDTO, BaseViewHolder> replyAdapter;

    @Override
    protected void onItemClick(View view, TalkBean.ListDTO talkBean) {
    }

    private void setTextAll(TextView textView, TextView tvAll) {
        ViewTreeObserver vto2 = textView.getViewTreeObserver();
        vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // 这时候就可以获取了
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                //获取每行的结尾的文字的省略号的数量，**判断最后一行结尾是否有省略号**
                int lines = textView.getLineCount();
                //等于0表示结尾没有省略号
                if (textView.getLayout().getEllipsisCount(lines - 1) > 0) {
                    tvAll.setVisibility(View.VISIBLE);
                } else {
                    tvAll.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    /**
     * Entry point for a new top-level comment; users who are not logged in go to login, and users
     * who have not bought the course go to customer service instead of the dialog.
     */
    public void showCommentDialog(boolean showExpression) {
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return;
        }
        if (!isBuy) {
            H.callCustomerService(_mActivity);
            return;
        }
        showTextMsgDialog(false, showExpression, "", 0);
    }

    /**
     * Reply taps reach this method directly from convert, so it repeats the login and purchase
     * checks before building a fresh dialog that shares selectList.
     */
    private void showTextMsgDialog(boolean isReply, boolean showExpression, String parentId, int position) {
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return;
        }
        if (!isBuy) {
            H.callCustomerService(_mActivity);
            return;
        }
        inputTextMsgDialog = new InputTextMsgDialog(_mActivity, R.style.dialog_center, isReply, parentId, showExpression, selectList);
        inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                //提交文本消息
                inputTextMsgDialog = null;
                // After sending, only the stored draft key that matches this dialog's kind, reply
                // or comment, is emptied.
                if(isReply){
                    SPUtils.putString("reply","");
                }else{
                    SPUtils.putString("comment","");
                }
                // With images selected, the text waits for the uploads and goes through submit;
                // plain text goes to the presenter, which answers through okSend.
                if (selectList.size() > 0) {
                    uploadImages(msg);
                } else {
                    getPresenter().sendComment(msg,subjectId,classId,parentId,position);
                }
            }
        });
        inputTextMsgDialog.showExpression(showExpression);
        inputTextMsgDialog.show();
    }

    /**
     * Resets the URL string and the upload counter, then collects each selected item's compressed
     * path and file name, keeping the two lists in the same order.
     */
    private void uploadImages(String msg) {
         imageLists="";
        photoNum=0;
        if (selectList.size() > 0) {
            List<String> paths = new ArrayList<>();
            List<String> names = new ArrayList<>();
            for (LocalMedia selectMedia : selectList) {
                paths.add(selectMedia.getCompressPath());
                names.add(selectMedia.getFileName());
            }
            getCosConfigInfo(paths, names, msg);
        }else {
            submit(msg,imageLists);
        }

    }

    /**
     * Posts a comment with the given text and optional comma-separated image URLs; classId is sent
     * only when it is non-empty.
     */
    final void submit(String msg, String imageLists) {
        Map<String, Object> params = new HashMap<>(3);
        params.put("subjectId", subjectId);
        params.put("content", msg);
        if (!TextUtils.isEmpty(classId)) {
            params.put("classId", classId);
        }
        // parentId is always sent as an empty string here.
        params.put("parentId", "");
        if (!TextUtils.isEmpty(imageLists)){
            params.put("subjectEvaluateImages", imageLists);
        }
        // The request is enqueued from the UI thread because this method is reached from the
        // upload callback.
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Api.getInstanceService().discussSendComment(params).enqueue(new BaseCallback<DataResponse<TalkBean.ListDTO>>() {
                    @Override
                    public void onResponse(Call<DataResponse<TalkBean.ListDTO>> call, DataResponse<TalkBean.ListDTO> response) {
                        ToastUtils.showToast(response.msg);
                        // Unlike okSend, this path refreshes by reloading the list from the server
                        // instead of inserting the new comment locally.
                        loadData( true);
                    }

                });
            }
        });
    }

    /**
     * Collects uploaded URLs, each followed by a comma; getCosConfigInfo empties it before each
     * batch.
     */
    StringBuffer sb = new StringBuffer();

    /**
     * Fetches upload configuration, starts CosUploadUtils with it, and uploads all paths; each
     * finished upload adds its URL, and the last one triggers submit.
     */
    public void getCosConfigInfo(List<String> list, List<String> nameList, final String msg) {
        HashMap<String, String> params = new HashMap<>();
        sb.delete(0, sb.length());
        Api.getInstanceService().uploadCos(params).enqueue(new BaseCallback<DataResponse<CosInfoBean>>() {

            @Override
            public void onResponse(Call<DataResponse<CosInfoBean>> call, DataResponse<CosInfoBean> response) {

                cosUploadUtils.initService(_mActivity, response.data);
                cosUploadUtils.uploadWithPicOperation(list, nameList, url -> {
                    photoNum++;
                    sb.append(url + ",");
                    // submit once every selected image has been uploaded
                    if (photoNum == selectList.size()) {
                        // The trailing comma is removed before submitting, so two uploads give
                        // "a,b," and then "a,b".
                        String imageLists = sb.deleteCharAt(sb.length() - 1).toString();
                        submit(msg, imageLists);
                    }
                });
            }

        });
    }


    /**
     * Takes the picker result as the new selection and pushes it into the open dialog;
     * inputTextMsgDialog must still be set, since onTextSend sets it to null after a send.
     */
    public void updatePhoto(Intent intent) {
        if (intent != null) {
            selectList = PictureSelector.obtainSelectorList(intent);
            inputTextMsgDialog.updateAdapter(selectList, PictureSelector.obtainSelectorList(intent));
        }
    }

    private boolean isLogin() {
        if (UserUtils.getInstance().isLogin()) {
            return true;
        } else {
            App.getAppContext().skipToLogin();
            return false;
        }
    }

    /**
     * Stores the course context and access flags; if the presenter does not exist yet, initEvent
     * forwards the ids later.
     */
    public void setSubjectIdId(String subjectId, String classId, boolean isBuy, boolean isAudio, String type) {
        this.subjectId = subjectId;
        this.classId = classId;
        this.isBuy = isBuy;
        this.isAudio = isAudio;
        this.type = type;
        if (getPresenter() != null) {
            getPresenter().setSubjectId(subjectId, classId, type, orderWay);
        }
    }

    /**
     * Ignores the runnable passed in; for audio courses it only sends the current ids and order to
     * the presenter again.
     */
    @Override
    public void post(Runnable runnable) {
        if (isAudio) {
            getPresenter().setSubjectId(subjectId, classId, type, orderWay);
        }
    }


    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }


    @Override
    @NotNull
    public CourseTalkPresenter createPresenter() {
        return new CourseTalkPresenter(this);
    }


    /**
     * Applies a finished like or unlike to the first top-level row whose id matches, then redraws;
     * clearing isSend stops convert from taking the post-send path.
     */
    @Override
    public void okLike(boolean comment, String id, TalkBean.ListDTO dto, boolean isLike) {
        isSend = false;
        List<TalkBean.ListDTO> data = getAdapter().getData();
        if (data != null && data.size() > 0) {
            for (TalkBean.ListDTO item : data) {
                if (item.getId().equals(id)) {
                    item.setIsLike(isLike ? "1" : "0");
                    // An empty likeCount counts as 0, as convert shows it. An unlike never
                    // takes the count below 0.
                    int count = TextUtils.isEmpty(item.getLikeCount()) ? 0 : Integer.parseInt(item.getLikeCount());
                    int displayCount = 0;
                    if (isLike) {
                        displayCount = count + 1;
                    } else {
                        if (count >= 1) {
                            displayCount = count - 1;
                        } else {
                            displayCount = 0;
                        }
                    }
                    item.setLikeCount(String.valueOf(displayCount));
                    break;
                }
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setCommentDetail(CommentBean data) {

    }

    /**
     * Shows a just-posted entry locally with zero likes and replies; a reply goes to the front of
     * its parent's list at the given position, and a top-level comment goes to the top of the
     * list.
     */
    @Override
    public void okSend(boolean isReply, TalkBean.ListDTO dto, int position) {
        isSend = true;
        dto.setLikeCount("0");
        dto.setIsLike("0");
        dto.setSonEvaluateCount("0");
        if (isReply) {
            if (getAdapter().getData().get(position).getCommentList() == null) {
                getAdapter().getData().get(position).setCommentList(new ArrayList<>());
            }
            String sonCount = getAdapter().getData().get(position).getSonEvaluateCount();
            // An empty parent count counts as 0, so the parent shows "1" after its first reply,
            // and "4" becomes "5".
            getAdapter().getData().get(position).setSonEvaluateCount((TextUtils.isEmpty(sonCount) ? 0 : Long.parseLong(sonCount)) + 1 + "");
            // Marking the parent as expanded makes convert show the reply list with the new reply
            // in it.
            getAdapter().getData().get(position).setDisplayEvaluate(true);
            getAdapter().getData().get(position).getCommentList().add(0, dto);
            getAdapter().notifyDataSetChanged();
        } else {
            getAdapter().getData().add(0, dto);
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * A fresh page from the presenter ends the post-send state, so rows bind from cache or server
     * again.
     */
    @Override
    public void setData(List<TalkBean.ListDTO> data, boolean canLoadMore) {
        isSend = false;
        super.setData(data, canLoadMore);
    }

    @Override
    public void setSubCommentList(TalkBean.ListDTO item, RecyclerView rvCommentReply, String nickName, List<TalkBean.ListDTO> list) {
        initSubCommentReplyAdapter(item, rvCommentReply, nickName, list);
    }

    /**
     * Builds a new adapter for one row's replies and stores it in replyAdapter, replacing the
     * previous one; the item's commentList is set to the given list before it is handed to the
     * adapter.
     */
    private void initSubCommentReplyAdapter(TalkBean.ListDTO item, RecyclerView rvCommentReply, String landlord, List<TalkBean.ListDTO> list) {
        replyAdapter = new BaseGuideAdapter<TalkBean.ListDTO, BaseViewHolder>(R.layout.item_course_commet_reply) {

            @Override
            protected void convert(BaseViewHolder helper, TalkBean.ListDTO listDTO) {
                TextView tvName = helper.getView(R.id.tv_name);
                TextView tvLandlord = helper.getView(R.id.tv_landlord);
                TextView tvContent = helper.getView(R.id.tv_content);
                TextView tvLike = helper.getView(R.id.tvLike);
                TextView tvTime = helper.getView(R.id.tvTime);

                GlideUtils.setHead((ImageView) helper.getView(R.id.ivHead), listDTO.getHeadImage(), R.mipmap.default_head_weekly);
                tvTime.setText(listDTO.getCreateTime());
                tvName.setText(listDTO.getNickName());
                // Every reply row shows the top-level author's nickname passed in as landlord.
                tvLandlord.setText(landlord);
                tvContent.setText(EmoticonUtil.getSmiledText(_mActivity, listDTO.getContent()), TextView.BufferType.NORMAL);
                tvLike.setText(NumUtil.formatNumberWithUnit(listDTO.getLikeCount()));
                // Registers the like view so the child-click listener below receives its taps.
                helper.addOnClickListener(R.id.tvLike);
                tvLike.setSelected("1".equals(listDTO.getIsLike()));
            }

            @Override
            public void initEmpty(TextView textView, TextView hintView) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        item.setCommentList(list);
        rvCommentReply.setAdapter(replyAdapter);
        replyAdapter.setDatas(item.getCommentList());
        // Toggles a like on a reply; isDelete is "1" when the view is already selected, meaning an
        // unlike.
        replyAdapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            TextView tvLike = view.findViewById(R.id.tvLike);
            switch (view.getId()) {
                case R.id.tvLike: {
                    Map<String, Object> params = new HashMap<>(2);
                    params.put("evaluateId", ((TalkBean.ListDTO) adapter.getData().get(position)).getId());
                    params.put("isDelete", tvLike.isSelected() ? "1" : "0");
                    Api.getInstanceNullService().discussOrCommentLike(params).enqueue(new BaseCallback<DataResponse<String>>() {
                        @Override
                        public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                            List<TalkBean.ListDTO> data = adapter.getData();
                            // tvLike still shows the state from before the tap, so its negation is
                            // the new state; for example, a selected view with a count of 3
                            // becomes unselected with 2.
                            data.get(position).setIsLike(!tvLike.isSelected() ? "1" : "0");
                            // likeCount is parsed directly here, so the reply's count must hold
                            // digits; an unlike never takes it below 0.
                            int count = Integer.parseInt(data.get(position).getLikeCount());
                            int displayCount = 0;
                            if (!tvLike.isSelected()) {
                                displayCount = count + 1;
                            } else {
                                if (count >= 1) {
                                    displayCount = count - 1;
                                }
                            }
                            data.get(position).setLikeCount(String.valueOf(displayCount));
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                break;
                default:
                    break;
            }
        });
    }

}
