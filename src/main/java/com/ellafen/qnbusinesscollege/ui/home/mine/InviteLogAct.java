/*
 * Shows a paged list of invite records, each row with a mobile number and a creation time, with
 * pull-to-refresh and load-more. initEvent wires both gestures, builds the adapter around the list
 * field and asks the presenter for page 1. The presenter calls back setInviteLogData, which
 * appends the page, stops the refresh or load-more animation and turns load-more off once the rows
 * held reach the server total. It also updates the invite-count hint and tells the adapter to
 * redraw. page and list are shared by the gesture handlers and the callback, and a refresh resets
 * both.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.itemDecoration.linear.DividerItemDecoration;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseGuideAdapter;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.bean.InviteLogBean;
import com.ellafen.qnbusinesscollege.utils.StatusBarUtil;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class InviteLogAct extends BaseMvpAct<InviteLogView, InviteLogPresenter> implements InviteLogView {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.footer)
    ClassicsFooter classicsFooter;
    @BindView(R.id.rv_log)
    RecyclerView rv_log;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_num_hint)
    TextView tv_num_hint;

    /**
     * Created in initInviteLogAdapter; the refresh listener and setInviteLogData both notify it,
     * so it must exist before the first response arrives.
     */
    private BaseGuideAdapter adapter;
    /**
     * One-based page number. Refresh resets it to 1, load-more increments it, and it is sent to
     * the presenter as a string.
     */
    private int page = 1;
    /**
     * Page size sent with every request.
     */
    private int limit = 10;

    /**
     * Holds every row loaded since the last refresh and is the list handed to the adapter through
     * setDatas.
     */
    private List<InviteLogBean.ListDTO> list = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.act_invate_log;
    }

    @Override
    protected void initEvent() {
        // Clears the rows and notifies the adapter before requesting page 1, so old rows vanish at
        // once instead of staying until the response comes back.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                list.clear();
                adapter.notifyDataSetChanged();
                getPresenter().getInviteLogList(page + "", limit + "");
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Asks for the next page. Its rows are appended, not replacing, in
                // setInviteLogData.
                page++;
                getPresenter().getInviteLogList(page + "", limit + "");
            }
        });
        classicsFooter.setTextSizeTitle(13f);
        classicsFooter.setAccentColor(Color.parseColor("#9D9FA3"));
        // Built before the first request below because setInviteLogData calls
        // adapter.notifyDataSetChanged.
        initInviteLogAdapter();
        // The first load repeats the refresh steps (page 1, empty list) without the pull
        // animation.
        page = 1;
        list.clear();
        getPresenter().getInviteLogList(page + "", limit + "");
        iv_back.setOnClickListener(v -> {
            InviteLogAct.this.finish();
        });
        StatusBarUtil.setLightMode(this);
    }

    @NonNull
    @Override
    public InviteLogPresenter createPresenter() {
        return new InviteLogPresenter();
    }

    @Override
    public void setInviteLogData(InviteLogBean bean) {
        // An empty page only stops the animations. The list and the no-more-data flag stay as they
        // were.
        if (bean.list.size() == 0) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else {
            list.addAll(bean.list);
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            // With total 25 and limit 10, pages 1 and 2 leave 10 and 20 rows (< 25, load-more
            // stays on). Page 3 adds 5, giving 25 >= 25, so load-more is turned off.
            if (list.size()>=bean.total){
                refreshLayout.setNoMoreData(true);
            }else {
                refreshLayout.setNoMoreData(false);
            }
        }
        // The hint shows the server total, not the loaded row count. With total 25 and only page 1
        // loaded it still shows 25. A total of 0 hides it.
        if (bean.total==0){
            tv_num_hint.setVisibility(View.GONE);
        }else {
            tv_num_hint.setVisibility(View.VISIBLE);
            tv_num_hint.setText("已邀请 "+bean.total+" 位好友");
        }
        // Runs on both branches, so an empty first response still refreshes the adapter and its
        // empty state.
        adapter.notifyDataSetChanged();
    }

    private void initInviteLogAdapter(){
        // Vertical list, not reversed, so the rows keep the server's order from top to bottom.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(AppCompatResources.getDrawable(this,R.drawable.shape_divider_line_fof1f5));
        rv_log.addItemDecoration(itemDecoration);
        rv_log.setLayoutManager(layoutManager);
        adapter = new BaseGuideAdapter<InviteLogBean.ListDTO,BaseViewHolder>(R.layout.item_invite_log) {

            @Override
            protected void convert(BaseViewHolder helper, InviteLogBean.ListDTO item) {
                // Each row shows only the record's mobile and createTime.
                helper.setText(R.id.tv_phone,item.mobile);
                helper.setText(R.id.tv_time,item.createTime);
            }

            @Override
            protected ViewGroup.LayoutParams getLceLayoutParams() {
                return null;
            }

            @Override
            public void initEmpty(TextView center, TextView action) {
                center.setText("您还未成功邀请好友");
                center.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(InviteLogAct.this.getResources(),R.mipmap.icon_null,null),null,null);
            }
        };
        adapter.setDatas(list);
        rv_log.setAdapter(adapter);
    }


    @Override
    public void post(Runnable runnable) {

    }
}
