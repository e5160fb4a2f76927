/*
 * Shows and edits the user's profile: avatar, name, company and job title. initEvent() asks the
 * PersonalPresenter for the user, and getUserInfo() fills the views from the result. Name and
 * company are edited in InPutAct and come back through onActivityResult under request codes 102
 * and 104. The job title is picked from a fixed list in a dialog, and a new avatar is chosen with
 * PictureSelector, uploaded with UploadImgUtil and passed to the presenter. The tvSign button
 * sends the current name, job and company text to updataUserInfo(), and the presenter's ok()
 * callback opens a dialog whose confirm button closes course detail screens.
 */
package com.ellafen.qnbusinesscollege.ui.personal;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.HelpCategoryBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.dialog.CommonDialog;
import com.ellafen.qnbusinesscollege.dialog.TipsDialog;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.utils.AtUtils;
import com.ellafen.qnbusinesscollege.utils.GlideEngine;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.ImageFileCompressEngine;
import com.ellafen.qnbusinesscollege.utils.MeSandboxFileEngine;
import com.ellafen.qnbusinesscollege.utils.UploadImgUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class EvpyAct extends BaseMvpAct<PersonalView, PersonalPresenter> implements PersonalView {
    /**
     * Built on the first showjobDialog() call and reused afterwards, so its list and listeners are
     * set up only once.
     */
    private CommonDialog jobDialog;
    @BindView(R.id.ivCompany)
    ImageView ivCompany;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.ivJob)
    ImageView ivJob;
    /**
     * Held so the confirm handler created in ok() can dismiss the dialog it belongs to.
     */
    private TipsDialog tipsDialog;
    @BindView(R.id.tv_enterprise)
    TextView tv_enterprise;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;

    /**
     * The PersonalView callbacks post, setLabelData and updateSuccess do nothing on this screen.
     */
    @Override
    public void post(Runnable runnable) {
    }

    @Override
    public void setLabelData(HelpCategoryBean helpCategoryBean, String str) {
    }

    @Override
    public void updateSuccess() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_evpy;
    }

    @Override
    protected void initEvent() {
        // The answer arrives through getUserInfo(UserInfo), which fills the views.
        getPresenter().getStatusGetUserInfo();
    }

    /**
     * One handler serves the avatar, the tvSign button and the three editable rows, told apart by
     * view id. Each row acts only when AtUtils.isFastClick() returns true.
     */
    @OnClick({R.id.tvSign, R.id.iv_head, R.id.rl_name, R.id.rl_enterprise, R.id.rl_job})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                selectImage();
                return;
            case R.id.rl_enterprise:
                if (AtUtils.isFastClick()) {
                    // InPutAct receives the current text as "content". Request code 104 matches
                    // the flag, and onActivityResult uses it to write the returned "msg" into
                    // tv_enterprise.
                    Intent intent = new Intent(this, InPutAct.class);
                    intent.putExtra("content", this.tv_enterprise.getText().toString());
                    intent.putExtra("flag", 104);
                    intent.putExtra("is", "is");
                    startActivityForResult(intent, 104);
                }
                // falls through to the job row
            case R.id.rl_job:
                if (AtUtils.isFastClick()) {
                    showjobDialog();
                    return;
                }
                return;
            case R.id.rl_name:
                if (AtUtils.isFastClick()) {
                    Intent intent2 = new Intent(this, InPutAct.class);
                    intent2.putExtra("content", this.tv_name.getText().toString());
                    intent2.putExtra("flag", 102);
                    intent2.putExtra("is", "is");
                    startActivityForResult(intent2, 102);
                    return;
                }
                return;
            case R.id.tvSign:
                // Sends the text currently on screen, so name, job and company edits leave this
                // screen only when this button is pressed.
                getPresenter().updataUserInfo(this.tv_name.getText().toString(), this.tv_job.getText().toString(), this.tv_enterprise.getText().toString());
                return;
            default:
                return;
        }
    }

    private void showjobDialog() {
        // The dialog reuses the layout_gender layout, with iv_close to dismiss it and rv_list for
        // the choices.
        if (this.jobDialog == null) {
            CommonDialog.Builder builder = new CommonDialog.Builder(this);
            builder.setContentView(R.layout.layout_gender);
            this.jobDialog = builder.create();
            this.jobDialog.setCancelable(true);
            ImageView imageView = (ImageView) this.jobDialog.getContentView().findViewById(R.id.iv_close);
            RecyclerView recyclerView = (RecyclerView) this.jobDialog.getContentView().findViewById(R.id.rv_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // Orientation 1 is LinearLayoutManager.VERTICAL, so the choices stack top to bottom.
            linearLayoutManager.setOrientation(1);
            recyclerView.setLayoutManager(linearLayoutManager);
            // The six job titles are fixed here. Tapping one copies its text into tv_job and
            // closes the dialog.
            final List arrayList = new ArrayList();
            arrayList.add("董事长");
            arrayList.add("董事/股东");
            arrayList.add("CEO/副总裁");
            arrayList.add("VP/核心高管");
            arrayList.add("HRD/培训负责人");
            arrayList.add("其他");
            BaseGuideAdapter<String, BaseViewHolder> adapter = new BaseGuideAdapter<String, BaseViewHolder>(R.layout.item_evpy) {
                @Override
                protected ViewGroup.LayoutParams getLceLayoutParams() {
                    // Returning null here and leaving initEmpty empty gives this fixed list no
                    // custom layout params and no empty-state text.
                    return null;
                }

                @Override
                public void initEmpty(TextView textView, TextView textView2) {
                }

                @Override
                protected void convert(BaseViewHolder baseViewHolder, final String str) {
                    TextView textView = (TextView) baseViewHolder.getView(R.id.tv_name);
                    textView.setText(str);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            EvpyAct.this.tv_job.setText(str);
                            EvpyAct.this.jobDialog.dismiss();
                        }
                    });
                }
            };
            adapter.setDatas(arrayList);
            recyclerView.setAdapter(adapter);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvpyAct.this.jobDialog.dismiss();
                }
            });
        }
        this.jobDialog.show();
    }

    private void selectImage() {
        // Opens the image gallery with a camera entry and preview. Images are compressed through
        // ImageFileCompressEngine and copied through MeSandboxFileEngine, and the result comes
        // back to onActivityResult under request code 188.
        PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setSelectionMode(1).isPreviewImage(true).isSelectZoomAnim(true).isOriginalSkipCompress(true).setCompressEngine(new ImageFileCompressEngine()).setImageEngine(GlideEngine.createGlideEngine()).isDisplayCamera(true).setSelectedData(null).setSandboxFileEngine(new MeSandboxFileEngine()).forResult(188);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Two independent checks run on every returned Intent. An OK result with selected media
        // updates the avatar whatever the request code, and a "msg" extra is routed by request
        // code to the matching text view.
        if (intent != null) {
            // -1 is Activity.RESULT_OK.
            if (i2 == -1) {
                final List<LocalMedia> obtainSelectorList = PictureSelector.obtainSelectorList(intent);
                if (obtainSelectorList != null && obtainSelectorList.size() > 0) {
                    // Only the first selected item is used. Its compressed file is shown at once
                    // and then uploaded, and the upload callback hands the resulting list to
                    // updateImgInfos().
                    GlideUtils.setBenDiImages(this.ivHead, obtainSelectorList.get(0).getCompressPath());
                    final ArrayList arrayList = new ArrayList();
                    arrayList.add(obtainSelectorList.get(0).getCompressPath());
                    UploadImgUtil.uploadimglist(arrayList, true, list -> getPresenter().updateImgInfos(list));
                }
            }
            if (intent.hasExtra("msg")) {
                String stringExtra = intent.getStringExtra("msg");
                // Request codes map to views as 102 name, 103 phone, 104 company and 105 job; any
                // other code leaves the views unchanged.
                if (i != 102) {
                    if (i != 103) {
                        if (i != 104) {
                            if (i == 105) {
                                this.tv_job.setText(stringExtra);
                            }
                        } else {
                            this.tv_enterprise.setText(stringExtra);
                        }
                    } else {
                        this.tv_phone.setText(stringExtra);
                    }
                } else {
                    this.tv_name.setText(stringExtra);
                }
            }
        }
    }

    @Override
    @NonNull
    public PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    public void getUserInfo(UserInfo userInfo) {
        // A null user leaves the views as they are.
        if (userInfo != null) {
            RequestOptions requestOptions = new RequestOptions();
            // The default_head placeholder shows while Glide loads headImage.
            requestOptions.placeholder(R.mipmap.default_head);
            Glide.with(this).load(userInfo.headImage).apply(requestOptions).into(this.ivHead);
            this.tv_name.setText(userInfo.name);
            this.tv_enterprise.setText(userInfo.userCompanyName);
            this.tv_job.setText(userInfo.position);
            this.tv_phone.setText(userInfo.mobile);
        }
    }

    @Override
    public void ok() {
        // The cancel button has empty text and does nothing when clicked.
        TipsDialog.Builder title = new TipsDialog.Builder(this).setCancelBtn("", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        }).setConfirmBtn("去看看", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EvpyAct.this.tipsDialog.dismiss();
                // Sets HomeAct.isShowLq before closing screens. This screen's finish() runs inside
                // the loop, so it is finished only when CourseDetailAct.activityList holds at
                // least one activity.
                HomeAct.isShowLq = true;
                for (int i = 0; i < CourseDetailAct.activityList.size(); i++) {
                    CourseDetailAct.activityList.get(i).finish();
                    EvpyAct.this.finish();
                }
            }
        }).setTitle("领取成功");
        this.tipsDialog = title.setContent("请到学习生涯中查看 有效期3个月").create();
        this.tipsDialog.show();
    }
}
