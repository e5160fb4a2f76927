/*
 * Shows one student testimonial comment together with its reply thread. The header area (avatar,
 * name, time, text, images and counts) is filled from the presenter's detail request, while the
 * inherited list over rvComment pages in the replies. initEvent reads the launch extras, builds
 * the image grid, sets the presenter's parent id (which starts the reply load) and requests the
 * detail. The presenter then calls back into setCommentDetail, okLike and okSend. Taps on the
 * input row or the expression icon open a shared InputTextMsgDialog only for a logged-in user who
 * has bought, and a send posts through the presenter and then reloads the replies.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail.comment.sub;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseLCEAct;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.bean.CommentBean;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.comment.CourseStudentView;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.InputTextMsgDialog;
import com.ellafen.qnbusinesscollege.utils.CenterAlignImageSpan;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.emoticon.EmoticonUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 学员感言评论详情
 */

public class StudentSpeakAct extends BaseLCEAct<CommentBean, StudentSpeakPresenter, BaseMvpLCEView<CommentBean>>
        implements CourseStudentView {

    @BindView(R.id.rvImage)
    RecyclerView rvImage;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;
    @BindView(R.id.ivTitleHead)
    ImageView ivTitleHead;
    @BindView(R.id.tvTitleHead)
    TextView tvTitleHead;
    @BindView(R.id.tvTitleTime)
    TextView tvTitleTime;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvCommentNum)
    TextView tvCommentNum;
    @BindView(R.id.tvLikeNum)
    TextView tvLikeNum;
    @BindView(R.id.tvApply)
    TextView tvApply;
    @BindView(R.id.tvLike)
    TextView tvLike;
    @BindView(R.id.etComment)
    TextView etComment;
    @BindView(R.id.ivExpression)
    ImageView ivExpression;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.rv_expression)
    RecyclerView rv_expression;
    /**
     * Comment id of the thread being replied under, taken from the "subjectId" extra. It is sent
     * with every new reply and compared against like callbacks to decide whether the bottom like
     * counter changes.
     */
    private String subjectId;
    /**
     * Launch flags: isBuy gates the reply input, and isCompete adds an image badge before the
     * header text.
     */
    private boolean isBuy, isCompete;
    private BaseGuideAdapter<String, BaseViewHolder> imageAdapter;
    /**
     * Last detail delivered by setCommentDetail, whose reply count okSend raises; it stays null
     * until the detail request returns a non-null comment.
     */
    private CommentBean commentDetail;
    /**
     * Kept between opens so a dismissed dialog is reused; it is cleared after each send so the
     * next open builds a new one.
     */
    private InputTextMsgDialog inputTextMsgDialog;
    /**
     * Like count of the bottom bar, held as the decimal string from the extras and rewritten by
     * okLike so later toggles start from the shown value.
     */
    private String likeCount;

    @Override
    @NonNull
    protected RecyclerView createRecycler() {
        // The inherited load-more list binds its adapter to this view, so the replies appear in
        // rvComment.
        return rvComment;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The image adapter must exist before the detail response reaches setCommentDetail, which
        // writes into it.
        initImageAdapter();
        String id = getIntent().getStringExtra("id");
        subjectId = getIntent().getStringExtra("subjectId");
        isBuy = getIntent().getBooleanExtra("isBuy", false);
        likeCount = getIntent().getStringExtra("likeCount");
        String isLike = getIntent().getStringExtra("isLike");
        String sonEvaluateCount = getIntent().getStringExtra("sonEvaluateCount");
        isCompete = getIntent().getBooleanExtra("isCompete", false);

        tvLike.setText(likeCount);
        // The server marks liked as "1"; any other value, including a missing extra, shows as
        // unliked.
        tvLike.setSelected("1".equals(isLike));
        tvApply.setText(sonEvaluateCount);


        // Setting the parent id first arms the reply paging, which is skipped while the id is
        // empty, and also triggers the first reload.
        getPresenter().setParentId(id);
        getPresenter().getCommentDetail(id);

        getAdapter().setShowLoadMoreEnd(false);
    }



    @OnClick({R.id.etComment, R.id.ivExpression})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.etComment:
                // Both branches share the same gate. A guest is sent to login, and a logged-in
                // user without a purchase is passed to H.callPhone with a fixed number. Only a
                // buyer gets the dialog, and the flag picks whether the expression panel opens.
                if (isLogin()) {
                    if (!isBuy) {
                        H.callPhone("13000000000", true, this);
                        return;
                    }
                    showCommentDialog(false);
                }
                break;
            case R.id.ivExpression:
                if (isLogin()) {
                    if (!isBuy) {
                        H.callPhone("13000000000", true, this);
                        return;
                    }
                    showCommentDialog(true);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Returns true for a logged-in user; otherwise it starts the login screen through the
     * application object and returns false so the caller stops.
     */
    private boolean isLogin() {
        if (UserUtils.getInstance().isLogin()) {
            return true;
        }
        App.getAppContext().skipToLogin();
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_student_speak;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_student_speak;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentBean item) {
        ImageView ivTitleHead = holder.getView(R.id.ivTitleHead);
        TextView tvNickName = holder.getView(R.id.tvNickName);
        TextView tvContent = holder.getView(R.id.tvContent);
        TextView tvTime = holder.getView(R.id.tvTime);
        TextView tvLike = holder.getView(R.id.tvLike);
        ImageView iv_like = holder.getView(R.id.iv_like);


        GlideUtils.setHead(ivTitleHead, item.headImage, R.mipmap.default_head_weekly);
        tvNickName.setText(item.nickName);
        // Reply text passes through EmoticonUtil so emoticon codes render as images, and SPANNABLE
        // keeps those spans.
        tvContent.setText(EmoticonUtil.getSmiledText(getBaseContext(), item.content), TextView.BufferType.SPANNABLE);
        tvTime.setText(item.createTime);
        tvLike.setText(item.likeCount);
        iv_like.setSelected("1".equals(item.isLike));

        // Both the count and the heart send the opposite of the heart's current selection, so a
        // liked reply gets unliked. The views only change once okLike updates the data and
        // refreshes the list.
        tvLike.setOnClickListener(view -> getPresenter().like(item.id, !iv_like.isSelected()));
        iv_like.setOnClickListener(view -> getPresenter().like(item.id, !iv_like.isSelected()));
    }

    @Override
    protected void onItemClick(View itemView, CommentBean item) {

    }

    @Override
    protected void initEmpty(TextView emptyText) {

    }

    @Override
    public void post(Runnable task) {

    }

    /**
     * MARK: Image Adapter
     */
    private void initImageAdapter() {
        // Three images per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvImage.setLayoutManager(layoutManager);
        imageAdapter = new BaseGuideAdapter<String, BaseViewHolder>(R.layout.item_course_student_item) {
            @Override
            protected void convert(BaseViewHolder holder, String item) {
                ImageView iv = holder.getView(R.id.iv);

                GlideUtils.setBenDiImages(iv, item);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView emptyText, TextView emptyButton) {

            }
        };
        rvImage.setAdapter(imageAdapter);
    }

    @NonNull
    @Override
    public StudentSpeakPresenter createPresenter() {
        return new StudentSpeakPresenter(this);
    }

    @Override
    public void setSubCommentList(RecyclerView recyclerView, String subjectId, List<CommentBean> list) {

    }

    @Override
    public void okLike(String evaluateId, boolean isLike) {

        // The same like call serves both replies and the parent comment. This updates the reply
        // whose id matches evaluateId and, when the id equals subjectId, the bottom-bar counter.
        List<CommentBean> data = getAdapter().getData();
        int size = data.size();
        if (size > 0) {// 评论列表已经加载完成，修改点赞数
            for (CommentBean commentBean : data) {
                if (commentBean.id.equals(evaluateId)) {
                    commentBean.isLike = isLike ? "1" : "0";
                    // Counts are decimal strings. Liking "3" gives "4", unliking "3" gives "2",
                    // and unliking "0" stays "0" because the decrement is clamped at zero.
                    int likeNum = Integer.parseInt(commentBean.likeCount);
                    commentBean.likeCount = String.valueOf(isLike ? likeNum + 1 : (likeNum >= 1 ? likeNum - 1 : 0));
                    break;
                }
            }
            // Redraws every row so convert re-reads the changed count and liked state.
            getAdapter().notifyDataSetChanged();
        }
        // The bottom-bar counter tracks the parent comment; the new value goes back into likeCount
        // so the next toggle starts from it.
        if (evaluateId.equals(this.subjectId)) {
            int likeNum = Integer.parseInt(likeCount);
            int newNum = (isLike ? likeNum + 1 : (likeNum >= 1 ? likeNum - 1 : 0));
            likeCount = "" + newNum;
            tvLike.setText(String.valueOf(newNum));
            tvLike.setSelected(isLike);
        }
    }

    @Override
    public void setCommentDetail(CommentBean comment) {
        // A missing detail leaves the header as it was and commentDetail unset, which okSend then
        // treats as nothing to count.
        if (comment == null) {
            return;
        }
        commentDetail = comment;
        GlideUtils.setHead(ivTitleHead, comment.headImage, R.mipmap.default_head_weekly);
        tvTitleHead.setText(comment.nickName);
        tvTitleTime.setText(comment.createTime);
        if (isCompete) {
            // The span on characters 0 to 5 covers the five-character prefix with the badge image,
            // and the two spaces separate the badge from the text. The 190 by 70 bounds fix the
            // badge size.
            SpannableStringBuilder builder =new SpannableStringBuilder("精品评论呀  "+comment.content);
            Drawable drawable1 = getResources().getDrawable(R.drawable.ic_goods_comments);
            drawable1.setBounds(0, 0, 190, 70);
            CenterAlignImageSpan span1 = new CenterAlignImageSpan(drawable1);
            builder.setSpan(span1,0,5, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // Emoticons are applied on top of the badge span, so both kinds of images show.
            Spannable str = EmoticonUtil.getSmiledText(getBaseContext(), builder);
            tvContent.setText(str, TextView.BufferType.SPANNABLE);
        }else {
            Spannable str = EmoticonUtil.getSmiledText(getBaseContext(), comment.content);
            tvContent.setText(str, TextView.BufferType.SPANNABLE);
        }
        tvCommentNum.setText("评论 " + comment.sonEvaluateCount);
        tvLikeNum.setText(comment.likeCount);

        // subjectEvaluateImages is a comma-separated list: "a.jpg,b.jpg" becomes two cells in the
        // three-column grid. An empty value leaves the grid as it was.
        if (!TextUtils.isEmpty(comment.subjectEvaluateImages)) {
            String[] split = comment.subjectEvaluateImages.split(",");
            ArrayList<String> sources = new ArrayList<>(Arrays.asList(split));
            imageAdapter.setDatas(sources);
        }
    }

    @Override
    public void okSend() {
        // Without a detail there is no stored count to raise, so only the input is cleared.
        if (commentDetail == null) {
            etComment.setText("");
            return;
        }
        // The reply count is raised locally rather than re-read from the server: a stored "5"
        // shows as "评论 6" in the header and 6 in the bottom bar.
        int commentNum = Integer.parseInt(commentDetail.sonEvaluateCount);
        ++commentNum;
        // keep the stored count current so repeated sends keep counting up
        commentDetail.sonEvaluateCount = String.valueOf(commentNum);
        tvCommentNum.setText("评论 " + commentNum);
        etComment.setText("");
        tvApply.setText("" + commentNum);
    }

    public void showCommentDialog(boolean showExpression) {
        // Always opens with the dialog's show flag set.
        showTextMsgDialog(true, showExpression);
    }

    private void showTextMsgDialog(boolean isShow, boolean showExpression) {
        if (inputTextMsgDialog == null) {
            // The dialog receives the "id" extra and the expression flag only at creation; later
            // opens reuse the same instance.
            inputTextMsgDialog = new InputTextMsgDialog(this, R.style.dialog_center, isShow, getIntent().getStringExtra("id"), showExpression, null);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    getPresenter().sendComment(msg, subjectId);
                    // Dropping the reference after a send makes the next tap build a fresh dialog.
                    inputTextMsgDialog = null;
                }
            });
        }
        inputTextMsgDialog.show();
        // Applied after show on every call, so a reused dialog still switches to the mode the tap
        // asked for.
        inputTextMsgDialog.showExpression(showExpression);
    }
}
