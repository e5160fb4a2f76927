/*
 * Shows the user's points total and a paged list of point changes. initEvent fetches the total
 * directly through Api, sets up the list adapter and asks PointPresenter for the first page.
 * Load-more, and refresh when it is enabled, change the page and ask again. Results come back
 * through setPointData, which appends to the list the adapter was given and sets the no-more-data
 * flag. Because the adapter holds the same list object, the list is only cleared or appended to in
 * place and never replaced.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine.vipcenter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.common.itemDecoration.linear.DividerItemDecoration;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.api.Api;
import com.ellafen.qnbusinesscollege.api.BaseCallback;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.base.DataResponse;
import com.ellafen.qnbusinesscollege.bean.PointDetailBean;
import com.ellafen.qnbusinesscollege.bean.PointSumBean;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class PointsDetailsAct extends BaseMvpAct<PointView, PointPresenter> implements PointView {

    @BindView(R.id.rv_integral_detail)
    RecyclerView rv_integral_detail;
    @BindView(R.id.tv_integral_count)
    TextView tv_integral_count;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;

    private BaseGuideAdapter adapter;
    /**
     * This instance is handed to the adapter in initIntegralDetailAdapter, so it must be mutated
     * in place; assigning a new list would leave the adapter showing the old one.
     */
    private List<PointDetailBean> list = new ArrayList<>();

    /**
     * One-based page number sent to the presenter: refresh resets it to 1 and load-more increments
     * it before each request.
     */
    private int page = 1;
    /**
     * Page size sent with each request, and also the threshold in setPointData: a page with fewer
     * rows than this marks the end of the data.
     */
    private int limit = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.act_points_details;
    }

    @Override
    protected void initEvent() {
        HashMap<String, String> mapVerify = new HashMap<>(1);
        // The total is requested here directly instead of through the presenter, with an empty
        // parameter map, and the callback writes sumPoints straight into the text view.
        Api.getInstanceService().pointSum(mapVerify).enqueue(new BaseCallback<DataResponse<PointSumBean>>() {
            @Override
            public void onResponse(Call<DataResponse<PointSumBean>> call, DataResponse<PointSumBean> response) {
                tv_integral_count.setText(response.data.sumPoints);
            }
        });
        // The adapter must exist before the first loadData, because setPointData calls
        // notifyDataSetChanged on it.
        initIntegralDetailAdapter();
        getPresenter().loadData(page,limit);
        // Pull-down refresh is turned off, so while this setting holds the pull gesture does not
        // reach the refresh listener below and only load-more requests further pages.
        refreshLayout.setEnableRefresh(false);
        StatusBarUtil.setLightMode(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                // Clearing first makes page 1 replace the shown rows instead of being appended;
                // for example, 30 loaded rows become just the 10 of the new first page.
                list.clear();
                getPresenter().loadData(page,limit);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request, so after page 1 the first load-more asks
                // for page 2.
                page++;
                getPresenter().loadData(page,limit);
            }
        });

        classicsFooter.setTextSizeTitle(13f);
        classicsFooter.setAccentColor(Color.parseColor("#9D9FA3"));
    }

    @Override
    public void post(Runnable runnable) {
        StatusBarUtil.setLightMode(this);
    }

    private void initIntegralDetailAdapter() {
        LinearLayoutManager lin = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false );
        DividerItemDecoration decoration = new DividerItemDecoration(AppCompatResources.getDrawable(this,R.drawable.shape_divider_line_fof1f5));
        rv_integral_detail.addItemDecoration(decoration);
        rv_integral_detail.setLayoutManager(lin);
        // Anonymous adapter over PointDetailBean rows: initEmpty sets the empty-state text and
        // icon, and convert fills one row.
        adapter = new BaseGuideAdapter<PointDetailBean, BaseViewHolder>(R.layout.item_points_details) {
            @Override
            public void initEmpty(TextView tvEmpty, TextView tvBt) {
                tvEmpty.setText("暂无数据");
                tvEmpty.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(),R.mipmap.icon_null,null),null,null);
            }

            @Override
            protected void convert(BaseViewHolder helper, PointDetailBean item) {
                TextView tv_title = helper.getView(R.id.tv_title);
                TextView tv_num = helper.getView(R.id.tv_num);
                TextView tv_time = helper.getView(R.id.tv_time);
                tv_title.setText(item.content);
                tv_time.setText(item.createTime);
                // The sign comes from type: ADD_POINTS with changePoints 5 shows "+5", LOSE_POINTS
                // shows "-5", and any other type sets no text.
                if (item.type.equals("ADD_POINTS")){
                    tv_num.setText("+"+item.changePoints);
                }else if (item.type.equals("LOSE_POINTS")){
                    tv_num.setText("-"+item.changePoints);
                }
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }
        };
        adapter.setDatas(list);
        rv_integral_detail.setAdapter(adapter);
    }

    @NonNull
    @Override
    public PointPresenter createPresenter() {
        return new PointPresenter();
    }

    /**
     * Only the back button is bound to this handler, and it closes the screen.
     */
    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void setPointSum(String str) {

    }

    /**
     * Both branches stop the refresh and load-more indicators; an empty page leaves the
     * no-more-data flag unchanged. With limit 10, a page of 7 rows is appended and sets
     * no-more-data, while a page of 10 keeps load-more available.
     */
    @Override
    public void setPointData(PointDetailBean pointDetailBean) {
        if (pointDetailBean.list.size()==0){
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }else {
            list.addAll(pointDetailBean.list);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            if (pointDetailBean.list.size() < limit) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
        }
        // Runs after an empty page too, so the adapter can show its empty state when nothing was
        // ever loaded.
        adapter.notifyDataSetChanged();
    }
}
