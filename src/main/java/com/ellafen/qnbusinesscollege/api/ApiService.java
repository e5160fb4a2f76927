/*
 * Declares the Retrofit contract the app uses to reach its backend over HTTP: each abstract method
 * binds one POST path to a typed reply, and Retrofit builds the implementation at runtime, so
 * nothing here runs by itself. A caller fills a map, bean or list of multipart parts, calls the
 * method to get a Call, and must execute or enqueue that Call before any request leaves the
 * device. Every reply is decoded into a DataResponse envelope whose type argument names the
 * payload, from beans to plain strings, maps and lists. Paths are grouped by backend prefix, such
 * as user_api, homepage_api, subject_api, study_data_api, train_api, live_api, point_api and
 * analysis_data_api. Most methods repeat the same four fixed request headers.
 */
package com.ellafen.qnbusinesscollege.api;

import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.AnswersBean;
import com.ellafen.qnbusinesscollege.bean.AnswersDetailBean;
import com.ellafen.qnbusinesscollege.bean.AnswersFirTagBean;
import com.ellafen.qnbusinesscollege.bean.BannerBean;
import com.ellafen.qnbusinesscollege.bean.BusinesScollegeBean;
import com.ellafen.qnbusinesscollege.bean.CaseBean;
import com.ellafen.qnbusinesscollege.bean.ClassVideoDetailBean;
import com.ellafen.qnbusinesscollege.bean.CollectSubjectBean;
import com.ellafen.qnbusinesscollege.bean.CommentBean;
import com.ellafen.qnbusinesscollege.bean.CosInfoBean;
import com.ellafen.qnbusinesscollege.bean.CourseBean;
import com.ellafen.qnbusinesscollege.bean.CourseCatalogBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailBean;
import com.ellafen.qnbusinesscollege.bean.CourseDetailInfo;
import com.ellafen.qnbusinesscollege.bean.CourseSeriesBean;
import com.ellafen.qnbusinesscollege.bean.DepartmentBean;
import com.ellafen.qnbusinesscollege.bean.EventTrackBean;
import com.ellafen.qnbusinesscollege.bean.ExpertBean;
import com.ellafen.qnbusinesscollege.bean.ExpertDetailBean;
import com.ellafen.qnbusinesscollege.bean.ForumSubmitBean;
import com.ellafen.qnbusinesscollege.bean.HelpCategoryBean;
import com.ellafen.qnbusinesscollege.bean.HomeBannerBean;
import com.ellafen.qnbusinesscollege.bean.HomeTabBean;
import com.ellafen.qnbusinesscollege.bean.HonorCertificatebean;
import com.ellafen.qnbusinesscollege.bean.InviteLogBean;
import com.ellafen.qnbusinesscollege.bean.LastStudyBean;
import com.ellafen.qnbusinesscollege.bean.ListWrapper;
import com.ellafen.qnbusinesscollege.bean.LiveBackBean;
import com.ellafen.qnbusinesscollege.bean.MedalInfoBean;
import com.ellafen.qnbusinesscollege.bean.MessageBean;
import com.ellafen.qnbusinesscollege.bean.MessageListBean;
import com.ellafen.qnbusinesscollege.bean.MineInfoBean;
import com.ellafen.qnbusinesscollege.bean.NewTaskBean;
import com.ellafen.qnbusinesscollege.bean.OnlineTutelageBean;
import com.ellafen.qnbusinesscollege.bean.PointDetailBean;
import com.ellafen.qnbusinesscollege.bean.PointSumBean;
import com.ellafen.qnbusinesscollege.bean.ResponseBean;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;
import com.ellafen.qnbusinesscollege.bean.SearchData;
import com.ellafen.qnbusinesscollege.bean.SelectedReadingsBean;
import com.ellafen.qnbusinesscollege.bean.ServiceMessageBean;
import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;
import com.ellafen.qnbusinesscollege.bean.SightcingBean;
import com.ellafen.qnbusinesscollege.bean.SightcingDetailBean;
import com.ellafen.qnbusinesscollege.bean.SignConfigInfoBean;
import com.ellafen.qnbusinesscollege.bean.SignInBean;
import com.ellafen.qnbusinesscollege.bean.StudyDataBean;
import com.ellafen.qnbusinesscollege.bean.StudyReportBean;
import com.ellafen.qnbusinesscollege.bean.StudyTimeListBean;
import com.ellafen.qnbusinesscollege.bean.StudyUserBean;
import com.ellafen.qnbusinesscollege.bean.StudyWeekBean;
import com.ellafen.qnbusinesscollege.bean.TalkBean;
import com.ellafen.qnbusinesscollege.bean.TaskAcceptBean;
import com.ellafen.qnbusinesscollege.bean.TeachInteractBean;
import com.ellafen.qnbusinesscollege.bean.TypeBean;
import com.ellafen.qnbusinesscollege.bean.UserApplyInformationBean;
import com.ellafen.qnbusinesscollege.bean.UserInfo;
import com.ellafen.qnbusinesscollege.bean.VersionBean;
import com.ellafen.qnbusinesscollege.bean.VipCardInfoBean;
import com.ellafen.qnbusinesscollege.bean.VipTaskBean;
import com.ellafen.qnbusinesscollege.utils.WxCodeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit requires an interface for this kind of declaration, and each Call it returns is
 * single-use: executing or enqueuing it a second time throws, so a retry needs clone(). Paths
 * without a leading slash are resolved against the base URL's path, while paths that start with a
 * slash keep only the host and replace that path. Both styles appear below, and they reach
 * different URLs whenever the base URL has a path segment.
 */
