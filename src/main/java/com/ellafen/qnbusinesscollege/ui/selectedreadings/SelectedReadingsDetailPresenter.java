/*
 * Loads one reading's detail for the detail view in up to two chained network calls. The single-id
 * path first requests the reading info, hands it to setContent, and only then requests the content
 * list with the same id. The content request therefore depends on the info call returning a
 * non-null body with non-null data. Every callback checks getView() first, because the response
 * arrives asynchronously and the view may already be detached.
 */
package com.ellafen.qnbusinesscollege.ui.selectedreadings;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.base.LifePresenter;
import com.ellafen.qnbusinesscollege.bean.RichTextBean;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;

public class SelectedReadingsDetailPresenter extends LifePresenter<SelectedReadingsDetailView> {
    /**
     * Sends {"id": id}. When the body and its data are present, it shows the info and then chains
     * getReadingContent. If data is null, nothing is shown and no content request is made.
     */
    public void getReadingInfo(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        Api.getInstanceService().getReadingInfo(params).enqueue(new BaseCallback<DataResponse<RichTextBean>>() {
            @Override
            public void onResponse(Call<DataResponse<RichTextBean>> call, DataResponse<RichTextBean> response) {
                if (getView() != null && response != null && response.data != null) {
                    getView().setContent(response.data);
                    getReadingContent(id);
                }
            }
        });
    }

    /**
     * Sends {"id": id} and passes the list field of the returned bean to the view, not the bean
     * itself. It is reached from getReadingInfo(id) after the info has been set, so the view
     * receives content after the header info.
     */
    public void getReadingContent(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        Api.getInstanceService().getReadingContent(params).enqueue(new BaseCallback<DataResponse<RichTextBean>>() {
            @Override
            public void onResponse(Call<DataResponse<RichTextBean>> call, DataResponse<RichTextBean> response) {
                if (getView() != null && response != null && response.data != null) {
                    getView().setRichTextBeanList(response.data.list);
                }
            }
        });
    }

    /**
     * Adds "sectionId" to the same info endpoint. It only calls setContent and does not chain a
     * content-list request.
     */
    public void getReadingInfo(String id, String sectionId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("sectionId", sectionId);
        Api.getInstanceService().getReadingInfo(params).enqueue(new BaseCallback<DataResponse<RichTextBean>>() {
            @Override
            public void onResponse(Call<DataResponse<RichTextBean>> call, DataResponse<RichTextBean> response) {
                if (getView() != null) {
                    getView().setContent(response.data);
                }
            }
        });
    }
}
