/*
 * A sign-in bottom sheet that calls two endpoints as it is created. The sign-in response fills a
 * horizontal day list, the streak title and the points label. The config response loads the sign
 * image and the per-share points, and only then wires up the WeChat, Moments and save-image rows.
 * Each row goes through shareRegister, which renders an off-screen share card to a bitmap, then
 * saves it to the gallery or hands it to ShearUtils. A share made after userPointsLogId arrives is
 * reported five seconds later through requestShareData.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.utils.RxRegUtils;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseBottomSheetDialog;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.SignConfigInfoBean;
import com.ellafen.qnbusinesscollege.bean.SignInBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.event.MessageEvent;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.home.mine.vipcenter.VipCenterAct;
import com.ellafen.qnbusinesscollege.utils.CreateQRCode;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.NumUtil;
import com.ellafen.qnbusinesscollege.utils.PictureUtils;
import com.ellafen.qnbusinesscollege.utils.ShearUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * @Description: 签到底部弹出框
 */
public class BottomSheetRegisterFragmentDialog extends BaseBottomSheetDialog {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private ImageView iv_photo;
    private TextView tv_sign_title;
    private TextView tv_sign_point;
    private TextView tv_wx_point;
    private TextView tv_pyq_point;
    private RecyclerView recyclerView;
    /**
     * Set only by the config response. Its image URL, points value and isShare flag drive the
     * image and the two share-point labels.
     */
    private SignConfigInfoBean signConfigInfoBean;
    /**
     * Filled by the sign-in response and null before it. The share rows pass it on, and a null or
     * empty id makes shareRegister skip the delayed share report.
     */
    private String userPointsLogId;

    /**
     * Both strings go into the argument bundle rather than fields, so a fragment recreated by the
     * system still has them when onCreate reads them back.
     */
    public static BottomSheetRegisterFragmentDialog newInstance(String param1, String param2) {
        BottomSheetRegisterFragmentDialog fragment = new BottomSheetRegisterFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
        // Called in onCreate so the flag is set on the base dialog before any view or dialog is
        // built.
        setHideNav(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog framework attaches the returned view itself.
        View rootView = inflater.inflate(R.layout.fragment_bottom_sheet_register_dialog, container, false);
        initViews(rootView);
        // Runs after initViews because both response callbacks write into the views and the
        // adapter that initViews creates.
        signIn(rootView);
        return rootView;
    }

    private void initViews(View rootView) {
        ImageView iv_close_register = rootView.findViewById(R.id.iv_close_register);
        iv_close_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        iv_photo = rootView.findViewById(R.id.iv_photo);
        tv_sign_title = rootView.findViewById(R.id.tv_sign_title);
        tv_sign_point = rootView.findViewById(R.id.tv_sign_point);
        recyclerView = rootView.findViewById(R.id.rv_register);
        tv_wx_point = rootView.findViewById(R.id.tv_wx_point);
        tv_pyq_point = rootView.findViewById(R.id.tv_pyq_point);
        // The adapter is built over the same signList instance that signIn clears and refills in
        // place. Replacing the list object would leave the adapter showing stale data.
        adapter = new RegisterDayAdapter(R.layout.item_register, signList);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);

        // The sheet is dismissed first, then VipCenterAct is started from the host activity.
        rootView.findViewById(R.id.llp_govip).setOnClickListener((v) -> {
            dismissDialog();
            startActivity(new Intent(requireActivity(), VipCenterAct.class));
        });
    }

