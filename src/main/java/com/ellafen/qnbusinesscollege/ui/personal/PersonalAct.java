/*
 * Shows the signed-in user's profile and lets the user edit it. On start the presenter loads the
 * profile, which arrives in getUserInfo to fill the rows and decide whether the profile-completion
 * banner shows. Text rows open an editor activity for result, using the same number as the request
 * code and the "flag" extra; the returned "msg" is written to the matching row before the profile
 * is reloaded. Department, position and industry are picked in a dialog from tag lists held in
 * mUserInfo, so they work only after a profile has loaded. The avatar is picked with
 * PictureSelector, uploaded to COS after fetching its config, and then reported through
 * updateImgInfo.
 */
package com.ellafen.qnbusinesscollege.ui.personal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CosInfoBean;
import com.ellafen.qnbusinesscollege.bean.HelpCategoryBean;
import com.ellafen.qnbusinesscollege.bean.PersonalInfoBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.tradephone.TradePhoneAct;
import com.ellafen.qnbusinesscollege.utils.AtUtils;
import com.ellafen.qnbusinesscollege.utils.CosUploadUtils;
import com.ellafen.qnbusinesscollege.utils.GlideEngine;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.ImageFileCompressEngine;
import com.ellafen.qnbusinesscollege.utils.MeSandboxFileEngine;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

