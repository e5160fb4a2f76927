/*
 * Bottom-sheet dialog that shows a user's medal card: avatar, nickname, medal icon, medal name and
 * level, share text, time earned, and a QR code. The user can share a snapshot of the card to
 * WeChat friends or Moments, or save it to the gallery. newInstance stores the medal detail id in
 * the arguments. onCreateView inflates the layout, and initViews finds the views, wires three
 * close controls, requests the medal data, draws the QR code and wires the share buttons. The
 * medal response fills the card's views asynchronously. Each share action snapshots the rl_share
 * view at click time and then dismisses the dialog.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseBottomSheetDialog;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.MedalInfoBean;
import com.ellafen.qnbusinesscollege.utils.CreateQRCode;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.ShearUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;

import retrofit2.Call;

public class MedalShareFragmentDialog extends BaseBottomSheetDialog {
    /**
     * Argument keys. The value under ARG_PARAM1 is read in initViews as the medal detail id.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private LinearLayoutCompat ll_top;
    private TextView tv_medal_share_content;
    private TextView tv_vip_grade;
    private TextView tv_create_time;
    private TextView tv_hint;
    private ImageView iv_medal;
    private ImageView iv_head;
    private TextView tvNickName;

    /**
     * param1 is the medal detail id later sent to queryUserMedalInfo.
     */
    public static MedalShareFragmentDialog newInstance(String param1, String param2) {
        MedalShareFragmentDialog fragment = new MedalShareFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        View view = inflater.inflate(R.layout.fragment_bottom_medal_share_dialog, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        // The register close icon, the close icon and the cancel text all end in dismissDialog.
        ImageView ivCloseReqister = view.findViewById(R.id.iv_close_register);
        iv_head = view.findViewById(R.id.head_iv);
        tvNickName = view.findViewById(R.id.tvNickName);
        tv_medal_share_content = view.findViewById(R.id.tv_medal_share_content);
        tv_vip_grade = view.findViewById(R.id.tv_vip_grade);
        tv_create_time = view.findViewById(R.id.tv_create_time);
        iv_medal = view.findViewById(R.id.iv_medal);
        ll_top = view.findViewById(R.id.ll_top);
        tv_hint = view.findViewById(R.id.tv_hint);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ImageView ivQRCode = view.findViewById(R.id.iv_qrcode);
        RelativeLayout rlShare = view.findViewById(R.id.rl_share);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        RelativeLayout rlRoot = view.findViewById(R.id.rl_root);
        ivCloseReqister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        ivClose.setOnClickListener(v -> {
            dismissDialog();
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        // Without arguments no request is made, and the card keeps the layout's default content.
        final Bundle input = getArguments();
        if (input != null) {
            String MedalDetailId = input.getString(ARG_PARAM1);
            queryUserMedalInfo(MedalDetailId);
        }

        // Encodes a fixed string as a 100dp square bitmap, black on white, with the highest
        // error-correction level and a 1dp margin, all converted to pixels for the device.
        Bitmap bit = CreateQRCode.createQRCodeBitmap("https://download.example/h5/#/download", DeviceUtils.dipToPX(100), DeviceUtils.dipToPX(100),
                "UTF-8", ErrorCorrectionLevel.H, DeviceUtils.dipToPX(1), Color.BLACK, Color.WHITE);
        ivQRCode.setImageBitmap(bit);
        // rl_share is the view captured by every share action.
        invokeShare(view, rlShare);
    }

    @Override
    protected int getHeight() {
        return super.getHeight();
    }

    /**
     * Each option builds its bitmap when clicked, not when the dialog opens, so the medal data
     * that arrives later is included in the image.
     */
    private void invokeShare(View view, RelativeLayout shareView) {
        //微信好友
        view.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Snapshot of the card sent as a bitmap share to WeChat friends, after which the
                // dialog closes.
                Bitmap bitmap = testViewSnapshot(shareView);
                ShearUtils.shareBitmap(requireActivity(), bitmap, SHARE_MEDIA.WEIXIN);
                dismissDialog();
            }
        });

        //微信朋友圈
        view.findViewById(R.id.ll_wx_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same capture as above, shared to WeChat Moments instead.
                Bitmap bitmap = testViewSnapshot(shareView);
                ShearUtils.shareBitmap(requireActivity(), bitmap, SHARE_MEDIA.WEIXIN_CIRCLE);
                dismissDialog();
            }
        });

        //保存图片
        view.findViewById(R.id.ll_save_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bitmap bitmap = testViewSnapshot(shareView);
                // insertImage returns the new image's URI string, or null if the insert fails.
                // That result picks the success or failure toast below.
                String savedUrl = MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(),
                        bitmap, null,null);
                // Asks the media scanner to rescan the given directory before the toast is shown.
                requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file:///sdcard/namecard/")));
                ToastUtils.showToast(savedUrl != null ? "保存成功" : "保存失败");
                dismissDialog();
            }
        });
    }

    //截屏
    private Bitmap testViewSnapshot(View view) {
        // The drawing cache is switched on only for this capture. createBitmap copies the cached
        // image so the result stays usable after the cache is switched off on the next line.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        if(null != bitmap) {
            return bitmap;
        }
        return null;
    }

    /**
     * getDialog can be null, for example before the dialog is created, so calling this then does
     * nothing.
     */
    public void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null){
            dialog.dismiss();
        }
    }

    /**
     * Sends the single medalDetailId parameter and fills the card from the response. It relies on
     * initViews having found all the card's views before it is called.
     */
    void queryUserMedalInfo(String MedalDetailId) {

        HashMap<String, String> map = new HashMap<>(1);
        map.put("medalDetailId", MedalDetailId);

        Api.getInstanceService().queryUserMedalInfo(map).enqueue(new BaseCallback<DataResponse<MedalInfoBean>>() {

            @Override
            public void onResponse(Call<DataResponse<MedalInfoBean>> call, DataResponse<MedalInfoBean> data) {

                MedalInfoBean vitMedalInfo = data.data;
                tvNickName.setText(vitMedalInfo.nickName);
                GlideUtils.setHead(iv_head, vitMedalInfo.headImage, R.mipmap.default_head_weekly);
                GlideUtils.loadImage(iv_medal, vitMedalInfo.iconLight, R.mipmap.online_fd_defaut);
                // A level of "-" means the name is shown alone. For example, name "Star" with
                // level "3" shows "Star 3", and with level "-" shows "Star".
                if ("-".equals(vitMedalInfo.medalLevel)) {
                    tv_vip_grade.setText(vitMedalInfo.medalName);
                } else {
                    tv_vip_grade.setText(vitMedalInfo.medalName + " " + vitMedalInfo.medalLevel);
                }
                // The share content is wrapped in quotation marks. The time earned is framed by
                // dashes and a fixed suffix, and the hint line under the QR code is set here too.
                tv_medal_share_content.setText("“ " + vitMedalInfo.medalShareContent + " ”");
                tv_create_time.setText("- " + vitMedalInfo.createTime + " 得其获 -");
                tv_hint.setText("长按扫码，一起学习");
            }
        });
    }
}
