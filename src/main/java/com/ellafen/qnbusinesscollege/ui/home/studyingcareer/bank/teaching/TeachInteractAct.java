/*
 * Shows a subject's teaching-interaction page: the expert name, subject name and image at the top,
 * and a list of question-and-answer discussions below. initEvent builds the list adapter, attaches
 * it, reads "subjectId" from the launching intent and asks TeachInteractPresenter to fetch the
 * data. The presenter calls back getTeachData, which fills the header and hands the questions to
 * the adapter. Each answer starts folded to three lines by setTextAll. The answer TextView's tag
 * holds the folded (false) or expanded (true) state, which setTextAll and the click handlers
 * share.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.teaching;

import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.TeachInteractBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 教学互动
 */
public class TeachInteractAct extends BaseMvpAct<TeachInteractView, TeachInteractPresenter> implements TeachInteractView {
    /**
     * Read from the intent in initEvent and sent unchanged as the request's subjectId.
     */
    private String subjectId;
    @BindView(R.id.rvTeach)
    RecyclerView rvTeach;
    private BaseGuideAdapter<TeachInteractBean.Question, BaseViewHolder> adapter;
    @BindView(R.id.tvNoData)
    TextView tvNoData;
    @BindView(R.id.tvName)
    TextView tvName;//专家老师：xxx
    @BindView(R.id.subjectName)
    TextView tvSubjectName;
    @BindView(R.id.ivTeach)
    ImageView ivTeach;

    @Override
    protected int getLayoutId() {
        return R.layout.act_teach_interact;
    }

    @Override
    protected void initEvent() {

        // Row binder: it shows the question, a 1-based discussion number and the answer folded to
        // three lines, and taps on the answer or on tvClose switch between folded and full text.
        adapter = new BaseGuideAdapter<TeachInteractBean.Question, BaseViewHolder>(R.layout.item_tech_interact) {
            @Override
            public void initEmpty(TextView tvNoData, TextView tv1) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            protected void convert(BaseViewHolder helper, TeachInteractBean.Question item) {
                helper.setText(R.id.tvQuestion, item.question);//问
                // Adapter positions start at 0, so the first row reads "讨论1" and the second "讨论2".
                helper.setText(R.id.tvP, "讨论" + (helper.getAdapterPosition() + 1));//讨论
                TextView tvContent = helper.getView(R.id.tvAnswerValue1);
                // The full text is set first because setTextAll folds whatever text the view holds
                // at its next pre-draw.
                tvContent.setText(item.answer);
                setTextAll(tvContent,item);
                //点击切换展开和折叠
                tvContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag stays null until setTextAll's pre-draw has run once, so taps
                        // before the first layout are ignored.
                        if (tvContent.getTag() != null) {
                            //false 说明当前折叠，true 说明当前展开
                            if (!(boolean) tvContent.getTag()) {
                                //显示完整信息
                                tvContent.setText(item.answer);
                                // Expanded: tvClose is made visible so the user can fold the
                                // answer from it as well.
                                helper.setGone(R.id.tvClose, true);
                            } else {
                                //折叠
                                setTextAll(tvContent,item);
                                helper.setGone(R.id.tvClose, false);
                            }
                            // The state flips after the branch is chosen; in the folding branch,
                            // setTextAll's pre-draw later writes false again, which matches the
                            // flipped value.
                            tvContent.setTag(!(boolean) tvContent.getTag());
                        }
                    }
                });

                // tvClose folds the expanded answer without touching the tag, because setTextAll
                // resets it to false on its next pre-draw, so the next tap on the answer expands
                // again.
                helper.getView(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helper.setGone(R.id.tvClose, false);
                        setTextAll(tvContent,item);
                    }
                });

            }

        };

        rvTeach.setLayoutManager(new LinearLayoutManager(this));
        rvTeach.setAdapter(adapter);
        subjectId = getIntent().getStringExtra("subjectId");
        // The request is sent only after the adapter exists, because getTeachData writes straight
        // into adapter.
        getPresenter().getTeachInter(subjectId);
    }
    /**
     * Folds the view's current text to three lines once it has been laid out. The width and line
     * breaks are only known at pre-draw, so the work waits for the next pre-draw, and the listener
     * removes itself so that it runs a single time.
     */
    private void setTextAll(TextView textView, TeachInteractBean.Question question) {
        ViewTreeObserver observer = textView.getViewTreeObserver();
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                textView.getViewTreeObserver().removeOnPreDrawListener(this);

                // fullText must be the unfolded answer; if this ran on already folded text, it
                // would fold the folded string again.
                CharSequence fullText = textView.getText();
                int textViewWidth = textView.getWidth();
                TextPaint textPaint = textView.getPaint();
                Layout layout = textView.getLayout();
                int lineCount = layout.getLineCount();

                // Marks the answer as folded even when it fits in three lines, so the click
                // handler always finds a tag after the first pre-draw.
                textView.setTag(false);
                if (lineCount > 3) {
                    // Line index 2 is the third line. For example, with lines starting at 0, 20
                    // and 41, the third line's visible text runs from 41 to getLineVisibleEnd(2),
                    // which leaves out trailing spaces.
                    int threeLineEndIndex = layout.getLineStart(2);
                    int threeLineVisibleEndIndex = layout.getLineVisibleEnd(2);
                    //第三行
                    CharSequence threeLineText = fullText.subSequence(threeLineEndIndex,
                            threeLineVisibleEndIndex);

                    // The third line is cut with an ellipsis to the view width minus the measured
                    // width of " 展开", leaving room for that suffix on the same line.
                    CharSequence newThreeLineText =
                            TextUtils.ellipsize(threeLineText, textPaint,
                                    textViewWidth - textPaint.measureText(" 展开"),
                                    TextUtils.TruncateAt.END);

                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(fullText.subSequence(0, threeLineEndIndex));
                    builder.append(newThreeLineText);
                    builder.append(" 展开");
                    // " 展开" is three chars (a space and two characters), so the last three
                    // positions of builder get the color.
                    builder.setSpan(new ForegroundColorSpan(0xFF4389FF), builder.length() - 3,
                            builder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                    textView.setText(builder);
                    Log.i("tag45", "折叠");
                }
                // Returning false cancels the current drawing pass, so the frame is drawn again
                // with the folded text instead of first showing the full answer.
                return false;
            }
        });
    }

    @Override
    @NonNull
    public TeachInteractPresenter createPresenter() {
        return new TeachInteractPresenter();
    }


    @Override
    public void post(Runnable action) {

    }

    /**
     * Called by the presenter with the response data. It fills the expert and subject labels,
     * loads the subject image through Glide with a placeholder shown until the image arrives, and
     * passes the questions to the adapter.
     */
    @Override
    public void getTeachData(TeachInteractBean bean) {
        tvName.setText("专家老师：" + bean.expertName);
        tvSubjectName.setText(bean.subjectName);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_studying_career_studying_bg);
        Glide.with(this)
                .load(bean.subjectImage)
                .apply(options)
                .into(ivTeach);
        adapter.setDatas(bean.questions);
        // A null or empty question list shows tvNoData; otherwise tvNoData is hidden.
        Boolean isEmpty = bean.questions == null || bean.questions.size() == 0;
        tvNoData.setVisibility(isEmpty ? View.VISIBLE:View.GONE);
    }
}
