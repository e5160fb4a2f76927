/*
 * Loads course and class details, sends favourite, mail and apply requests, and reports viewing
 * progress while a course plays. Each network call is queued asynchronously, and its callback
 * hands the result to the attached CourseDetailView only if a view is still attached. Playback
 * state (speed, foreground, visibility, floating mode, look times) is set from outside through the
 * setters. startStudyData then starts a single-thread timer that every six seconds checks this
 * state and may send a study record through noticeStartEnd. The static isHome and isAudio are
 * shared by every instance and also gate that reporting.
 */
package com.ellafen.qnbusinesscollege.ui.course.newdetail;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.ClassVideoDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailInfo;
import com.ellafen.qnbusinesscollege.receiver.NetworkReceiver;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.HomePresenter;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class CourseDetailPresenter extends LifePresenter<CourseDetailView> {
    /**
     * Playback state read by the timer and by noticeStartEnd; the "0" default of lookTimes makes
     * the timer skip reporting until a real value is set.
     */
    public String playbackSpeed = "1";
    public boolean isForeground = false;
    public String lookTimes = "0";
    public String duration = "0";
    public boolean isShow = false;
    public boolean isXuanfu = false;
    public ClassVideoDetailBean videoDetailBean;
    /**
     * At most one timer exists at a time: startStudyData replaces it and stopTimer shuts it down
     * and sets this to null.
     */
    private ScheduledThreadPoolExecutor executor;
    public CourseDetailBean courseDetail;

    /**
     * Static, so one value is shared by all presenters; when true, noticeStartEnd sends nothing
     * and the timer uses the foreground check.
     */
    public static boolean isHome = false;
    /**
     * Static media mode that must match the mediaType passed to noticeStartEnd (0 with 0, or 1
     * with 1) for a record to be sent.
     */
    public static int isAudio=0;

    //获取课时详情

    void getCourseClassDetail(String classId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("classId", classId);
        Api.getInstanceService().videoDetail(map)
                .enqueue(new BaseCallback<DataResponse<ClassVideoDetailBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<ClassVideoDetailBean>> call, DataResponse<ClassVideoDetailBean> response) {
                        if (getView() != null) {
                            getView().setClassVideoDetail(response.data);
                        }
                    }
                });
    }

    //获取课程详情
    void getCourseDetail(String subjectId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("subjectId", subjectId);
        Api.getInstanceService().getBySubjectId(map)
                .enqueue(new BaseCallback<DataResponse<CourseDetailBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<CourseDetailBean>> call, DataResponse<CourseDetailBean> response) {
                        if (getView() != null) {
                            // If subjectImageMiniShare is non-empty it replaces miniShareImage;
                            // e.g. with values "" and "a.png" the field keeps its own value, and
                            // with "b.png" it becomes "b.png".
                            response.data.miniShareImage = TextUtils.isEmpty(response.data.subjectImageMiniShare) ? response.data.miniShareImage : response.data.subjectImageMiniShare;
                            getView().setCourseDetail(response.data);
                        }
                    }
                });
    }

    public void getCourseDetailNew(String subjectId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("subjectId", subjectId);
        Api.getInstanceService().subjectInfo(map)
                .enqueue(new BaseCallback<DataResponse<CourseDetailInfo>>() {
                    @Override
                    public void onResponse(Call<DataResponse<CourseDetailInfo>> call, DataResponse<CourseDetailInfo> response) {
                        if (getView() != null) {
                            getView().setCourseDetail(response.data);
                        }
                    }
                });
    }
    //收藏课程

    void collect(String subjectId, boolean isCollect) {
        Map<String, Object> map = new HashMap<>(2);
        map.put("subjectId", subjectId);
        // The collect flag goes to the server as "1" to add a favourite and "0" to remove it, and
        // okCollect then receives the same boolean.
        map.put("collect", isCollect ? "1" : "0");
        Api.getInstanceService().collectCourseNew(map)
                .enqueue(new BaseCallback<DataResponse<String>>() {
                    @Override
                    public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                        if (getView() != null) {
                            getView().okCollect(isCollect);
                            ToastUtils.showToast(response.msg);
                        }
                    }
                });
    }

    void getSubjectEmail(String subjectId) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("subjectId", subjectId);
        Api.getInstanceService().getSubjectEmail(map)
                .enqueue(new BaseCallback<DataResponse<String>>() {
                    @Override
                    public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                        // The server message is shown even when no view is attached; only
                        // okGetMail depends on the view.
                        ToastUtils.showToast(response.msg);
                        if (getView() != null) {
                            getView().okGetMail();
                        }
                    }
                });
    }

    void courseApply(String subjectId, Activity activity) {
        Map<String, Object> map = new HashMap<>(1);
        map.put("subjectId", subjectId);
        Api.getInstanceService().courseApply(map)
                .enqueue(new BaseCallback<DataResponse<String>>() {
                    @Override
                    public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                        // Runs whatever the response contains and does not check for an attached
                        // view; it passes a fixed number and the given activity to H.callPhone.
                        H.callPhone("13000000000", true, activity);
                    }
                });
    }

    //上传学习记录
    void noticeSeekPull(String subjectClassId, String startLookTime, String endLookTime) {
        Map<String, String> map = new HashMap<>(3);
        map.put("subjectClassId", subjectClassId);
        map.put("startLookTime", startLookTime);
        map.put("endLookTime", endLookTime);
        // Sent through the null-tolerant service instance, and the response is ignored.
        Api.getInstanceNullService().noticeSeekPull(map).enqueue(new BaseCallback<DataResponse>() {
            @Override
            public void onResponse(Call<DataResponse> call, DataResponse response) {
            }
        });
    }

    //// 课程类数据
    public void setCourseDetailBean(CourseDetailBean bean) {
        this.courseDetail = bean;
    }

    //播放物理事件参数
    public void setIsForeground(boolean isForeground) {
        this.isForeground = isForeground;
    }

    public void setPlaybackSpeed(String playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public void setLookTimes(String lookTimes) {
        this.lookTimes = lookTimes;
    }

    public void setLookTimes(String lookTimes, String duration) {
        this.lookTimes = lookTimes;
        this.duration = duration;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setIsXuanfu(boolean isXuanfu) {
        this.isXuanfu = isXuanfu;
    }

    /**
     * Saves the class detail and its look times, then replaces any running timer. The first check
     * runs after 6 s and later ones every 6 s. In floating mode outside home, a tick reports when
     * the network is up, lookTimes is not "0" and isShow is true. Otherwise a tick also needs
     * isForeground.
     */
    public void startStudyData(ClassVideoDetailBean videoDetailBean, int mediaType) {
        this.videoDetailBean = videoDetailBean;
        lookTimes = videoDetailBean.getLookTimes();
        // Stopping first sets executor to null, so the null check below always succeeds and only
        // one timer stays scheduled.
        stopTimer();
        if (executor == null) {//只能开启一个看的次数
            executor = new ScheduledThreadPoolExecutor(1);
            executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // The timer thread reads these fields on every tick, so a setter call takes
                    // effect from the next 6-second check.
                    if (isXuanfu && !isHome) {
                        if (NetworkReceiver.isNetworkAvalible(App.getAppContext().getCurActivity()) && !lookTimes.equals("0") && isShow) {
                            noticeStartEnd(mediaType);
                        }
                    } else {
                        if (NetworkReceiver.isNetworkAvalible(App.getAppContext().getCurActivity()) && isForeground && !lookTimes.equals("0") && isShow) {
                            noticeStartEnd(mediaType);
                        }
                    }
                }
            }, 6 * 1000, 6 * 1000, TimeUnit.MILLISECONDS);
        }
    }

    public void noticeStartEnd(int mediaType) {
        // Without a class detail there are no ids to report, so nothing is sent.
        if (videoDetailBean == null) return;

        Map map = new HashMap<String, String>(1);
        map.put("userStudyId", videoDetailBean.getUserStudyId());
        map.put("type", "SUBJECT");
        // The class id is also stored in shared preferences under "otherId" before the map is
        // sent.
        SPUtils.putString("otherId", videoDetailBean.getClassId());
        map.put("otherId", videoDetailBean.getClassId());
        map.put("subjectId", videoDetailBean.getSubjectId());
        map.put("lookTimes", "" + lookTimes);
        map.put("playbackSpeed", playbackSpeed);
        map.put("sourceType", HomeAct.sourceType);
        // Reports only outside home and only when mediaType matches isAudio. For example,
        // mediaType 0 with isAudio 1 sends nothing; 1 with 1 sends an audio record.
        if (!isHome) {
            if (mediaType ==0&&isAudio==0) {
                HomePresenter.noticeStartEnd(map);
                Log.e("学习数据记录CourseDetailPresenter", "视频："+mediaType +"-"+ isAudio);
            } else if (mediaType == 1&&isAudio==1) {
                HomePresenter.noticeStartEnd(map);
                Log.e("学习数据记录CourseDetailPresenter", "音频："+mediaType +"-"+ isAudio);
            }
        }
    }

    /**
     * shutdownNow cancels the periodic task; setting the field to null lets startStudyData create
     * a new timer later.
     */
    public void stopTimer() {
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
    }
}
