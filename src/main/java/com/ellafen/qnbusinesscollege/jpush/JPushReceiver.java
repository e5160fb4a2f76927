/*
 * Handles push callbacks from the JPush library. When a notification arrives with extras while an
 * activity is current, the extras are parsed as a MedalPushBean. A medal dialog is then shown on
 * that activity's UI thread, but only if the app is in the foreground and the activity is not the
 * splash screen. When a notification with extras is opened, the extras are parsed as a
 * JPushMsgEntity and its jumpDetail opens the message page; without extras the library's default
 * handling runs. Custom messages are only logged.
 */
package com.ellafen.qnbusinesscollege.jpush;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.ellafen.common.log.CDLog;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.bean.MedalPushBean;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.SplashAct;
import com.ellafen.qnbusinesscollege.utils.AppUtils;
import com.ellafen.qnbusinesscollege.utils.JSONUtils;

/**
 * Description 自定义推送接收器
 */
public class JPushReceiver extends JPushMessageReceiver {

    private static final String TAG = "JPushReceiver";

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        CDLog.d("pushdebug", "消息到达：" + message.toString() + "__" + message.notificationTitle);
        Log.i("pushdebug", "msg:" + message.notificationExtras);

        String msg = message.notificationExtras;
        // With no activity yet there is nothing to show the medal over.
        if (!TextUtils.isEmpty(msg) && App.getAppContext().getCurrAct() != null) {
            CDLog.d("pushdebug", App.getAppContext().getCurrAct().toString() + "进来了" + AppUtils.isAppOnForeground(App.getAppContext()));
            // Parsing happens on the callback's thread, before the work is posted to the UI
            // thread.
            MedalPushBean bean = JSONUtils.fromJson(msg, MedalPushBean.class);
            App.getAppContext().getCurrAct().runOnUiThread(()->{

                // Foreground state and the current activity are read again when the runnable runs,
                // since they can change after posting.
                if (AppUtils.isAppOnForeground(App.getAppContext()) && !(App.getAppContext().getCurrAct() instanceof SplashAct)) {
                    DialogUtil.showMedalGradeDialog(App.getAppContext().getCurrAct(), bean, false);
                }

            });

        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        String msg = message.notificationExtras;
        if(!TextUtils.isEmpty(msg)){
            JPushMsgEntity jPushMsgEntity = JSONUtils.fromJson(msg,JPushMsgEntity.class);
            jPushMsgEntity.jumpDetail();
        }else{
            // Only the case with no extras falls back to the library's default open handling.
            super.onNotifyMessageOpened(context, message);
        }
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        super.onMessage(context, customMessage);
        CDLog.d("pushdebug", "自定义：" + customMessage.toString());
        CDLog.d("pushdebug", "msg：" + customMessage.message);
    }
}