public interface ApiService {
    /**
     * 登录相关接口
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("user_api/api/v1/user/login/loginByPhoneAndCaptcha")
    Call<DataResponse<UserInfo>> loginByPhoneAndCaptcha(@Body HashMap<String, String> retailerInfo);

    /**
     * App微信登录
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "deviceType: ANDROID",
            "version: 2.1.6"
    })
    @POST("user_api/api/v1/user/login/appWeChatLogin")
    Call<DataResponse<UserInfo>> appWeChatLogin(@Body HashMap<String, String> map);

    /**
     * Uses the same fixed header set as the other login calls. Because the body is a
     * String-to-String map, every value goes out as a JSON string, so a caller that needs to send
     * a number must still put it in as text.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("user_api/api/v1/user/login/loginByLocalPhone")
    Call<DataResponse<UserInfo>> loginByLocalPhone(@Body HashMap<String, String> retailerInfo);


    /**
     * This path starts with a slash, unlike most login calls, so it is resolved from the host root
     * rather than appended to the base URL path. The parameter is typed Map, not HashMap, so any
     * Map implementation may be passed. The reply decodes into the WxBean type nested in
     * WxCodeUtils.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "deviceType: ANDROID",
            "version: 2.1.6",
    })
    @POST("/user_api/api/v1/wechat/wechatToken")
    Call<DataResponse<WxCodeUtils.WxBean>> wechatToken(@Body Map<String, String> retailerInfo);

    /**
     * 注销登录
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "deviceType: ANDROID",
            "version: 2.1.6",
    })
    @POST("user_api/api/v1/user/cancellation")
    Call<DataResponse<String>> logout(@Body HashMap<String, String> map);

    /**
     * Declared with a raw DataResponse, so no payload type reaches the converter and the data part
     * of the reply comes back untyped. Callers can rely on the envelope itself but not on a typed
     * result.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "deviceType: ANDROID",
            "version: 2.1.6",
    })
    @POST("user_api/api/v1/user/login/sendSmsCaptcha")
    Call<DataResponse> sendSmsCaptcha(@Body HashMap<String, String> map);

    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "deviceType: ANDROID",
            "version: 2.1.6",
    })
    @POST("user_api/api/v1/user/version/latestVersion")
    Call<DataResponse<VersionBean>> latest(@Body HashMap<String, String> map);

    // 校验验证码
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "deviceType: ANDROID",
            "version: 2.1.6",
    })
    @POST("user_api/api/v1/user/appchangeBindMobile")
    Call<DataResponse> changeBindMobile(@Body HashMap<String, String> map);

    /**
     * 首页相关
     */
    //获取轮播图
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("homepage_api/api/v1/home/banner/listBanner")
    Call<DataResponse<HomeBannerBean>> getBannerList(@Body HashMap<String, String> map);

