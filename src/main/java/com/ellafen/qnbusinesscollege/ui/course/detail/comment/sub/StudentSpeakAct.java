/*
 * Shows one comment with its images, counts and a paged list of replies, and lets a user who has
 * bought the course post replies and like them. initEvent reads the intent extras, gives the
 * comment id to the presenter as the reply parent and asks for the comment detail. Presenter
 * callbacks come back through setCommentDetail, okLike and okSend. Reply rows are bound in
 * convert, where a like tap goes to the presenter, and okLike then updates the cached row. The
 * detail is kept in commentDetail so that okSend can raise its reply count.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail.comment.sub;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseLCEAct;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.bean.CommentBean;
import com.ellafen.qnbusinesscollege.ui.course.detail.comment.CourseStudentView;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.KeyBoardUtils;
import com.ellafen.qnbusinesscollege.utils.SoftKeyBoardListener;
import com.ellafen.qnbusinesscollege.utils.SoftWareUtil;
import com.ellafen.qnbusinesscollege.utils.emoticon.EmoticonUtil;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StudentSpeakAct extends BaseLCEAct<CommentBean, StudentSpeakPresenter, BaseMvpLCEView<CommentBean>> implements CourseStudentView {

    @BindView(R.id.rvImage)
    RecyclerView rvImage;
    @BindView(R.id.rvComment)
    RecyclerView rvComment;

    /**
     * Grid adapter for the parent comment's images; initImageAdapter creates it, and it must exist
     * before setCommentDetail fills it.
     */
    private BaseGuideAdapter<String, BaseViewHolder> imageAdapter;
    /**
     * Last detail passed to setCommentDetail; it stays null until the detail request answers, and
     * while it is null okSend only clears the input.
     */
    private CommentBean commentDetail;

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
    @BindView(R.id.etComment)
    EditText etComment;
    @BindView(R.id.ivExpression)
    ImageView ivExpression;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.rv_expression)
    RecyclerView rv_expression;

    @Override
    public void post(Runnable runnable) {

    }


    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // The replies list is the recycler that the base class fills with CommentBean rows from
        // the presenter's paged loads.
        return rvComment;
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The image adapter is set up first so that a detail response always has an adapter to
        // fill.
        initImageAdapter();

        String stringExtra = getIntent().getStringExtra("id");

        final String subjectId = getIntent().getStringExtra("subjectId");
        // A missing extra counts as not bought, and then the input box and emoji button are
        // disabled so no reply can be typed.
        boolean isBuy = getIntent().getBooleanExtra("isBuy", false);
        if (!isBuy) {
            etComment.setEnabled(false);
            ivExpression.setEnabled(false);
        }


        // The parent id must be set first, because the presenter's list load returns early while
        // the id is empty and setParentId itself starts a fresh load.
        getPresenter().setParentId(stringExtra);
        getPresenter().getCommentDetail(stringExtra);
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // The emoji panel is hidden when the keyboard rises, so the two are not shown at
                // once.
                rv_expression.setVisibility(View.GONE);
                // The cast requires llBottom to sit inside a FrameLayout; raising its bottom
                // margin by the keyboard height keeps the input bar above the keyboard, and
                // keyBoardHide sets it back to 0.
                FrameLayout.LayoutParams paramsLinear = (FrameLayout.LayoutParams) llBottom.getLayoutParams();
                paramsLinear.bottomMargin = height;//设置距离底部的间距
                llBottom.setLayoutParams(paramsLinear);
            }

            @Override
            public void keyBoardHide(int height) {
                FrameLayout.LayoutParams paramsLinear = (FrameLayout.LayoutParams) llBottom.getLayoutParams();
                paramsLinear.bottomMargin = 0;//设置距离底部的间距
                llBottom.setLayoutParams(paramsLinear);
            }
        });


        // Shows a send key on the keyboard; it is the only action the listener below handles.
        etComment.setImeOptions(EditorInfo.IME_ACTION_SEND);
        etComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String str = etComment.getText().toString();
                    // Empty input is not consumed and sends nothing.
                    if (TextUtils.isEmpty(str)) {
                        return false;
                    } else {
                        // The reply goes to the presenter with the course subject id; once the
                        // server answers, the list reloads and okSend clears the box and raises
                        // the count.
                        getPresenter().sendComment(etComment.getText().toString(), subjectId);

                        SoftWareUtil.hideInput(StudentSpeakAct.this);
                        return true;
                    }
                }
                return false;
            }
        });
    }
    @OnClick(R.id.ivExpression)
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivExpression) {
            // Toggles the emoji panel; opening it also closes the keyboard so the panel and the
            // keyboard do not compete for the same space.
            if (rv_expression.getVisibility() == View.VISIBLE) {
                rv_expression.setVisibility(View.GONE);
            } else {
                rv_expression.setVisibility(View.VISIBLE);
                KeyBoardUtils.closeKeybord(this);
            }
        }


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
    protected void onItemClick(View view, CommentBean commentBean) {

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CommentBean commentBean) {
        // Binds one reply row, with emoticon codes in the content turned into spannable smileys.
        ImageView ivHead = baseViewHolder.getView(R.id.ivTitleHead);
        TextView tvNickName = baseViewHolder.getView(R.id.tvNickName);
        TextView tvContent = baseViewHolder.getView(R.id.tvContent);
        TextView tvTime = baseViewHolder.getView(R.id.tvTime);
        TextView tvLike = baseViewHolder.getView(R.id.tvLike);

        GlideUtils.setHead(ivHead, commentBean.headImage);
        tvNickName.setText(commentBean.nickName);
        tvContent.setText(EmoticonUtil.getSmiledText(this, commentBean.content), TextView.BufferType.SPANNABLE);
        tvTime.setText(commentBean.createTime);
        tvLike.setText(commentBean.likeCount);
        // An isLike of "1" means liked; the selected state sets how the like label looks and
        // decides what a tap asks for.
        tvLike.setSelected("1".equals(commentBean.isLike));
        // A tap asks for the opposite of the current state, and the row only changes after the
        // presenter reports success through okLike, which redraws every row.
        tvLike.setOnClickListener(v -> {
            getPresenter().like(commentBean.id, !tvLike.isSelected());
        });
    }

    @Override
    protected void initEmpty(TextView textView) {

    }

    private void initImageAdapter() {
        // Images are laid out three to a row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvImage.setLayoutManager(manager);

        imageAdapter = new BaseGuideAdapter<String, BaseViewHolder>(R.layout.item_course_student_item) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, String s) {
                ImageView img = baseViewHolder.getView(R.id.iv);
                GlideUtils.setBenDiImages(img, s);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView emptyTv, TextView loadTv) {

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
    public void okLike(String id, boolean isYes) {
        // Finds the reply with this id in the adapter's data, sets its like flag and count, then
        // redraws the list.
        List<CommentBean> list = getAdapter().getData();
        int size = list.size();
        if (size > 0) {
            for (CommentBean commentBean : list) {
                if (commentBean.id.equals(id)) {
                    commentBean.isLike = isYes ? "1" : "0";
                    int likeCount = Integer.parseInt(commentBean.likeCount);
                    // For example, a count of "3" becomes "4" when liked and "2" when unliked, and
                    // an unlike at "0" stays at 0 instead of going negative.
                    likeCount = isYes ? likeCount + 1 : likeCount < 1 ? 0 : likeCount - 1;
                    commentBean.likeCount = String.valueOf(likeCount);
                    break;
                }
            }
            // The redraw runs whenever the list has rows, even if no id matched.
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void setCommentDetail(CommentBean bean) {
        // A response without data leaves the header as it was.
        if (bean == null) {
            return;
        }
        commentDetail = bean;
        GlideUtils.setHead(ivTitleHead, bean.headImage);
        tvTitleHead.setText(bean.nickName);

        tvTitleTime.setText(bean.createTime);
        tvContent.setText(bean.content);
        // Counts are shown as text after a fixed label prefix.
        tvCommentNum.setText("评论 " + bean.sonEvaluateCount);
        tvLikeNum.setText("赞 " + bean.likeCount);
        // Images arrive as one comma-separated string, so "a.jpg,b.jpg" gives two grid items; with
        // no images the grid keeps whatever it already had.
        if (!TextUtils.isEmpty(bean.subjectEvaluateImages)) {
            String[] arr = bean.subjectEvaluateImages.split(",");
            List<String> imageList = new ArrayList<>(Arrays.asList(arr));
            imageAdapter.setDatas(imageList);
        }
    }

    @Override
    public void okSend() {
        if (commentDetail == null) {
            etComment.setText("");
            return;
        }
        // The reply count is raised locally, so "5" becomes "6", instead of fetching the detail
        // again.
        int size = Integer.parseInt(commentDetail.sonEvaluateCount) + 1;
        commentDetail.sonEvaluateCount = String.valueOf(size);
        tvCommentNum.setText("评论 " + size);
        etComment.setText("");
    }
}