    /**
     * Called only from the config response, so the three rows have no listeners until that request
     * succeeds. The WeChat and Moments rows dismiss right after starting the share, and the
     * rendering carries on against the activity passed in. The save row does not dismiss here,
     * because savePhoto calls requireActivity and then dismisses the sheet itself.
     */
    private void invokeShare(View rootView, CaseBean caseBean) {
        //微信
        rootView.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareRegister(requireActivity(), caseBean, userPointsLogId, false, SHARE_MEDIA.WEIXIN);
                dismissDialog();
            }
        });
        //朋友圈
        rootView.findViewById(R.id.ll_wx_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareRegister(requireActivity(), caseBean, userPointsLogId, false, SHARE_MEDIA.WEIXIN_CIRCLE);
                dismissDialog();
            }
        });
        //保存图片
        rootView.findViewById(R.id.ll_save_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing an empty id means a saved image is never reported as a share. The media
                // value is ignored when savePhoto is true.
                shareRegister(requireActivity(), caseBean, "", true, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
    }

    @Override
    protected int getHeight() {
        return super.getHeight();
    }

    public void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Builds the share card off screen: today's date, the user's display name and avatar, a QR
     * code and a background image. It turns the card into bean.wholePostBitmap and then either
     * saves it or shares it to ptClassMedia.
     */
    public void shareRegister(Activity activity, CaseBean bean, String userPointsLogId, boolean savePhoto,
                              SHARE_MEDIA ptClassMedia) {

        View shareView = View.inflate(activity, R.layout.share_register, null);
        ImageView iv_qn_qr_code = shareView.findViewById(R.id.iv_qn_qr_code);
        ImageView iv_head = shareView.findViewById(R.id.iv_head);
        TextView tv_user_name = shareView.findViewById(R.id.tv_user_name);
        TextView tv_mouth_year = shareView.findViewById(R.id.tv_mouth_year);
        TextView tv_day = shareView.findViewById(R.id.tv_day);
        // "dd" gives a two-digit day, and "MMM" with Locale.ENGLISH gives a three-letter English
        // month. The month label therefore reads like "Mar." followed by the four-digit year.
        SimpleDateFormat sdf6 = new SimpleDateFormat("dd");
        SimpleDateFormat sdf7 = new SimpleDateFormat("yyyy");
        SimpleDateFormat sdf8 = new SimpleDateFormat("MMM", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        String day = sdf6.format(calendar.getTime());
        String year = sdf7.format(calendar.getTime());
        String mouth = sdf8.format(calendar.getTime());
        tv_day.setText(day);
        tv_mouth_year.setText(mouth + "." + year);
        // Name choice when logged in. If both name and nickName are empty, the mobile goes through
        // NumUtil.getStarMobile. Otherwise name is preferred over nickName, and whichever is used
        // goes through getStarMobile when RxRegUtils.isMobile matches it. When logged out, the
        // name and avatar views keep their layout defaults.
        if (UserUtils.getInstance().isLogin()) {
            UserInfo mUserInfo = UserUtils.getInstance().getUserInfo();
            if (TextUtils.isEmpty(mUserInfo.name) && TextUtils.isEmpty(mUserInfo.nickName)) {
                tv_user_name.setText(NumUtil.getStarMobile(mUserInfo.mobile));
            } else if (!TextUtils.isEmpty(mUserInfo.name)) {
                if (RxRegUtils.isMobile(mUserInfo.name)) {
                    tv_user_name.setText(NumUtil.getStarMobile(mUserInfo.name));
                } else {
                    tv_user_name.setText(mUserInfo.name);
                }
            } else {
                if (RxRegUtils.isMobile(mUserInfo.nickName)) {
                    tv_user_name.setText(NumUtil.getStarMobile(mUserInfo.nickName));
                } else {
                    tv_user_name.setText(mUserInfo.nickName);
                }
            }
            GlideUtils.setHead(iv_head, mUserInfo.headImage, R.mipmap.default_head_weekly);
        }
        ImageView iv_register_background = shareView.findViewById(R.id.iv_register_background);
        String contentDetail = "https://app.example/h5/#/download";

        // Encodes the fixed download address as a 100 dp square QR bitmap, black on white. It uses
        // a 1 dp margin and the highest error-correction level.
        Bitmap QRCodeBitmap =
                CreateQRCode.createQRCodeBitmap(contentDetail, DeviceUtils.dipToPX(100),
                        DeviceUtils.dipToPX(100),
                        "UTF-8", ErrorCorrectionLevel.H, DeviceUtils.dipToPX(1),
                        Color.BLACK, Color.WHITE);

        iv_qn_qr_code.setImageBitmap(QRCodeBitmap);
        // View and bitmap work is posted to the UI thread. When the caller is already on it, as
        // the click listeners are, the runnable runs at once.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // With an image URL, the image is fetched as a bitmap and ShearUtils.getUserPostBg
                // composes the final card. Without one, the card view is snapshotted directly.
                if (!TextUtils.isEmpty(bean.miniShareImageUrl)) {
                    Glide.with(App.getAppContext())
                            .asBitmap()
                            .load(bean.miniShareImageUrl)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap bitmap,
                                                            @Nullable Transition<? super Bitmap> transition) {

                                    // Crops 100 pixels off the bottom of the loaded image. For
                                    // example, a 750x1334 image becomes 750x1234 starting from the
                                    // top-left corner.
                                    Bitmap bitmap2 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                                            bitmap.getHeight() - 100);

                                    iv_register_background.setImageBitmap(bitmap2);

                                    ShearUtils.getUserPostBg(activity, bean, shareView,
                                            (postBitmap, wholeBitmap) -> {
                                                // Both savePhoto and ShearUtils.shareTransparentPost
                                                // read wholePostBitmap, so it must be set before
                                                // either runs.
                                                bean.wholePostBitmap = wholeBitmap;
                                                if (savePhoto) {
                                                    //保存图片
                                                    savePhoto(bean);
                                                } else {
                                                    ShearUtils.shareTransparentPost(activity, bean, ptClassMedia, new DialogUtil.ShareListener());
                                                    //延时上报分享记录
                                                    if (!TextUtils.isEmpty(userPointsLogId)) {
                                                        // The Handler is bound to the current thread's
                                                        // looper, which is the main thread inside this Glide
                                                        // callback. It waits 5000 ms before reporting the
                                                        // share.
                                                        new Handler().postDelayed(new Runnable() {
                                                            public void run() {
                                                                requestShareData(userPointsLogId);
                                                            }
                                                        }, 5000);
                                                    }
                                                }
                                            });
                                }
                            });
                } else {
                    // No background URL, so the card is captured as it stands, with no background
                    // image set.
                    bean.wholePostBitmap = PictureUtils.convertViewToBitmap(shareView);
                    if (savePhoto) {
                        //保存图片
                        savePhoto(bean);
                    } else {
                        ShearUtils.shareTransparentPost(activity, bean, ptClassMedia, new DialogUtil.ShareListener());
                        //延时上报分享记录
                        if (!TextUtils.isEmpty(userPointsLogId)) {
                            // Same five-second delayed report as the Glide branch, posted on the
                            // main thread that runOnUiThread uses here.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    requestShareData(userPointsLogId);
                                }
                            }, 5000);
                        }
                    }
                }
            }

        });
    }

    /**
     * Reports a share of the sign-in record with otherId and shareType SHARE_SIGN. Any response
     * posts MessageEvent 1014, the same event signIn posts. Failures go to BaseCallback's default
     * handling.
     */
    final void requestShareData(String otherId) {
        Map<String, String> params = new HashMap<>(2);
        params.put("otherId", otherId);
        params.put("shareType", "SHARE_SIGN");
        Api.getInstanceService().shareData(params).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                EventBus.getDefault().post(new MessageEvent(1014));
            }
        });
    }

    /**
     * Needs bean.wholePostBitmap set and the fragment still attached, since requireActivity is
     * called inside the try. A failure there is caught and shown as a save failure.
     */
    final void savePhoto(CaseBean bean) {
        try {
            // The success toast is shown only when the insert returns a URL. The dismiss below
            // runs either way.
            String savedUrl = MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(),
                    bean.wholePostBitmap, null, null);
            if (savedUrl != null) {
                requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(
                        "file:///sdcard/daysign/" + System.currentTimeMillis())));
                ToastUtils.showToast("保存成功");
            } else {
                ToastUtils.showToast("保存失败");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("保存失败");
        }
        dismissDialog();
    }

    /**
     * Sends two requests in parallel with empty parameter maps. Their responses can arrive in
     * either order, and the code depends on no order between them.
     */
    public void signIn(View rootView) {
        Map<String, String> param = new HashMap<>();
        Api.getInstanceNullService().signIn(param).enqueue(new BaseCallback<DataResponse<SignInBean>>() {

            @Override
            public void onResponse(Call<DataResponse<SignInBean>> call, DataResponse<SignInBean> response) {
                // The list is cleared and refilled in place so the adapter from initViews keeps
                // pointing at it.
                signList.clear();
                signList.addAll(response.data.list);
                adapter.notifyDataSetChanged();
                // Every entry whose isSign is "1" overwrites the labels, so the last signed index
                // wins. For example, with the first three entries signed, the title shows 3 days
                // and the third entry's points. With none signed, both labels keep their previous
                // text.
                for (int i = 0; i < signList.size(); i++) {
                    if (signList.get(i).isSign.equals("1")) {
                        tv_sign_title.setText("连续签到" + (i + 1) + "天：");
                        tv_sign_point.setText("+" + signList.get(i).points + " 积分");

                    }
                }
                // Stored after the list update. A share clicked before this response passes null,
                // and shareRegister then skips the delayed report.
                userPointsLogId = response.data.userPointsLogId;
                EventBus.getDefault().post(new MessageEvent(1013));
                EventBus.getDefault().post(new MessageEvent(1014));

            }

            @Override
            public void onFailure(int code) {
                super.onFailure(code);

            }
        });
        Map<String, String> param2 = new HashMap<>();
        Api.getInstanceNullService().signConfigInfo(param2).enqueue(new BaseCallback<DataResponse<SignConfigInfoBean>>() {

            @Override
            public void onResponse(Call<DataResponse<SignConfigInfoBean>> call,
                                   DataResponse<SignConfigInfoBean> response) {
                signConfigInfoBean = response.data;
                GlideUtils.loadImage(iv_photo, signConfigInfoBean.signImg,
                        R.mipmap.icon_designer_default_small);
                tv_wx_point.setText("+" + signConfigInfoBean.points + "积分");
                tv_pyq_point.setText("+" + signConfigInfoBean.points + "积分");
                // An isShare of "1" hides both share-point labels, and any other value shows them.
                if (signConfigInfoBean.isShare.equals("1")) {
                    tv_pyq_point.setVisibility(View.GONE);
                    tv_wx_point.setVisibility(View.GONE);
                } else {
                    tv_pyq_point.setVisibility(View.VISIBLE);
                    tv_wx_point.setVisibility(View.VISIBLE);
                }

                //分享图片
                CaseBean bean = new CaseBean();
                bean.miniShareImageUrl = signConfigInfoBean.signImg;
                invokeShare(rootView, bean);
            }

            @Override
            public void onFailure(int code) {
                super.onFailure(code);

            }
        });
    }

    private RegisterDayAdapter adapter;
    private List<SignInBean.ListDTO> signList = new ArrayList<>();

}