    /**
     * Takes no parameter, so Retrofit still sends a POST but with an empty request body, while the
     * JSON Content-Type header is sent anyway. Nothing in the body identifies the user for this
     * call.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("user_api/api/v1/user/getUserInfo")
    Call<DataResponse<UserInfo>> getUserInfo();


    @POST("homepage_api/api/v1/home/content")
    Call<DataResponse<RichTextBean>> getHomeRichText(@Body Map<String, String> map);

    //精选推荐获取更多数据
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("homepage_api/api/v1/home/subject/series/listSubject")
    Call<DataResponse<com.ellafen.qnbusinesscollege.bean.CourseBean>> getHomeSubjectCourseList(@Body HashMap<String, String> map);

    //精选推荐获取更多直播数据
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("homepage_api/api/v1/home/live/getLiveList")
    Call<DataResponse<com.ellafen.qnbusinesscollege.bean.CourseBean>> getHomeLiveCourseList(@Body HashMap<String, String> map);

    //精选推荐-直播课更多  参数示例 {"current":1,"pageSize":5,"userId":"1","subjectSeriesId":"1"}
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("live_api/api/v1/live/list")
    Call<DataResponse<com.ellafen.qnbusinesscollege.bean.CourseBean>> getMoreLiveCourseList(@Body HashMap<String, String> map);

    //精选推荐-获取长短课程
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("homepage_api/api/v1/home/shortVideo/getShortVideo")
    Call<DataResponse<com.ellafen.qnbusinesscollege.bean.ShortVideoBean>> getHomeShortVideoCourseList(@Body HashMap<String, String> map);

    //底部Tabbar课程目录
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/catalogue/list")
    Call<DataResponse<CourseCatalogBean>> getCourseCatalog(@Body Map<String, String> map);

    /**
     * Takes Map<String, Object>, so values keep their own JSON types, such as numbers, booleans or
     * nested maps, instead of all being strings as in the String-valued calls. The reply is a bare
     * String payload.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/signUpNow")
    Call<DataResponse<String>> courseApply(@Body Map<String, Object> params);

    //首页-获取课程系列
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("homepage_api/api/v1/home/subject/getSeriesList")
    Call<DataResponse<CourseSeriesBean>> getCourseSeriesList();

    //首页-顶部Tab
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("homepage_api/api/v1/home/tab/list")
    Call<DataResponse<HomeTabBean>> getUserListTab();

    /**
     * Starts with a slash, so it resolves from the host root. It reuses the CourseSeriesBean
     * payload type that getCourseSeriesList also decodes, so changing that bean affects both
     * calls.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/baseInfo/showPercentage")
    Call<DataResponse<CourseSeriesBean>> getShowPercentage(@Body HashMap<String, String> map);

    //首页-获取课程详情系列
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/section/get")
    Call<DataResponse<CourseDetailBean>> getBySubjectId(@Body Map<String, String> map);

    //首页-获取课程详情信息
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/subject_api/api/v2/subject/info")
    Call<DataResponse<CourseDetailInfo>> subjectInfo(@Body Map<String, String> map);

    //直播课详情
    @POST("live_api/api/v1/live/detail")
    Call<DataResponse<CourseDetailBean>> getLiveDetail(@Body Map<String, String> map);

    /**
     * Has no body parameter, so Retrofit sends the POST with an empty body. The reply decodes into
     * TypeBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("live_api/api/v1/live/contentAreas/list")
    Call<DataResponse<TypeBean>> getContentArea();

    /**
     * Shares the CourseDetailBean payload type with getBySubjectId and getLiveDetail, so any field
     * change to that bean affects how all three replies decode.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/section/getBySubjectClassId")
    Call<DataResponse<CourseDetailBean>> getBySubjectClassId(@Body Map<String, String> map);

    //首页-休假首开屏
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("homepage_api/api/v1/home/bootPage/getBootPage")
    Call<DataResponse<BannerBean>> getHomeBootPage();

    /**
     * Starts with a slash, unlike getHomeBootPage just above. Both calls take no body and both
     * decode into BannerBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/bootAdv/getBootAdv")
    Call<DataResponse<BannerBean>> getBootAdv();

    //直播课回看
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/subjectLive/list")
    Call<DataResponse<LiveBackBean>> getSubjectLive(@Body HashMap<String, String> map);

    /**
     * The body is HashMap<String, Object>, while the sibling getSubjectLive takes HashMap<String,
     * String>. Both calls, and searchSubjectLive, decode into LiveBackBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/subjectLive/my")
    Call<DataResponse<LiveBackBean>> subjectLiveMy(@Body HashMap<String, Object> map);

    //获取星标讲师活动
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("homepage_api/api/v1/home/celebrity/listCelebrity")
    Call<DataResponse<SightcingBean>> getSightcingShareList(@Body HashMap<String, String> map);

    //星标讲师分享详情
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/celebrity/findCelebrity")
    Call<DataResponse<SightcingDetailBean>> getSightcingShareDetail(@Body Map<String, String> map);


    /**
     * 学习中心相关
     */

    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("study_data_api/api/v1/user/study/watch/last")
    Call<DataResponse<LastStudyBean>> getHomeLastStudy(@Body HashMap<String, String> map);

