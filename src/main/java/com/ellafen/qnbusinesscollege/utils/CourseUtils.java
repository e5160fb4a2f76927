/*
 * Handles a tap on a course in a list and decides where the user goes next. For a
 * password-protected course that has not been unlocked, both methods first show PswDialog and only
 * navigate from its confirm button. Otherwise, liveCourse may fetch the user's sign-up details,
 * send an incomplete profile to ConsummateInformationAct, optionally subscribe, and then open
 * LiveAct. ourse opens CourseDetailAct directly. Both methods index the given list by position, so
 * the position must be valid for it.
 */
package com.ellafen.qnbusinesscollege.utils;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.bean.UserApplyInformationBean;
import com.ellafen.qnbusinesscollege.dialog.PswDialog;
import com.ellafen.qnbusinesscollege.ui.course.live.detail.LiveAct;
import com.ellafen.qnbusinesscollege.ui.course.newdetail.CourseDetailAct;
import com.ellafen.qnbusinesscollege.ui.information.ConsummateInformationAct;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class CourseUtils {


    public static void liveCourse(String mineId, List<CourseBean> liveCourseList, int position, Context mContext,
                                  BaseGuideAdapter<CourseBean, BaseViewHolder> liveCourseAdapter) {

        // Only the exact pair isPsw "1" and isOkPsw "0" triggers the dialog; any other values,
        // including null, skip straight to the unlocked path.
        if ("1".equals(liveCourseList.get(position).isPsw)&&"0".equals(liveCourseList.get(position).isOkPsw)){
            new PswDialog.Builder(mContext)
                    .setCancelBtn("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setConfirmBtn("确定",liveCourseList.get(position), 1,new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Marks the course as unlocked in the in-memory list, so later taps on
                            // the same item skip the dialog until the list is replaced.
                            liveCourseList.get(position).isOkPsw = "1";
                            LiveAct.startLiveAct(liveCourseList.get(position).id, mContext);

                        }
                    }).create().show();
        } else {
            // The preference key defaults to true when it is absent, so the sign-up check runs
            // unless something has stored false.
            if (SPUtils.getBoolean("is_first_click_booking", true)){
                // This request is asynchronous and the method returns right after starting it;
                // navigation happens only in the callback, and a null response or null data leads
                // nowhere.
                DataManager.getUserApplyInformation(liveCourseList.get(position).id, mineId, new BaseCallback<DataResponse<UserApplyInformationBean>>() {
                    @Override
                    public void onResponse(Call<DataResponse<UserApplyInformationBean>> call, DataResponse<UserApplyInformationBean> response) {
                        if (response!=null){
                            if (response.data!=null){
                                //先获取个人报名信息
                                UserApplyInformationBean bean = response.data;
                                //如果信息有空的
                                if (TextUtils.isEmpty(bean.getName())||TextUtils.isEmpty(bean.getMoble())||
                                        TextUtils.isEmpty(bean.getCompanyName())|| TextUtils.isEmpty(bean.getPosition())){

                                    // An incomplete profile goes to ConsummateInformationAct
                                    // instead of the live room, carrying the fetched bean and the
                                    // course id.
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("entity",bean);
                                    bundle.putString("id", liveCourseList.get(position).id);
                                    UIUtils.startActivity(mContext, ConsummateInformationAct.class,bundle);

                                }else {
                                    //如果信息完整，跳过报名，直接进入直播
                                    if ("1".equals(liveCourseList.get(position).applyStatus)){
                                        // The subscribe response is ignored, and LiveAct opens
                                        // without waiting for it.
                                        DataManager.getSubscribe(liveCourseList.get(position).id, new BaseCallback<DataResponse<HashMap<String, String>>>() {
                                            @Override
                                            public void onResponse(Call<DataResponse<HashMap<String, String>>> call, DataResponse<HashMap<String, String>> response) {

                                            }
                                        });
                                    }
                                    LiveAct.startLiveAct(liveCourseList.get(position).id, mContext);
                                }

                            }
                        }

                    }
                });

                return;
            }

            // This path runs only when the preference is false; it subscribes if applyStatus is
            // "1" and opens the live room immediately.
            if ("1".equals(liveCourseList.get(position).applyStatus)){
                DataManager.getSubscribe(liveCourseList.get(position).id, new BaseCallback<DataResponse<HashMap<String, String>>>() {
                    @Override
                    public void onResponse(Call<DataResponse<HashMap<String, String>>> call, DataResponse<HashMap<String, String>> response) {

                    }
                });
            }

            LiveAct.startLiveAct(liveCourseList.get(position).id, mContext);
        }

    }

    /**
     * The course id for navigation is read from fineWorkCourseAdapter's data at the same position,
     * so the list and the adapter data must share order.
     */
    public static void ourse(List<CourseBean> liveCourseList, int position,
                                          Context mContext, BaseGuideAdapter<CourseBean, BaseViewHolder> fineWorkCourseAdapter) {
        if ("1".equals(liveCourseList.get(position).isPsw)&&"0".equals(liveCourseList.get(position).isOkPsw)){
            new PswDialog.Builder(mContext)
                    .setCancelBtn("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    })
                    .setConfirmBtn("确定",liveCourseList.get(position), 0,new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            liveCourseList.get(position).isOkPsw = "1";

                            // The adapter is refreshed so the item can show its new unlocked state
                            // before the detail screen opens.
                            fineWorkCourseAdapter.notifyDataSetChanged();
                            CourseDetailAct.startCourseDetailFineWorkId(0, fineWorkCourseAdapter.getData().get(position).id, mContext);

                        }
                    }).create().show();
        } else {
            CourseDetailAct.startCourseDetailFineWorkId(0, fineWorkCourseAdapter.getData().get(position).id, mContext);

        }
    }

}
