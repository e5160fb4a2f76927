/*
 * Static helpers that build and show the app's dialogs: login sheets, share sheets, pickers,
 * confirmations, countdown notices and medal pop-ups. Each starts from the dialog that getDialog
 * makes, sets a layout, wires its views, then sets the window width and gravity. Content sharing
 * runs from a builder such as shareCourse, which fills a CaseBean. It then goes to share(type),
 * which records the share on the server and keeps the returned id in the static shareId, then to
 * the share sheet, which passes each platform row to ShearUtils. Answer sharing runs shareAnswer,
 * then shareAnswerBill, then getAnswerBillBitmap, with the static lineCount carrying the title's
 * line count between them. Results go back through OnClick, PhoneLoginInterface or
 * showHandsOkDialogLintenter callbacks.
 */
package com.ellafen.qnbusinesscollege.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ellafen.common.log.CDLog;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.ClassVideoDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailInfo;
import com.ellafen.qnbusinesscollege.bean.DepartmentBean;
import com.ellafen.qnbusinesscollege.bean.EventTrackBean;
import com.ellafen.qnbusinesscollege.bean.ExpertDetailBean;
import com.ellafen.qnbusinesscollege.bean.MedalPushBean;
import com.ellafen.qnbusinesscollege.bean.PersonalInfoBean;
import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.bean.VipCardInfoBean;
import com.ellafen.qnbusinesscollege.constants.Constants;
import com.ellafen.qnbusinesscollege.service.DownloadUtil;
import com.ellafen.qnbusinesscollege.ui.adapter.MyWheelAdapter;
import com.ellafen.qnbusinesscollege.ui.bindphone.BindPhoneAct;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.LiveAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.VideoDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.answers.ShareFragment;
import com.ellafen.qnbusinesscollege.ui.webview.WebsAct;
import com.ellafen.qnbusinesscollege.utils.CreateQRCode;
import com.ellafen.qnbusinesscollege.utils.DeviceIdUtil;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.PictureUtils;
import com.ellafen.qnbusinesscollege.utils.ShearUtils;
import com.ellafen.qnbusinesscollege.utils.SoftWareUtil;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.ellafen.qnbusinesscollege.widget.MaxHeightRecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.tencent.liteav.demo.superplayer.SuperPlayerDef;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wx.wheelview.widget.WheelView;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DialogUtil {
    /**
     * Share id shared by every screen that shares through this class. It starts empty and is
     * overwritten by each successful record call in share(Activity, int, CaseBean). Types 7 and 8
     * and the jsonParam builders read whatever value the most recent completed call left.
     */
    private static String shareId = "";

    /**
     * Bottom sheet listing departments. The row whose id equals departmentId is drawn in the
     * accent colour. Tapping a row passes that DepartmentBean to onClick and then closes the
     * sheet.
     */
    public static void showStudyDataDepartmentSelectDialog(Context context, List<DepartmentBean> datas, String departmentId, DialogUtil.OnClick<DepartmentBean> onClick) {
        Dialog dialog = getDialog(context);
        // This listener returns false for every key, so it replaces the one from getDialog that
        // consumed BACK. The back key therefore cancels this sheet, and so does a touch outside
        // it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> false);

        dialog.setContentView(R.layout.dialog_department_select);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> dialog.dismiss());

        MaxHeightRecyclerView recyclerView = (MaxHeightRecyclerView) dialog.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        BaseGuideAdapter adapter = new BaseGuideAdapter<DepartmentBean, BaseViewHolder>(R.layout.item_department_select) {
            @Override
            protected void convert(BaseViewHolder helper, DepartmentBean item) {
                TextView tvDepartment = (TextView) helper.getView(R.id.tvDepartment);
                tvDepartment.setText(item.title);
                // The divider view is hidden only on the row at adapter position 0, so dividers
                // sit between rows and never above the first one.
                helper.getView(R.id.vDepartment).setVisibility(helper.getAdapterPosition() == 0 ? View.GONE : View.VISIBLE);
                // Each item's id must be non-null because equals is called on it. A null
                // departmentId simply leaves every row in the default colour, for example when
                // nothing is selected yet.
                tvDepartment.setTextColor(item.id.equals(departmentId) ? 0xFF4389FF : 0xFF28354C);
            }

            @Override
            public void initEmpty(TextView leftView, TextView textView) {

            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // The callback runs first with the tapped row's bean, then the list redraws, then
                // the sheet closes. The selection reaches the caller even though the sheet is gone
                // right after.
                onClick.onClick(view, (DepartmentBean) adapter.getData().get(position));
                adapter.notifyDataSetChanged();
                dialog.dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
        // The data is set after the adapter is attached, so the rows bind straight into the
        // MaxHeightRecyclerView.
        adapter.setDatas(datas);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The window spans the full screen width and sits at the bottom edge. Here the attributes
        // are set before show(), while most other builders in this class set them after.
        wl.width = DeviceUtils.getScreenWidth();
        wl.gravity = Gravity.BOTTOM;// 初始位置
        window.setAttributes(wl);
        dialog.show();
    }

    /**
     * Bottom sheet for one-tap login. It returns the Dialog so the caller can close it once the
     * listener's login completes.
     */
    public static Dialog onLogin(Context context, PhoneLoginInterface listener) {
        Dialog dialog = getDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> false);

        dialog.setContentView(R.layout.dialog_one_login);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        TextView tv_on_login = dialog.findViewById(R.id.tv_on_login);
        TextView tv_or_login = dialog.findViewById(R.id.tv_or_login);
        TextView tv_lt = dialog.findViewById(R.id.tv_lt);
        TextView tv_yhxy = dialog.findViewById(R.id.tv_yhxy);
        TextView tv_yszc = dialog.findViewById(R.id.tv_yszc);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // One-tap login calls login with mode "0" and empty phone and code. The sheet is passed
        // but not dismissed here, so closing it is up to the listener.
        tv_on_login.setOnClickListener(new View.OnClickListener() {  //一键登录
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.login("0", "", "", dialog);
                }


            }
        });
        // The sheet closes before the phone-number sheet opens with the same listener. Only one
        // login sheet is on screen at a time.
        tv_or_login.setOnClickListener(new View.OnClickListener() {  //用其他手机登录
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                phoneLofin(context, listener);


            }
        });
        tv_lt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        tv_yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();

        // Width and gravity are applied to the window after show(). Every sheet built here uses
        // the same pattern.
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DeviceUtils.getScreenWidth();
        wl.gravity = Gravity.BOTTOM;// 初始位置
        window.setAttributes(wl);
        return dialog;
    }

    /**
     * Phone and SMS-code login sheet. It submits by itself as soon as both fields are valid, so
     * there is no login button.
     */
    public static Dialog phoneLofin(Context context, PhoneLoginInterface listener) {
        Dialog dialog = getDialog(context);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> false);

        dialog.setContentView(R.layout.dialog_phone_login);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        TextView tv_send_code = dialog.findViewById(R.id.tv_send_code);
        ImageView iv_wx = dialog.findViewById(R.id.iv_wx);
        TextView tv_yhxy = dialog.findViewById(R.id.tv_yhxy);
        TextView tv_yszc = dialog.findViewById(R.id.tv_yszc);
        EditText et_phone = dialog.findViewById(R.id.et_phone);
        EditText et_code = dialog.findViewById(R.id.et_code);
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Submission needs a non-empty phone that starts with "1" and has exactly 11
                // characters, plus a 6-character code. For example, phone 13800000000 and code
                // 123456 calls login("1", phone, code, dialog) on the keystroke that completes the
                // second field. The emptiness check runs before substring(0, 1), so an empty field
                // never reaches the substring call.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    return;
                }
                if (!"1".equals(et_phone.getText().toString().substring(0, 1))) {
                    return;
                }
                if (et_phone.getText().toString().length() != 11) {
                    return;
                }
                if (et_code.getText().toString().length() != 6) {
                    return;
                }
                // Any later edit that still leaves both fields valid calls login again. The
                // listener can get several calls for one sheet.
                if (listener != null) {
                    listener.login("1", et_phone.getText().toString(), et_code.getText().toString(), dialog);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This watcher on the code field repeats the phone-field checks. Whichever field
                // is completed last triggers the login, whatever order the user fills them in.
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    return;
                }
                if (TextUtils.isEmpty(et_phone.getText().toString())) {
                    return;
                }
                if (!"1".equals(et_phone.getText().toString().substring(0, 1))) {
                    return;
                }
                if (et_phone.getText().toString().length() != 11) {
                    return;
                }
                if (et_code.getText().toString().length() != 6) {
                    return;
                }
                if (listener != null) {
                    listener.login("1", et_phone.getText().toString(), et_code.getText().toString(), dialog);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_send_code.setOnClickListener(new View.OnClickListener() {  //发送验证码
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The raw phone text is passed without the format checks used for login. The
                    // listener also gets the send button so it can update it.
                    listener.sendSmsCaptcha(et_phone.getText().toString(), tv_send_code);
                }


            }
        });
        iv_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes and BindPhoneAct starts from the same context.
                dialog.dismiss();
                Intent intent = new Intent(context, BindPhoneAct.class);
                context.startActivity(intent);


            }
        });
        tv_yhxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tv_yszc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DeviceUtils.getScreenWidth();
        wl.gravity = Gravity.BOTTOM;// 初始位置
        window.setAttributes(wl);
        return dialog;
    }

    /**
     * Records a share of the given type on the server, opens the matching share sheet, and sends a
     * separate shareData analytics request. Types 0 to 2 overwrite bean.image with
     * bean.wxMiniShareImage, so the caller's bean is changed.
     */
    public static void share(Activity mActivity, int type, CaseBean bean) {
        Map<String, String> shareMap = new HashMap<>(2);
        String shareType = "";
        // Types 0 to 6 map to a record type string. Types 7, 8 and any other value fall through
        // with an empty string.
        switch (type) {
            case 0:
                shareType = "ACTIVIY";
                bean.image = bean.wxMiniShareImage;
                break;
            case 1:
                shareType = "BUSINESS";
                bean.image = bean.wxMiniShareImage;
                break;
            case 2:
                shareType = "SUCCESS";
                bean.image = bean.wxMiniShareImage;
                break;
            case 3:
                shareType = "SHORT_VIDEO";
                break;
            case 4:
                shareType = "INTRO";
                break;
            case 5:
                shareType = "SUBJECT";
                break;
            case 6:
                shareType = "LIVE";
                break;
        }
        shareMap.put("type", shareType);
        shareMap.put("otherId", bean.id);
        // Type 7 opens the share sheet at once and type 8 opens the answer sheet at once, each
        // with the stored shareId and no record request. Any other type, including unmapped ones,
        // sends the record request first.
        if (type == 7) {
            share(mActivity, type, bean, "&shareId=" + shareId);
        } else if (type == 8) {
            shareAnswer(mActivity, bean, "&shareId=" + shareId);
        } else {
            // For these types the sheet appears only from the success callback, after the server
            // has returned a new shareId.
            Api.getInstanceService().record(shareMap).enqueue(new BaseCallback<DataResponse<Map<String, String>>>() {
                @Override
                public void onResponse(Call<DataResponse<Map<String, String>>> call, DataResponse<Map<String, String>> response) {
                    // The static field is replaced before the sheet opens. Later callers that read
                    // shareId see this value, for example a course share built after this one.
                    DialogUtil.shareId = response.data.get("shareId");
                    share(mActivity, type, bean, "&shareId=" + DialogUtil.shareId);
                }

            });
        }
        // A second request runs for every type, including 7 and 8. Type 5 reports bean.subjectId
        // as otherId, and every other type reports bean.id.
        Map<String, String> map1 = new HashMap<>(2);
        if (type == 5) {
            map1.put("otherId", bean.subjectId);
        } else {
            map1.put("otherId", bean.id);
        }
        String shareTypeT;
        // Types 3, 5, 6 and 8 have their own analytics type. Every other type, such as 0 or 7, is
        // reported as SHARE_ESSAY.
        switch (type) {
            case 3:
                shareTypeT = "SHARE_AUDIO";
                break;
            case 5:
                shareTypeT = "SHARE_SUBJECT";
                break;
            case 6:
                shareTypeT = "LIVE";
                break;
            case 8:
                shareTypeT = "SHARE_QA";
                break;
            default:
                shareTypeT = "SHARE_ESSAY";
                break;

        }
        map1.put("shareType", shareTypeT);
        // The request is queued through runOnUiThread. It runs in the same call if share is
        // already on the main thread.
        mActivity.runOnUiThread(() -> Api.getInstanceService().shareData(map1).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {

            }
        }));
    }

    /**
     * Share sheet with two platform rows. The param string (for example "&shareId=42") is passed
     * to ShearUtils so the shared path carries the share id.
     */
    public static void share(Activity mActivity, int type, CaseBean bean, String param) {
        Dialog dialog = getDialog(mActivity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> false);

        dialog.setContentView(R.layout.dialog_share);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);

        LinearLayout ll_wx = dialog.findViewById(R.id.ll_wx);
        LinearLayout ll_wx_pyq = dialog.findViewById(R.id.ll_wx_pyq);


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Types 0 to 6 share through ShearUtils.shearXCX and type 7 shares a link. For any
                // other type the row does nothing and the sheet stays open.
                if (type == 0 || type == 1 || type == 2 || type == 3 || type == 4 || type == 5 || type == 6) {
                    dialog.dismiss();
                    ShearUtils.shearXCX(mActivity, type, bean, SHARE_MEDIA.WEIXIN, param, new ShareListener());
                } else if (type == 7) {
                    dialog.dismiss();
                    // The medal text puts bean.medalNum into the message. For example, medalNum
                    // "5" gives a sentence that contains 5.
                    String desc1 = "我在示例学堂达成了" + bean.medalNum + "枚成就";
                    String desc2 = "每一个管理问题都有答案";
                    ShearUtils.shareLink(mActivity, bean.xcxPath, R.mipmap.icon_medal_share_black, SHARE_MEDIA.WEIXIN, desc1, desc2, new ShareListener());

                }
            }
        });
        ll_wx_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the first row, this row always closes the sheet first. The branches below
                // then pick the ShearUtils call by type, and a type that matches none of them
                // shares nothing.
                dialog.dismiss();
                if (type == 0 || type == 1 || type == 2) {
                    // Types 0 to 2 call shearXm, types 4 to 6 build a poster with getPostBt, type
                    // 3 calls shareAudio and type 7 shares the medal link. The if statements are
                    // independent, but no type matches more than one of them.
                    ShearUtils.shearXm(mActivity, type, bean, SHARE_MEDIA.WEIXIN_CIRCLE, param, new ShareListener());
                }
                if (type == 4 || type == 5 || type == 6) {
                    ShearUtils.getPostBt(mActivity, bean, param);
                }
                if (type == 3) {
                    ShearUtils.shareAudio(mActivity, bean, SHARE_MEDIA.WEIXIN_CIRCLE, param, new ShareListener());
                }
                if (type == 7) {
                    String desc1 = "我在示例学堂达成了" + bean.medalNum + "枚成就，\n快来看看吧！";
                    String desc2 = "每一个管理问题都有答案";
                    ShearUtils.shareLink(mActivity, bean.xcxPath, R.mipmap.icon_medal_share_black, SHARE_MEDIA.WEIXIN_CIRCLE, desc1, desc2, new ShareListener());
                }

            }
        });
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DeviceUtils.getScreenWidth();
        wl.gravity = Gravity.BOTTOM;// 初始位置
        window.setAttributes(wl);


    }

    /**
     * Poster-based share sheet. Both share rows pass the bean to ShearUtils.getPostBt2 with the
     * chosen platform, and the third row saves bean.miniShareImageUrl to the gallery.
     */
    public static void share2(Activity mActivity, int type, CaseBean bean, String param) {
        Dialog dialog = getDialog(mActivity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> false);

        dialog.setContentView(R.layout.dialog_share2);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);

        LinearLayout ll_wx = dialog.findViewById(R.id.ll_wx);
        LinearLayout ll_wx_pyq = dialog.findViewById(R.id.ll_wx_pyq);
        LinearLayout ll_save_image = dialog.findViewById(R.id.ll_save_image);


        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShearUtils.getPostBt2(mActivity, bean, SHARE_MEDIA.WEIXIN);
            }
        });
        ll_wx_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ShearUtils.getPostBt2(mActivity, bean, SHARE_MEDIA.WEIXIN_CIRCLE);
            }
        });
        ll_save_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                String url = bean.miniShareImageUrl;
                // The current time in ms goes into the file name so repeated saves do not reuse a
                // name. An empty result path, or one the gallery does not take, counts as failure.
                DownloadUtil.download(url, "honorCertificate" + System.currentTimeMillis(), new DownloadUtil.DownloadListener() {
                    @Override
                    public void onDownloadListener(String imgUrl) {
                        // savedUrl stays null when the download returned no path, when insertImage
                        // returned null, or when it threw FileNotFoundException. All three cases
                        // show the failure toast.
                        String savedUrl = null;
                        if (!TextUtils.isEmpty(imgUrl)) {
                            try {
                                savedUrl = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), imgUrl, null, null);
                                // A media-scanner broadcast is sent after a successful insert so
                                // the gallery refreshes.
                                mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/namecard/")));
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                        ToastUtils.showToast(savedUrl == null ? "保存失败！" : "保存成功");
                    }
                });
            }
        });

        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DeviceUtils.getScreenWidth();
        wl.gravity = Gravity.BOTTOM;// 初始位置
        window.setAttributes(wl);


    }

    /**
     * Share sheet for an answer, with six rows. Each action row first checks for a fast double tap
     * and then closes the sheet, and most rows also log an analytics event through
     * enterBuriedPoint before acting.
     */
    public static void shareAnswer(Activity mActivity, CaseBean bean, String param) {
        Dialog dialog = getDialog(mActivity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> false);

        dialog.setContentView(R.layout.dialog_share_qa);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);

        LinearLayout ll_wx = dialog.findViewById(R.id.ll_wx);
        LinearLayout ll_wx_pyq = dialog.findViewById(R.id.ll_wx_pyq);
        LinearLayout ll_company_share = dialog.findViewById(R.id.ll_company_share);
        LinearLayout ll_save_image = dialog.findViewById(R.id.ll_save_image);
        LinearLayout ll_copy_link = dialog.findViewById(R.id.ll_copy_link);
        LinearLayout ll_share_other = dialog.findViewById(R.id.ll_share_other);


        iv_close.setOnClickListener(v -> dialog.dismiss());
        ll_wx.setOnClickListener(v -> {
            // A tap that Utils.isFastDoubleClick reports as too quick is dropped, so one gesture
            // cannot share twice.
            if (Utils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            // 进行埋点
            enterBuriedPoint(mActivity, "SHARE_QA_WX", bean.id);
            ShearUtils.shareLink(mActivity, bean.xcxPath, R.mipmap.qa_share_icon_two, SHARE_MEDIA.WEIXIN, bean.qa_title, bean.qa_desc, new ShareListener());
        });
        ll_wx_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                dialog.dismiss();
                // 进行埋点
                enterBuriedPoint(mActivity, "SHARE_QA_CIRCLE", bean.id);
                ShearUtils.shareLink(mActivity, bean.xcxPath, R.mipmap.qa_share_icon_two, SHARE_MEDIA.WEIXIN_CIRCLE, bean.qa_title, bean.qa_desc, new ShareListener());

            }
        });
        ll_company_share.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            // 进行埋点
            enterBuriedPoint(mActivity, "SHARE_QA_COM", bean.id);
            // SHARE_MEDIA.WXWORK goes through the same shareLink call and icon as the two WEIXIN
            // rows. Only the platform differs.
            ShearUtils.shareLink(mActivity, bean.xcxPath, R.mipmap.qa_share_icon_two, SHARE_MEDIA.WXWORK, bean.qa_title, bean.qa_desc, new ShareListener());

        });
        ll_save_image.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            // 进行埋点
            enterBuriedPoint(mActivity, "SHARE_QA_POST", bean.id);
            // This row shares nothing itself. It opens the poster preview sheet shareAnswerBill,
            // which has its own share and save actions.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shareAnswerBill(mActivity, bean);

                }
            });


        });
        ll_copy_link.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            // 进行埋点
            enterBuriedPoint(mActivity, "SHARE_QA_LINK", bean.id);
            ClipboardManager cmb = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // The clipboard gets bean.qa_url as plain text with the label "text".
            cmb.setPrimaryClip(ClipData.newPlainText("text", bean.qa_url));
            ToastUtils.showToast("链接已复制");
        });

        // This row logs no analytics event.
        ll_share_other.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            ShareFragment fragment = new ShareFragment();
            fragment.getInstance(bean.qa_title, bean.qa_desc, bean.qa_url);
            // mActivity must be a BaseMvpAct because the cast is needed for its support
            // FragmentManager. Any other Activity makes this row throw ClassCastException.
            fragment.show(((BaseMvpAct) mActivity).getSupportFragmentManager(), "dialog");


        });


        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DeviceUtils.getScreenWidth();
        wl.gravity = Gravity.BOTTOM;// 初始位置
        window.setAttributes(wl);


    }
    /**
     * Line count of the question title in the most recent shareAnswerBill sheet. It is written by
     * the post() callback and read when a share or save button is tapped. It starts at 0 and is
     * shared across sheets, so a tap before the post runs uses the previous sheet's count.
     */
    private static int lineCount;
    /**
     * Poster preview sheet for an answer. It shows the title, description, author and a QR code.
     * Each button closes it and renders the final poster with getAnswerBillBitmap, either to share
     * it or to save it.
     */
    public static void shareAnswerBill(Activity mActivity, CaseBean bean) {
        Dialog dialog = getDialog(mActivity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> false);

        dialog.setContentView(R.layout.dialog_share_qa_bill);

        ImageView iv_close = dialog.findViewById(R.id.iv_close);

        LinearLayout ll_wx = dialog.findViewById(R.id.ll_wx);
        LinearLayout ll_wx_pyq = dialog.findViewById(R.id.ll_wx_pyq);
        LinearLayout ll_company_share = dialog.findViewById(R.id.ll_company_share);
        LinearLayout ll_save_image = dialog.findViewById(R.id.ll_save_image);


        ImageView iv_qrcode = dialog.findViewById(R.id.iv_qrcode);
        TextView tv_desc = dialog.findViewById(R.id.tv_desc);
        TextView tv_personName = dialog.findViewById(R.id.tv_personName);
        TextView tv_question_name = dialog.findViewById(R.id.tv_question_name);
        ImageView iv_head = dialog.findViewById(R.id.iv_head);
        TextView tv_seek_look = dialog.findViewById(R.id.tv_seek_look);
        ImageView iv_transition = dialog.findViewById(R.id.iv_transition);
        tv_desc.setText(bean.qa_desc);
        tv_question_name.setText(bean.qa_title);
        // getLineCount is valid only after layout, so it is read in a post() callback. The title
        // and description share a budget of 12 lines. A 3-line title leaves the description 9
        // lines, and a 12-line title gives it setMaxLines(0). A title longer than 12 lines leaves
        // the layout's own limit in place.
        tv_question_name.post(()->{
            lineCount = tv_question_name.getLineCount();
            if (lineCount<=12){
                tv_desc.setMaxLines(12-lineCount);
            }
            Log.i("DialogUtil","linecount:"+lineCount+"___"+tv_desc.getMaxLines());
            tv_desc.setEllipsize(TextUtils.TruncateAt.END);
            });

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlideUtils.setHead(iv_head, bean.qa_headImage, R.mipmap.default_head_weekly);

            }
        });
        tv_personName.setText(bean.qa_personName);
        // The preview QR code encodes a fixed download address at 100 dp. The poster rendered
        // later encodes bean.qa_url at 150 dp instead.
        iv_qrcode.setImageBitmap(CreateQRCode.createQRCodeBitmap("https://download.example/h5/#/download?type=QA", DeviceUtils.dipToPX(100), DeviceUtils.dipToPX(100), "UTF-8", ErrorCorrectionLevel.H, DeviceUtils.dipToPX(0), 0xff000000, 0xffffffff));

        iv_close.setOnClickListener(v -> dialog.dismiss());
        ll_wx.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // lineCount is read when the tap's runnable runs. The off-screen poster then
                    // applies the same line budget as this preview.
                    getAnswerBillBitmap(mActivity, bean, SHARE_MEDIA.WEIXIN,false,lineCount);


                }
            });
        });
        ll_wx_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                dialog.dismiss();
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getAnswerBillBitmap(mActivity, bean, SHARE_MEDIA.WEIXIN_CIRCLE,false,lineCount);


                    }
                });

            }
        });
        ll_company_share.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getAnswerBillBitmap(mActivity, bean, SHARE_MEDIA.WXWORK,false,lineCount);


                }
            });

        });
        ll_save_image.setOnClickListener(v -> {
            if (Utils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A null platform together with isSave true makes getAnswerBillBitmap save to
                    // the gallery instead of sharing.
                    getAnswerBillBitmap(mActivity, bean, null,true,lineCount);


                }
            });


        });
        // Navigation keys are hidden while the sheet is visible and restored when it is dismissed,
        // whichever path dismisses it.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // 隐藏虚拟按键
                hideNavigationBar(dialog);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // 显示虚拟按键
                showNavigationBar(dialog);
            }
        });
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DeviceUtils.getScreenWidth();
        wl.gravity = Gravity.BOTTOM;// 初始位置
        window.setAttributes(wl);


    }

    /**
     * Builds the answer poster in a detached view from share_qa_bill and fills it like the
     * preview. After 500 ms it either saves it as a bitmap or hands it to ShearUtils for sharing.
     * The parameter i is the title's line count and sets the description's line budget.
     */
    public static void getAnswerBillBitmap(Activity mActivity, CaseBean bean, SHARE_MEDIA platform, boolean isSave, int i) {
        // The view is inflated with no parent and never attached to the window. ShearUtils and
        // PictureUtils.convertViewToBitmap get it as it is.
        View view = View.inflate(mActivity, R.layout.share_qa_bill, null);
        ImageView iv_qrcode = view.findViewById(R.id.iv_qrcode);
        TextView tv_desc = view.findViewById(R.id.tv_desc);
        TextView tv_personName = view.findViewById(R.id.tv_personName);
        ImageView iv_head = view.findViewById(R.id.iv_head);
        TextView tv_question_name = view.findViewById(R.id.tv_question_name);
        TextView tv_seek_look = view.findViewById(R.id.tv_seek_look);
        ImageView iv_transition = view.findViewById(R.id.iv_transition);
        tv_desc.setText(bean.qa_desc);
        tv_question_name.setText(bean.qa_title);
        tv_personName.setText(bean.qa_personName);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlideUtils.setHead(iv_head, bean.qa_headImage, R.mipmap.default_head_weekly);
            }
        });
        // Same budget as the preview: the description gets 12 minus i lines. For example, i = 4
        // allows 8 lines, and i above 12 keeps the layout's default.
        if (i<=12){
            tv_desc.setMaxLines(12-i);
        }
        tv_desc.setEllipsize(TextUtils.TruncateAt.END);

        iv_qrcode.setImageBitmap(CreateQRCode.createQRCodeBitmap(bean.qa_url, DeviceUtils.dipToPX(150), DeviceUtils.dipToPX(150), "UTF-8", ErrorCorrectionLevel.H, DeviceUtils.dipToPX(0), 0xff000000, 0xffffffff));
        // The head image loads asynchronously through GlideUtils. The 500 ms delay gives it time
        // to land before the view is turned into a bitmap, and a slower load would be captured
        // without it. new Handler() binds to the calling thread's looper, which is the main thread
        // when called through runOnUiThread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isSave) {
                    try {
                        Bitmap bitmap = PictureUtils.convertViewToBitmap(view);
                        // The rendered bitmap is also stored on the bean, so the caller's CaseBean
                        // keeps a reference to it after saving.
                        bean.wholePostBitmap = bitmap;
                        String savedUrl = MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), bean.wholePostBitmap, null, null);
                        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/namecard/" + System.currentTimeMillis())));
                        // insertImage returns null when the gallery does not take the image, which
                        // shows the failure toast. Any exception is caught and shows the same
                        // toast.
                        ToastUtils.showToast(savedUrl != null ? "保存成功" : "保存失败");
                    } catch (Exception e) {
                        ToastUtils.showToast("保存失败");
                        e.printStackTrace();
                    }
                } else {
                    // ShearUtils.getUserPostBg returns the composed poster bitmap. It is stored on
                    // the bean before shareTransparentPost reads it from there.
                    ShearUtils.getUserPostBg(mActivity, bean,view, (imgBitmap, wholePostbitmap) -> {
                        bean.wholePostBitmap = wholePostbitmap;
                        ShearUtils.shareTransparentPost(mActivity, bean, platform, new ShareListener());
                    });

                }
            }
        }, 500);
    }

    /**
     * Share callback used by every ShearUtils call in this class. Start, result and cancel are
     * only logged, and only errors can show a toast.
     */
    public static class ShareListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Log.i("DialogUtil", "onStart");

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Log.i("DialogUtil", "onResult" + share_media.getName());

        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // A null or empty message skips everything, including the log. Otherwise the text
            // after the 5-character marker is toasted. For example, a message ending in the marker
            // followed by "denied" toasts "denied". The toast is skipped if the marker is missing,
            // or if the remainder is empty or part of the literal 成功.
            if (!TextUtils.isEmpty(throwable.getMessage())) {
                int index = throwable.getMessage().indexOf("错误信息：");
                if (index >= 0 && !"成功".contains(throwable.getMessage().substring(index + 5))) {
                    ToastUtils.showToast(throwable.getMessage().substring(index + 5));
                }
                Log.i("DialogUtil", "share_error" + throwable.getMessage());

            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Log.i("DialogUtil", "onCancel");

        }

    }

    public interface ShareViewListener {

        /**
         * Callback that receives a single Bitmap.
         */
        void callData(Bitmap bitmap);

    }

    // 分享回答，点击分享链接，收集数据
    public static void enterBuriedPoint(Activity mActivity, String eventType, String otherId) {
        // Builds the analytics event: eventType, the device id under the key phoneNo, otherId, and
        // the current time in milliseconds as a string.
        Map<String, String> map = new HashMap<>();
        map.put("eventType", eventType);
        map.put("phoneNo", DeviceIdUtil.getDeviceId(mActivity));
        map.put("otherId", otherId);
        map.put("eventTime", System.currentTimeMillis() + "");
        // Sent through getInstanceNullService and the response is ignored. The event is
        // fire-and-forget and does not hold up the share that follows.
        Api.getInstanceNullService().eventInfo(map).enqueue(new BaseCallback<DataResponse<EventTrackBean>>() {
            @Override
            public void onResponse(Call<DataResponse<EventTrackBean>> call, DataResponse<EventTrackBean> response) {

            }
        });

    }

    public interface OnClick<T> {
        /**
         * v is the tapped view, but it can be null. showLiveSubscribeDialog passes null when its
         * countdown ends.
         */
        void onClick(View v, T t);
    }

    /**
     * Full-screen, centred dialog showing a membership medal's icon, title and level. Both the
     * close icon and the done row only dismiss it.
     */
    public static Dialog getDialogMedal(Activity mActivity, VipCardInfoBean.UserMemberDTO userMember,
                                        OnClick<String> onClick) {
        Dialog dialog = getDialog(mActivity);
        // A touch outside does not close it. The key listener below returns false, so the back key
        // still does.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> false);
        dialog.setContentView(R.layout.dialog_get_medal);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        LinearLayout tv_done = dialog.findViewById(R.id.tv_done);
        ImageView iv_medal_logo = dialog.findViewById(R.id.iv_medal_logo);
        TextView tv_medal_grade = dialog.findViewById(R.id.tv_medal_grade);
        GlideUtils.loadMedalImage(iv_medal_logo, userMember.getIcon(), R.mipmap.vip_center_medal_defaut);
        // The grade line joins the member title and level with one space, for example "Gold 3".
        tv_medal_grade.setText(userMember.getMemberTitle() + " " + userMember.getMemberLevel());
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tv_done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DeviceUtils.getScreenWidth();
        // Both width and height are set to the screen size, so the window covers the whole screen
        // with its content centred.
        wl.height = DeviceUtils.getScreenHeight();
        wl.gravity = Gravity.CENTER;// 初始位置
        window.setAttributes(wl);
        return dialog;
    }


    /**
     * Bottom wheel picker over the tag names. Confirming passes the selected TagDTO to onClick. It
     * returns null without showing anything when the list is empty.
     */
    public static Dialog showPersonInfoDialog(Activity mActivity, List<PersonalInfoBean.TagDTO> tagDTOS, DialogUtil.OnClick<PersonalInfoBean.TagDTO> onClick) {
        Dialog dialog = getDialog(mActivity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> false);
        dialog.setContentView(R.layout.dialog_person_info);
        LinearLayout ll_confirm = dialog.findViewById(R.id.ll_confirm);


        WheelView wheelView = dialog.findViewById(R.id.wheelview);

        wheelView.setSkin(WheelView.Skin.Holo);

        wheelView.setWheelSize(5);

        List<String> tempList = new ArrayList<>();
        // tempList keeps the order of tagDTOS, so a wheel position indexes straight back into
        // tagDTOS when confirm is tapped. tagDTOS must be non-null because it is iterated.
        for (PersonalInfoBean.TagDTO tagDTO : tagDTOS) {
            tempList.add(tagDTO.name);
        }
        // With no tags the dialog is built but never shown, and the caller must handle the null
        // return.
        if (tempList.size() == 0) {
            return null;
        }
        wheelView.setWheelAdapter(new MyWheelAdapter(mActivity));

        wheelView.setWheelData(tempList);
        WheelView.WheelViewStyle wheelViewStyle = new WheelView.WheelViewStyle();
        wheelViewStyle.selectedTextSize = 19;
        wheelViewStyle.textSize = 15;
        wheelViewStyle.holoBorderColor = Color.parseColor("#F0F1F5");
        wheelView.setStyle(wheelViewStyle);


        // Looping is off, so the wheel stops at the first and last tags. Its size is set to 5
        // again after the style is applied.
        wheelView.setLoop(false);
        wheelView.setWheelSize(5);
        // 默认选中第一项
        wheelView.setSelection(0);


        ll_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The sheet closes before the callback runs. The callback gets the tag under the
                // wheel's current position, which is the first tag if the user never scrolled.
                onClick.onClick(v, tagDTOS.get(wheelView.getCurrentPosition()));
            }
        });

        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DeviceUtils.getScreenWidth();
        // The height is fixed at 400 dp, converted to pixels for the device.
        wl.height = DeviceUtils.dip2px(mActivity, 400);
        wl.gravity = Gravity.BOTTOM;// 初始位置
        window.setAttributes(wl);
        return dialog;
    }


    /**
     * Bottom sheet of five playback speeds. aFloat must be non-null because it is unboxed. Tapping
     * a row closes the sheet and reports that row's speed to onClick as a string.
     */
    public static Dialog playSpeed(Activity mActivity, DialogUtil.OnClick<String> onClick, Float aFloat) {
        Dialog dialog = getDialog(mActivity);
        dialog.setCanceledOnTouchOutside(true);
        float speedRate = 0.5f;
        speedRate = aFloat;
        dialog.setOnKeyListener((dialog1, keyCode, event) -> false);
        dialog.setContentView(R.layout.dialog_speed);
        TextView iv_close = dialog.findViewById(R.id.iv_close);
        RelativeLayout rl1 = dialog.findViewById(R.id.rl1);
        RelativeLayout rl2 = dialog.findViewById(R.id.rl2);
        RelativeLayout rl3 = dialog.findViewById(R.id.rl3);
        RelativeLayout rl4 = dialog.findViewById(R.id.rl4);
        RelativeLayout rl5 = dialog.findViewById(R.id.rl5);

        // A row is marked only on exact equality. For example, 1.25f selects rl3, while a speed
        // such as 1.3f marks no row.
        rl1.setSelected(aFloat.floatValue() == 0.75 ? true : false);
        rl2.setSelected(aFloat.floatValue() == 1.0 ? true : false);
        rl3.setSelected(aFloat.floatValue() == 1.25 ? true : false);
        rl4.setSelected(aFloat.floatValue() == 1.5 ? true : false);
        rl5.setSelected(aFloat.floatValue() == 2.0 ? true : false);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        rl1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (onClick != null) {
                    // The labels sent are "0.75", "1", "1.25", "1.5" and "2.0". 1.0 is sent as "1"
                    // while 2.0 keeps its decimal, so callers must parse the string, not compare
                    // it.
                    onClick.onClick(v, "0.75");
                }
            }
        });
        rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (onClick != null) {
                    onClick.onClick(v, "1");
                }
            }
        });
        rl3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (onClick != null) {
                    onClick.onClick(v, "1.25");
                }
            }
        });
        rl4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (onClick != null) {
                    onClick.onClick(v, "1.5");
                }
            }
        });
        rl5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (onClick != null) {
                    onClick.onClick(v, "2.0");
                }
            }
        });

        dialog.show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DeviceUtils.getScreenWidth();
        wl.gravity = Gravity.BOTTOM;// 初始位置
        window.setAttributes(wl);
        return dialog;

    }

    /**
     * Bottom form asking for company, position and email, prefilled from the stored user info.
     * Submit does not close it, so the caller closes the returned Dialog from onClick.
     */
    public static Dialog getStudyMeansDialog(Activity mActivity, OnClick<String> onClick) {
        Dialog dialog = getDialog(mActivity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> false);

        dialog.setContentView(R.layout.dialog_get_means);

        EditText etCompany = dialog.findViewById(R.id.etCompany);
        EditText etPosition = dialog.findViewById(R.id.etPosition);
        EditText etMail = dialog.findViewById(R.id.etMail);

        UserInfo userInfo = UserUtils.getInstance().getUserInfo();
        if (userInfo != null) {
            etCompany.setText(userInfo.companyName);
            etPosition.setText(userInfo.position);
            etMail.setText(userInfo.email);
            // When the user already has a companyId, the company field is locked to the stored
            // name.
            if (!TextUtils.isEmpty(userInfo.companyId)) {
                etCompany.setEnabled(false);
            }
        }
        TextView tvSubmit = dialog.findViewById(R.id.tvSubmit);
        tvSubmit.setOnClickListener(v -> {
            // The keyboard is hidden before validating, so the toast is not covered.
            SoftWareUtil.hideInput(mActivity);
            String companyName = etCompany.getText().toString();
            String position = etPosition.getText().toString();
            String email = etMail.getText().toString();
            // An empty or malformed email stops the submit with a toast and sends no request.
            // Company and position may be empty.
            if (TextUtils.isEmpty(email) || !Utils.isEmail(email)) {
                ToastUtils.showToast("请输入真实邮箱");
                return;
            }

            Map map = new HashMap<String, Object>(3);
            map.put("companyName", companyName);
            map.put("position", position);
            map.put("email", email);
            Api.getInstanceService().getStudyMeans(map).enqueue(new BaseCallback<DataResponse<String>>() {
                @Override
                public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                    // After a successful request the cached user info is refreshed, so the next
                    // prefill shows the submitted values. The callback then gets the literal
                    // success string.
                    UserUtils.getInstance().updateUserInfo();
                    onClick.onClick(v, "成功");
                }
            });
        });

        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        ivClose.setOnClickListener(v -> dialog.dismiss());

        // The keyboard is hidden on every dismissal, including the close icon, the back key and a
        // touch outside.
        dialog.setOnDismissListener(dialog1 -> SoftWareUtil.hideInput(mActivity));

        dialog.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = DeviceUtils.getScreenWidth();
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);

        return dialog;
    }

    /**
     * Confirm-or-cancel dialog with the getDialog defaults: a touch outside does nothing and BACK
     * is consumed. The user can only leave by tapping one of the two buttons, which report false
     * or true.
     */
    public static Dialog showCommonDialog(String title, String content, String btnCancel, String btnConfirm, Context context, OnClick<Boolean> onClick) {
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_common);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);

        // An empty title or content hides that view. An empty button label keeps the text from the
        // layout.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(btnCancel)) {
            tvCancel.setText(btnCancel);
        }
        if (!TextUtils.isEmpty(btnConfirm)) {
            tvConfirm.setText(btnConfirm);
        }
        tvCancel.setOnClickListener(v -> {
            // The callback runs before dismiss. A callback that opens another dialog therefore
            // does so while this one is still showing.
            onClick.onClick(v, false);
            dialog.dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            onClick.onClick(v, true);
            dialog.dismiss();
        });
        dialog.show();

        return dialog;
    }


    /**
     * Same behaviour as showCommonDialog, but it uses the dialog_commons layout and returns
     * nothing. The caller cannot close it except through its buttons.
     */
    public static void showCommonPhone(String title, String content, String btnCancel, String btnConfirm, Context context, OnClick<Boolean> onClick) {
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_commons);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(btnCancel)) {
            tvCancel.setText(btnCancel);
        }
        if (!TextUtils.isEmpty(btnConfirm)) {
            tvConfirm.setText(btnConfirm);
        }
        tvCancel.setOnClickListener(v -> {
            onClick.onClick(v, false);
            dialog.dismiss();
        });
        tvConfirm.setOnClickListener(v -> {
            onClick.onClick(v, true);
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * Countdown notice before moving to the live room. onClick always gets true, either when the
     * countdown ends or when the close icon is tapped.
     */
    public static void showLiveSubscribeDialog(Context context, OnClick<Boolean> onClick) {
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_live_sub);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        TextView tvContent = dialog.findViewById(R.id.tvContent);

        // 3100 ms with 1000 ms ticks gives ticks at about 3100, 2100 and 1100 ms remaining.
        // Integer division shows 3, 2, 1 before onFinish. Starting at exactly 3000 could first
        // show 2 if the first tick arrives a little early.
        CountDownTimer timer = new CountDownTimer(3100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) (millisUntilFinished / 1000);
                tvContent.setText("将在" + seconds + "秒后跳转到直播间");
            }

            @Override
            public void onFinish() {
                onClick.onClick(null, true);
                dialog.dismiss();
            }
        }.start();

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The timer is cancelled first so onFinish cannot send a second callback after the
                // user closed the notice.
                timer.cancel();
                onClick.onClick(v, true);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Notice that closes itself when a 3100 ms timer finishes. The ticks do nothing, and BACK is
     * consumed, so the timer is the normal way out.
     */
    public static void showHandOkDialog(Context context) {
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_hand_ok);
        CountDownTimer timer = new CountDownTimer(3100, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        }.start();
        dialog.show();
    }

    /**
     * Shows a user's avatar and name. The cancel view calls listenter.ok() but does not close the
     * dialog, so the caller must dismiss the returned Dialog.
     */
    public static Dialog showHandsOkDialog(Context context, String url, String name, DialogUtil.showHandsOkDialogLintenter listenter) {
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_hand_oks);
        ImageView ivHead = dialog.findViewById(R.id.ivHead);
        TextView tv_name = dialog.findViewById(R.id.tv_name);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        GlideUtils.setHead(ivHead, url, R.mipmap.default_head_weekly);
        tv_name.setText(name);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listenter.ok();
            }
        });

        dialog.show();
        return dialog;
    }

    /**
     * Base for every dialog here: BottomDialog style, no title bar, no closing on outside touch,
     * and BACK consumed because the listener returns true. Builders that set their own key
     * listener replace this and let BACK through again.
     */
    private static Dialog getDialog(Context context) {
        Dialog dialog = new Dialog(context, R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        return dialog;
    }

    public interface showHandsOkDialogLintenter {
        /**
         * Called when the cancel view in showHandsOkDialog is tapped.
         */
        void ok();
    }

    /**
     * Turns a short video into a CaseBean and shares it as type 3. That type records SHORT_VIDEO,
     * reports SHARE_AUDIO to analytics and uses the audio path in the WEIXIN_CIRCLE row.
     */
    public static void shareQiaoruo(final Activity mActivity, ShortVideoBean shortVideoBean) {
        CaseBean bean = new CaseBean(shortVideoBean.name, shortVideoBean.imagePath,
                "我在" + mActivity.getResources().getString(R.string.app_name) + "学习，"
                        + "邀你一起来");
        bean.xcxPath = Constants.XCX_THREE_DETAIL + shortVideoBean.id;
        // voicePath is stored as the bean's videoPath, which the type-3 share calls read.
        bean.videoPath = shortVideoBean.voicePath;
        bean.downPath = Constants.WB_MINUTE + shortVideoBean.id;
        bean.id = shortVideoBean.id;
        share(mActivity, 3, bean);
    }


    /**
     * Shares a course series as type 5. A null bean is replaced with one built from the detail,
     * and the given or new bean then gets the video path, mini-program path and share image.
     */
    public static void shareCourse(Activity mActivity, CaseBean bean, CourseDetailBean detailBean) {
        String title = detailBean.name;
        if (bean == null) {
            bean = new CaseBean(detailBean.subjectClassId, title, "", "");
        }
        bean.videoPath = detailBean.videoPath;
        bean.xcxPath = Constants.XCX_COURSE_DETAIL + "?seriesId= " + detailBean.subjectClassId;
        bean.image = detailBean.miniShareImage;
        // jsonParam is built only when the bean has none. A bean that already carries one is
        // shared with it unchanged, and nothing here rebuilds it.
        if (TextUtils.isEmpty(bean.jsonParam)) {
            JSONObject object = new JSONObject();
            try {
                // The scene embeds the shareId stored before this share runs. share() fetches a
                // new id only afterwards, so this is the one from the previous recorded share, or
                // empty if none has completed.
                object.put("scene", "seriesId=" + detailBean.subjectClassId + "&shareId=" + shareId);
                object.put("page", Constants.XCX_COURSE_DETAIL);
                object.put("width", 430);
                bean.jsonParam = object + "";
                // If building the JSON throws, share is not called and no sheet appears.
                share(mActivity, 5, bean);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // shareCourse does not set subjectId, so the type-5 analytics request reports whatever
            // subjectId the bean already has.
            share(mActivity, 5, bean);
        }

    }


    /**
     * Type-5 share built from CourseDetailInfo. Unlike shareCourse, it sets bean.subjectId, so the
     * analytics request gets the subject id.
     */
    public static void shareNewCourse(Activity mActivity, CaseBean bean, CourseDetailInfo courseDetail, ClassVideoDetailBean classVideoDetail) {

        // An existing bean keeps its own name as the title. Only a new bean takes the subject
        // name.
        String title = bean == null ? courseDetail.getSubjectName() : bean.name;
        if (bean == null) {
            bean = new CaseBean(courseDetail.getSubjectId(), title, "", "");
        }
        // With no class video the bean keeps its previous videoPath, which is empty for a newly
        // built bean.
        if (classVideoDetail != null) {
            bean.videoPath = classVideoDetail.getVideoPath();
        }
        // The mini-program path uses bean.id, which for a passed-in bean may differ from the
        // subject id used in the scene below.
        bean.xcxPath = Constants.XCX_COURSE_DETAIL + "?seriesId= " + bean.id;
        bean.image = courseDetail.getSubjectImageMiniShare();
        bean.subjectId = courseDetail.getSubjectId();
        if (TextUtils.isEmpty(bean.jsonParam)) {
            JSONObject object = new JSONObject();
            try {
                object.put("scene", "seriesId=" + courseDetail.getSubjectId() + "&shareId=" + shareId);
                object.put("page", Constants.XCX_COURSE_DETAIL);
                object.put("width", 430);
                bean.jsonParam = object + "";
                share(mActivity, 5, bean);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            share(mActivity, 5, bean);
        }


    }


    /**
     * Shares a live session as type 6. liveType "1" selects the live page and any other value
     * selects the playback page, for both the path and the JSON page.
     */
    public static void shareLive(Activity mActivity, CaseBean bean, CourseDetailBean detailBean) {
        String title = detailBean.name;
        if (bean == null) {
            bean = new CaseBean(detailBean.liveId, title, "", "");
        }
        bean.xcxPath = ("1".equals(detailBean.liveType) ? Constants.XCX_LIVE_DETAIL :
                Constants.XCX_LIVE_DETAIL_PLAYBACK) + "?liveId= " + detailBean.liveId;
        bean.image = detailBean.miniShareImage;
        if (TextUtils.isEmpty(bean.jsonParam)) {
            JSONObject object = new JSONObject();
            try {
                // This scene carries only the liveId, not the shareId, unlike the course and intro
                // builders.
                object.put("scene", "liveId=" + detailBean.liveId);
                object.put("page", "1".equals(detailBean.liveType) ? Constants.XCX_LIVE_DETAIL :
                        Constants.XCX_LIVE_DETAIL_PLAYBACK);
                object.put("width", 430);
                bean.jsonParam = object + "";
                share(mActivity, 6, bean);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            share(mActivity, 6, bean);
        }

    }

    /**
     * Shares an expert intro as type 4, with the intro id in the mini-program path and in the
     * scene together with the current shareId.
     */
    public static void shareDongjian(Activity mActivity, CaseBean bean, ExpertDetailBean
            detailBean) {
        String title = detailBean.subjectIntroName;
        if (bean == null) {
            bean = new CaseBean(detailBean.subjectIntroId, title, "", "");
        }
        bean.videoPath = detailBean.videoPath;
        bean.xcxPath = Constants.XCX_DONGJIAN_DETAIL + "?id=" + detailBean.subjectIntroId;
        bean.image = detailBean.miniShareImage;
        if (TextUtils.isEmpty(bean.jsonParam)) {
            JSONObject object = new JSONObject();
            try {
                object.put("scene", "id=" + detailBean.subjectIntroId + "&shareId=" + shareId);
                object.put("page", Constants.XCX_DONGJIAN_DETAIL);
                object.put("width", 430);
                bean.jsonParam = object + "";
                share(mActivity, 4, bean);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            share(mActivity, 4, bean);
        }

    }

    /**
     * Shows an expert's name, avatar, position and synopsis. The close icon is the only way out
     * because BACK and outside touches are blocked by getDialog.
     */
    public static Dialog showExpertDialog(Context context, CourseDetailInfo.ExpertsDTO expertsDTO) {
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dailog_expert_detail);
        TextView tvName = dialog.findViewById(R.id.tvName);
        ImageView mHeadIv = dialog.findViewById(R.id.head_iv);
        ImageView mIvClose = dialog.findViewById(R.id.iv_close);
        TextView tv_position = dialog.findViewById(R.id.tv_position);
        TextView tv_introduction = dialog.findViewById(R.id.tv_introduction);
        tvName.setText(expertsDTO.getExpertName());
        GlideUtils.setHead(mHeadIv, expertsDTO.getAvatar(), R.mipmap.default_head_weekly);
        tv_position.setText(expertsDTO.getPosition());
        tv_introduction.setText(expertsDTO.getSynopsis());
        mIvClose.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }


    public static void showMedalGradeDialog(Context context, MedalPushBean medalPushBean, boolean isCover) {
        // context must be an Activity, or this cast throws ClassCastException.
        Activity activity = (Activity) context;
        // On VideoDetailAct and LiveAct the medal bean is always handed to the activity first. If
        // its player is in FULLSCREEN and isCover is false, the method returns before building any
        // dialog. Any other activity, or a null player, always goes on to show it.
        if (activity instanceof VideoDetailAct) {
            ((VideoDetailAct) activity).setJPushMedalBean(medalPushBean);
            if (((VideoDetailAct) activity).getmSuperPlayerView() != null) {
                CDLog.d("MedalDialog", "isShow:" + isCover + "___playmode:" + ((VideoDetailAct) activity).getmSuperPlayerView().getPlayerMode().toString());
                if (((VideoDetailAct) activity).getmSuperPlayerView().getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN && !isCover) {
                    return;
                }
            }
        }
        if (activity instanceof LiveAct) {
            ((LiveAct) activity).setJPushMedalBean(medalPushBean);
            if (((LiveAct) activity).getTopPlayer() != null) {
                CDLog.d("MedalDialog", "isShow:" + isCover + "___playmode:" + ((LiveAct) activity).getTopPlayer().getPlayerMode().toString());
                if (((LiveAct) activity).getTopPlayer().getPlayerMode() == SuperPlayerDef.PlayerMode.FULLSCREEN && !isCover) {
                    return;
                }
            }
        }
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.medal_grade_dialog);
        TextView tv_medal_content = dialog.findViewById(R.id.tv_medal_content);
        ImageView iv_medal = dialog.findViewById(R.id.iv_medal);
        ImageView iv_close = dialog.findViewById(R.id.iv_close);
        LinearLayout ll_see_grade = dialog.findViewById(R.id.ll_see_grade);
        // The content, image, accept request and both click handlers are set up only when
        // medalPushBean is non-null.
        if (medalPushBean != null) {
            tv_medal_content.setText(medalPushBean.getMedalContent());
            Log.i("DialogUtil", "icon medal:" + medalPushBean.getIconLight());
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GlideUtils.setHead(iv_medal, medalPushBean.getIconLight(), R.mipmap.vip_center_medal_defaut);

                }
            });

            // The accept request is sent as soon as the dialog is built, not when the user taps
            // anything, and its response is ignored.
            Api.getInstanceService().medalAccept().enqueue(new BaseCallback<DataResponse<String>>() {
                @Override
                public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {


                }
            });

            iv_close.setOnClickListener(v -> {
                dialog.dismiss();
            });

            ll_see_grade.setOnClickListener(v -> {
                // Playback in VideoDetailAct is paused before WebsAct opens with the medal ids and
                // type 14.
                if (activity instanceof VideoDetailAct) {
                    ((VideoDetailAct) activity).setPause(true);
                }
                dialog.dismiss();
                Intent intent = new Intent(context, WebsAct.class)
                        .putExtra("MedalDetailId", medalPushBean.getMedalDetailId())
                        .putExtra("medalId", medalPushBean.getMedalId())
                        .putExtra("type", 14);
                context.startActivity(intent);

            });

        }
        dialog.show();
    }

    /**
     * Two-button dialog using the course-detail layout. Optional title highlight, optional icons,
     * and a false or true callback from the two button rows.
     */
    public static void showCourseDetailPhone(String title, String content, String btnCancel, int leftCancel, String btnConfirm, int rightConfirm, Context context, OnClick<Boolean> onClick, boolean isAddColor) {
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_course_detail_call_phone);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        LinearLayout llCancel = (LinearLayout) dialog.findViewById(R.id.ll_cancel);
        LinearLayout llConfirm = (LinearLayout) dialog.findViewById(R.id.ll_confirm);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            if (isAddColor) {
                SpannableStringBuilder builder = new SpannableStringBuilder(title);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFE0BA"));
                // With isAddColor the last 11 characters of the title are coloured, so the title
                // must have at least 11 characters. A 20-character title colours positions 9 to
                // 19, and a shorter one makes the start negative, which setSpan rejects.
                builder.setSpan(foregroundColorSpan, title.length() - 11, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(builder);
            } else {
                tvTitle.setText(title);
            }
        }

        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(btnCancel)) {
            tvCancel.setText(btnCancel);
        }
        if (!TextUtils.isEmpty(btnConfirm)) {
            tvConfirm.setText(btnConfirm);
        }

        // -1 means no icon. Any other value is a drawable resource. Both the cancel and the
        // confirm icon go in the left slot of their text.
        if (leftCancel != -1) {
            tvCancel.setCompoundDrawablesWithIntrinsicBounds(leftCancel, 0, 0, 0);

        } else {
            tvCancel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }
        if (rightConfirm != -1) {
            tvConfirm.setCompoundDrawablesWithIntrinsicBounds(rightConfirm, 0, 0, 0);
        } else {
            tvConfirm.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The click listeners sit on the surrounding rows, not the text views, so a tap anywhere
        // in a row counts. The callback runs before dismiss.
        llCancel.setOnClickListener(v -> {
            onClick.onClick(v, false);
            dialog.dismiss();
        });
        llConfirm.setOnClickListener(v -> {
            onClick.onClick(v, true);
            dialog.dismiss();
        });
        if (dialog.isShowing()) {
            return;
        }
        dialog.show();

    }


    /**
     * Same as showCourseDetailPhone, including the 11-character rule for isAddColor, but it
     * returns the Dialog so the caller can close it.
     */
    public static Dialog showCourseDetailPhones(String title, String content, String btnCancel, int leftCancel, String btnConfirm, int rightConfirm, Context context, OnClick<Boolean> onClick, boolean isAddColor) {
        Dialog dialog = getDialog(context);
        dialog.setContentView(R.layout.dialog_course_detail_call_phone);

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_content);
        TextView tvCancel = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView tvConfirm = (TextView) dialog.findViewById(R.id.tv_confirm);
        LinearLayout llCancel = (LinearLayout) dialog.findViewById(R.id.ll_cancel);
        LinearLayout llConfirm = (LinearLayout) dialog.findViewById(R.id.ll_confirm);

        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            if (isAddColor) {
                SpannableStringBuilder builder = new SpannableStringBuilder(title);
                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#FFE0BA"));
                builder.setSpan(foregroundColorSpan, title.length() - 11, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvTitle.setText(builder);
            } else {
                tvTitle.setText(title);
            }
        }

        if (TextUtils.isEmpty(content)) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(content);
        }
        if (!TextUtils.isEmpty(btnCancel)) {
            tvCancel.setText(btnCancel);
        }
        if (!TextUtils.isEmpty(btnConfirm)) {
            tvConfirm.setText(btnConfirm);
        }

        if (leftCancel != -1) {
            tvCancel.setCompoundDrawablesWithIntrinsicBounds(leftCancel, 0, 0, 0);

        } else {
            tvCancel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        }
        if (rightConfirm != -1) {
            tvConfirm.setCompoundDrawablesWithIntrinsicBounds(rightConfirm, 0, 0, 0);
        } else {
            tvConfirm.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        llCancel.setOnClickListener(v -> {
            onClick.onClick(v, false);
            dialog.dismiss();
        });
        llConfirm.setOnClickListener(v -> {
            onClick.onClick(v, true);
            dialog.dismiss();
        });

        dialog.show();

        return dialog;
    }


    static boolean isSeekMore;

    /**
     * 隐藏底部虚拟按键
     */
    public static void hideNavigationBar(Dialog dialog) {
        // The current flags are read from this dialog's decor view and extra bits are added. The
        // change applies only to the dialog's window, not to the activity behind it.
        int uiOptions = dialog.getWindow().getDecorView().getSystemUiVisibility();
        int uiFlags = uiOptions | 0x00001000;

        String brand = android.os.Build.BRAND;

        // Each flag is added only on the API level that supports it. Hide-navigation needs
        // ICE_CREAM_SANDWICH, fullscreen needs JELLY_BEAN, and the extra bit needs JELLY_BEAN_MR2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            uiOptions |= 0x00001000;
        }

        dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * 显示底部虚拟按键
     */
    public static void showNavigationBar(Dialog dialog) {
        String brand = android.os.Build.BRAND;
        // Reverses hideNavigationBar by clearing the same three flags on the dialog's decor view,
        // each under the same API check. Flags the dialog set for other reasons are kept.
        int uiOptions = dialog.getWindow().getDecorView().getSystemUiVisibility();
        int uiFlags = uiOptions | 0x00001000;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            uiOptions &= ~0x00001000;
        }
        dialog.getWindow().getDecorView().setSystemUiVisibility(uiOptions);
    }

    /**
     * Login callbacks for onLogin and phoneLofin.
     */
    public interface PhoneLoginInterface {
        /**
         * p0 is "0" for one-tap login and "1" for phone plus code. p1 and p2 are the phone and the
         * 6-character code, both empty for one-tap. p3 is the sheet to close on success.
         */
        void login(String p0, String p1, String p2, Dialog p3);

        /**
         * p0 is the phone field's raw text, which is not validated. p1 is the send-code button
         * view from the sheet.
         */
        void sendSmsCaptcha(String p0, TextView p1);
    }

}
