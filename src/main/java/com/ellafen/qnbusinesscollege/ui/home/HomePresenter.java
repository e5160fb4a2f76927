/*
 * Loads the data for the home screen and hands each result to the attached HomeView. Each method
 * starts one asynchronous request, through the Api service or DataManager, and its callback pushes
 * the parsed body to a matching view method. Most callbacks first call getView() and stop when it
 * returns null, because the screen may have gone before the answer arrives. The one shared state
 * is haveMore: isSeeMore sets it, and each live-replay response reads it and then resets it. The
 * two static methods work without a view: one stores the user signature, the other reports viewing
 * time.
 */
package com.ellafen.qnbusinesscollege.ui.home;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.BusinesScollegeBean;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.bean.CourseSeriesBean;
import com.ellafen.qnbusinesscollege.bean.HomeBannerBean;
import com.ellafen.qnbusinesscollege.bean.HomeTabBean;
import com.ellafen.qnbusinesscollege.bean.LastStudyBean;
import com.ellafen.qnbusinesscollege.bean.LiveBackBean;
import com.ellafen.qnbusinesscollege.bean.OnlineTutelageBean;
import com.ellafen.qnbusinesscollege.bean.ResponseBean;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;
import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;
import com.ellafen.qnbusinesscollege.bean.SightcingBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.bean.VersionBean;
import com.ellafen.qnbusinesscollege.receiver.NetworkReceiver;
import com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.aboutus.AboutUsAct;
import com.ellafen.qnbusinesscollege.utils.DataManager;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

/** 首页功能接口 */
public class HomePresenter extends LifePresenter<HomeView> {

    /** 获取Banner */
    public void getBanner() {
        // Fixed filters ask for app banners for the home page position only.
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("bannerType", "APP");
        parmas.put("bannerLocation", "HOMEPAGE");
        Api.getInstanceNullService()
                .getBannerList(parmas)
                .enqueue(
                        new BaseCallback<DataResponse<HomeBannerBean>>() {

                            @Override
                            public void onResponse(
                                    Call<DataResponse<HomeBannerBean>> call,
                                    DataResponse<HomeBannerBean> response) {
                                // A missing view, body or data ends the callback silently, and the
                                // view is never told. The same pattern repeats in the methods
                                // below.
                                if (getView() == null || response == null || response.data == null) {
                                    return;
                                }
                                getView().banner(response.data.list);
                            }
                        });
    }

    /** 获取课程系列 */
    public void getCourseSeriesList() {
        // Request building is delegated to DataManager. Only the result handling lives here.
        DataManager.getCourseSeriesList(
                new BaseCallback<DataResponse<CourseSeriesBean>>() {

                    @Override
                    public void onResponse(
                            Call<DataResponse<CourseSeriesBean>> call,
                            DataResponse<CourseSeriesBean> response) {
                        if (getView() == null || response == null || response.data == null) {
                            return;
                        }
                        getView().series(response.data.getList());
                    }
                });
    }

    /** 获取直播课程列表 */
    public void getHomeLiveCourseList() {
        // Always the first page with three entries. There is no paging for this list.
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("page", "1");
        parmas.put("limit", "3");
        Api.getInstanceNullService()
                .getHomeLiveCourseList(parmas)
                .enqueue(
                        new BaseCallback<DataResponse<CourseBean>>() {

                            @Override
                            public void onResponse(
                                    Call<DataResponse<CourseBean>> call,
                                    DataResponse<CourseBean> response) {
                                if (getView() == null || response == null || response.data == null) {
                                    return;
                                }
                                getView().liveCourse(response.data.list);
                            }
                        });
    }

