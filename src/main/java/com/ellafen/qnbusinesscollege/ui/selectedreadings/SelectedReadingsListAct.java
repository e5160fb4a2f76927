/*
 * Activity that lists readings two to a row. The presenter packs the loaded beans into wrapper
 * beans whose list holds one or two readings, and convert binds each wrapper's list to two image
 * slots. Tapping an image opens SelectedReadingsDetailAct with that inner bean in the "item"
 * extra. Load-more is turned off here.
 */
package com.ellafen.qnbusinesscollege.ui.selectedreadings;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEAct;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.bean.SelectedReadingsBean;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.chad.library.adapter.base.BaseViewHolder;

public class SelectedReadingsListAct extends BaseLCEAct<SelectedReadingsBean, SelectedReadingsListPersenter, BaseMvpLCEView<SelectedReadingsBean>> {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // Returns the view that the generated binding looked up under R.id.recyclerView.
        return recyclerView;
    }

    @OnClick({R.id.rl_head_left})
    public void onClick(View v) {
        // Only the header back button is routed here, and it closes the screen.
        if (v.getId() == R.id.rl_head_left) {
            finish();
        }
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    protected void onItemClick(View view, SelectedReadingsBean item) {

    }

    @Override
    protected void initEmpty(TextView emptyView) {

    }

    @NonNull
    @Override
    public SelectedReadingsListPersenter createPresenter() {
        return new SelectedReadingsListPersenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_selected_readings_list;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_selected_readings_list;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        // Returning false turns off paging for this list.
        return false;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectedReadingsBean item) {
        // Only indices 0 and 1 have a slot. Grouping by two in the presenter keeps each list at
        // one or two entries.
        for (int i = 0; i < item.list.size(); i++) {
            switch (i) {
                case 0:
                    GlideUtils.setUpAHeadDefaultImage((ImageView) holder.getView(R.id.iv_one), item.list.get(0).readingImage);
                    break;
                case 1:
                    GlideUtils.setUpAHeadDefaultImage((ImageView) holder.getView(R.id.iv_two), item.list.get(1).readingImage);
                    break;
            }
        }
        // In this adapter library, setGone(id, true) shows the view and false hides it. With 5
        // readings, the last wrapper holds 1 entry, so its second image is hidden.
        holder.setGone(R.id.iv_two, item.list.size() > 1);
        // item is captured by the listener, so a tap opens the detail for this row's first
        // reading.
        holder.setOnClickListener(R.id.iv_one, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectedReadingsListAct.this, SelectedReadingsDetailAct.class).putExtra("item", item.list.get(0)));
            }
        });
        // This listener is attached even when the slot is hidden. A gone view takes no taps, so
        // index 1 is read only when a second entry exists.
        holder.setOnClickListener(R.id.iv_two, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SelectedReadingsListAct.this, SelectedReadingsDetailAct.class).putExtra("item", item.list.get(1)));
            }
        });
    }
}
