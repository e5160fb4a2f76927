/*
 * Loads a course's detail, catalog and related actions over the API, hands each result to the
 * attached CourseDetailView, and runs a repeating timer that reports study progress. Each request
 * builds a small parameter map, enqueues it, and checks getView() in its callback because the view
 * may be gone by the time the response arrives. startStudyData stores the course, seeds lookTimes
 * and replaces the single-thread timer. On each tick the timer reads the flags that the setters
 * update and calls noticeStartEnd. startStudyData calls stopTimer first, so at most one timer runs
 * per presenter.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.CourseCatalogBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.receiver.NetworkReceiver;
import com.ellafen.qnbusinesscollege.ui.home.HomePresenter;
import com.ellafen.qnbusinesscollege.utils.H;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class CourseDetailPresenter extends LifePresenter<CourseDetailView> {
    /**
     * Single-thread scheduler for the study report; it is null whenever no timer runs, which is
     * what startStudyData checks before creating one.
     */
    private ScheduledThreadPoolExecutor executor;

    public CourseDetailBean courseDetail;
    public String playbackSpeed="1";
    /**
     * Static, so every presenter instance shares it; noticeStartEnd compares it with the type
     * given to startStudyData, where 0 goes with video and 1 with audio.
     */
    public static int isAudio;//是否是音频
    /**
     * Static and shared across instances; when true, noticeStartEnd sends nothing and the timer
     * never takes its floating-window branch.
     */
    public static boolean isHome;//是否是首页数据上报
    public boolean isForeground=false;//学习数据上报要在前台/后台触发
    /**
     * Kept as a string; the timer skips reporting while it is exactly "0".
     */
    public String lookTimes="0";//观看学习视频开始时间s

    public boolean isShow=false;//学习页面是否展示
    public boolean isXuanfu=false;//是否悬浮窗播放

    void getCourseClassDetail(String subjectClassId) {
        Map<String, String> map = new HashMap(1);
        map.put("subjectClassId", subjectClassId);
        Api.getInstanceService().getBySubjectClassId(map).enqueue(new BaseCallback<DataResponse<CourseDetailBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CourseDetailBean>> call, DataResponse<CourseDetailBean> response) {
                if (getView() != null) {
                    // Uses subjectImageMiniShare as the share image when it is non-empty;
                    // otherwise, for example when it is "", the existing miniShareImage stays.
                    response.data.miniShareImage = TextUtils.isEmpty(response.data.subjectImageMiniShare)?response.data.miniShareImage:response.data.subjectImageMiniShare;
                    getView().setCourseDetail(response.data);
                }
            }
        });
    }

    /**
     * Same handling as getCourseClassDetail, but the course is looked up by subject id rather than
     * by class id.
     */
    void getCourseDetail(String id) {
        Map<String, String> map = new HashMap(1);
        map.put("subjectId", id);
        Api.getInstanceService().getBySubjectId(map).enqueue(new BaseCallback<DataResponse<CourseDetailBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CourseDetailBean>> call, DataResponse<CourseDetailBean> response) {
                if (getView() != null) {
                    response.data.miniShareImage = TextUtils.isEmpty(response.data.subjectImageMiniShare)?response.data.miniShareImage:response.data.subjectImageMiniShare;
                    getView().setCourseDetail(response.data);
                }
            }
        });
    }

    void getCourseCatalog(String subjectId) {
        Map<String, String> map = new HashMap(1);
        map.put("subjectId", subjectId);
        Api.getInstanceService().getCourseCatalog(map).enqueue(new BaseCallback<DataResponse<CourseCatalogBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CourseCatalogBean>> call, DataResponse<CourseCatalogBean> response) {
                if (getView() != null) {
                    getView().setCourseCatalog(response.data);
                }
            }
        });
    }

    /**
     * Sends the collect state as "1" or "0", then tells the view the requested isCollect rather
     * than anything read from the response, and shows the server message.
     */
    void collect(String subjectId,String subjectClassId, final boolean isCollect){
        Map<String, Object> map = new HashMap(4);
        map.put("type", "SUBJECT");
        map.put("otherId", subjectId);
        map.put("subjectClassId", subjectClassId);
        map.put("collect", isCollect ? "1" : "0");
        Api.getInstanceService().collectCourse(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                if (getView() != null) {
                    getView().okCollect(isCollect);
                    ToastUtils.showToast(response.msg);
                }
            }
        });
    }

    void getSubjectEmail(String subjectId){
        Map<String, Object> map = new HashMap(1);
        map.put("subjectId", subjectId );
        Api.getInstanceService().getSubjectEmail(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                // The toast appears even when the view is detached; only okGetMail needs the view.
                ToastUtils.showToast(response.msg);
                if (getView() != null) {
                    getView().okGetMail();
                }
            }
        });
    }

    void courseApply(String subjectId, final Activity activity){
        Map<String, Object> map = new HashMap(1);
        map.put("subjectId", subjectId );
        // The response content is not read; the callback only uses the Activity captured from the
        // call.
        Api.getInstanceService().courseApply(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
                H.callPhone("13800000000", true, activity);
            }
        });
    }

    void noticeSeekPull(String subjectClassId,String startLookTime,String endLookTime) {
        Map<String, String> map = new HashMap(3);
        map.put("subjectClassId", subjectClassId);
        map.put("startLookTime", startLookTime);
        map.put("endLookTime", endLookTime);
        // Goes through the other service instance, and the empty callback does nothing with the
        // response.
        Api.getInstanceNullService().noticeSeekPull(map).enqueue(new BaseCallback<DataResponse>(){
            @Override
            public void onResponse(Call<DataResponse> call, DataResponse response) {}
        });
    }

    public void setCourseDetailBean(CourseDetailBean courseDetailBean){
        this.courseDetail =courseDetailBean;
    }

    public void setIsForeground(boolean isForeground){
        this.isForeground =isForeground;
    }

    public void setPlaybackSpeed(String playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public void setLookTimes(String lookTimes) {
        this.lookTimes = lookTimes;
    }

    public void setIsShow(boolean isShow) {
        this.isShow = isShow;
    }

    public void setIsXuanfu(boolean isXuanfu) {
        this.isXuanfu = isXuanfu;
    }

    /**
     * Stores the course and its lookTimes, then stops any running timer so the new task captures
     * this call's type; the first report check comes after 6 s and then every 6 s.
     */
    public void startStudyData(CourseDetailBean courseDetail, final int type){
        this.courseDetail =courseDetail;
        this.lookTimes=courseDetail.lookTimes;
        stopTimer();

        if(executor == null) {
            executor = new ScheduledThreadPoolExecutor(1);
            // The task runs on the executor's thread, not the main thread, and reads the flags as
            // they are at the moment it fires.
            executor.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    // Floating-window playback outside home can report while the app is not in the
                    // foreground; every other case also needs isForeground. Both paths need
                    // network, a lookTimes other than "0", and isShow.
                    if(isXuanfu && !isHome) {
                        if (NetworkReceiver.isNetworkAvalible(App.getAppContext().getCurActivity()) && !lookTimes.equals("0") && isShow) {
                            noticeStartEnd(type);
                        }
                    }else{
                        if(NetworkReceiver.isNetworkAvalible(App.getAppContext().getCurActivity()) && isForeground && !lookTimes.equals("0") && isShow){
                            noticeStartEnd(type);
                        }
                    }
                }
            }, 6000, 6 * 1000, TimeUnit.MILLISECONDS);
        }
    }

    //上报学习数据
    public void noticeStartEnd(int type) {
        // No report is built until a course with a non-empty otherId has been set.
        if (courseDetail!=null&&!TextUtils.isEmpty(courseDetail.otherId)) {
            Map<String, String> map = new HashMap(1);
            map.put("userStudyId", courseDetail.userStudyId);//上报id : null 创建 not null 更新
            map.put("type", "SUBJECT");
            map.put("otherId", courseDetail.otherId);//业务id
            map.put("subjectId", courseDetail.subjectId);//专题的id
            map.put("lookTimes", "" + lookTimes);//学习时间（时间单位是s）
            map.put("playbackSpeed", playbackSpeed);//播放倍速

            if(!isHome){
                // Sends only when the timer's type matches the shared isAudio: type 0 with isAudio
                // 0, or type 1 with isAudio 1. For example, a video timer (0) while isAudio is 1
                // sends nothing.
                if(type==0 && isAudio==0){
                    HomePresenter.noticeStartEnd(map);
                    Log.e("学习数据记录CourseDetailPresenter","视频："+type+"-"+isAudio);
                }else if(type==1 && isAudio==1){
                    HomePresenter.noticeStartEnd(map);
                    Log.e("学习数据记录CourseDetailPresenter","音频："+type+"-"+isAudio);
                }
            }
        }
    }

    public void stopTimer(){
        if (executor!=null){
            // shutdownNow cancels the periodic task; clearing the field lets the next
            // startStudyData build a fresh executor, since a shut-down executor takes no new
            // tasks.
            executor.shutdownNow();
            executor=null;
        }
    }
}