    /** 获取直播回放列表 */
    public void getHomeLiveBackList(int page, int limit) {
        // page and limit are sent as strings. limit is captured again in the callback to judge
        // whether the page is the last one.
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("page", String.valueOf(page));
        parmas.put("limit", String.valueOf(limit));
        Api.getInstanceNullService()
                .getSubjectLive(parmas)
                .enqueue(
                        new BaseCallback<DataResponse<LiveBackBean>>() {
                            @Override
                            public void onResponse(
                                    Call<DataResponse<LiveBackBean>> call,
                                    DataResponse<LiveBackBean> response) {
                                if (getView() == null || response == null || response.data == null) {
                                    return;
                                }

                                // With haveMore true, the list is delivered only when it is
                                // shorter than limit, flagged false. With limit 10, seven items
                                // give liveBack(list, false) and ten items deliver nothing. With
                                // haveMore false, the list is always delivered, flagged true.
                                if (HomePresenter.this.haveMore) {
                                    if (response.data.list.size() < limit) {
                                        // 没有更多数据
                                        getView().liveBack(response.data.list, false);
                                    }
                                } else {
                                    getView().liveBack(response.data.list, true);
                                }
                                // Runs after every response that passes the guard. Each load-more
                                // request needs its own isSeeMore(true) call just before it,
                                // otherwise the response is handled as a first page.
                                isSeeMore(false);
                            }
                        });
    }

    /**
     * Set by callers through isSeeMore and read only in the live-replay callback. It starts false.
     */
    private boolean haveMore;

    /**
     * Takes effect for the next live-replay response only, because that callback resets the flag
     * afterwards.
     */
    public void isSeeMore(boolean haveMore) {
        this.haveMore = haveMore;
    }

    /** 服务案例 */
    protected void getServiceCase(int page, int limit) {
        Map<String, String> param = new HashMap<>();
        param.put("page", page + "");
        param.put("limit", limit + "");
        Api.getInstanceNullService()
                .getBusinessPage()
                .enqueue(
                        new BaseCallback<DataResponse<BusinesScollegeBean>>() {
                            @Override
                            public void onResponse(
                                    Call<DataResponse<BusinesScollegeBean>> call,
                                    DataResponse<BusinesScollegeBean> response) {
                                // Only the success-case list from the business page is used.
                                // Nothing is delivered when that list is null.
                                if (getView() != null
                                        && response != null
                                        && response.data != null
                                        && response.data.successfulCaseList != null) {
                                    getView().okServiceCase(response.data.successfulCaseList);
                                }
                            }
                        });
    }

    /** 异步请求晒单分享 */
    public void getSightcingShareList() {
        // Always the first page with four entries.
        HashMap<String, String> parmas = new HashMap<>();
        parmas.put("page", "1");
        parmas.put("limit", "4");
        DataManager.getSightcingShareList(
                parmas,
                new BaseCallback<DataResponse<SightcingBean>>() {
                    @Override
                    public void onResponse(
                            Call<DataResponse<SightcingBean>> call,
                            DataResponse<SightcingBean> response) {
                        if (response == null || response.data == null || getView() == null) return;
                        getView().sightcingList(response.data.list);
                    }
                });
    }

    /* 获取短视频 */
    public void getHomeShortVideoCourseList() {
        // Values are Objects, so page, limit and index go to the service as integers rather than
        // strings.
        HashMap<String, Object> parmas = new HashMap<>(2);
        parmas.put("page", 1);
        parmas.put("limit", 9);
        parmas.put("index", 1);
        Api.getInstanceNullService()
                .shortVideoList(parmas)
                .enqueue(
                        new BaseCallback<DataResponse<ShortVideoBean>>() {

                            @Override
                            public void onResponse(
                                    Call<DataResponse<ShortVideoBean>> call,
                                    DataResponse<ShortVideoBean> response) {
                                if (getView() == null || response == null || response.data == null) {
                                    return;
                                }
                                getView().shortVideoCourse(response.data.list);
                            }
                        });
    }

    /** 获取新版本信息 */
    public void getVersion(BaseMvpAct act) {
        HashMap<String, String> param = new HashMap<>();
        param.put("appType", "Android");
        // The installed version name is read from act's package info and sent with the platform
        // name.
        param.put("number", AboutUsAct.getAppVersionName(act));
        Api.getInstanceNullService()
                .latest(param)
                .enqueue(
                        new BaseCallback<DataResponse<VersionBean>>() {

                            @Override
                            public void onResponse(
                                    Call<DataResponse<VersionBean>> call,
                                    DataResponse<VersionBean> response) {
                                if (getView() == null || response.data == null) return;
                                // The whole version object is handed over. The view decides what
                                // to do with it.
                                getView().versionInfo(response.data);
                            }
                        });
    }

