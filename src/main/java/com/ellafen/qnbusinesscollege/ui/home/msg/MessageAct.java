/*
 * Shows a pull-to-refresh list of push messages, one row per MessageBean, and opens the detail
 * screen when a row is tapped. The LCE base activity runs the list, using the RecyclerView,
 * refresh layout, item layout and empty view this class supplies, and calls convert to fill each
 * row. MessagePresenter fetches the pages. On every resume the presenter is asked for a fresh
 * reload, so the first display and every return to this screen load again from the start.
 */
package com.ellafen.qnbusinesscollege.ui.home.msg;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.itemDecoration.linear.MiddleOffsetItemDecoration;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEAct;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.bean.MessageBean;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class MessageAct extends BaseLCEAct<MessageBean, MessagePresenter, BaseMvpLCEView<MessageBean>>
        implements MessageView{
    @BindView(R.id.pcrl)
    PtrClassicRefreshLayout pcrl;
    @BindView(R.id.rvMsg)
    RecyclerView rvMsg;

    @NonNull
    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // rvMsg and pcrl are injected fields, so the base must call this after view binding has
        // run, or these calls dereference null. Rows get an 8 dp gap, converted to pixels for the
        // device density.
        rvMsg.addItemDecoration(new MiddleOffsetItemDecoration(DeviceUtils.dipToPX(8)));
        setPtrFrameLayout(pcrl);
        return rvMsg;
    }

    @Override
    protected void initEmpty(TextView emptyView) {
        emptyView.setText("暂无数据");
        // The icon fills the top slot of the compound drawables, so it sits above the empty-state
        // text.
        emptyView.setCompoundDrawablesWithIntrinsicBounds(null,
                ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_null, null), null, null);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageBean data) {
        baseViewHolder.setText(R.id.tvTitle, data.title);
        baseViewHolder.setText(R.id.tvContent,data.brief);
        baseViewHolder.setText(R.id.tvTime, data.pushTime);
        // Only the exact string "0" counts as unread and shows the dot. Any other value, including
        // null, hides it, and calling equals on the literal means a null isRead causes no
        // exception.
        if ("0".equals(data.isRead)){
            baseViewHolder.getView(R.id.ivIsRead).setBackground(getResources().getDrawable(R.drawable.bg_yuan));
            baseViewHolder.getView(R.id.ivIsRead).setVisibility(View.VISIBLE);
        }else {
            // Recycled rows keep their old state, so the else branch must also clear the
            // background and hide the view, or a read message could show a stale dot.
            baseViewHolder.getView(R.id.ivIsRead).setBackground(null);
            baseViewHolder.getView(R.id.ivIsRead).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // updata makes the view reload with pullToRefresh true.
        getPresenter().updata();
    }

    @Override
    protected void onItemClick(View view, MessageBean msg) {
        // MessageDetailAct reads this value back with getStringExtra under the same "id" key.
        startActivity(new Intent(this, MessageDetailAct.class).putExtra("id",msg.id));
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_msg;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_message;
    }

    @Override
    public void msgData(List<MessageBean> messageBeanList) {
        getAdapter().setDatas(messageBeanList);
    }

    @Override
    public void post(Runnable runnable) {

    }
}
