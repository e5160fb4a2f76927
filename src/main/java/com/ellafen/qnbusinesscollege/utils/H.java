package com.ellafen.qnbusinesscollege.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;

/**
 * Phone calls to support and rich-text pages.
 */
public class H {

    public static final String SERVICE_PHONE = "13800000000";

    /**
     * Opens the dialer on the number; with confirm, only after the user taps 拨打 in a dialog.
     */
    public static void callPhone(String phone, boolean confirm, Context context) {
        if (!confirm) {
            dial(phone, context);
            return;
        }
        DialogUtil.showCourseDetailPhone("是否拨打电话\n" + phone, "", "取消", -1,
                "拨打", R.mipmap.icon_phone_dialog, context, (v, ok) -> {
                    if (ok) {
                        dial(phone, context);
                    }
                }, false);
    }

    /**
     * For a course the user has not bought: offers to call customer service.
     */
    public static void callCustomerService(Activity activity) {
        DialogUtil.showCourseDetailPhone("您还未购买该课程\n有任何问题可以咨询您企业的客户经理或客服 " + SERVICE_PHONE,
                "", "取消", -1, "拨打", R.mipmap.icon_phone_dialog, activity, (v, ok) -> {
                    if (ok) {
                        dial(SERVICE_PHONE, activity);
                    }
                }, true);
    }

    /**
     * Shows an HTML fragment from the server, its pictures fitted to the width.
     */
    public static void loadRichText(String html, WebView webView) {
        String page = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{margin:0;word-wrap:break-word;}</style></head><body>"
                + (html == null ? "" : html) + "</body></html>";
        webView.loadDataWithBaseURL(null, page, "text/html", "utf-8", null);
    }

    private static void dial(String phone, Context context) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
