/*
 * Shows a paged list of student comments for one course subject, and lets the user open a comment,
 * like it, or write a new one. The host must call setSubjectIdId before the fragment becomes
 * visible. onSupportVisible then gives the subject to CourseStudentPresenter, which loads pages
 * and delivers them through setData, while convert fills each row and wires its clicks. A like
 * request's result comes back through okLike, which patches the matching bean in place and redraws
 * the list. Opening a comment and writing one first go through isLogin, and users who are not
 * logged in get each delivered page cut to three items.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseLCEFragment;
import com.ellafen.qnbusinesscollege.bean.CommentBean;
import com.ellafen.qnbusinesscollege.ui.course.detail.comment.sub.StudentSpeakAct;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CourseStudentFrm extends BaseLCEFragment<CommentBean, CourseStudentPresenter>
        implements CourseStudentView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tvComment)
    TextView tvComment;
    /**
     * Null until setSubjectIdId runs; while it is empty the presenter sends no list request. It is
     * also passed to the detail and write screens.
     */
    private String subjectId;
    /**
     * Decides what tvComment does: a buyer opens WriteCommentAct, anyone else gets H.callPhone
     * instead.
     */
    private boolean isBuy;

    /**
     * The arguments bundle stays empty, so the subject and purchase flag do not survive through
     * arguments and must be set with setSubjectIdId.
     */
    public static CourseStudentFrm newInstance() {
        Bundle args = new Bundle();
        CourseStudentFrm fragment = new CourseStudentFrm();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_course_student;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    @NonNull
    protected RecyclerView createRecycler() {
        return recyclerView;
    }

    /**
     * Enables paging, so the presenter's loadData is called with further page numbers as the user
     * scrolls.
     */
    @Override
    protected boolean getLoadMoreEnable() {
        return true;
    }

    @Override
    protected void initEmpty(TextView mDataEmptyView) {

    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        ImageView ivHead = helper.getView(R.id.ivHead);
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvChapter = helper.getView(R.id.tvChapter);
        ImageView ivChapter = helper.getView(R.id.ivChapter);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvApply = helper.getView(R.id.tvApply);
        TextView tvLike = helper.getView(R.id.tvLike);
        GlideUtils.setHead(ivHead, item.headImage);
        tvName.setText(item.nickName);
        tvTime.setText(item.createTime);
        tvApply.setText(item.sonEvaluateCount);
        tvLike.setText(item.likeCount);
        // The heart's selected state mirrors the server flag, where only "1" counts as liked.
        tvLike.setSelected("1".equals(item.isLike));
        // Asks for the opposite of the current state, but the row changes only when okLike reports
        // success and the list is redrawn.
        tvLike.setOnClickListener(v -> getPresenter().like(item.id, !tvLike.isSelected()));
        // Chapter label and icon are shown only when isCompete is exactly "1"; null or any other
        // value hides both.
        boolean isCompete = "1".equals(item.isCompete);
        tvChapter.setVisibility(isCompete ? View.VISIBLE : View.GONE);
        ivChapter.setVisibility(isCompete ? View.VISIBLE : View.GONE);
        TextView tvContent = helper.getView(R.id.tvContent);
        tvContent.setText(item.content);
        // The content is set in full first, and setTextAll may shorten it after layout; because
        // rows are recycled, this runs again on every bind.
        setTextAll(tvContent);
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin())
                    startActivity(new Intent(getContext(), StudentSpeakAct.class)
                            .putExtra("id", item.id).putExtra("subjectId", subjectId).putExtra("isBuy", isBuy));
            }
        });
        // Nested image grid: it is shown only when the comment has image URLs, and gets a fresh
        // three-column layout manager on each bind.
        RecyclerView recyclerView = helper.getView(R.id.rvImage);
        if (!TextUtils.isEmpty(item.subjectEvaluateImages)) {
            recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
            initSubAdapter(recyclerView, item.subjectEvaluateImages);
            recyclerView.setVisibility(View.VISIBLE);
        } else
            recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onItemClick(View view, CommentBean data) {
        if (isLogin())
            startActivity(new Intent(getContext(), StudentSpeakAct.class)
                    .putExtra("id", data.id).putExtra("subjectId", subjectId).putExtra("isBuy", isBuy));
    }


    /**
     * Splits the comma-separated URL string and shows at most the first three, e.g. "a,b,c,d"
     * shows a, b and c; a new adapter is built for each bind.
     */
    private void initSubAdapter(RecyclerView recyclerView, String urls) {
        String[] split = urls.split(",");
        List<String> list = new ArrayList<>(Arrays.asList(split));
        if (list.size() > 3) list = list.subList(0, 3);
        BaseGuideAdapter<String, BaseViewHolder> adapter = new BaseGuideAdapter<String, BaseViewHolder>(R.layout.item_course_student_item) {

            @Override
            public void initEmpty(TextView mDataEmptyView, TextView mOtherView) {

            }

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                GlideUtils.setBenDiImages((ImageView) helper.getView(R.id.iv), item);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        recyclerView.setAdapter(adapter);
        adapter.setDatas(list);
    }


    /**
     * Cuts long text to three lines ending in a colored tail, and the cut can only be measured
     * once the TextView has a layout. Example with five lines: the text before line three's start
     * is kept, line three is ellipsized to the width minus the tail, then the tail is appended.
     * Text of three lines or fewer is left unchanged.
     */
    private void setTextAll(TextView textView) {
        ViewTreeObserver vto = textView.getViewTreeObserver();
        //返回结果为布尔值，确定当前将要绘制的视图树是否应绘制。
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                //移除监听，不这样做会无限调用onPreDraw，陷入死循环
                textView.getViewTreeObserver().removeOnPreDrawListener(this);
                //我们要设置的文本
                CharSequence text = textView.getText();
                //TextView控件的宽
                float textViewWidth = textView.getWidth();
                //画笔对象
                TextPaint paint = textView.getPaint();
                //最大显示行的Layout
                Layout layout = textView.getLayout();

                //行数大于3行
                if (layout.getLineCount() > 3) {
                    //设置一个字符串尾巴
                    String tailString = "全文";
                    //这里要现算出尾巴位置占用的宽度
                    float tailWidth = paint.measureText(tailString);

                    //取第3行的起止位置
                    int start = layout.getLineStart(2);
                    // Visible end leaves out trailing whitespace on the third line, so that
                    // whitespace does not count toward the ellipsized width.
                    int end = layout.getLineVisibleEnd(2);

                    //可用宽度减去尾巴的宽度，给尾巴留出位置
                    textViewWidth -= tailWidth;

                    CharSequence subStr = text.subSequence(start, end);
                    //对要截取的字符串进行计算，算出最后一个字符的截点，防止隔断了我们的尾巴
                    CharSequence ellStr = TextUtils.ellipsize(subStr, paint, textViewWidth, TextUtils.TruncateAt.END);

                    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
                    stringBuilder.append(text.subSequence(0, start));
                    stringBuilder.append(ellStr);

                    stringBuilder.append(tailString);
                    // Colors only the tail, whose range is the last tailString.length() characters
                    // of the builder.
                    stringBuilder.setSpan(new ForegroundColorSpan(0xFF4389FF), stringBuilder.length() - tailString.length(), stringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(stringBuilder);
                }
                // Returning false cancels this frame's draw; setting new text triggers a fresh
                // layout and draw, so the full text is not shown first.
                return false;
            }
        });
    }


    @OnClick({R.id.tvComment})
    public void onClick(View v) {
        // A user who is not logged in is sent to login and nothing else happens.
        if (v.getId() == R.id.tvComment && isLogin()) {
            if (!isBuy)
                H.callPhone("13000000000", true, getContext());
            else startActivity(new Intent(getContext(), WriteCommentAct.class)
                    .putExtra("subjectId", subjectId));
        }
    }

    /**
     * Returns true for a logged-in user; otherwise it opens the login flow and returns false, so
     * callers simply skip their action.
     */
    private boolean isLogin() {
        if (UserUtils.getInstance().isLogin()) return true;
        App.getAppContext().skipToLogin();
        return false;
    }

    @NotNull
    @Override
    public CourseStudentPresenter createPresenter() {
        return new CourseStudentPresenter(this);
    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_course_student;
    }

    /**
     * Only stores the values; the load starts in onSupportVisible.
     */
    public void setSubjectIdId(String subjectId, boolean isBuy) {
        this.subjectId = subjectId;
        this.isBuy = isBuy;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible, the presenter reloads from the first page with
        // the stored subject.
        getPresenter().setSubjectId(subjectId);
    }

    @Override
    public void setCommentDetail(CommentBean commentBean) {
    }

    @Override
    public void okSend() {

    }

    /**
     * Finds the bean by id, sets isLike to "1" or "0" and adjusts the count without going below
     * zero: "4" liked becomes "5", and "0" unliked stays "0". parseInt throws if likeCount is not
     * a number. The whole list is redrawn, not just that row.
     */
    @Override
    public void okLike(String evaluateId, boolean isLike) {
        List<CommentBean> data = getAdapter().getData();
        if (data != null && data.size() > 0) {
            for (CommentBean bean : data) {
                if (bean.id.equals(evaluateId)) {
                    bean.isLike = isLike ? "1" : "0";
                    int i = Integer.parseInt(bean.likeCount);
                    bean.likeCount = String.valueOf(isLike ? (i + 1) : i < 1 ? 0 : (i - 1));
                    break;
                }
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setData(List<CommentBean> listData, boolean pullToRefresh) {
        // The three-item cut applies to each call, so with paging every later page is also cut to
        // three.
        if (!UserUtils.getInstance().isLogin())
            if (listData != null && listData.size() > 3) {
                listData = listData.subList(0, 3);
            }
        super.setData(listData, pullToRefresh);
    }
}