    /** 获取我的个人信息 */
    public void getUserInfo() {
        Api.getInstanceNullService()
                .getUserInfo()
                .enqueue(
                        new BaseCallback<DataResponse<UserInfo>>() {
                            @Override
                            public void onResponse(
                                    Call<DataResponse<UserInfo>> call,
                                    DataResponse<UserInfo> response) {
                                // The user is saved before the view check, so stored user data is
                                // updated even when the home screen is gone.
                                UserUtils.getInstance().saveUser(response.data);

                                if (getView() != null) {
                                    getView().okUserInfo(response.data);
                                }
                            }
                        });
    }

    /** 收藏 */
    void collect(String otherId, boolean isCollect) {
        // type is fixed to SHORT_VIDEO, so this only marks short videos as favourites. The flag
        // goes as "1" for collect and "0" for remove.
        Map<String, Object> param = new HashMap<>(4);
        param.put("type", "SHORT_VIDEO");
        param.put("otherId", otherId);
        param.put("collect", isCollect ? "1" : "0");
        Api.getInstanceService()
                .collectCourse(param)
                .enqueue(
                        new BaseCallback<DataResponse<String>>() {
                            @Override
                            public void onResponse(
                                    Call<DataResponse<String>> call,
                                    DataResponse<String> response) {
                                // The view receives the state that was asked for, not one
                                // confirmed by the server. The toast showing the server message
                                // appears only while a view is attached.
                                if (getView() != null) {
                                    getView().okCollect(isCollect);
                                    ToastUtils.showToast(response.msg);
                                }
                            }
                        });
    }

    /** 获取消息 */
    public void getMsg() {
        // When no user is logged in, nothing is requested and hasUnRead is never called, so the
        // indicator keeps its last state.
        if (UserUtils.getInstance().isLogin()) {
            Api.getInstanceNullService()
                    .getCountUnRead()
                    .enqueue(
                            new BaseCallback<DataResponse<ResponseBean>>() {
                                @Override
                                public void onResponse(
                                        Call<DataResponse<ResponseBean>> call,
                                        DataResponse<ResponseBean> response) {

                                    if (getView() == null
                                            || response == null
                                            || response.data == null) return;
                                    String count = response.data.getCount();
                                    // Any count other than exactly "0" counts as unread, null
                                    // included. For example, "3" gives true and "0" gives false.
                                    getView().hasUnRead(!("0").equals(count));
                                }
                            });
        }
    }

    /** 获取userSig、sdkAppId */
    public static void getUserSig() {
        Map<String, String> body = new HashMap<>(1);
        // The key is sent with a null value.
        body.put("expireTime", null);
        Api.getInstanceNullService()
                .userSig(body)
                .enqueue(
                        new BaseCallback<DataResponse<HashMap<String, String>>>() {
                            @Override
                            public void onResponse(
                                    Call<DataResponse<HashMap<String, String>>> call,
                                    DataResponse<HashMap<String, String>> response) {
                                UserInfo userInfo = UserUtils.getInstance().getUserInfo();
                                if (userInfo == null) {
                                    userInfo = new UserInfo();
                                }
                                userInfo.userSig = response.data.get("userSig");
                                // A missing or non-numeric sdkAppId makes parseInt throw, and the
                                // user is then not saved.
                                userInfo.sdkAppId = Integer.parseInt(response.data.get("sdkAppId"));
                                UserUtils.getInstance().saveUser(userInfo);
                            }
                        });
    }

