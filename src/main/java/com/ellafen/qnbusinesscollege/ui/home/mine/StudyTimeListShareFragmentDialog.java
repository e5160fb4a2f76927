/*
 * Shows a bottom-sheet card with the current user's study-time rank, study time and a QR code, and
 * lets the user share or save a picture of it. newInstance stores a ranking type in the arguments.
 * onCreateView inflates the layout, and initViews wires the close controls, requests the ranking
 * for that type and fills the card when the response arrives. invokeShare attaches the share and
 * save actions. Each one captures the ll_share container as a bitmap through testViewSnapshot,
 * hands the bitmap off and then closes the dialog through dismissDialog. The request is
 * asynchronous, so a tap made before the response arrives captures the card as it looks at that
 * moment.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.common.utils.RxRegUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseBottomSheetDialog;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.StudyTimeListBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.utils.CreateQRCode;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.NumUtil;
import com.ellafen.qnbusinesscollege.utils.ShearUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import retrofit2.Call;

/**
 * Use the {@link StudyTimeListShareFragmentDialog#newInstance} factory method to
 * create an instance of this fragment.
 */
public class StudyTimeListShareFragmentDialog extends BaseBottomSheetDialog  {

    /**
     * Bundle key under which newInstance stores the ranking type string; initViews reads it back.
     */
    private static final String ARG_PARAM1 = "param1";

