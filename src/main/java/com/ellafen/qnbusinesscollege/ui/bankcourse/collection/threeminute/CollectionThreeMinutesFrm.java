/*
 * Shows a paged list of short-video items, each row with a cover, title, study count and a
 * play/pause label, and plays a row's audio in a bottom player bar. Rows come from
 * CollectionThreeMinutesPresenter through the base list fragment, and convert draws each row from
 * its isAudio flag. Taps on the cover, label or row are handled in initEvent, which either marks
 * one row as playing and starts the bottom player or opens ThreeMinutesDetailAct. The player's
 * listeners, onPause and event 1006 all clear those flags so the list matches the player. The
 * player's favourite button cancels the collection and reloads the list.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.itemDecoration.linear.DividerItemDecoration;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEFragment;
import com.ellafen.qnbusinesscollege.bean.AudioIdBean;
import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;
import com.ellafen.qnbusinesscollege.bean.StudyUserBean;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.bankcourse.collection.MyCollectionAct;
import com.ellafen.qnbusinesscollege.utils.BottomAudioView;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 短视频页
 */
public class CollectionThreeMinutesFrm extends BaseLCEFragment<ShortVideoBean, CollectionThreeMinutesPresenter>
implements ThreeMinutesListView {

    @BindView(R.id.bvAudio)
    BottomAudioView bottomAudioView;
    @BindView(R.id.pcrl)
    PtrClassicRefreshLayout pcrl;
    @BindView(R.id.rv_collection_three_minutes)
    RecyclerView rv_collection_three_minutes;

    /**
     * Adapter position of the row that was last marked as playing, or -1 when none is. It is set
     * only in reseatPlay and read by the player's action listener to update that single row.
     */
    private int playingIndex = -1;
    private boolean showCollectionList = false;
    /**
     * Item last loaded into the bottom player by initAudioView, or last cancelled by the favourite
     * button. The share button sends this item.
     */
    private ShortVideoBean courseBean;
    /**
     * Adapter position last passed to initAudioView, 0 before any playback. The favourite button
     * cancels the collection of the item at this position.
     */
    private int audioPosition = 0;

    @NonNull
    @Override
    protected int getFragmentLayoutId() {
        return R.layout.frm_collection_three_minutes;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.item_three_minutes;
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // The refresh layout is handed to the base class before the recycler is returned.
        setPtrFrameLayout(pcrl);
        rv_collection_three_minutes.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.shape_divider_line_fof1f5, null)));
        return rv_collection_three_minutes;
    }


    @Override
    protected boolean getLoadMoreEnable() {
        return true;
    }

    @Override
    protected void onItemClick(View v, ShortVideoBean item) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveEventBus(Object event) {
        // Only the integer event 1006 is handled. It clears every row's playing flag and stops the
        // player, and any other event is ignored. bottomAudioView is checked because unbind sets
        // it to null.
        if (event instanceof Integer) {
            if ((int) event == 1006) {
                //重置下标
                reseatPlay(-1);
                //关闭底部播放器控件
                if (bottomAudioView != null) {
                    bottomAudioView.stop();
                }
            }
        }
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The cast unboxes the stored value, so the argument bundle is expected to hold a
            // boolean under "collectionList".
            showCollectionList = (boolean) bundle.get("collectionList");
        }
        initAudio();
        // Clicks on the three child views that convert registers arrive here with the row's
        // adapter position.
        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick(1000)) {
                    return;
                }
                // Every accepted tap on a child view first sends this close event, before the tap
                // is handled.
                sendCloseSuperPlayerViewEvent();
                if (view.getId() == R.id.iv_icons) {
                    // Tapping the cover of the row already playing does nothing. Tapping any other
                    // cover marks that row as playing and starts its audio in the bottom player.
                    if (getAdapter().getData().get(position).isAudio) {
                        return;
                    }
                    reseatPlay(position);
                    initAudioView(position);
                } else if (view.getId() == R.id.item) {
                    // Clears all playing flags before the detail screen opens in collection mode.
                    reseatPlay(-1);
                    // The detail page gets the item id and its list position; page 1 with the
                    // number of rows loaded so far as the limit covers every row loaded.
                    AudioIdBean audiId= new AudioIdBean(getAdapter().getData().get(position).id,position,1,"1");
                    Intent intent = new Intent(getActivity(), ThreeMinutesDetailAct.class);
                    intent.putExtra("pagefrom", ThreeMinutesDetailAct.MYCOLLECT_PAGE);
                    intent.putExtra("limit",getAdapter().getData().size());
                    intent.putExtra("audio",audiId);
                    startActivity(intent);
                } else if (view.getId() == R.id.tv_status_three_minutes) {
                    // Tapping the label on the playing row stops the player. On any other row it
                    // starts that row's audio and marks it as playing.
                    if (getAdapter().getData().get(position).isAudio) {
                        bottomAudioView.stop();
                        return;
                    }
                    initAudioView(position);
                    reseatPlay(position);
                }
            }
        });
    }

    /**
     * 重置播放状态
     */
    public void reseatPlay(int position) {
        // Only the row at position is flagged as playing. For example, position 2 in a 5-row list
        // sets only index 2 to true. Passing -1 matches no index, so every flag is cleared. The
        // whole list is then redrawn.
        playingIndex = position;
        //设置当前列表中的播放状态
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            getAdapter().getData().get(i).isAudio = (i == position);
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void initEmpty(TextView mTv) {
        mTv.setText("暂无数据");
        mTv.setCompoundDrawablesWithIntrinsicBounds(null, ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_null, null), null, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean item) {
        // The title and count views are selected while the row plays, which drives their styling.
        // The label reads "暂停" with the playing icon, or "播放" with the other icon.
        helper.setText(R.id.tv_course_name, item.name);
        GlideUtils.setBenDiImages((ImageView) helper.getView(R.id.iv_icons), item.imagePath);
        View tvTitle = helper.getView(R.id.tv_course_name);
        View tvData = helper.getView(R.id.tv_data);
        tvTitle.setSelected(item.isAudio);
        tvData.setSelected(item.isAudio);
        TextView tvState = helper.getView(R.id.tv_status_three_minutes);
        tvState.setText(item.isAudio ? "暂停" : "播放");
        Drawable right = item.isAudio ? getResources().getDrawable(R.mipmap.three_minutes_playing, null) : getResources().getDrawable(R.mipmap.three_minutes_pause, null);
        tvState.setCompoundDrawablesWithIntrinsicBounds(right, null, null, null);
        // These three ids are the only child views whose clicks reach the listener set in
        // initEvent.
        helper.addOnClickListener(R.id.tv_status_three_minutes);
        helper.addOnClickListener(R.id.iv_icons);
        helper.addOnClickListener(R.id.item);
        helper.setText(R.id.tv_data, item.studyUserCount);
    }

    @Override
    public CollectionThreeMinutesPresenter createPresenter() {
        return new CollectionThreeMinutesPresenter(this);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Reloads from the first page every time the fragment becomes visible, then posts 1 to the
        // host's LiveData. The cast requires the host activity to be MyCollectionAct.
        loadData(true);
        ((MyCollectionAct) (requireActivity())).passDataViewModel.liveData.setValue(1);
    }


    public void initAudio() {
        // When playback completes or the player is closed, every row's flag is cleared. Closing
        // also hides the bar.
        bottomAudioView.setCompleteListener(new BottomAudioView.CompleteListener() {
            @Override
            public void call() {
                for (int i = 0; i < getAdapter().getData().size(); i++) {
                    getAdapter().getData().get(i).isAudio = false;
                }
                getAdapter().notifyDataSetChanged();
            }
        });

        bottomAudioView.setCloseListener(new BottomAudioView.CloseListener() {
            @Override
            public void call() {
                for (int i = 0; i < getAdapter().getData().size(); i++) {
                    getAdapter().getData().get(i).isAudio = false;
                }
                getAdapter().notifyDataSetChanged();
                bottomAudioView.setVisibility(View.GONE);
            }
        });
        bottomAudioView.setActionListener(new BottomAudioView.ClickActionListener() {
            @Override
            public void call() {
                // Copies the player's play state onto the one tracked row and redraws only that
                // row. Nothing happens when no row is tracked.
                if (playingIndex != -1) {
                    getAdapter().getData().get(playingIndex).isAudio = bottomAudioView.isPlay;
                    getAdapter().notifyItemChanged(playingIndex);
                }
            }
        });
        bottomAudioView.setFavoriteListener(new BottomAudioView.ClickFavoriteListener() {
            @Override
            public void call() {
               // Cancels the collection of the item at audioPosition. The presenter then calls
               // okCollect, which hides the player and reloads.
               courseBean= getAdapter().getItem(audioPosition);
                getPresenter().cancelCollect(courseBean.id);
            }
        });
        bottomAudioView.setShareListener(new BottomAudioView.ClickShareListener() {
            @Override
            public void call() {
                DialogUtil.shareQiaoruo(getActivity(), courseBean);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen clears all playing flags, hides the player and stops it.
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            getAdapter().getData().get(i).isAudio = false;
        }
        getAdapter().notifyDataSetChanged();
        if (bottomAudioView != null) {
            bottomAudioView.setVisibility(View.GONE);
            bottomAudioView.stop();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initAudioView(int position) {
        // Records the position and item, then shows the bar with the item's title, cover and a
        // favourite state, and starts its voicePath audio. If getItem yields null, the player is
        // left as it was.
        audioPosition = position;
        courseBean = getAdapter().getItem(position);
        if (courseBean != null) {
            bottomAudioView.setVisibility(View.VISIBLE);
            bottomAudioView.setTitle(courseBean.name);
            bottomAudioView.setFavorite(true);
            bottomAudioView.setHeaderImage(courseBean.imagePath);
            bottomAudioView.start(getActivity(), getAdapter().getItem(position).voicePath,
                    getAdapter().getItem(position).id);
        }
    }

    @Override
    public void okCollect(boolean collect) {
        // Hides the player and reloads from the first page, so the list reflects the cancelled
        // collection.
        bottomAudioView.setVisibility(View.GONE);
        loadData(true);
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    public void getDetailData(StudyUserBean mobileData) {

    }
}
