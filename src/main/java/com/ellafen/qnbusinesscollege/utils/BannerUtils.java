/*
 * Routes a tapped banner to the screen it points at. The tap is first recorded on two static
 * HomeAct fields. An outside link then opens in WebAct, while an inside link is dispatched on
 * inLinkType, using otherId as the target id. Live links go through getLiveDetail, which loads the
 * live detail and can check the user's apply information before anything opens. It may also send a
 * subscribe request, and only then opens LiveAct. Because that navigation runs inside network
 * callbacks, the screen appears only after the responses arrive.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.BannerBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.UserApplyInformationBean;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.LiveAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.camp.BusinessMainAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.cases.CaseAct;
import com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.ForumAct;
import com.ellafen.qnbusinesscollege.ui.home.studyingcareer.bank.expert.ExpertDetailAct;
import com.ellafen.qnbusinesscollege.ui.information.ConsummateInformationAct;
import com.ellafen.qnbusinesscollege.ui.webview.WebAct;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class BannerUtils {

    /**
     * The HomeAct fields are written before any check, so a banner that opens nothing still
     * replaces the last recorded event. A banner opens nothing when its link is empty, its otherId
     * is empty, or its inLinkType matches no branch. Every comparison puts the constant first, so
     * a null linkType or inLinkType just falls through without an exception.
     */
    public static void onClickBanner(BannerBean entity,Activity context){
        HomeAct.eventType = "BANNER";
        HomeAct.bannerId = entity.id;
        // OUT_LINK banners use only outHrefLink and ignore otherId, so an empty outHrefLink
        // returns without opening anything.
        if("OUT_LINK".equals(entity.linkType)){
           if(TextUtils.isEmpty(entity.outHrefLink)) return;
            context.startActivity(new Intent(context,WebAct.class).putExtra("type","2").putExtra("url",entity.outHrefLink));
        }else if(!TextUtils.isEmpty(entity.otherId)){
            // Inside links need a non-empty otherId. SUBJECT, TUTELAGE and PLAYBACK all open the
            // same course detail call with 0 as its first argument. SUCCESS and SERVICE both open
            // CaseAct with the cases string and 2. INTRO is the only branch that also passes
            // subjectId.
            if("SUBJECT".equals(entity.inLinkType)){
                //单课
                CourseDetailAct.startCourseDetailFineWorkId(0,entity.otherId,context);
            }else if("LIVE".equals(entity.inLinkType)){
                //直播
                getLiveDetail(context,entity.otherId);
            }else if("INTRO".equals(entity.inLinkType)){
                // 专家
                ExpertDetailAct.startExpertDetailActId(entity.subjectId,entity.otherId,context);
            }else if("BUSINESS".equals(entity.inLinkType)){
                //沙盘
                context.startActivity(new Intent(context, BusinessMainAct.class).putExtra("id", entity.otherId));
            }else if("ACTIVITY".equals(entity.inLinkType)){
                // 活动
                context.startActivity(new Intent(context,ForumAct.class).putExtra("id",entity.otherId));
            }else if("SUCCESS".equals(entity.inLinkType)){
                // 案例
                CaseAct.startCaseActId(entity.otherId, App.getAppContext().getResources().getString(R.string.cases),2,context);
            }else if("TUTELAGE".equals(entity.inLinkType)){
                // 项目辅导
                CourseDetailAct.startCourseDetailFineWorkId(0,entity.otherId,context);
            }else if("PLAYBACK".equals(entity.inLinkType)){
                // 往期直播
                CourseDetailAct.startCourseDetailFineWorkId(0,entity.otherId,context);
            }else if("SERVICE".equals(entity.inLinkType)){
                //商学院服务
                CaseAct.startCaseActId(entity.otherId, App.getAppContext().getResources().getString(R.string.cases),2,context);
            }
        }
    }


    /**
     * Sends a one-entry request map, for example {"liveId": "42"}, and makes every later decision
     * in the response callback. The Activity is held by the nested callbacks until they finish,
     * and each screen is started from it.
     */
    static void getLiveDetail(Activity context,String liveId) {
        Map<String, String> map = new HashMap<>(1);
        map.put("liveId", liveId);
        Api.getInstanceService().getLiveDetail(map).enqueue(new BaseCallback<DataResponse<CourseDetailBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CourseDetailBean>> call, DataResponse<CourseDetailBean> cResult) {
                // The flag reads as true when it was never stored, and nothing here writes it.
                // While it is true and the detail has loaded, the user's apply information is
                // checked before the live screen opens.
                if(cResult != null && cResult.data != null && SPUtils.getBoolean("is_first_click_booking", true)) {
                    // The liveType from the loaded detail is passed along with the live id, so
                    // this lookup depends on the first response having data.
                    DataManager.getUserApplyInformation(liveId, cResult.data.liveType, new BaseCallback<DataResponse<UserApplyInformationBean>>() {
                        @Override
                        public void onResponse(Call<DataResponse<UserApplyInformationBean>> call, DataResponse<UserApplyInformationBean> response) {
                            // When the apply-information response or its data is null, this path
                            // opens no screen at all.
                            if (response == null || response.data == null) {
                            } else {
                                UserApplyInformationBean data = response.data;
                                // TextUtils.isEmpty treats null and "" alike, so one missing or
                                // blank field among name, moble, company name and position is
                                // enough. In that case the user goes to ConsummateInformationAct
                                // with the bean and the live id, instead of the live screen.
                                if (TextUtils.isEmpty(data.getName()) || TextUtils.isEmpty(data.getMoble()) || TextUtils.isEmpty(data.getCompanyName()) || TextUtils.isEmpty(data.getPosition())) {
                                    Bundle mBundle = new Bundle();
                                    mBundle.putSerializable("entity", data);
                                    mBundle.putString("id", liveId);
                                    UIUtils.startActivity(context, ConsummateInformationAct.class, mBundle);
                                } else {
                                    // When applyStatus is "1", a subscribe request is sent and its
                                    // reply is ignored. LiveAct starts straight away, without
                                    // waiting for that reply.
                                    if ("1".equals(cResult.data.applyStatus)) {
                                        DataManager.getSubscribe(liveId, new BaseCallback<DataResponse<HashMap<String, String>>>() {
                                            @Override
                                            public void onResponse(Call<DataResponse<HashMap<String, String>>> call, DataResponse<HashMap<String, String>> response) {
                                            }
                                        });
                                    }
                                    LiveAct.startLiveAct(liveId,context);
                                }
                            }
                        }
                    });
                    // Without this return, the code below would also run and start LiveAct a
                    // second time, or start it before the information check has finished.
                    return;
                }
                // With the flag false, or with a null response or null data, the live screen still
                // opens; a null response or null data only skips the subscribe call.
                if (cResult != null && cResult.data != null) {
                    if ("1".equals(cResult.data.applyStatus)) {
                        DataManager.getSubscribe(liveId, new BaseCallback<DataResponse<HashMap<String, String>>>() {
                            @Override
                            public void onResponse(Call<DataResponse<HashMap<String, String>>> call, DataResponse<HashMap<String, String>> response) {
                            }
                        });
                    }
                }
                LiveAct.startLiveAct(liveId,context);
            }
        });
    }

}