    /**
     * The string passed in becomes the ranking type. "COMPANY" selects the company heading and any
     * other value, including null, selects the weekly one. The same value is sent unchanged as the
     * request's type field.
     */
    public static StudyTimeListShareFragmentDialog newInstance(String date) {
        StudyTimeListShareFragmentDialog fragment = new StudyTimeListShareFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, date);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // dialog itself.
        View rootView = inflater.inflate(R.layout.fragment_bottom_study_time_share_dialog, container, false);
        initViews(rootView);
        return rootView;
    }

    /**
     * The response callback below captures these local view references, so the card is filled in
     * place when the request completes.
     */
    private void initViews(View rootView) {
        ImageView iv_close_register=rootView.findViewById(R.id.iv_close_register);
        ImageView head_iv=rootView.findViewById(R.id.head_iv);
        ImageView iv_close=rootView.findViewById(R.id.iv_close);
        TextView tvNickName=rootView.findViewById(R.id.tvNickName);
        TextView tv_rank_hint=rootView.findViewById(R.id.tv_rank_hint);
        TextView tv_rank=rootView.findViewById(R.id.tv_rank);
        TextView tv_rank_font=rootView.findViewById(R.id.tv_rank_font);
        TextView tv_time=rootView.findViewById(R.id.tv_time);
        TextView tv_time_range=rootView.findViewById(R.id.tv_time_range);
        ImageView iv_qrcode=rootView.findViewById(R.id.iv_qrcode);
        LinearLayoutCompat ll_share=rootView.findViewById(R.id.ll_share);
        TextView tv_cancel=rootView.findViewById(R.id.tv_cancel);
        RelativeLayout rl_root=rootView.findViewById(R.id.rl_root);
        // Three separate controls (iv_close_register, iv_close and tv_cancel) only close the
        // dialog. The lambda and the anonymous classes behave the same.
        iv_close_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        iv_close.setOnClickListener(v -> dismissDialog());

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        // With no arguments no request is sent and the card keeps its layout defaults, but the
        // share actions are still wired at the end.
        if (getArguments()!=null){
            String type=getArguments().getString(ARG_PARAM1);
            if ("COMPANY".equals(type)) {
                tv_rank_hint.setText("企业学时榜");
            }else {
                tv_rank_hint.setText("本周学时榜");
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("type", type);
            Api.getInstanceService().weekStudyTimesRank(hashMap)
                    .enqueue(new BaseCallback<DataResponse<StudyTimeListBean>>() {
                        @Override
                        public void onResponse(Call<DataResponse<StudyTimeListBean>> call, DataResponse<StudyTimeListBean> response) {
                            // The avatar comes from the response, but the name below comes from
                            // the locally cached UserInfo and not from the server data.
                            GlideUtils.setHead(head_iv,response.data.userInfo.headImg,R.mipmap.default_head_weekly);
                            UserInfo userInfo=UserUtils.getInstance().getUserInfo();
                            // Name choice: if both name and nickName are empty, the masked mobile
                            // number is shown. Otherwise name wins when it is non-empty, and
                            // nickName is used only when name is empty. Whichever value is chosen
                            // is masked with getStarMobile if it matches the mobile pattern.
                            // Example: name "" and a nickName that is a phone number gives the
                            // masked nickName.
                            if (TextUtils.isEmpty(userInfo.name)&&TextUtils.isEmpty(userInfo.nickName)) {
                                tvNickName.setText(NumUtil.getStarMobile(userInfo.mobile));
                            }else if (!(TextUtils.isEmpty(userInfo.name))) {
                                if(RxRegUtils.isMobile(userInfo.name)) {
                                    tvNickName.setText(NumUtil.getStarMobile(userInfo.name));
                                }
                                else{
                                    tvNickName.setText(userInfo.name);
                                }
                            }
                            else{
                                if(RxRegUtils.isMobile(userInfo.nickName)) {
                                    tvNickName.setText(NumUtil.getStarMobile(userInfo.nickName));
                                }
                                else{
                                    tvNickName.setText(userInfo.nickName);
                                }
                            }
                            // A rank of "-" means the user is not ranked. That case shows bold
                            // 17sp placeholder text raised 16dp, with a 5dp right margin and
                            // tv_rank_font hidden. Each branch sets size, typeface, margins and
                            // the visibility of tv_rank_font, so whichever branch runs leaves none
                            // of the other branch's styling behind.
                            if ("-".equals(response.data.userInfo.rank)) {
                                tv_rank.setText("暂未上榜");
                                tv_rank.setTextSize(17);
                                //加粗
                                tv_rank.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                // tv_rank's parent in the layout must be a LinearLayout, or this
                                // cast throws ClassCastException.
                                LinearLayout.LayoutParams paramsRank = (LinearLayout.LayoutParams) tv_rank.getLayoutParams();
                                paramsRank.topMargin = DeviceUtils.dip2px(tv_rank.getContext(),-16);
                                paramsRank.rightMargin = DeviceUtils.dip2px(tv_rank.getContext(),5);
                                tv_rank.setLayoutParams(paramsRank);
                                tv_rank_font.setVisibility(View.GONE);
                            }else {
                                tv_rank.setText(response.data.userInfo.rank);
                                tv_rank_font.setVisibility(View.VISIBLE);
                                tv_rank.setTextSize(54);
                                tv_rank.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                LinearLayout.LayoutParams paramsRank = (LinearLayout.LayoutParams) tv_rank.getLayoutParams();
                                paramsRank.topMargin = 0;
                                paramsRank.rightMargin = DeviceUtils.dip2px(tv_rank.getContext(),0);
                                tv_rank.setLayoutParams(paramsRank);
                            }
                            // studyTimes and weekTime are shown exactly as the server formats
                            // them.
                            tv_time.setText(response.data.userInfo.studyTimes);
                            tv_time_range.setText(response.data.userInfo.weekTime);

                            // The QR bitmap encodes a fixed download address as a 120dp square
                            // with zero margin. It uses ZXing's highest error-correction level, H,
                            // which can recover roughly 30% damage. 0xff000000 is opaque black as
                            // an ARGB int.
                            Bitmap bitmap = CreateQRCode.createQRCodeBitmap("https://app.example/h5/#/download",
                                    DeviceUtils.dipToPX(120), DeviceUtils.dipToPX(120), "UTF-8",
                                    ErrorCorrectionLevel.H, DeviceUtils.dipToPX(0),
                                    0xff000000, 0);

                            iv_qrcode.setImageBitmap(bitmap);
                        }

                        // Only the base callback handles a failure, so the card keeps its unfilled
                        // defaults.
                        @Override
                        public void onFailure(int code) {
                            super.onFailure(code);

                        }
                    });
        }
        // Share wiring runs whether or not a ranking type was supplied.
        invokeShare(rootView,ll_share);
    }

    /**
     * The container passed as rl_root is ll_share, so shared images contain only that container
     * and not the whole dialog.
     */
    private void invokeShare(View root, LinearLayoutCompat rl_root) {
        root.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The snapshot is taken before dismissDialog so the container is still laid out
                // when it is captured.
                Bitmap bitmap = testViewSnapshot(rl_root);
                ShearUtils.shareBitmap(requireActivity(), bitmap, SHARE_MEDIA.WEIXIN);
                dismissDialog();
            }
        });
        // Same flow as the button above, but targets the WEIXIN_CIRCLE share medium.
        root.findViewById(R.id.ll_wx_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bitmap = testViewSnapshot(rl_root);
                ShearUtils.shareBitmap(requireActivity(), bitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
                dismissDialog();
            }
        });
        root.findViewById(R.id.ll_save_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bitmap bitmap = testViewSnapshot(rl_root);
                // The image goes to the system gallery with no title or description. The toast
                // that follows tells whether it got there.
                String savedUrl = MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), bitmap, null, null);
                // After the insert, broadcasts a media-scan request for a fixed file path.
                requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file:///sdcard/namecard/")));
                // insertImage returns null when the insert fails, which selects the failure toast.
                ToastUtils.showToast(savedUrl != null ? "保存成功" : "保存失败");
                dismissDialog();
            }
        });
    }

    /**
     * 将view转化为截长图并返回bitmap
     */
    private Bitmap testViewSnapshot(View view) {
        // The drawing cache is copied with createBitmap so the copy survives turning the cache
        // off, which releases the cache bitmap. The view must have a non-zero size, because
        // otherwise getDrawingCache returns null and createBitmap throws.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        if (bitmap != null) {
            return bitmap;
        }
        return null;
    }

    /**
     * 获取设置的高度
     */
    @Override
    protected int getHeight() {
        // Keeps the base class's sheet height unchanged.
        return super.getHeight();
    }
    /**
     * getDialog is null before the dialog exists or after it is torn down, so early or repeated
     * calls do nothing.
     */
    public void dismissDialog() {
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