    /**
     * This call and getWatchSeerchNew take the same Map<String, Object> body and decode into the
     * same CourseBean. They differ only in the trailing path segment.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/study_data_api/api/v1/user/study/watch/search")
    Call<DataResponse<CourseBean>> getwatchSeerch(@Body Map<String, Object> map);

    /**
     * Variant of the watch search under a path ending in /new. Its declared request and result
     * types match the call above, so switching between the two needs no change to the request map
     * or to result handling.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/study_data_api/api/v1/user/study/watch/search/new")
    Call<DataResponse<CourseBean>> getWatchSeerchNew(@Body Map<String, Object> map);

    //研修入口
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("train_api/api/v1/train/getBusinessPage/new")
    Call<DataResponse<BusinesScollegeBean>> getBusinessPage();

    //历程/成功案例/经典活动
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("train_api/api/v1/business/recent/list")
    Call<DataResponse<CaseBean>> getBusinessList(@Body HashMap<String, String> map);

    /**
     * Unlike getBusinessList, whose payload is a single CaseBean, this call declares
     * List<CaseBean>, so the reply's data part is expected to be a JSON array of items.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("train_api/api/v1/business/past/list")
    Call<DataResponse<List<CaseBean>>> getBusinessListPast(@Body HashMap<String, String> map);

    //活动
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("train_api/api/v1/activity/train/list")
    Call<DataResponse<CaseBean>> getForumList(@Body HashMap<String, String> map);

    //历程/成功案例/经典活动  详情
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("train_api/api/v1/business/recent/getDetail")
    Call<DataResponse<CaseBean>> getBusinessDetail(@Body HashMap<String, String> map);

    /**
     * The recent business, successful case and activity detail calls all decode into CaseBean.
     * That bean therefore has to hold every field that any of these replies uses.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("train_api/api/v1/successfulCase/getDetail")
    Call<DataResponse<CaseBean>> getSuccessfulCaseDetail(@Body HashMap<String, String> map);

    //报名立即
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("train_api/api/v1/business/recent/applyNow")
    Call<DataResponse> getBusinessApplyNow(@Body HashMap<String, String> map);

    /**
     * Decodes into the same CaseBean payload as the other detail calls. It shares the
     * activity/train path prefix with getActivityApplyNow below.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("train_api/api/v1/activity/train/getDetail")
    Call<DataResponse<CaseBean>> getActivityDetail(@Body HashMap<String, String> map);

    /**
     * Uses a raw DataResponse, like getBusinessApplyNow, so the reply to this apply request has no
     * declared payload type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("train_api/api/v1/activity/train/applyNow")
    Call<DataResponse> getActivityApplyNow(@Body HashMap<String, String> map);

    //商学院问答
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/train_api/api/v1/questionAnswer/getTopQuestionAnswerList")
    Call<DataResponse<AnswersBean>> getTopQuestionAnswerList();

    //商学院往往问答列表
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/train_api/api/v1/questionAnswer/getQuestionAnswerList")
    Call<DataResponse<AnswersBean>> getQuestionAnswerList(@Body Map<String, String> map);

    //商学院问答详情
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/train_api/api/v1/questionAnswer/getQuestionAnswerDetail")
    Call<DataResponse<AnswersDetailBean>> getQuestionAnswerDetail(@Body Map<String, String> map);

    //问答标题
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/train_api/api/v1/questionAnswer/getFirTitleList")
    Call<DataResponse<AnswersFirTagBean>> getFirTitleList();

    /**
     * Returns a single RichTextBean, while getGrowList below wraps RichTextBean in a List. Both
     * calls send a Map<String, Object> body to the host-root path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/grow/id")
    Call<DataResponse<RichTextBean>> getGrowId(@Body Map<String, Object> map);

    /**
     * The data part is declared as a List of RichTextBean, so callers get a list rather than one
     * bean. They should not assume it is non-null or non-empty before reading items.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/grow/list")
    Call<DataResponse<List<RichTextBean>>> getGrowList(@Body Map<String, Object> map);

    //精选读物
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/reading/list")
    Call<DataResponse<SelectedReadingsBean>> getReadingList(@Body Map<String, Object> map);

    //精选读物-正文
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/reading/getReadingContent")
    Call<DataResponse<RichTextBean>> getReadingContent(@Body Map<String, Object> map);

    //精选读物-简介
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/reading/getReadingInfo")
    Call<DataResponse<RichTextBean>> getReadingInfo(@Body Map<String, Object> map);

    //专家解读
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/expert/list")
    Call<DataResponse<RichTextBean>> getExpertList(@Body Map<String, Object> map);

    //专家解读-正文
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/deepessay/id")
    Call<DataResponse<RichTextBean>> getDeepessayDetail(@Body Map<String, Object> map);

    //专家解读-简介
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/deepessay/list")
    Call<DataResponse<RichTextBean>> getDeepessayList(@Body Map<String, Object> map);

    //上传登录记录
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("user_api/api/v1/user/buried/save")
    Call<DataResponse<String>> buryingPoint(@Body Map<String, String> map);


    /**
     * Decodes the payload into a plain String-to-String map rather than a bean. Reading a value
     * means looking up its key and handling the case where the key is absent.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/share/record")
    Call<DataResponse<Map<String, String>>> record(@Body Map<String, String> map);

    //活动互动
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/question")
    Call<DataResponse<TeachInteractBean>> question(@Body HashMap<String, String> params);

    /**
     * 学习中心 查询更多
     */
    //点播课
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("study_data_api/api/v1/my/listUserSubject")
    Call<DataResponse<com.ellafen.qnbusinesscollege.bean.CourseBean>> listUserSubject(@Body Map<String, Object> map);

    //直播课
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("study_data_api/api/v1/my/listUserLiveNew")
    Call<DataResponse<com.ellafen.qnbusinesscollege.bean.CourseBean>> listUserLiveNew(@Body HashMap<String, String> map);

    //直播课详情---获取密码
    @POST("live_api/api/v1/live/get/registerNowNew")
    Call<DataResponse<ForumSubmitBean>> registerNow(@Body HashMap<String, String> map);

    //直播课提交密码
    @POST("live_api/api/v1/live/submit/registerNowNew")
    Call<DataResponse<String>> registerNowSubmit(@Body ForumSubmitBean map);