    /** 首页顶部Tab */
    public void getUserListTab() {
        // Fetches the tab list shown at the top of the home screen and passes it to
        // setHomeTabList.
        Api.getInstanceNullService()
                .getUserListTab()
                .enqueue(
                        new BaseCallback<DataResponse<HomeTabBean>>() {
                            @Override
                            public void onResponse(
                                    Call<DataResponse<HomeTabBean>> call,
                                    DataResponse<HomeTabBean> response) {
                                if (getView() == null || response.data == null) {
                                    return;
                                }
                                getView().setHomeTabList(response.data.list);
                            }
                        });
    }

    /** 首页富文本列表 */
    public void getDeepessayList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", "1");
        // A limit of 1000 on page 1 fetches the whole list in one request.
        params.put("limit", "1000");
        Api.getInstanceNullService()
                .getDeepessayList(params)
                .enqueue(
                        new BaseCallback<DataResponse<RichTextBean>>() {
                            @Override
                            public void onResponse(
                                    Call<DataResponse<RichTextBean>> call,
                                    DataResponse<RichTextBean> response) {
                                if (getView() == null || response.data == null) {
                                    return;
                                }
                                getView().kevinList(response.data.list);
                            }
                        });
    }

    /** 首页 获取线上辅导列表 */
    public void getHomeOnlineTutelage() {
        // The request is sent with an empty parameter map, so no filters or paging apply.
        HashMap<String, String> parmas = new HashMap<>();
        Api.getInstanceNullService()
                .getHomeOnlineTutelage(parmas)
                .enqueue(
                        new BaseCallback<DataResponse<OnlineTutelageBean>>() {
                            @Override
                            public void onResponse(
                                    Call<DataResponse<OnlineTutelageBean>> call,
                                    DataResponse<OnlineTutelageBean> response) {
                                if (getView() == null || response.data == null) {
                                    return;
                                }
                                getView().OnlineTutelageList(response.data.list);
                            }
                        });
    }

    /** 首页 获取上次学习记录 */
    public void getHomeLastStudy() {
        // Sent with empty parameters. The view gets the single last-study record itself, not a
        // list.
        HashMap<String, String> parmas = new HashMap<>();
        Api.getInstanceNullService()
                .getHomeLastStudy(parmas)
                .enqueue(
                        new BaseCallback<DataResponse<LastStudyBean>>() {
                            @Override
                            public void onResponse(
                                    Call<DataResponse<LastStudyBean>> call,
                                    DataResponse<LastStudyBean> response) {
                                if (getView() == null || response.data == null) {
                                    return;
                                }

                                getView().lastStudy(response.data);
                            }
                        });
    }

    /** 是否显示课程学习进度条*/
    public void getShowPercentage() {
        // The reply uses the course-series type, and only its show field is read.
        HashMap<String, String> parmas = new HashMap<>();
        Api.getInstanceNullService().getShowPercentage(parmas).
            enqueue(new BaseCallback<DataResponse<CourseSeriesBean>>() {
                @Override
                public void onResponse(Call<DataResponse<CourseSeriesBean>> call, DataResponse<CourseSeriesBean> response) {
                    if (getView() != null && response != null && response.data != null){
                        getView().showPercentage(response.data.show);
                    }
                }
            });
    }

    /** 已登录且有网络时上报观看记录 */
    public static void noticeStartEnd(Map<String, String> parmas) {
        // When the caller gave no otherId, the value stored in SPUtils under the same key is used.
        // The caller's map is changed in place.
        if (parmas.get("otherId") == null) {
            parmas.put("otherId", SPUtils.getString(("otherId")));
        }
        // lookTimes must be in the map, because it is read once the login and network checks pass.
        // A value of "0" sends nothing, so empty viewing records are never reported.
        if (UserUtils.getInstance().isLogin()
                && NetworkReceiver.isNetworkAvalible(App.getAppContext().getCurActivity())
                && !parmas.get("lookTimes").equals("0")) {
            Api.getInstanceNullService()
                    .noticeStartEnd(parmas)
                    .enqueue(
                            new BaseCallback<DataResponse>() {
                                // The body is ignored. The report is sent and no result is used.
                                @Override
                                public void onResponse(
                                        Call<DataResponse> call, DataResponse response) {}
                            });
        }
    }
}