public class PersonalAct extends BaseMvpAct<PersonalView, PersonalPresenter> implements PersonalView {
    @BindView(R.id.ivCompany)
    ImageView ivCompany;
    @BindView(R.id.ivTel)
    ImageView ivTel;
    @BindView(R.id.ivJob)
    ImageView ivJob;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_pet_name)
    TextView tv_pet_name;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_enterprise)
    TextView tv_enterprise;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_eail)
    TextView tv_eail;
    @BindView(R.id.tv_department)
    TextView tv_department;
    @BindView(R.id.tv_position)
    TextView tv_position;
    @BindView(R.id.tv_industry)
    TextView tv_industry;
    @BindView(R.id.ll_perfect_info)
    LinearLayout ll_perfect_info;
    @BindView(R.id.tv_hint_point)
    TextView tv_hint_point;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.line)
    View line;

    /**
     * Set once the user closes the banner; it keeps the banner hidden even though getUserInfo runs
     * again after every update.
     */
    private boolean isClose;

    /**
     * Last profile the presenter delivered, possibly null; the three tag dialogs read their
     * choices from its arrays.
     */
    private UserInfo mUserInfo;
    /**
     * One list shared by all three tag dialogs; it is cleared and refilled before each dialog so
     * only the tapped category's tags appear.
     */
    private List<PersonalInfoBean.TagDTO> tagDatas = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.act_personal;
    }

    @Override
    protected void initEvent() {
        // Starts the first profile load; the result comes back through getUserInfo.
        getPresenter().getUserInfoNew();
    }

    CosUploadUtils cosUploadUtils = new CosUploadUtils();
    /**
     * Requests COS settings with an empty parameter map and uses response.data to initialise
     * cosUploadUtils, then uploads imagePaths with the names at the same index in fileNames. The
     * value the upload hands back is passed to updateImgInfo. Only the response path is handled
     * here.
     */
    public void getCosConfigInfo(List<String> imagePaths, List<String> fileNames){
        HashMap<String, String> map = new HashMap<>();
        Api.getInstanceService().uploadCos(map).enqueue(new BaseCallback<DataResponse<CosInfoBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CosInfoBean>> call, DataResponse<CosInfoBean> response) {
                cosUploadUtils.initService(PersonalAct.this,response.data);
                cosUploadUtils.uploadWithPicOperation(imagePaths, fileNames, s -> {

                    // Hopping to the UI thread makes the presenter call, and any view changes it
                    // leads to, run on the main thread whichever thread the upload callback uses.
                    PersonalAct.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getPresenter().updateImgInfo(s);
                        }
                    });

                });
            }
        });
    }

    /**
     * Each text row proceeds only when AtUtils.isFastClick() returns true. The request code equals
     * the "flag" extra, and onActivityResult uses that code to choose which row gets the returned
     * text, e.g. 105 for the job row.
     */
    @OnClick({R.id.rl_pet_name, R.id.rl_name, R.id.rl_phone, R.id.rl_enterprise, R.id.rl_job, R.id.rl_eail, R.id.rl_department, R.id.rl_position, R.id.rl_industry, R.id.iv_head})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pet_name:
                if (AtUtils.isFastClick()) {
                    Intent intent = new Intent(this, InPutAct.class);
                    intent.putExtra("content", tv_pet_name.getText().toString());
                    intent.putExtra("flag", 101);
                    startActivityForResult(intent, 101);
                }
                break;
            case R.id.rl_name:
                if (AtUtils.isFastClick()) {
                    Intent intent1 = new Intent(this, InPutAct.class);
                    intent1.putExtra("content", tv_name.getText().toString());
                    intent1.putExtra("flag", 102);
                    startActivityForResult(intent1, 102);
                }
                break;
            case R.id.rl_phone:
                if (AtUtils.isFastClick()) {
                    // Phone edits go to TradePhoneAct instead of InPutAct but still use code 103,
                    // so the result lands in the phone row.
                    Intent intent2 = new Intent(this, TradePhoneAct.class);
                    intent2.putExtra("content", tv_phone.getText().toString());
                    intent2.putExtra("flag", 103);
                    startActivityForResult(intent2, 103);
                }

                break;
            case R.id.rl_job:
                if (AtUtils.isFastClick()) {
                    Intent intent2 = new Intent(this, InPutAct.class);
                    intent2.putExtra("content", tv_job.getText().toString());
                    intent2.putExtra("flag", 105);
                    startActivityForResult(intent2, 105);
                }
                break;
            case R.id.rl_eail:
                if (AtUtils.isFastClick()) {
                    Intent intent3 = new Intent(this, InPutAct.class);
                    intent3.putExtra("content", tv_eail.getText().toString());
                    intent3.putExtra("flag", 106);
                    startActivityForResult(intent3, 106);
                }
                break;
            case R.id.rl_department:
                // Returns before any dialog when no profile has loaded yet or it has no department
                // list.
                if (mUserInfo==null||mUserInfo.deptArray==null)return;
                tagDatas.clear();

                tagDatas.addAll(mUserInfo.deptArray);
                DialogUtil.showPersonInfoDialog(this, tagDatas, new DialogUtil.OnClick<PersonalInfoBean.TagDTO>() {
                    @Override
                    public void onClick(View v, PersonalInfoBean.TagDTO bean) {
                        // The second argument picks the label kind: "1" for department here, "2"
                        // for position and "0" for industry below. On success updateSuccess
                        // reloads the profile, which refreshes the row.
                        getPresenter().updateUserLabel(bean.id,"1");
                    }
                });

                break;
            case R.id.rl_position:
                if (mUserInfo==null||mUserInfo.positionArray==null)return;

                tagDatas.clear();
                tagDatas.addAll(mUserInfo.positionArray);
                DialogUtil.showPersonInfoDialog(this, tagDatas, new DialogUtil.OnClick<PersonalInfoBean.TagDTO>() {
                    @Override
                    public void onClick(View v, PersonalInfoBean.TagDTO bean) {
                        getPresenter().updateUserLabel(bean.id,"2");
                    }
                });
                break;
            case R.id.rl_industry:
                if (mUserInfo==null||mUserInfo.industryArray==null)return;

                tagDatas.clear();
                tagDatas.addAll(mUserInfo.industryArray);
                DialogUtil.showPersonInfoDialog(this, tagDatas, new DialogUtil.OnClick<PersonalInfoBean.TagDTO>() {
                    @Override
                    public void onClick(View v, PersonalInfoBean.TagDTO bean) {
                        getPresenter().updateUserLabel(bean.id,"0");
                    }
                });
                break;
            case R.id.iv_head:
                selectImage();
                break;
        }
    }

    /**
     * Opens the gallery for a single image, with a camera entry, compression and a sandbox file
     * engine. The picked image comes back to onActivityResult under request code 188.
     */
    private void selectImage(){
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isPreviewImage(true)
                .isSelectZoomAnim(true)
                .isOriginalSkipCompress(true)
                .setCompressEngine(new ImageFileCompressEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .isDisplayCamera(true)
                .setSelectedData(null)
                .setSandboxFileEngine(new MeSandboxFileEngine())
                .forResult(188);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Every OK result that carries data is first read as a picker result. For one picked
            // photo the list has size 1: the head view previews its compressed path, that path is
            // uploaded under the file's name, and a reload starts at once, alongside the COS
            // request.
            if(resultCode == RESULT_OK) {
                List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
                if (selectList != null && selectList.size() > 0) {
                    GlideUtils.setHead(ivHead, selectList.get(0).getCompressPath(),R.mipmap.default_head_weekly);

                    List<String> imagePaths = new ArrayList<>();
                    List<String> fileNames = new ArrayList<>();
                    imagePaths.add(selectList.get(0).getCompressPath());
                    fileNames.add(selectList.get(0).getFileName());
                    getCosConfigInfo(imagePaths, fileNames);
                    getPresenter().getUserInfoNew();

                }
            }

            // Editor results carry "msg". For example, returning from the nickname editor with
            // code 101 and msg "abc" sets tv_pet_name to "abc" and then refetches the profile.
            if (data.hasExtra("msg")) {
                String msg = data.getStringExtra("msg");
                switch (requestCode) {
                    case 101://昵称
                        tv_pet_name.setText(msg);
                        break;
                    case 102://名字
                        tv_name.setText(msg);
                        break;
                    case 103://手机号
                        tv_phone.setText(msg);
                        break;
                    case 104://公司
                        tv_enterprise.setText(msg);
                        break;
                    case 105://职位
                        tv_job.setText(msg);
                        break;
                    case 106://email
                        tv_eail.setText(msg);
                        break;
                }
                getPresenter().getUserInfoNew();

            }
        }
    }

    @NonNull
    @Override
    public PersonalPresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    public void getUserInfo(UserInfo bean) {
        // Stored before the null check, so a null result also clears the tag lists used by the
        // dialogs.
        mUserInfo = bean;
        if (bean == null) {
            return;
        }
        GlideUtils.setHead(ivHead, bean.headImage,R.mipmap.default_head_weekly);
        tv_pet_name.setText(bean.nickName);
        tv_name.setText(bean.name);
        tv_enterprise.setText(bean.companyName);
        tv_job.setText(bean.position);
        tv_eail.setText(bean.email);
        tv_phone.setText(bean.mobile);

        // The company icon is hidden and made unclickable on every refresh.
        ivCompany.setVisibility(View.INVISIBLE);
        if (ivCompany.getVisibility() == View.INVISIBLE) {
            ivCompany.setClickable(false);
        }

        // The label rows are only overwritten when the server sends a non-empty name, so otherwise
        // the row keeps its current text.
        if (!TextUtils.isEmpty(bean.deptName)) {
            tv_department.setText(bean.deptName);
        }
        if (!TextUtils.isEmpty(bean.industryName)) {
            tv_industry.setText(bean.industryName);
        }
        if (!TextUtils.isEmpty(bean.positionName)) {
            tv_position.setText(bean.positionName);
        }
        // isComplete "1" hides the banner and sets a 16dp spacer. Otherwise, unless it was closed,
        // the banner shows bean.points and the spacer is 32dp. Tapping close sets isClose and
        // drops the spacer back to 16dp.
        if ("1".equals(bean.isComplete)) {
            ll_perfect_info.setVisibility(View.GONE);
            line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(this, 16)));

        } else {
            if (!isClose) {
                ll_perfect_info.setVisibility(View.VISIBLE);
                tv_hint_point.setText("完善部门、职位、行业可领取" + bean.points + "积分");
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(this, 32)));

            }

            iv_close.setOnClickListener(v -> {
                isClose = true;
                ll_perfect_info.setVisibility(View.GONE);
                line.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dip2px(this, 16)));
            });
        }

    }

    @Override
    public void updateSuccess() {
        ToastUtils.showToast("修改成功！");
        getPresenter().getUserInfoNew();
    }

    @Override
    public void setLabelData(HelpCategoryBean bean, String type) {

    }


    /**
     * Reads the cached user rather than mUserInfo. When it has a non-empty companyId, the job,
     * company and phone hints are blanked and true is returned.
     */
    public boolean isCompany() {
        UserInfo cacheUserInfo = UserUtils.getInstance().getUserInfo();
        if (cacheUserInfo != null) {
            if (!cacheUserInfo.companyId.isEmpty()) {
                tv_job.setHint("");
                tv_enterprise.setHint("");
                tv_phone.setHint("");
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posts a MessageEvent with code 1015 on the default EventBus after teardown, so
        // subscribers elsewhere learn that this screen has closed.
        EventBus.getDefault().post(new MessageEvent(1015));
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public void ok() {

    }
}
