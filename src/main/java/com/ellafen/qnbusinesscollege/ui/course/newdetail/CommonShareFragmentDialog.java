/*
 * Shows a bottom-sheet share card with a title, a type-specific background and a QR code encoding
 * a download link built from the item id and type, and lets the user share a snapshot of the card
 * to WeChat chat or Moments or save it to the gallery. Arguments go into a Bundle through one of
 * the newInstance factories and are read into fields in initViews; the click handlers and
 * shareRecord later read those fields. A share click sends an event-tracking request at once and,
 * for the four known types, two record requests five seconds later through shareRecord. A save
 * click sends only the tracking request, and every handled click ends by dismissing the dialog.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseBottomSheetDialog;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.EventTrackBean;
import com.ellafen.qnbusinesscollege.utils.CreateQRCode;
import com.ellafen.qnbusinesscollege.utils.DeviceIdUtil;
import com.ellafen.qnbusinesscollege.utils.ShearUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import android.util.Log;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class CommonShareFragmentDialog extends BaseBottomSheetDialog {
    /**
     * Bundle keys: param4 and param5 (limit, platForm) are set only by the five-argument factory,
     * and param6 (classId) only by the four-argument one.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";
    private static final String ARG_PARAM4 = "param4";
    private static final String ARG_PARAM5 = "param5";
    private static final String ARG_PARAM6 = "param6";
    /**
     * Filled from the arguments in initViews; a field stays null when the factory used did not put
     * its key.
     */
    private String id;
    private String name;
    private String type;
    private String limit;
    private String platForm;
    private String downUrl;
    private String classId;

    //type(SUBJECT, SHORT, LIVE, SERVICE)
    public static CommonShareFragmentDialog newInstance(String id,String name,String type,String limit,String platForm) {
        CommonShareFragmentDialog fragment = new CommonShareFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id);
        args.putString(ARG_PARAM2, name);
        args.putString(ARG_PARAM3, type);
        args.putString(ARG_PARAM4, limit);
        args.putString(ARG_PARAM5, platForm);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves limit, platForm and classId unset, so they read back as null.
     */
    public static CommonShareFragmentDialog newInstance(String id,String name,String type) {
        CommonShareFragmentDialog fragment = new CommonShareFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id);
        args.putString(ARG_PARAM2, name);
        args.putString(ARG_PARAM3, type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A non-empty classId replaces id as otherId in the record request sent by shareRecord, but
     * not in the tracking or shareData requests.
     */
    public static CommonShareFragmentDialog newInstance(String id, String name, String type, String classId) {
        CommonShareFragmentDialog fragment = new CommonShareFragmentDialog();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id);
        args.putString(ARG_PARAM2, name);
        args.putString(ARG_PARAM3, type);
        args.putString(ARG_PARAM6, classId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views and listeners are wired before the view is returned, so they work as soon as the
        // sheet shows.
        View view = inflater.inflate(R.layout.fragment_bottom_common_dialog, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        ImageView ivCloseRegister = view.findViewById(R.id.iv_close_register);
        ImageView ivQrcode = view.findViewById(R.id.iv_qrcode);
        RelativeLayout relativeLayout = view.findViewById(R.id.rl_share);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        LinearLayoutCompat llTop = view.findViewById(R.id.ll_top);
        ImageView ivClose = view.findViewById(R.id.iv_close);
        ivCloseRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
        ivClose.setOnClickListener(v -> dismissDialog());
        // Without arguments, every field stays null: no background or title is set, and the
        // non-SHORT URL branch below is taken.
        if (getArguments() != null) {
            id = getArguments().getString(ARG_PARAM1);
            name = getArguments().getString(ARG_PARAM2);
            type = getArguments().getString(ARG_PARAM3);
            limit = getArguments().getString(ARG_PARAM4);
            platForm = getArguments().getString(ARG_PARAM5);
            classId = getArguments().getString(ARG_PARAM6);
            tvTitle.setText(name);
            // An unrecognised type keeps whatever background the layout defines.
            if ("SUBJECT".equals(type)) {
                llTop.setBackgroundResource(R.mipmap.share_couser_pic);
            } else if ("SHORT".equals(type)) {
                llTop.setBackgroundResource(R.mipmap.share_three_miutes_pic);
            } else if ("LIVE".equals(type)) {
                llTop.setBackgroundResource(R.mipmap.share_live_pic);
            } else if ("SERVICE".equals(type)) {
                llTop.setBackgroundResource(R.mipmap.share_service_pic);
            }
        }
        // Example: type "SHORT", id 42, limit 1, platForm A gives the query
        // id=42&type=SHORT&limit=1&platForm=A; any other type carries only id and type.
        if ("SHORT".equals(type)) {
            downUrl = "https://app.example/h5/#/download?id=" + id + "&type=" + type + "&limit=" + limit + "&platForm=" + platForm;
        } else {
            downUrl = "https://app.example/h5/#/download?id=" + id + "&type=" + type;
        }
        Log.i("shareDialog", "down url:" + downUrl);
        // QR bitmap of 120 dp square, UTF-8 content, zero margin, black on white, with
        // error-correction level H, the highest level QR codes offer.
        ivQrcode.setImageBitmap(CreateQRCode.createQRCodeBitmap(downUrl, DeviceUtils.dipToPX(120), DeviceUtils.dipToPX(120), "UTF-8", ErrorCorrectionLevel.H, DeviceUtils.dipToPX(0), Color.BLACK, Color.WHITE));
        // Handlers are attached only after the fields above are set, because they read type and id
        // when clicked.
        invokeShare(view, relativeLayout);
    }

    @Override
    protected int getHeight() {
        return super.getHeight();
    }

    private void invokeShare(View view, RelativeLayout relativeLayout) {
        view.findViewById(R.id.ll_wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.isFastDoubleClick guards each button so a quick second tap does not repeat
                // the tracking, record and share calls.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                //增加埋点
                if ("SUBJECT".equals(type)) {
                    enterBuriedPoint(requireActivity(), "SHARE_SUBJECT_WX", id);
                    shareRecord(5);
                } else if ("SHORT".equals(type)) {
                    enterBuriedPoint(requireActivity(), "SHARE_SHORT_WX", id);
                    shareRecord(3);
                } else if ("LIVE".equals(type)) {
                    enterBuriedPoint(requireActivity(), "SHARE_LIVE_WX", id);
                    shareRecord(6);
                } else if ("SERVICE".equals(type)) {
                    enterBuriedPoint(requireActivity(), "SHARE_SERVICE_WX", id);
                    shareRecord(2);
                }
                // The snapshot is taken from the rl_share layout as it is currently drawn, not
                // from the whole dialog.
                Bitmap bitmap = testViewSnapshot(relativeLayout);
                ShearUtils.shareBitmap(requireActivity(), bitmap, SHARE_MEDIA.WEIXIN, 0);
                // Dismissed right after handing off the bitmap; the delayed shareRecord still runs
                // afterwards because it is posted on a Handler, not tied to the view.
                dismissDialog();
            }
        });
        view.findViewById(R.id.ll_wx_pyq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if ("SUBJECT".equals(type)) {
                    enterBuriedPoint(requireActivity(), "SHARE_SUBJECT_CIRCLE", id);
                    shareRecord(5);
                } else if ("SHORT".equals(type)) {
                    enterBuriedPoint(requireActivity(), "SHARE_SHORT_CIRCLE", id);
                    shareRecord(3);
                } else if ("LIVE".equals(type)) {
                    enterBuriedPoint(requireActivity(), "SHARE_LIVE_CIRCLE", id);
                    shareRecord(6);
                } else if ("SERVICE".equals(type)) {
                    enterBuriedPoint(requireActivity(), "SHARE_SERVICE_CIRCLE", id);
                    shareRecord(2);
                }
                Bitmap bitmap = testViewSnapshot(relativeLayout);
                ShearUtils.shareBitmap(requireActivity(), bitmap, SHARE_MEDIA.WEIXIN_CIRCLE, 0);
                dismissDialog();
            }
        });
        // Saving sends the tracking event but never calls shareRecord.
        view.findViewById(R.id.ll_save_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if ("SUBJECT".equals(type)) {
                    enterBuriedPoint(requireActivity(), "SHARE_SUBJECT_LOCAL", id);
                } else if ("SHORT".equals(type)) {
                    enterBuriedPoint(requireActivity(), "SHARE_SHORT_LOCAL", id);
                } else if ("LIVE".equals(type)) {
                    enterBuriedPoint(requireActivity(), "SHARE_LIVE_LOCAL", id);
                } else if ("SERVICE".equals(type)) {
                    enterBuriedPoint(requireActivity(), "SHARE_SERVICE_LOCAL", id);
                }
                Bitmap bitmap = testViewSnapshot(relativeLayout);
                // insertImage returns the new image's URI string, or null if the insert fails;
                // that result alone picks the success or failure toast.
                String savedUrl = MediaStore.Images.Media.insertImage(requireActivity().getContentResolver(), bitmap, null, null);
                // Sends a media-scanner broadcast for a file path made from a fixed folder and the
                // current time in milliseconds.
                requireActivity().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/course_card/" + System.currentTimeMillis())));
                ToastUtils.showToast(savedUrl != null ? "保存成功" : "保存失败");
                dismissDialog();
            }
        });
    }

    /**
     * Copies the drawing cache with Bitmap.createBitmap so the returned bitmap stays usable after
     * the cache is switched off on the next line.
     */
    private Bitmap testViewSnapshot(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap != null ? bitmap : null;
    }

    /**
     * getDialog can return null when the fragment's dialog is not created or already gone, so
     * dismiss is guarded.
     */
    public void dismissDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Posts both requests 5000 ms later on a Handler bound to the calling thread's looper; the
     * parameter type shadows the field of the same name. Example: 3 sends record type
     * "SHORT_VIDEO" and shareType "SHARE_AUDIO"; 2 sends "SUCCESS" and the default "SHARE_ESSAY".
     * This class passes only 2, 3, 5 and 6; a value outside 0 to 6 sends an empty record type.
     */
    public void shareRecord(int type) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Map<String, String> paramsMap = new HashMap<>(2);
                String str = "";
                switch (type) {
                    case 0:
                        str = "ACTIVIY";
                        break;
                    case 1:
                        str = "BUSINESS";
                        break;
                    case 2:
                        str = "SUCCESS";
                        break;
                    case 3:
                        str = "SHORT_VIDEO";
                        break;
                    case 4:
                        str = "INTRO";
                        break;
                    case 5:
                        str = "SUBJECT";
                        break;
                    case 6:
                        str = "LIVE";
                        break;
                }
                paramsMap.put("type", str);
                // classId wins whenever it is non-empty, so items opened with a class share under
                // that class.
                if (TextUtils.isEmpty(classId)) {
                    paramsMap.put("otherId", id);
                } else {
                    paramsMap.put("otherId", classId);
                }
                // Both responses are ignored; the empty onResponse bodies only satisfy
                // BaseCallback.
                Api.getInstanceService().record(paramsMap).enqueue(new BaseCallback<DataResponse<Map<String, String>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<Map<String, String>>> call, DataResponse<Map<String, String>> response) {
                    }
                });
                Map<String, String> paramsMap2 = new HashMap<>(2);
                // shareData always reports id, even when classId was given.
                paramsMap2.put("otherId", id);
                String str2 = "SHARE_ESSAY";
                switch (type) {
                    case 3:
                        str2 = "SHARE_AUDIO";
                        break;
                    case 5:
                        str2 = "SHARE_SUBJECT";
                        break;
                    case 6:
                        str2 = "LIVE";
                        break;
                }
                paramsMap2.put("shareType", str2);
                Api.getInstanceService().shareData(paramsMap2).enqueue(new BaseCallback<DataResponse<String>>() {
                    @Override
                    public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                    }
                });
            }
        }, 5000);
    }


    /**
     * 进入埋点
     *
     * @param activity
     * @param eventType
     */
    public static void enterBuriedPoint(Activity activity, String eventType, String id) {
        // Sends eventType, the device id under the key phoneNo, otherId and the current time in
        // milliseconds as a string; it is static so other screens can send the same event without
        // an instance.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("eventType", eventType);
        paramsMap.put("phoneNo", DeviceIdUtil.getDeviceId(activity));
        paramsMap.put("otherId", id);
        paramsMap.put("eventTime", System.currentTimeMillis() + "");
        Api.getInstanceNullService().eventInfo(paramsMap).enqueue(new BaseCallback<DataResponse<EventTrackBean>>() {
            @Override
            public void onResponse(Call<DataResponse<EventTrackBean>> call, DataResponse<EventTrackBean> response) {

            }
        });
    }


}
