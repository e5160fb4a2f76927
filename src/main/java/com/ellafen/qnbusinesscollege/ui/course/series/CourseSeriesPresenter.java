/*
 * Loads a series' course list through getHomeSubjectCourseList, sending id, page and limit.
 * Normally each reply goes to the view's setData. When isSeeMore(true) has been called, the next
 * handled reply is only counted: if it holds fewer items than requested, setNoMore is called on
 * the fragment. The flag is cleared after each handled reply, so it covers a single response.
 */
package com.ellafen.qnbusinesscollege.ui.course.series;

import android.text.TextUtils;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.CourseBean;

import java.util.HashMap;

import retrofit2.Call;

public class CourseSeriesPresenter extends BaseLoadMorePresenter<BaseMvpLCEView> {

    private String id;
    /**
     * When set, the next reply is a probe that is counted and not shown.
     */
    private boolean haveMore;
    private CourseSeriesFragment courseSeriesFragment;

    public CourseSeriesPresenter(String id, CourseSeriesFragment courseSeriesFragment) {
        this.id = id;
        this.courseSeriesFragment = courseSeriesFragment;
        // Passes 4 to the base presenter, the same group size that the fragment multiplies by
        // page.
        setSkip(4);
    }

    public void isSeeMore(boolean b) {
        haveMore = b;
    }

    @Override
    protected void loadData(int page, int skip, boolean pullToRefresh) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        HashMap<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("page", String.valueOf(page));
        // The skip argument is sent as the limit. The fragment always asks for page 1, so a larger
        // skip returns a longer list, not a later page.
        maps.put("limit", String.valueOf(skip));
        Api.getInstanceNullService().getHomeSubjectCourseList(maps).enqueue(new BaseCallback<DataResponse<CourseBean>>() {
            @Override
            public void onResponse(Call<DataResponse<CourseBean>> call, DataResponse<CourseBean> response) {
                // Replies that arrive after the view is detached, or that have null data, are
                // dropped and leave haveMore unchanged.
                if (getView() != null && response.data != null) {
                    if (haveMore) {
                        // Example: the probe asks for 9 (page 2); a reply of 8 or fewer calls
                        // setNoMore.
                        if (response.data.list.size() < skip) {
                            courseSeriesFragment.setNoMore();
                        }
                    } else {
                        getView().setData(response.data.list, pullToRefresh);
                    }
                    isSeeMore(false);
                }
            }
        });
    }

}
