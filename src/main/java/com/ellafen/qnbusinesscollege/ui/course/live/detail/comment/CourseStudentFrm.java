/*
 * Lists a course's student comments on top of BaseLCEFragment, with likes, image thumbnails, a
 * marker for featured comments and links to each comment's reply page. Posts go through
 * InputTextMsgDialog: text alone goes straight to the sendComment API, while selected pictures are
 * first uploaded through CosUploadUtils and their returned addresses joined with commas before
 * sending. Both paths reload the list once the server answers. subjectId and isBuy must be set
 * with setSubjectIdId before the fragment becomes visible, because onSupportVisible passes
 * subjectId to the presenter and the posting and navigation paths read both. Most actions check
 * login first and call skipToLogin otherwise.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail.comment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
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
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseLCEFragment;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CommentBean;
import com.ellafen.qnbusinesscollege.bean.CosInfoBean;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.InputTextMsgDialog;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.comment.sub.StudentSpeakAct;
import com.ellafen.qnbusinesscollege.utils.CenterAlignImageSpan;
import com.ellafen.qnbusinesscollege.utils.CosUploadUtils;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.emoticon.EmoticonUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

public class CourseStudentFrm extends BaseLCEFragment<CommentBean, CourseStudentPresenter> implements CourseStudentView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvComment)
    TextView tvComment;

    /**
     * The arguments stay empty; subjectId and isBuy come only from setSubjectIdId.
     */
    public static CourseStudentFrm newInstance() {

        Bundle args = new Bundle();

        CourseStudentFrm fragment = new CourseStudentFrm();
        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        return recyclerView;
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_course_student;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_course_student;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        return false;
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentBean item) {
        ImageView ivHead = helper.getView(R.id.ivHead);
        TextView tvName = helper.getView(R.id.tvName);
        ImageView ivChapter = helper.getView(R.id.ivChapter);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvApply = helper.getView(R.id.tvApply);
        TextView tvLike = helper.getView(R.id.tvLike);
        GlideUtils.setHead(ivHead, item.headImage, R.mipmap.default_head_weekly);
        tvName.setText(item.nickName);
        String createTime = item.createTime;
        // Drops the last three characters of the timestamp, so a value ending "12:30:45" is shown
        // as "12:30". Strings shorter than three characters are shown unchanged.
        if (item.createTime.length() >= 3) {
            tvTime.setText(item.createTime.substring(0, item.createTime.length() - 3));
        } else {
            tvTime.setText(createTime);
        }
        tvLike.setText(item.likeCount);

        // The selected state follows isLike == "1". A tap asks the presenter for the opposite
        // state, and okLike later updates both the flag and the count.
        tvLike.setSelected("1".equals(item.isLike));
        tvLike.setOnClickListener(v -> {
            getPresenter().like(item.id, !tvLike.isSelected());
        });


        boolean isCompete = "1".equals(item.isCompete);
        TextView tvContent = helper.getView(R.id.tvContent);
        TextView tvAll = helper.getView(R.id.tv_all);
        if (isCompete) {
            // The first five characters of the prefix are only placeholders for the
            // featured-comment image span set below. The two spaces separate that image from the
            // content.
            SpannableStringBuilder style = new SpannableStringBuilder("精品评论呀  " + item.content); //这里使用SpannableStringBuilder是因为可以设置多个样式
            Drawable drawable = getResources().getDrawable(R.drawable.ic_goods_comments); // 根据上下文资源和资源标识符检索绑定到给定的Drawable对象
            drawable.setBounds(0, 0, 190, 70);
            CenterAlignImageSpan imageSpan = new CenterAlignImageSpan(drawable);
            // The span covers indices 0 to 5, exactly the five placeholder characters, so the
            // drawable is drawn in their place.
            style.setSpan(imageSpan, 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            tvContent.setText(EmoticonUtil.getSmiledText(_mActivity, style), TextView.BufferType.NORMAL);

        } else {
            tvContent.setText(EmoticonUtil.getSmiledText(_mActivity, item.content), TextView.BufferType.NORMAL);
        }
        setTextAll(tvContent, tvAll);
        // Opens the reply page with the same extras as onItemClick and also notifies lintenter,
        // which no other path does.
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLogin()) {
                    startActivity(new Intent(getContext(), StudentSpeakAct.class).
                            putExtra("id", item.id).
                            putExtra("subjectId", subjectId).
                            putExtra("likeCount", item.likeCount).
                            putExtra("sonEvaluateCount", item.sonEvaluateCount).
                            putExtra("isLike", item.isLike).
                            putExtra("isCompete", isCompete).
                            putExtra("isBuy", isBuy));
                    if (lintenter != null) {
                        lintenter.okSkip();
                    }
                }
            }
        });

        RecyclerView rv = helper.getView(R.id.rvImage);
        // subjectEvaluateImages is a comma-separated list shown in a three-column grid; an empty
        // value hides the grid.
        if (!TextUtils.isEmpty(item.subjectEvaluateImages)) {
            rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
            initSubAdapter(rv, item.subjectEvaluateImages);
            rv.setVisibility(View.VISIBLE);
        } else {
            rv.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemClick(View view, CommentBean item) {
        if (!isLogin()) return;
        boolean isCompete = "1".equals(item.isCompete);
        startActivity(new Intent(getContext(), StudentSpeakAct.class).
                putExtra("id", item.id).
                putExtra("subjectId", subjectId).
                putExtra("likeCount", item.likeCount).
                putExtra("sonEvaluateCount", item.sonEvaluateCount).
                putExtra("isLike", item.isLike).
                putExtra("isCompete", isCompete).
                putExtra("isBuy", isBuy));
    }

    /**
     * String.split drops trailing empty pieces, so "a.jpg,b.jpg," gives two cells. Each piece is
     * loaded through GlideUtils.setBenDiImages.
     */
    private void initSubAdapter(RecyclerView rv, String content) {
        String[] split = content.split(",");
        List<String> mData = new ArrayList<>(Arrays.asList(split));
        final BaseGuideAdapter adapter = new BaseGuideAdapter<String, BaseViewHolder>(R.layout.item_course_student_item) {
            @Override
            public void initEmpty(TextView emptyTitle, TextView emptySubtitle) {

            }

            @Override
            protected void convert(BaseViewHolder holder, String item) {
                ImageView iv = holder.getView(R.id.iv);
                GlideUtils.setBenDiImages(iv, item);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        rv.setAdapter(adapter);
        adapter.setDatas(mData);
    }

    /**
     * The listener removes itself on its first call, so the check runs once per bind, after the
     * text has been laid out and the ellipsis count is known. Returning false cancels that drawing
     * pass, so the next pass draws tvAll with its new visibility.
     */
    private void setTextAll(TextView textView, TextView tvAll) {
        ViewTreeObserver vto = textView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver vto = textView.getViewTreeObserver();
                vto.removeOnPreDrawListener(this);
                //获取最后一行被省略的字符数
                int ellipsisCount = textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);
                //有缩省行，大于0表示有
                if (ellipsisCount > 0) {
                    tvAll.setVisibility(View.VISIBLE);
                } else {
                    tvAll.setVisibility(View.GONE);
                }
                return false;
            }
        });
    }

    @Override
    protected void initEmpty(TextView emptyTitle) {

    }

    /**
     * Requires login. Without a purchase, the tap hands a fixed number to H.callPhone instead of
     * opening WriteCommentAct.
     */
    @OnClick(R.id.tvComment)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvComment:
                if (!isLogin()) return;
                if (!isBuy) {
                    H.callPhone("13800000000", true, getContext());
                    return;
                }
                startActivity(new Intent(getContext(), WriteCommentAct.class)
                        .putExtra("subjectId", subjectId));
                break;
            default:
                break;
        }

    }


    //聊天消息输入框
    private InputTextMsgDialog inputTextMsgDialog;

    /**
     * Uses the same purchase gate and opens the dialog with needComment false, so the sent text
     * goes through uploadImages rather than the presenter.
     */
    public void showCommentDialog(boolean needExpression) {
        if (!isBuy) {
            H.callPhone("13800000000", true, getContext());
            return;
        }
        showTextMsgDialog(false, needExpression, "");
    }


    /**
     * One dialog is kept and reused until a message is sent. needComment, noteId and selectList
     * are captured when it is built, while showExpression is reapplied on every call.
     */
    private void showTextMsgDialog(boolean needComment, boolean needExpression, String noteId) {

        if (inputTextMsgDialog == null) {
            inputTextMsgDialog = new InputTextMsgDialog(_mActivity, R.style.dialog_center, needComment, noteId, needExpression, selectList);
            inputTextMsgDialog.setmOnTextSendListener(new InputTextMsgDialog.OnTextSendListener() {
                @Override
                public void onTextSend(String msg) {
                    // Dropping the reference makes the next showTextMsgDialog build a fresh dialog
                    // with the current arguments.
                    inputTextMsgDialog = null;
                    if (needComment) {
                        getPresenter().sendComment(msg, subjectId, noteId);
                    } else {
                        uploadImages(msg);
                    }
                }
            });
        }
        inputTextMsgDialog.showExpression(needExpression);
        inputTextMsgDialog.show();
    }

    /**
     * Pictures chosen in the dialog. updatePhoto replaces this list, uploadImages reads it, and
     * the upload callback compares its size with photoNum.
     */
    List<LocalMedia> selectList = new ArrayList<>();


        /**
         * Resets the upload counter and the image string before each post. Paths and names are
         * collected in selectList order. With no pictures, the empty string makes submit leave out
         * the images key.
         */
        private void uploadImages(String msg) {
        imageLists = "";
        photoNum = 0;
        if (selectList.size() > 0) {
            List<String> filePathList = new ArrayList<>();
            List<String> fileNameList = new ArrayList<>();
            for (LocalMedia s : selectList) {
                filePathList.add(s.getCompressPath());
                fileNameList.add(s.getFileName());
            }
            getCosConfigInfo(filePathList, fileNameList,msg);
        } else {
            submit(msg, imageLists);
        }
    }

    /**
     * The body always carries subjectId and content, and carries subjectEvaluateImages only when
     * it is non-empty. The request is enqueued from inside runOnUiThread; on a response it shows
     * the server message and reloads with refresh true.
     */
    final void submit(String msg, String imagesString) {
        Map<String, Object> map = new HashMap<>(3);
        map.put("subjectId", subjectId);
        map.put("content", msg);
        if (!TextUtils.isEmpty(imagesString)) {
            map.put("subjectEvaluateImages", imagesString);
        }
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Api.getInstanceService().sendComment(map)
                        .enqueue(new BaseCallback<DataResponse<String>>() {
                            @Override
                            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                                ToastUtils.showToast(response.msg);
                                loadData(true);
                            }
                        });
            }
        });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The presenter receives subjectId every time the fragment becomes visible, so
        // setSubjectIdId has to run before that.
        getPresenter().setSubjectId(subjectId);
    }

    public void setSubjectIdId(String subjectId, boolean isBuy) {
        this.subjectId = subjectId;
        this.isBuy = isBuy;
    }

    private String subjectId;
    private boolean isBuy;


    @NotNull
    @Override
    public CourseStudentPresenter createPresenter() {
        return new CourseStudentPresenter(this);

    }


    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public void setCommentDetail(CommentBean data) {

    }

    /**
     * Finds the comment by id, sets isLike to "1" or "0" and adjusts the count without going below
     * zero: "5" liked becomes "6", and "0" unliked stays "0". likeCount must be a decimal integer
     * string, or parseInt throws NumberFormatException. The whole list is redrawn whether or not
     * an id matched.
     */
    @Override
    public void okLike(String id, boolean isLike) {
        List<CommentBean> dataBeanList = getAdapter().getData();
        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (CommentBean bean : dataBeanList) {
                if (bean.id.equals(id)) {
                    bean.isLike = isLike ? "1" : "0";
                    int like = Integer.parseInt(bean.likeCount);
                    bean.likeCount = String.valueOf(isLike ? like + 1 : (like >= 1 ? like - 1 : 0));
                    break;
                }
            }
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void okSend() {
        loadData(true);
    }

    //未登录时最多展示3条
    @Override
    public void setData(List<CommentBean> data, boolean isRefresh) {
        // For example, a page of 10 comments for a logged-out user is cut to its first 3; subList
        // returns a view backed by the incoming list.
        if (!UserUtils.getInstance().isLogin()) {
            if (data != null && data.size() > 3) {
                data = data.subList(0, 3);
            }
        }
        super.setData(data, isRefresh);
    }

    @Override
    public void setSubCommentList(RecyclerView rv, String commentId, List<CommentBean> subCommentList) {
        initSubCommentReplyAdapter(rv, subCommentList);
    }

    private void initSubCommentReplyAdapter(RecyclerView rv, List<CommentBean> mData) {
        final BaseGuideAdapter adapter = new BaseGuideAdapter<CommentBean, BaseViewHolder>(R.layout.item_course_commet_reply) {
            @Override
            public void initEmpty(TextView emptyTitle, TextView emptySubtitle) {

            }

            @Override
            protected void convert(BaseViewHolder holder, CommentBean item) {

                TextView tvName = holder.getView(R.id.tv_name);
                TextView tvContent = holder.getView(R.id.tv_content);

                tvName.setText(item.nickName + "：");
                //表情识别处理
                tvContent.setText(EmoticonUtil.getSmiledText(_mActivity, item.content), TextView.BufferType.SPANNABLE);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        rv.setAdapter(adapter);
        adapter.setDatas(mData);
    }

    /**
     * Optional; only a tap on a comment's content calls okSkip.
     */
    private CourseStudentFrmLintenter lintenter;

    public void setCourseStudentFrmLintenter(CourseStudentFrmLintenter courseStudentFrmLintenter) {
        lintenter = courseStudentFrmLintenter;
    }

    public interface CourseStudentFrmLintenter {
        void okSkip();
    }

    /**
     * Counts finished uploads for the current post; uploadImages resets it to zero.
     */
    int photoNum = 0;
    private String imageLists;
    CosUploadUtils cosUploadUtils = new CosUploadUtils();
    /**
     * Shared buffer for the uploaded addresses, emptied at the start of each getCosConfigInfo.
     */
    StringBuffer sb = new StringBuffer();
    /**
     * Fetches the storage configuration, sets up the upload service with it, then uploads every
     * file. Each completion appends the address and a comma. When the count reaches
     * selectList.size(), the trailing comma is removed and the comment is submitted: uploads "u1"
     * and "u2" give "u1,u2," and then "u1,u2".
     */
    public void getCosConfigInfo(List<String> filePathList, List<String> fileNameList, String msg) {
        //获取存储信息
        HashMap<String, String> map = new HashMap<>();
        sb.delete(0, sb.length());
        Api.getInstanceService().uploadCos(map).enqueue(new BaseCallback<DataResponse<CosInfoBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CosInfoBean>> call, DataResponse<CosInfoBean> response) {
                cosUploadUtils.initService(_mActivity, response.data);
                //全部图片上传完成后拼接地址并提交评论
                cosUploadUtils.uploadWithPicOperation(filePathList, fileNameList, uploadImage -> {
                    photoNum++;
                    sb.append(uploadImage).append(",");
                    // Comparing with selectList works because uploadImages built the path list
                    // from selectList, one entry per picture.
                    if (photoNum == selectList.size()) {
                        String images = sb.deleteCharAt(sb.length() - 1).toString();
                        submit(msg, images);
                    }
                });
            }
        });
    }

    /**
     * Replaces selectList with the picker result and passes it to the open dialog. A null intent
     * is ignored, and inputTextMsgDialog must already exist.
     */
    public void updatePhoto(Intent data) {
        if (data != null) {
            selectList = PictureSelector.obtainSelectorList(data);
            inputTextMsgDialog.updateAdapter(selectList, PictureSelector.obtainSelectorList(data));
        }
    }

    /**
     * Besides returning false, it calls skipToLogin, so callers only need to return.
     */
    private boolean isLogin() {
        if (!UserUtils.getInstance().isLogin()) {
            App.getAppContext().skipToLogin();
            return false;
        } else {
            return true;
        }
    }

}
