/*
 * Keeps a per-screen search history in preferences and sends one keyword to nine server searches,
 * storing their results and telling the view when all have arrived. The constructor's type picks
 * the preference key that saveHistory, clearHistory and getHistory share, so screens of different
 * types keep separate histories. getSearchData resets nine completion flags, then starts eight
 * requests that share one parameter map, plus an answer search. Each successful callback stores
 * its data through UserUtils, sets its flag and calls getResult. Only when all nine flags are set
 * does the view's getData run, and the flags are then cleared for the next search.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute.search;

import android.text.TextUtils;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.AnswersBean;
import com.ellafen.qnbusinesscollege.bean.LiveBackBean;
import com.ellafen.qnbusinesscollege.bean.OnlineTutelageBean;
import com.ellafen.qnbusinesscollege.bean.SearchData;
import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;
import com.ellafen.qnbusinesscollege.utils.SPUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class SearchCoursePresenter extends LifePresenter<SearchCourseView> {

    /**
     * Separator between entries in the stored history string. String.split treats it as a regular
     * expression, but slashes are not special there, so it splits on the literal three characters;
     * for example "a///b" holds the entries a and b.
     */
    private String tag = "///";

    //用户
    private boolean hasLiveCourseResult = false;//直播课
    private boolean hasSubjectCourseResult = false;//专题课
    private boolean hasShortVideoResult = false;//短视频
    private boolean hasActivitiesResult = false;//活动专区
    private boolean hasBusinessResult = false;//商学院
    private boolean hasSuccessCaseResult = false;//成功案例

    //观看记录
    private boolean hasLiveBackResult = false;//直播回看
    private boolean hasSubjectTutelageResult = false;//一对一辅导
    private boolean hasAnswers = false;//答疑问答

    /**
     * Preference key under which the history string is kept. It is set once in the constructor and
     * read by every history method, so for a given presenter they all work on the same list.
     */
    public String USER_SEARCH = "";

    /**
     * Type 1 selects the viewing-record key and type 2 the answer key, while type 0 leaves the key
     * empty. Any other value keeps the viewing-record key from the first assignment, because only
     * the if chain can overwrite it.
     */
    public SearchCoursePresenter(int type) {
        super();
        USER_SEARCH = type == 0 ? "user_search" : "viewing_record_search";
        if (type == 0) {
            USER_SEARCH = "";
        } else if (type == 1) {
            USER_SEARCH = "viewing_record_search";
        } else if (type == 2) {
            USER_SEARCH = "answer_qa_search";
        }
    }

    /**
     * 保存历史记录
     *
     * @param text
     */
    public void saveHistory(String text) {
        // isEmpty is called on text directly, so a null text throws a NullPointerException, and an
        // empty text writes nothing.
        if (!text.isEmpty() && !text.equals("")) {
            boolean ishistory = false;
            String history = SPUtils.getString(USER_SEARCH);
            // For the first entry, the stored string becomes the text alone, with no separator.
            if (history.isEmpty()) {
                history = text;
                SPUtils.put(USER_SEARCH, history);
            } else {
                StringBuffer strB = new StringBuffer(history);

                String[] strings = strB.toString().split(tag);
                // Each stored entry is compared by exact, case-sensitive match. A repeat is not
                // appended and keeps its old position rather than moving to the newest end.
                for (int i = 0; i < strings.length; i++) {
                    if (strings[i].equals(text)) {
                        ishistory = true;
                        break;
                    }
                }
                if (!ishistory) {
                    // history is non-empty in this branch, so the new entry is always joined with
                    // the separator; for example "a///b" plus "c" becomes "a///b///c".
                    if (strB.length() > 0) {
                        strB.append(tag + text);

                    } else {
                        strB.append(text);

                    }
                }
                if (strings.length > 0) {
                    // The updated string is split again to count the entries after the append.
                    String[] strings2 = strB.toString().split(tag);
                    // Only the newest ten are kept. With ten stored and an eleventh new entry,
                    // copyOfRange(strings2, 1, 11) drops index 0, the oldest, and the remaining
                    // ten are joined again with the separator.
                    if (strings2.length > 10) {
                        //只保存10条
                        StringBuffer str = new StringBuffer("");
                        String[] strings3 = Arrays.copyOfRange(strings2, strings2.length - 10, strings2.length);
                        for (int i = 0; i < strings3.length; i++) {
                            if (i == 0) {
                                str.append(strings3[i]);
                            } else {
                                str.append(tag + strings3[i]);
                            }
                        }
                        SPUtils.put(USER_SEARCH, str.toString());
                    } else {
                        // With ten or fewer entries, the string is stored as is: appended for a
                        // new entry, unchanged for a duplicate.
                        SPUtils.put(USER_SEARCH, strB.toString());
                    }
                }
            }
        }

    }


    /**
     * 清除历史记录
     */
    public void clearHistory() {
        // An empty string is written instead of removing the key, so getHistory then takes its
        // empty branch and returns null.
        SPUtils.put(USER_SEARCH, "");
    }

    /**
     * 获取历史记录
     */
    public List<String> getHistory() {
        String history = SPUtils.getString(USER_SEARCH);

        // Returns null, not an empty list, when nothing is stored, so callers must check for null.
        if (history.isEmpty() || history.length() <= 0) {
            return null;
        }
        // Arrays.asList gives a fixed-size list backed by the split array, so callers cannot add
        // to or remove from the result. Reversing it in place turns the oldest-first storage into
        // newest-first; for example "a///b///c" gives [c, b, a].
        List<String> reverList = Arrays.asList(history.split(tag));
        Collections.reverse(reverList);
        return reverList;
    }


    /**
     * The nine requests run in parallel and finish in no fixed order. The answer search asks for
     * page 1 with a limit of 1 and builds its own parameter map, so it never receives the userId.
     */
    public void getSearchData(String kes) {
        // The flags are reset first, so flags set by an earlier search do not count toward this
        // one.
        clearResults();
        // One map is passed to all eight category searches; userId is added only for a logged-in
        // user.
        HashMap<String, Object> params = new HashMap<>();
        params.put("keywords", kes);
        if (UserUtils.getInstance().isLogin()) {
            params.put("userId", UserUtils.getInstance().getUserInfo().userId);
        }
        //直播课搜索
        searchLiveCourse(params);
        //观看记录(直播回看)
        searchSubjectLive(params);
        //观看记录(一对一辅导)
        searchSubjectTutelage(params);
        //专题课搜索
        searchSubjectCourse(params);
        //短视频搜索
        searchShortVideo(params);
        //活动专区搜索
        searchActivities(params);
        //商学院搜索
        searchBusiness(params);
        //成功案例搜索
        searchSuccessCase(params);
        //搜索答疑问答
        searchAnswer(kes, "", 1, 1);

    }

    /**
     * 答疑问答
     */
    public void searchAnswer(String kes, String titleId, int page, int limit) {
        HashMap<String, Object> params = new HashMap<>();
        // Uses the key "keyword", not "keywords" as the category searches do. titleId is added
        // only when it is non-empty, and page and limit are passed through unchanged.
        params.put("keyword", kes);
        if (!TextUtils.isEmpty(titleId))
            params.put("titleId", titleId);
        params.put("page", page);
        params.put("limit", limit);
        Api.getInstanceNullService().searchAnswer(params).enqueue(new BaseCallback<DataResponse<AnswersBean>>() {
            @Override
            public void onResponse(Call<DataResponse<AnswersBean>> call, DataResponse<AnswersBean> response) {
                // As in every callback here, a null view or null data leaves the flag unset, so
                // getResult cannot report completion for this search.
                if (getView() != null && response.data != null) {
                    UserUtils.getInstance().saveSearchData("search_data_answer", response.data);
                    hasAnswers = true;
                    // Only this callback passes its data straight to the view; the other callbacks
                    // only store theirs.
                    getView().setSearchAnswerData(response.data);
                    getResult();
                }
            }

            @Override
            public void onFailure(int error) {
                // Failure handling is left to BaseCallback. The flag stays false, so one failed
                // request keeps getData from running for this search.
                super.onFailure(error);
            }
        });
    }

    /**
     * 直播课搜索
     *
     * @param params
     */
    private void searchLiveCourse(HashMap<String, Object> params) {
        // This is the pattern all category searches follow: with an attached view and non-null
        // data, store the data under its own search_data key, set its flag and check for
        // completion.
        Api.getInstanceNullService().searchLiveCourse(params).enqueue(new BaseCallback<DataResponse<SearchData>>() {
            @Override
            public void onResponse(Call<DataResponse<SearchData>> call, DataResponse<SearchData> response) {
                if (getView() != null && response.data != null) {
                    UserUtils.getInstance().saveSearchData("search_data_live_course", response.data);
                    hasLiveCourseResult = true;
                    getResult();
                }
            }

            @Override
            public void onFailure(int error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 专题课搜索
     *
     * @param params
     */
    private void searchSubjectCourse(HashMap<String, Object> params) {
        Api.getInstanceNullService().searchSubjectCourse(params).enqueue(new BaseCallback<DataResponse<SearchData>>() {
            @Override
            public void onResponse(Call<DataResponse<SearchData>> call, DataResponse<SearchData> response) {
                if (getView() != null && response.data != null) {
                    UserUtils.getInstance().saveSearchData("search_data_subject_course", response.data);
                    hasSubjectCourseResult = true;
                    getResult();
                }
            }

            @Override
            public void onFailure(int error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 短视频搜索
     *
     * @param params
     */
    private void searchShortVideo(HashMap<String, Object> params) {
        // The result type here is ShortVideoBean rather than SearchData.
        Api.getInstanceNullService().searchShortVideo(params).enqueue(new BaseCallback<DataResponse<ShortVideoBean>>() {
            @Override
            public void onResponse(Call<DataResponse<ShortVideoBean>> call, DataResponse<ShortVideoBean> response) {
                if (getView() != null && response.data != null) {
                    UserUtils.getInstance().saveSearchData("search_data_short_video", response.data);
                    hasShortVideoResult = true;
                    getResult();
                }
            }

            @Override
            public void onFailure(int error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 活动专区搜索
     *
     * @param params
     */
    private void searchActivities(HashMap<String, Object> params) {
        Api.getInstanceNullService().searchActivities(params).enqueue(new BaseCallback<DataResponse<SearchData>>() {
            @Override
            public void onResponse(Call<DataResponse<SearchData>> call, DataResponse<SearchData> response) {
                if (getView() != null && response.data != null) {
                    UserUtils.getInstance().saveSearchData("search_data_activities", response.data);
                    hasActivitiesResult = true;
                    getResult();
                }
            }

            @Override
            public void onFailure(int error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 商学院搜索
     *
     * @param params
     */
    private void searchBusiness(HashMap<String, Object> params) {
        Api.getInstanceNullService().searchBusiness(params).enqueue(new BaseCallback<DataResponse<SearchData>>() {
            @Override
            public void onResponse(Call<DataResponse<SearchData>> call, DataResponse<SearchData> response) {
                if (getView() != null && response.data != null) {
                    UserUtils.getInstance().saveSearchData("search_data_business", response.data);
                    hasBusinessResult = true;
                    getResult();
                }
            }

            @Override
            public void onFailure(int error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 成功案例搜索
     *
     * @param params
     */
    private void searchSuccessCase(HashMap<String, Object> params) {
        Api.getInstanceNullService().searchSuccessCase(params).enqueue(new BaseCallback<DataResponse<SearchData>>() {
            @Override
            public void onResponse(Call<DataResponse<SearchData>> call, DataResponse<SearchData> response) {
                if (getView() != null && response.data != null) {
                    UserUtils.getInstance().saveSearchData("search_data_success_case", response.data);
                    hasSuccessCaseResult = true;
                    getResult();
                }
            }

            @Override
            public void onFailure(int error) {
                super.onFailure(error);
            }
        });
    }

    /**
     *一对一辅导搜索
     *
     * @param params
     */
    private void searchSubjectTutelage(HashMap<String, Object> params) {
        // The result type here is OnlineTutelageBean, stored under the tutelage key.
        Api.getInstanceNullService().searchSubjectTutelage(params).enqueue(new BaseCallback<DataResponse<OnlineTutelageBean>>() {
            @Override
            public void onResponse(Call<DataResponse<OnlineTutelageBean>> call, DataResponse<OnlineTutelageBean> response) {
                if (getView() != null && response.data != null) {
                    UserUtils.getInstance().saveSearchData("search_data_subject_tutelage", response.data);
                    hasSubjectTutelageResult = true;
                    getResult();
                }
            }

            @Override
            public void onFailure(int error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 直播回看搜索
     *
     * @param params
     */
    private void searchSubjectLive(HashMap<String, Object> params) {
        // The result type here is LiveBackBean, stored under the live-back key.
        Api.getInstanceNullService().searchSubjectLive(params).enqueue(new BaseCallback<DataResponse<LiveBackBean>>() {
            @Override
            public void onResponse(Call<DataResponse<LiveBackBean>> call, DataResponse<LiveBackBean> response) {
                if (getView() != null && response.data != null) {
                    UserUtils.getInstance().saveSearchData("search_data_live_back", response.data);
                    hasLiveBackResult = true;
                    getResult();
                }
            }

            @Override
            public void onFailure(int error) {
                super.onFailure(error);
            }
        });
    }


    /**
     * Called from each successful callback, this requires all nine flags to be true. getView() is
     * not checked here because every caller checks it just before calling.
     */
    private void getResult() {
        if (hasActivitiesResult && hasBusinessResult && hasLiveCourseResult && hasSubjectCourseResult &&
                hasSuccessCaseResult && hasShortVideoResult && hasLiveBackResult && hasSubjectTutelageResult && hasAnswers) {
            getView().getData();

            // Clearing right after reporting means getData runs once for each full set of nine
            // results.
            clearResults();
        }
    }

    /**
     * Used both before a new search and after reporting, so every search starts with all nine
     * flags false.
     */
    private void clearResults() {
        hasLiveCourseResult = false;
        hasSubjectCourseResult = false;
        hasShortVideoResult = false;
        hasActivitiesResult = false;
        hasBusinessResult = false;
        hasSuccessCaseResult = false;
        hasLiveBackResult = false;
        hasSubjectTutelageResult = false;
        hasAnswers = false;
    }
}
