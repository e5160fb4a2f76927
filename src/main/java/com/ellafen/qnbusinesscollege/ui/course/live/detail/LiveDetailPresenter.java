/*
 * Drives the live-course detail screen. It loads course details, reports operations, requests
 * study materials, turns incoming socket messages into view updates plus reply messages, and runs
 * the raise-hand flow. Outgoing traffic is governed by the shared socketType field:
 * handleSocketMessage, handleHand and setSocketType set it and then call sendSocketMessage. That
 * method maps the type to a message code and hands the JSON to the view. For some types it starts
 * a one-second resend loop that runs until stop() is called, and every view call is guarded by a
 * getView() null check.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ellafen.common.widget.RxToast;
import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.SocketBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.JSONUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;
import com.google.gson.Gson;
import com.tencent.liteav.demo.superplayer.model.SocketMessageBean;
import com.tencent.liteav.demo.superplayer.model.SocketMessagesBean;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

class LiveDetailPresenter extends LifePresenter<LiveDetailView> {

    /**
     * Main-thread handler. The executor's ticks are posted through it, so sendSocketMessage and
     * its view calls run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Non-null only while a resend loop is running. stop() shuts it down and clears it so that the
     * next send can start a fresh loop.
     */
    private ScheduledThreadPoolExecutor executor;
    //-1 无操作
    // 0---通过Socket向服务端发送申请连麦消息
    //1--取消连麦申请
    //2--向服务端发送同意连麦消息
    // 3--回复下麦通知
    //4--主动取消连麦
    //5--开始直播
    //6--开始直播分享
    //7--大屏关闭直播
    //8--关闭分享直播
    //9--学习通知（直播）
    //10--学习通知（回看）
    public int socketType = -1;
    /**
     * Study-materials dialog, shown when the user has no email. It is kept so that
     * getSubjectEmail's response can dismiss it.
     */
    private Dialog getStudyMeansDialog;
    /**
     * Set by stop() and read by ticks already posted to the handler, which then send nothing. It
     * is cleared when a new loop starts.
     */
    private boolean isStop;
    /**
     * Saved by getLiveDetail and copied into the study-notice messages for types 9 and 10.
     */
    private String liveId;

    /**
     * Sets the outgoing type and sends at once. A value of -1 makes sendSocketMessage return
     * without sending anything.
     */
    public void setSocketType(int type) {
        this.socketType = type;
        sendSocketMessage();
    }

    /**
         * 获取直播课程详情
         */
        void getLiveDetail(String liveId) {
            Map<String, String> map = new HashMap<>(1);
            map.put("liveId", liveId);
            // Stored before the request is enqueued, so study notices carry this id even if no
            // response arrives.
            this.liveId=liveId;
            Api.getInstanceService().getLiveDetail(map).enqueue(new BaseCallback<DataResponse<CourseDetailBean>>() {
                @Override
                public void onResponse(Call<DataResponse<CourseDetailBean>> call, DataResponse<CourseDetailBean> response) {
                    if (getView() != null) {
                        // Prefers subjectImageMiniShare for sharing: when it is non-empty it
                        // overwrites miniShareImage, and otherwise the existing value stays. For
                        // example, with subjectImageMiniShare "a.png" the view receives
                        // miniShareImage "a.png".
                        response.data.miniShareImage =TextUtils.isEmpty(response.data.subjectImageMiniShare)?response.data.miniShareImage:response.data.subjectImageMiniShare;
                        getView().setLiveDetail(response.data);
                    }
                }
            });
        }

    /**
     * 埋点接口
     *
     * @param operation 操作标识
     * @param otherId   关联ID
     */
    public void buryingPoint(String operation, String otherId,Context context) {
        // The operation tag and the related id are sent as the request's two parameters.
        Map<String, String> map = new HashMap<>(2);
        map.put("operation", operation);
        map.put("otherId", otherId);
        Api.getInstanceService().buryingPoint(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (getView() != null) {
                    H.callPhone("13000000000",true,context);
                }
            }
        });
    }

    /**
     * 处理Socket消息
     */
    void handleSocketMessage(String msg) {
        // The raw message is parsed here only for its code, and each branch re-parses msg into the
        // bean type that carries the fields it needs. A null code ends handling with nothing sent.
        SocketBean socketBean = JSONUtils.fromJson(msg, SocketBean.class);
        if (socketBean.code == null) {
            return;
        }
        switch (socketBean.code) {
                //服务端回复 用户申请连麦通知
            case "LINK_MIC":
                // A link-mic notice is answered with LINK_MIC_REPLY (type 2), whose send also
                // calls stop() and ends any running loop. The view then shows the linked user.
                socketType = 2;
                sendSocketMessage();
                if (getView() != null) {
                    SocketMessageBean socketMessageBean = JSONUtils.fromJson(msg, SocketMessageBean.class);
                        getView().onUserLinkMic(socketMessageBean.userId,socketMessageBean.headImage,socketMessageBean.name);
                    }
                    break;
                case "REMOVE_MIC"://服务端回复 用户下麦通知
                    socketType = 3;
                    sendSocketMessage();
                    if (getView() != null) {
                        SocketMessageBean socketMessageBean = JSONUtils.fromJson(msg, SocketMessageBean.class);
                        getView().onUserNotLinkMic(socketMessageBean.userId,socketMessageBean.headImage);
                    }
                    break;
                    //接受用户举手消息
                case "PUSH_HAND_REPLY":
                    // The server acknowledged the raised hand, so the PUSH_HAND resend loop stops
                    // and the hand state becomes 1.
                    stop();
                    if (getView() != null) {
                        getView().updateHandType(1);
                    }
                    break;
                    //取消举手
                    case "CANCEL_LINK_MIC_REPLY":
                    case "USER_REMOVE_MIC_REPLY":
                        // Both the cancel reply and the self-removal reply end the resend loop and
                        // reset the hand state to 0.
                        stop();
                        if (getView() != null) {
                            getView().updateHandType(0);
                        }
                        break;
                    case "OPEN_LIVE"://开始直播（学生状态）
                        // Answers with OPEN_LIVE_REPLY, then asks the view to fetch the live
                        // detail again.
                        socketType = 5;
                        sendSocketMessage();
                        if (getView() != null) {
                        getView().getLiveDetail();
                        }
                        break;
                    case "OPEN_LIVE_SHARE"://开始直播分享
                        socketType = 6;
                        sendSocketMessage();
                        break;
                    case "CLOSE_LIVE"://大屏关闭直播
                        socketType = 7;
                        sendSocketMessage();
                        if (getView() != null) {
                            getView().closeLive();
                        }
                        break;
                    case "CLOSE_LIVE_SHARE"://关闭分享直播
                        socketType = 8;
                        sendSocketMessage();
                        break;

                    case "REMOVE_PUSH_HAND_LIST":
                        socketType = 11;
                        sendSocketMessage();
                        if (getView()!=null){
                            getView().updateHandType(0);
                        }
                        break;
                    case "LIVE_STREAM_STATUS_CHANGES":
                        // For types 12 and 13, sendSocketMessage only stops the loop and returns,
                        // so these notices are applied to the view without any reply.
                        socketType = 12;
                        sendSocketMessage();
                        if (getView()!=null){
                            SocketMessagesBean socketMessagesBean = JSONUtils.fromJson(msg, SocketMessagesBean.class);
                            if (getView()!=null){
                                getView().updateHeadUrl(socketMessagesBean.data.streamType,socketMessagesBean.data.eventType,socketMessagesBean.data.rtmp,socketMessagesBean.data.cameraStatus);
                            }
                        }
                        break;
                    case "IS_ALLOW_HANDSUP":
                        socketType = 13;
                        sendSocketMessage();
                        // Only the status field of the parsed message is read.
                        SocketMessageBean socketMessagesBean = JSONUtils.fromJson(msg, SocketMessageBean.class);
                    if (getView()!=null){
                        getView().setIsAllowHandsUp(socketMessagesBean.status);

                    }
                        break;
                    default:
                        break;
                }
            }

    public void sendSocketMessage() {
        // -1 means no pending operation, so nothing is sent and no loop starts.
        if (socketType == -1) {
            return;
        }
        // The first send starts the resend loop: ticks come every 1000 ms with no initial delay.
        // Each tick is posted to the main thread, where it calls this method again unless stop()
        // has run. Later calls see a non-null executor and only build and send the message.
        if (executor == null) {
            executor = new ScheduledThreadPoolExecutor(1);
            isStop = false;
            executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (isStop) {
                                return;
                            }
                            sendSocketMessage();
                        }
                    });
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);
        }
        // playbackSpeed is attached to each outgoing message whenever a view is attached.
        SocketMessageBean socketMessageBean = new SocketMessageBean();
        if(getView()!=null){
            socketMessageBean.playbackSpeed=getView().getPlaybackSpeed();
        }
        switch (socketType) {
            // Types 0, 1, 3 and 4 do not stop the loop, so their message is resent every second
            // until stop() is called, for example by handleSocketMessage when the server replies.
            // Types 2 and 5 to 11 call stop() right after setting the code, so their message goes
            // out once.
            case 0:
                socketMessageBean.code = "PUSH_HAND";
                break;
            case 1:
                socketMessageBean.code = "CANCEL_LINK_MIC";
                break;
            case 2:
                socketMessageBean.code = "LINK_MIC_REPLY";
                stop();
                break;
            case 3:
                socketMessageBean.code = "REMOVE_MIC_REPLY";
                break;
            case 4:
                socketMessageBean.code = "USER_REMOVE_MIC";
                break;
            //开始直播
            case 5:
                socketMessageBean.code = "OPEN_LIVE_REPLY";
                stop();
                break;
            //开始直播分享
            case 6:
                socketMessageBean.code = "OPEN_LIVE_SHARE_REPLY";
                stop();
                break;
            //大屏关闭直播
            case 7:
                socketMessageBean.code = "CLOSE_LIVE_REPLY";
                stop();
                break;
                //关闭直播分享
                case 8:
                    socketMessageBean.code = "CLOSE_LIVE_SHARE_REPLY";
                    stop();
                    break;
            //学习通知（直播）
            case 9:
                socketMessageBean.code = "STUDY_NOTICE_LIVE";
                socketMessageBean.type = "LIVE";
                socketMessageBean.liveId = liveId;
                stop();
                break;
            //学习通知（回看）
            case 10:
                socketMessageBean.code = "1";
                socketMessageBean.type = "LIVEBACK";
                socketMessageBean.liveId = liveId;
                stop();
                break;
            //取消举手
            case 11:
                socketMessageBean.code = "REMOVE_PUSH_HAND_LIST_REPLY";
                stop();
                break;
            // Nothing is sent for 12 and 13; this only ends the loop.
            case 12:
            case 13:
                stop();
                return;

            default:
                break;
        }
        // The message is serialized with Gson and passed to the view's sendSocketMessage for
        // delivery.
        String s = new Gson().toJson(socketMessageBean);
        if (getView()!=null){
            getView().sendSocketMessage(s);
        }
    }

    /**
     * Type 0 raises the hand, type 1 (queued) does nothing, and type 2 (linked) asks the user to
     * confirm leaving the mic. Other values are ignored.
     */
    public void handleHand(int type,Activity activity) {
        //举手
        if (type==0) {
            // Without a headset the user is warned about echo, and the request is sent only if
            // they choose to continue. With a headset it is sent at once.
            if (!checkIsWired(activity)) {
                DialogUtil.showCommonDialog("插入耳麦再连麦吧\n不然会有回声哦~", "", "取消", "继续连麦", activity, (view, b) -> {
                    if (b) {
                        socketType = 0;
                        sendSocketMessage();
                    }
                });
            } else {
                socketType = 0;
                sendSocketMessage();
            }
        }else if (type==1){
            //排队中的操作
        }else if (type==2){
            //连麦中操作
            DialogUtil.showCommonDialog("确认要取消连麦么？","","取消","取消连麦",activity,(view, b) -> {
                if (b) {
                    socketType = 4;
                    sendSocketMessage();
                }
            });
        }
    }

    /**
     * 领取学习资料
     */
    public void receive(int type, String courseId,Activity activity) {
        // The checks run in order: a logged-out user is sent to login, types 4 and 5 get a
        // sign-up-first toast, and only after that are materials requested.
        if (!UserUtils.getInstance().isLogin()){
            App.getAppContext().skipToLogin();
            return;
        }
        if (type == 4||type==5){
            RxToast.showToast("请先报名后再领取资料");
            return;
        }
        UserInfo userInfo = UserUtils.getInstance().getUserInfo();
        // With an email on file the request goes out directly. Otherwise the dialog is shown and
        // its callback makes the request, and the stored dialog is dismissed when the response
        // arrives.
        if (userInfo!=null&&!TextUtils.isEmpty(userInfo.email)){
            getSubjectEmail(courseId);
        }else {
            getStudyMeansDialog =DialogUtil.getStudyMeansDialog(activity,(view, s) -> getSubjectEmail(courseId));
        }

    }



    /**
         * 获取资料链接
         *
         */
        void getSubjectEmail(String  courseId) {
            // Requests this course's materials with type LIVE, and the server's message is shown
            // as a toast.
            Map<String, Object> map = new HashMap<>(2);
            map.put("id",courseId);
            map.put("type","LIVE");

            Api.getInstanceService().getSubjectEmailWithType(map).enqueue(new BaseCallback<DataResponse<String>>() {
                @Override
                public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                    RxToast.showToast(response.msg);
                    if (getStudyMeansDialog!=null){
                        getStudyMeansDialog.dismiss();
                    }
                }
            });
        }


    public void stop() {
        // isStop is set before shutdown so that ticks already queued on the handler return without
        // sending. Clearing executor lets the next send start a new loop.
        isStop = true;
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }

    private boolean checkIsWired(Activity context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // From API 23 the output device list is scanned: wired headsets, wired headphones and
        // Bluetooth A2DP or SCO outputs all count, and no match gives false. Older versions fall
        // back to AudioManager's on-state checks.
        if (Build.VERSION.SDK_INT >= 23) {
            AudioDeviceInfo[] devices = audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
            for (AudioDeviceInfo device : devices) {
                int deviceType = device.getType();
                if (deviceType == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || deviceType == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || deviceType == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    return true;
                }
            }
            return false;
        } else {
            return audioManager.isWiredHeadsetOn() || audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn();
        }
    }

    /**
     * 秒数转换为00：00：00的格式
     */
    public static String getTime(int mss) {
        // Each part is zero-padded to two digits and joined with a full-width colon. For example,
        // 3725 gives hour 1, minute (3725 - 3600) / 60 = 2 and second 5, so "01：02：05". Hours
        // above 99 print in full, so 360000 gives "100：00：00".
        String time = "";
        int hour = mss / 3600;
        if (hour > 9) {
            time = hour + "：";
        } else if (hour >= 0) {
            time = "0" + hour + "：";
        }
        int minute = (mss - hour * 3600) / 60;
        if (minute > 9) {
            time += minute + "：";
        } else if (minute >= 0) {
            time += "0" + minute + "：";
        }
        int second = mss - hour * 3600 - minute * 60;
        if (second > 9) {
            time += second;
        } else if (second >= 0) {
            time += "0" + second;
        }
        return time;

    }

}