    //  直播订阅
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "deviceType: ANDROID",
            "version: 2.1.6",
    })
    @POST("live_api/api/v1/live/subscribe")
    Call<DataResponse<HashMap<String, String>>> subscribe(@Body HashMap<String, String> map);

    @POST("live_api/api/v1/live/trtc/userSig")
    Call<DataResponse<HashMap<String, String>>> userSig(@Body Map<String, String> map);

    //我的爱心榜  我的学习中心
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/study_data_api/api/v1/user/study/weekStudyTimesRank")
    Call<DataResponse<StudyTimeListBean>> weekStudyTimesRank(@Body HashMap<String, String> map);

    //当前的长短课
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("homepage_api/api/v1/home/shortVideo/listShortVideo")
    Call<DataResponse<ShortVideoBean>> shortVideoList(@Body HashMap<String, Object> map);

    /**
     * The payload is a bare String. getSubjectEmail and getSubjectEmailWithType below share this
     * result shape and the Map<String, Object> body type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/courseMaterials")
    Call<DataResponse<String>> getStudyMeans(@Body Map<String, Object> map);

    /**
     * Same request and result types as getStudyMeans. Only the subject_api path segment differs.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/getSubjectEmail")
    Call<DataResponse<String>> getSubjectEmail(@Body Map<String, Object> map);

    /**
     * The method name differs from the last path segment, getLearningEmail, so a search by method
     * name and a search by path lead to the same call under different words.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/getLearningEmail")
    Call<DataResponse<String>> getSubjectEmailWithType(@Body Map<String, Object> map);

    /**
     * First of the home-page search family: the subject, success, activities, live and business
     * calls all post a Map<String, Object> and decode into SearchData. One result type therefore
     * covers all five.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/homePageSearch/subject")
    Call<DataResponse<SearchData>> searchSubjectCourse(@Body Map<String, Object> map);

    /**
     * Same request and result shape as searchSubjectCourse. Only the final path segment changes.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/homePageSearch/success")
    Call<DataResponse<SearchData>> searchSuccessCase(@Body Map<String, Object> map);

    /**
     * Same request and result shape as the other home-page searches, under the activities segment.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/homePageSearch/activities")
    Call<DataResponse<SearchData>> searchActivities(@Body Map<String, Object> map);

    /**
     * Same request and result shape as the other home-page searches, under the live segment.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/homePageSearch/live")
    Call<DataResponse<SearchData>> searchLiveCourse(@Body Map<String, Object> map);

    /**
     * Last of the five home-page searches that decode into SearchData. It uses the business
     * segment.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/homePageSearch/business")
    Call<DataResponse<SearchData>> searchBusiness(@Body Map<String, Object> map);

    /**
     * Posts to the same path as getQuestionAnswerList above, but with a Map<String, Object> body,
     * so search criteria can carry non-string values. Both calls decode into AnswersBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/train_api/api/v1/questionAnswer/getQuestionAnswerList")
    Call<DataResponse<AnswersBean>> searchAnswer(@Body Map<String, Object> map);

    /**
     * This search route decodes into ShortVideoBean, unlike the home-page searches above, which
     * decode into SearchData.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/homePageSearch/shortVideo")
    Call<DataResponse<ShortVideoBean>> searchShortVideo(@Body Map<String, Object> map);

    //直播课回放
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/subject_api/api/v1/subject/subjectLive/search")
    Call<DataResponse<LiveBackBean>> searchSubjectLive(@Body Map<String, Object> map);


    /**
     * Search counterpart of getHomeOnlineTutelage. It decodes into the same OnlineTutelageBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/subject_api/api/v1/subject/subjectTutelage/search")
    Call<DataResponse<OnlineTutelageBean>> searchSubjectTutelage(@Body Map<String, Object> map);

    /**
     * Sends a POST with an empty body. The payload type is written fully qualified even though
     * StudyUserBean is imported, which makes no difference to Retrofit.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("homepage_api/api/v1/home/shortVideo/getSumStudyUser")
    Call<DataResponse<com.ellafen.qnbusinesscollege.bean.StudyUserBean>> getSumStudyUser();

    /**
     * The path ends in getStudyWeekReportNew, while the method name does not. The body is
     * String-valued and the reply decodes into StudyWeekBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("study_data_api/api/v1/user/study/getStudyWeekReportNew")
    Call<DataResponse<StudyWeekBean>> getStudyWeekReport(@Body HashMap<String, String> map);

    /**
     * Sends a POST with an empty body and reuses UserInfo as the payload type. Since the login and
     * profile calls share that type, any change to UserInfo also changes how this reply decodes.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("study_data_api/api/v1/user/study/getSumStudyTimes")
    Call<DataResponse<UserInfo>> getSumStudyTimes();


    /**
     * Sends a POST with an empty body. The path ends in New, while the method name does not, and
     * the reply decodes into StudyReportBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("study_data_api/api/v1/user/study/getStudyReportNew")
    Call<DataResponse<StudyReportBean>> getStudyReport();


    /**
     * Pairs with detail below. Both take a HashMap<String, Object> body under study/intro; list
     * decodes into ExpertBean and detail into ExpertDetailBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("study_data_api/api/v1/user/study/intro/list")
    Call<DataResponse<ExpertBean>> list(@Body HashMap<String, Object> map);

    /**
     * Detail counterpart of list above. It takes the same body type and decodes into
     * ExpertDetailBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("study_data_api/api/v1/user/study/intro/detail")
    Call<DataResponse<ExpertDetailBean>> detail(@Body HashMap<String, Object> map);

    /**
     * Sits in the study_data_api my path family alongside listUserSubject. It returns
     * ShortVideoBean, like shortVideoList and getDetail.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("study_data_api/api/v1/my/listShortVideo")
    Call<DataResponse<ShortVideoBean>> listShortVideo(@Body HashMap<String, Object> hashMap);

    //短课时上报
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/shortVideo/taskComplete")
    Call<DataResponse<String>> shortVideoTaskComplete(@Body HashMap<String, String> map);

    /**
     * Decodes into ShortVideoBean, the same payload type as shortVideoList and listShortVideo, so
     * one bean type serves both the list and detail replies.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("homepage_api/api/v1/home/shortVideo/getDetail")
    Call<DataResponse<ShortVideoBean>> getDetail(@Body HashMap<String, String> map);

    // 是否收藏过
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/subject_api/api/v1/subject/collect/list")
    Call<DataResponse<CollectSubjectBean>> listCollect(@Body HashMap<String, Integer> map);

    // 收藏课程
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/collect")
    Call<DataResponse<String>> collectCourse(@Body Map<String, Object> map);

    // 收藏课程
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/subject_api/api/v1/subject/collect/new")
    Call<DataResponse<String>> collectCourseNew(@Body Map<String, Object> map);

    //我的学习中心-收藏列表
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("study_data_api/api/v1/my/listSubject")
    Call<DataResponse<CollectSubjectBean>> listSubject(@Body HashMap<String, Integer> map);

    //上传用户是否进入直播点击情况
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/subject_api/api/v1/subject/study/noticeStartEnd")
    Call<DataResponse> noticeStartEnd(@Body Map<String, String> map);


    /**
     * Sibling of noticeStartEnd, with the same String-valued body and raw DataResponse reply. It
     * targets the noticePull path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/subject_api/api/v1/subject/study/noticePull")
    Call<DataResponse> noticeSeekPull(@Body Map<String, String> map);

    // 我的-个人信息
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/queryUserInfo")
    Call<DataResponse<UserInfo>> queryUserInfo();

    //绑定微信
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("user_api/api/v1/user/bindWeChat")
    Call<DataResponse<String>> bindWeChat(@Body Map<String, Object> map);

    //扫码登陆
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("user_api/api/v1/user/login/scanQRCode")
    Call<DataResponse<String>> scanQRCode(@Body Map<String, Object> map);

    // 更新个人信息
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("user_api/api/v1/user/updateUserInfo")
    Call<DataResponse<String>> updateUserInfo(@Body HashMap<String, String> map);

    //获取评论列表
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/evaluate/list")
    Call<DataResponse<CommentBean>> getCommentList(@Body Map<String, Object> map);

    //获取评论详情
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/evaluate/getDetail")
    Call<DataResponse<CommentBean>> getCommentDetail(@Body Map<String, Object> map);

    //获取评论列表中获取子评论
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/evaluate/listSon")
    Call<DataResponse<CommentBean>> getSubCommentList(@Body Map<String, Object> map);

    //点赞某条评论或子评论
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/evaluate/like")
    Call<DataResponse<String>> like(@Body Map<String, Object> map);

    // 发表评论
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/evaluate/save")
    Call<DataResponse<String>> sendComment(@Body Map<String, Object> map);

    /**
     * Sends a POST with an empty body under analysis_data_api. The reply decodes into UserInfo.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("analysis_data_api/api/v1/analysis/getCompanyHeadImage")
    Call<DataResponse<UserInfo>> getCompanyHeadImage();

    /**
     * Decodes into StudyDataBean without a type argument, while the exam-list calls below
     * parameterize StudyDataBean with a nested item type. The two BI list calls that follow wrap
     * nested beans in ListWrapper instead.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/analysis_data_api/api/v1/analysis/getAvgStudyUser")
    Call<DataResponse<StudyDataBean>> getAvgStudyUser(@Body Map<String, String> map);


    /**
     * Retrofit hands the full generic type to the converter, so each element inside ListWrapper
     * decodes as StudyDataBean.StudyBIBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/analysis_data_api/api/v1/analysis/getStudyBIList")
    Call<DataResponse<ListWrapper<StudyDataBean.StudyBIBean>>> getStudyBIList(@Body Map<String, String> map);

    /**
     * Same ListWrapper pattern as getStudyBIList, with StudyDataBean.SubjectBIBean as the element
     * type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/analysis_data_api/api/v1/analysis/getSubjectBIList")
    Call<DataResponse<ListWrapper<StudyDataBean.SubjectBIBean>>> getSubjectBIList(@Body Map<String, String> map);

    /**
     * Here StudyDataBean itself is the generic container, with UserSectionExamBIBean as its type
     * argument. StudyDataBean therefore declares a type parameter that getAvgStudyUser leaves raw.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/analysis_data_api/api/v1/analysis/userSectionExamBIList")
    Call<DataResponse<StudyDataBean<StudyDataBean.UserSectionExamBIBean>>> getUserSectionExamBIList(@Body Map<String, String> map);

    /**
     * Same container pattern as the call above, with SectionExamBean as the type argument.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/analysis_data_api/api/v1/analysis/getUserSectionExamList")
    Call<DataResponse<StudyDataBean<StudyDataBean.SectionExamBean>>> getUserSectionExamList(@Body Map<String, String> map);


    /**
     * Posts a String-valued map to the treeDepartment path. The reply decodes into a single
     * DepartmentBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/analysis_data_api/api/v1/analysis/treeDepartment")
    Call<DataResponse<DepartmentBean>> getDepartmens(@Body Map<String, String> map);

    /**
     * The parameter is HashMap, not Map, so callers must build a HashMap. The reply decodes into
     * MedalInfoBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/medal/queryUserMedalInfo")
    Call<DataResponse<MedalInfoBean>> queryUserMedalInfo(@Body HashMap<String, String> map);

    /**
     * discussList and discussCommentList share the TalkBean payload and String-valued bodies. Only
     * their paths differ.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/subject_api/api/v1/subject/discuss/list")
    Call<DataResponse<TalkBean>> discussList(@Body Map<String, String> map);

    /**
     * Same request and result types as discussList, under the discuss/comment/list path.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/subject_api/api/v1/subject/discuss/comment/list")
    Call<DataResponse<TalkBean>> discussCommentList(@Body Map<String, String> map);

    /**
     * The body is Object-valued, so ids and flags keep their JSON types. The reply is a bare
     * String.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/subject_api/api/v1/subject/discuss/like")
    Call<DataResponse<String>> discussOrCommentLike(@Body Map<String, Object> map);

    /**
     * Decodes into the nested TalkBean.ListDTO type rather than TalkBean, so the saved item
     * arrives in the element shape used inside the discussion lists.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/subject_api/api/v1/subject/discuss/save")
    Call<DataResponse<TalkBean.ListDTO>> discussSendComment(@Body Map<String, Object> map);

    /**
     * Starts the point_api group. The sum, detail, new task, everyday task and accept calls all
     * take a HashMap<String, String> body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/point_api/api/v1/point/sum")
    Call<DataResponse<PointSumBean>> pointSum(@Body HashMap<String, String> map);

    /**
     * Point detail query with a String-valued body. The reply decodes into PointDetailBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/point_api/api/v1/point/detail")
    Call<DataResponse<PointDetailBean>> pointDetail(@Body HashMap<String, String> map);

    /**
     * The reply decodes into NewTaskBean, while the everyday task call below decodes into
     * VipTaskBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/point_api/api/v1/point/task/new")
    Call<DataResponse<NewTaskBean>> taskNew(@Body HashMap<String, String> map);

    /**
     * Everyday task list under point_api. The reply decodes into VipTaskBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/point_api/api/v1/point/task/everyday")
    Call<DataResponse<VipTaskBean>> taskEveryDay(@Body HashMap<String, String> map);

    //领取
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/point_api/api/v1/point/task/accept")
    Call<DataResponse<TaskAcceptBean>> taskAccept(@Body HashMap<String, String> map);

    //连续打卡 签到
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/point_api/api/v1/point/continuous/signIn")
    Call<DataResponse<SignInBean>> signIn(@Body Map<String, String> map);

    /**
     * The path sits under user_api, while signIn sits under point_api. The reply decodes into
     * SignConfigInfoBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/signConfig/info")
    Call<DataResponse<SignConfigInfoBean>> signConfigInfo(@Body Map<String, String> map);

    /**
     * serviceQuestion, serviceCategory and queryLabel all decode into HelpCategoryBean, so that
     * bean has to hold the fields of all three replies.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/service/question")
    Call<DataResponse<HelpCategoryBean>> serviceQuestion(@Body Map<String, String> map);


    /**
     * Same body and payload types as serviceQuestion, under service/category.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/service/category")
    Call<DataResponse<HelpCategoryBean>> serviceCategory(@Body Map<String, String> map);

    /**
     * The label query also decodes into HelpCategoryBean, though its path is under user/label
     * rather than service.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/label/queryLabel")
    Call<DataResponse<HelpCategoryBean>> queryLabel(@Body Map<String, String> map);

    /**
     * The label update returns a bare String payload and takes a String-valued body.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/userLabel/updateUserLabel")
    Call<DataResponse<String>> updateUserLabel(@Body Map<String, String> map);

    /**
     * Sends a POST with an empty body. The reply decodes into RichTextBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/newbie/info")
    Call<DataResponse<RichTextBean>> getNewbieInfo();

    /**
     * Sends a POST with an empty body to the newbie get/userInfo path. The reply decodes into
     * UserInfo.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/newbie/get/userInfo")
    Call<DataResponse<UserInfo>> getStatusGetUserInfo();

    /**
     * Posts a Map<String, Object> to the newbie update/userInfo path and decodes the reply into
     * UserInfo.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/home/newbie/update/userInfo")
    Call<DataResponse<UserInfo>> getNewbieUpdataUserInfo(@Body Map<String, Object> map);

    /**
     * The path ends in getPushMessageDetail, while the method is named getPushMessage. The reply
     * decodes into MessageBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/getPushMessageDetail")
    Call<DataResponse<MessageBean>> getPushMessage(@Body Map<String, Object> map);

    /**
     * Paged push-message list with an Object-valued body. The reply decodes into MessageListBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/listPagePushMessage")
    Call<DataResponse<MessageListBean>> listPagePushMessage(@Body Map<String, Object> map);

    /**
     * Sends a POST with an empty body. The reply decodes into ServiceMessageBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("user_api/api/v1/user/service/listServiceMessage")
    Call<DataResponse<ServiceMessageBean>> listServiceMessage();

    /**
     * Sends a String-valued body to sendServiceMessage. The reply is a bare String.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("user_api/api/v1/user/service/sendServiceMessage")
    Call<DataResponse<String>> sendServiceMessage(@Body HashMap<String, String> map);

    /**
     * Sends a POST with an empty body and gets a raw DataResponse. It posts to applogout, a
     * different path from logout, which posts to user/cancellation.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("user_api/api/v1/user/applogout")
    Call<DataResponse> quit();

    /**
     * Sends a POST with an empty body. The reply decodes into ResponseBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/getCountUnRead")
    Call<DataResponse<ResponseBean>> getCountUnRead();

    /**
     * Password check under live_api with an Object-valued body. It decodes into ResponseBean, the
     * payload type it shares with getCountUnRead.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/live_api/api/v1/live/psw/check")
    Call<DataResponse<ResponseBean>> getPswCheck(@Body Map<String, Object> map);

    /**
     * The payload type is itself DataResponse, so the converter decodes the data part of the reply
     * as a second envelope.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/login/sendSmsCancellation")
    Call<DataResponse<DataResponse>> sendSmsCancellation(@Body Map<String, String> map);

    /**
     * Posts a String-valued map under event_api. The reply decodes into EventTrackBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/event_api/api/v1/event/eventInfo")
    Call<DataResponse<EventTrackBean>> eventInfo(@Body Map<String, String> map);

    /**
     * Uses a v2 path, like subjectInfo. The reply decodes into ClassVideoDetailBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/subject_api/api/v2/subject/class/detail")
    Call<DataResponse<ClassVideoDetailBean>> videoDetail(@Body Map<String, String> map);

    /**
     * List request with a String-valued HashMap body. The reply decodes into OnlineTutelageBean,
     * shared with searchSubjectTutelage.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("subject_api/api/v1/subject/subjectTutelage/list")
    Call<DataResponse<OnlineTutelageBean>> getHomeOnlineTutelage(@Body HashMap<String, String> map);

    /**
     * Posts a String-valued map. The reply decodes into InviteLogBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/queryMyInvite")
    Call<DataResponse<InviteLogBean>> queryMyInvite(@Body Map<String, String> map);

    /**
     * Posts a String-valued map under point_api. The reply is a bare String.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/point_api/api/v1/point/share/data")
    Call<DataResponse<String>> shareData(@Body Map<String, String> map);

    /**
     * The parameter is HashMap rather than Map. The reply decodes into VipCardInfoBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/memberUser/detail")
    Call<DataResponse<VipCardInfoBean>> memberUserDetail(@Body HashMap<String, String> map);

    /**
     * Sends a POST with an empty body. The reply is a bare String.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("user_api/api/v1/user/cancelBindWeChat")
    Call<DataResponse<String>> cancelBindWeChat();

    /**
     * Pairs with submitApplyInformation below: this call reads the apply information into
     * UserApplyInformationBean, and the next one posts updates.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/submit/finduserInfo")
    Call<DataResponse<UserApplyInformationBean>> getUserApplyInformation(@Body Map<String, String> map);

    /**
     * The submit call returns a raw DataResponse, so the result has no declared payload type.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/submit/updateuserInfo")
    Call<DataResponse> submitApplyInformation(@Body Map<String, String> map);

    /**
     * Sends a POST with an empty body. The reply is a bare String.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/medal/accept")
    Call<DataResponse<String>> medalAccept();

    /**
     * The parameter is HashMap rather than Map. The reply decodes into MineInfoBean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/queryMyInformation")
    Call<DataResponse<MineInfoBean>> queryMyInformation(@Body HashMap<String, String> map);

    /**
     * Posts a String-valued map. The reply decodes into HonorCertificatebean.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/user_api/api/v1/user/certificate/listertificate")
    Call<DataResponse<HonorCertificatebean>> getHonorCertificate(@Body Map<String, String> map);

    @Multipart
    @POST("homepage_api/api/v1/upload/uploadFile")
    Call<DataResponse<String>> uploadimg(@Part List<MultipartBody.Part> map);

    /**
     * Fetches upload parameters into CosInfoBean through a String-valued JSON body, while
     * uploadimg above sends the file bytes themselves.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json", "deviceType: ANDROID", "version: 2.1.6"})
    @POST("/homepage_api/api/v1/upload/param")
    Call<DataResponse<CosInfoBean>> uploadCos(@Body Map<String, String> map);

}
