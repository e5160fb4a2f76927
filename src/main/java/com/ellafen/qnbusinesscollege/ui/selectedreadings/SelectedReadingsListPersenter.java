/*
 * Loads one page of readings and repacks the flat result into wrapper beans of two readings each,
 * so every list row shows a pair. groupList splits the list into consecutive slices, and each
 * slice is copied into a fresh wrapper's list before setData is called with the pull-to-refresh
 * flag.
 */
package com.ellafen.qnbusinesscollege.ui.selectedreadings;

import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseLoadMorePresenter;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.SelectedReadingsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class SelectedReadingsListPersenter extends BaseLoadMorePresenter<BaseMvpLCEView<SelectedReadingsBean>> {
    @Override
    protected void loadData(int page, int pageSize, boolean pullToRefresh) {
        Map<String,Object> params=new HashMap<>();
        params.put("page",page);
        params.put("limit",pageSize);
      Api.getInstanceNullService().getReadingList(params) .enqueue(new BaseCallback<DataResponse<SelectedReadingsBean>>() {
          @Override
          public void onResponse(Call<DataResponse<SelectedReadingsBean>> call, DataResponse<SelectedReadingsBean> response) {
              if(getView()!=null){
                  // Five readings give groups of sizes 2, 2 and 1.
                  List<List<SelectedReadingsBean>> groups = groupList(response.data.list, 2);
                  List<SelectedReadingsBean> selectedReadingsBeans=new ArrayList<>();
                  for (int i = 0; i < groups.size(); i++) {
                      // Each slice is copied into a new wrapper's list, so wrappers hold their own
                      // lists rather than views onto response.data.list.
                      SelectedReadingsBean selectedReadingsBean=new SelectedReadingsBean();
                      for (int i1 = 0; i1 < groups.get(i).size(); i1++) {
                          selectedReadingsBean.list.add(groups.get(i).get(i1));
                      }
                      selectedReadingsBeans.add(selectedReadingsBean);
                  }
                  getView().setData(selectedReadingsBeans,pullToRefresh);
              }
          }
      });
    }
    /**
     * Steps through oldList in strides of groupSize and shrinks groupSize to the remainder on the
     * last slice. With 5 items and size 2: i=0 gives [0,2), i=2 gives [2,4), then 4+2>5 sets size
     * 1, giving [4,5), and i=5 ends the loop. The second subList argument also advances i. An
     * empty list returns an empty result, and the slices are backed by oldList.
     */
    public List<List<SelectedReadingsBean>> groupList(List<SelectedReadingsBean> oldList, int groupSize) {
        int listSize=oldList.size();
        List<List<SelectedReadingsBean>> newList = new ArrayList<>();
        for (int i=0 ;i<oldList.size();){
            if(i+groupSize>listSize){
                groupSize=listSize-i;
            }
            newList.add(oldList.subList(i,i=i+groupSize));
        }
        return newList;
    }

}
