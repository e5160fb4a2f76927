/*
 * Drives a short-audio detail screen: it loads one item's detail, attaches a download file
 * descriptor and passes it to the view, fetches a page of item ids to find the previous and next
 * item, and posts favourite changes. The current, previous and next AudioIdBean fields are state
 * shared between these calls and the screen. setCurrentAudio must run before getDetail or
 * getOtherAudioId, since both read or write fields of currentAudio. Each request is asynchronous
 * and updates the view only while it is attached.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute;

import android.util.Log;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.AudioIdBean;
import com.ellafen.qnbusinesscollege.bean.FileBean;
import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;
import com.ellafen.qnbusinesscollege.service.DownloadUtil;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;
import com.ellafen.qnbusinesscollege.utils.UserUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class ThreeMinutesDetailPresenter extends LifePresenter<ThreeMinutesDetailView> {

    /**
     * Neighbours of the current item in the last fetched page; set to null when the current item
     * is first or last there.
     */
    private AudioIdBean upAudio;
    private AudioIdBean nextAudio;
    private AudioIdBean currentAudio;
    /**
     * Ids of the last fetched page in server order; cleared and refilled on each getOtherAudioId
     * response that carries a list and finds the view attached.
     */
    private List<AudioIdBean> pageAudioData = new ArrayList<>();

    public AudioIdBean getCurrentAudio() {
        return currentAudio;
    }

    public AudioIdBean getUpAudio() {
        return upAudio;
    }

    public void setUpAudio(AudioIdBean upAudio) {
        this.upAudio = upAudio;
    }

    public AudioIdBean getNextAudio() {
        return nextAudio;
    }

    public void setNextAudio(AudioIdBean nextAudio) {
        this.nextAudio = nextAudio;
    }

    public void setCurrentAudio(AudioIdBean currentAudio) {
        this.currentAudio = currentAudio;
    }

    /**
     * Returns silently for a null or empty id; otherwise writes the id into currentAudio so
     * getCurPosition later matches it, then requests the detail.
     */
    public void getDetail(String id) {
        if (id == null || id.isEmpty()) {
            return;
        }
        currentAudio.id = id;
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        Api.getInstanceService().getDetail(map).enqueue(new BaseCallback<DataResponse<ShortVideoBean>>() {
            @Override
            public void onResponse(Call<DataResponse<ShortVideoBean>> call, DataResponse<ShortVideoBean> response) {
                if (getView() != null && response != null && response.data != null) {
                    // The file descriptor is attached before the view gets the bean, so downFile
                    // is already set when getDetailData runs.
                    creatFileBean(response.data);
                    getView().getDetailData(response.data);
                }
            }
        });
    }

    /**
     * Sends the requested state as "1" or "0" for a SHORT_VIDEO item; on response the view is told
     * the requested state and the server message is toasted.
     */
    void collect(final String otherId, final boolean isCollect) {
        Map<String, Object> map = new HashMap<>(4);
        map.put("type", "SHORT_VIDEO");
        map.put("otherId", otherId);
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

    void shortVideoTaskComplete() {
        HashMap<String, String> map = new HashMap<>(1);
        // Sent with an empty parameter map, and the response is ignored.
        Api.getInstanceNullService().shortVideoTaskComplete(map).enqueue(new BaseCallback<DataResponse<String>>() {
            @Override
            public void onResponse(Call<DataResponse<String>> call, DataResponse<String> response) {
            }
        });
    }


    /**
     * The index argument is sent as "limit", while "index" comes from currentAudio. Both list
     * endpoints get the same page, limit and index; a search replaces the chosen call and adds
     * keywords, plus userId when a user is logged in.
     */
    public void getOtherAudioId(boolean isMine, boolean hasSearch, String searchKey, int index) {
        HashMap<String, Object> map = new HashMap<>();
        Call<DataResponse<ShortVideoBean>> call;
        Log.i("terry", "limit:" + index);
        if (isMine) {
            map.put("page", currentAudio.page);
            map.put("limit", index);
            map.put("index", currentAudio.index);
            call = Api.getInstanceNullService().listShortVideo(map);
        } else {
            map.put("page", currentAudio.page);
            map.put("limit", index);
            map.put("index", currentAudio.index);
            call = Api.getInstanceNullService().shortVideoList(map);
        }

        if (hasSearch) {
            map.put("keywords", searchKey);
            if (UserUtils.getInstance().isLogin()) {
                map.put("userId", UserUtils.getInstance().getUserInfo().userId);
            }
            map.put("page", currentAudio.page);
            map.put("limit", index);
            map.put("index", currentAudio.index);
            call = Api.getInstanceNullService().searchShortVideo(map);
        }
        call.enqueue(new BaseCallback<DataResponse<ShortVideoBean>>() {
            @Override
            public void onResponse(Call<DataResponse<ShortVideoBean>> call, DataResponse<ShortVideoBean> response) {
                if (response == null || response.data == null) return;
                List<ShortVideoBean> data = response.data.list;
                if (data == null || getView() == null) {
                    return;
                }
                // Each entry keeps its position i in the page plus the current page and index, so
                // a neighbour can later become currentAudio.
                pageAudioData.clear();
                for (int i = 0; i < data.size(); i++) {
                    pageAudioData.add(new AudioIdBean(data.get(i).id, i, currentAudio.page, currentAudio.index));
                }
                if (pageAudioData.size() > 0) {
                    // Example: ids [a, b, c] with current id b give p = 1, upAudio = a, nextAudio
                    // = c, and isFirst and isLast both false; a one-item page is first and last at
                    // once.
                    int p = getCurPosition();
                    // The item at position 0 has no previous one in the fetched page.
                    if (p == 0) {
                        getView().isFirst(true);
                        upAudio = null;
                    } else {
                        upAudio = pageAudioData.get(p - 1);
                        getView().isFirst(false);
                    }
                    // The final entry of the fetched page has no next one in it.
                    if (p == pageAudioData.size() - 1) {
                        getView().isLast(true);
                        nextAudio = null;
                    } else {
                        nextAudio = pageAudioData.get(p + 1);
                        getView().isLast(false);
                    }
                }
            }
        });
    }

    /**
     * Linear search by id; returns 0 when the current id is absent, so an unmatched item is
     * treated as first.
     */
    public int getCurPosition() {
        int currentSelect = 0;
        for (int i = 0; i < pageAudioData.size(); i++) {
            if (currentAudio.id.equals(pageAudioData.get(i).id)) {
                currentSelect = i;
                break;
            }
        }
        return currentSelect;
    }

    public void creatFileBean(ShortVideoBean videoBean) {
        // Name is the prefix plus the id, e.g. id 42 gives three_minutes42.mp3; the bean's
        // voicePath is passed along with it.
        FileBean fileBean = DownloadUtil.newFileBean(videoBean.id, "three_minutes" + videoBean.id + ".mp3", videoBean.voicePath);
        DownloadUtil.ergodicFile(fileBean);
        fileBean.setFileType("audio");
        videoBean.downFile = fileBean;
    }
}
