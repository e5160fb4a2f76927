/*
 * Lists short audio items with pull-to-refresh and load-more, and plays one at a time in a bottom
 * audio bar. Tapping a row's icon or play text starts that row in the bar and marks it as the only
 * playing row; tapping the row body opens the detail screen. The isAudio flag on each list bean
 * drives the row's play or pause look in convert, and the bar's listeners keep those flags, the
 * favourite state and sharing in step with playback. playingIndex and audioPosition remember which
 * row the bar is playing.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.ellafen.common.itemDecoration.linear.DividerItemDecoration;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseLCEAct;
import com.ellafen.qnbusinesscollege.base.BaseMvpLCEView;
import com.ellafen.qnbusinesscollege.bean.AudioIdBean;
import com.ellafen.qnbusinesscollege.bean.ShortVideoBean;
import com.ellafen.qnbusinesscollege.bean.StudyUserBean;
import com.ellafen.qnbusinesscollege.ui.DialogUtil;
import com.ellafen.qnbusinesscollege.ui.home.HomeAct;
import com.ellafen.qnbusinesscollege.utils.BottomAudioView;
import com.ellafen.qnbusinesscollege.utils.GlideUtils;
import com.ellafen.qnbusinesscollege.utils.Utils;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class ThreeMinutesListAct extends BaseLCEAct<ShortVideoBean, ThreeMinutesListPresenter,BaseMvpLCEView<ShortVideoBean>> implements ThreeMinutesListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ptrClassicFrameLayout)
    PtrClassicRefreshLayout ptrClassicFrameLayout;
    @BindView(R.id.bvAudio)
    BottomAudioView bottomAudioView;
    /**
     * Row whose isAudio mirrors the bar on play or pause; -1 means none.
     */
    private int playingIndex = -1;
    /**
     * Passed as a string to AudioIdBean when opening detail; this class never changes it from 1.
     */
    private int index = 1;

    private ShortVideoBean courseBean;
    /**
     * Row last started in the bar; the favourite listener reads it to find the bean.
     */
    private int audioPosition = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.act_three_list;
    }


    @Override
    protected int getItemLayout() {
        return R.layout.item_three_minutes;
    }

    @Override
    protected boolean getLoadMoreEnable() {
        return true;
    }

    @NonNull
    @Override
    protected RecyclerView createRecycler() {
        // The refresh layout is registered with the base class before the recycler is handed back.
        setPtrFrameLayout(ptrClassicFrameLayout);
        recyclerView.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.shape_divider_line_fof1f5,null)));
        return recyclerView;
    }


    @Override
    protected void initEvent() {
        super.initEvent();
        getPresenter().getSumStudyUser();
        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps arriving too soon after the previous one are dropped; each accepted tap
                // first sends the close event for the super player view.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                sendCloseSuperPlayerViewEvent();

                if (view.getId() == R.id.iv_icons) {
                    // A tap on the icon of the row already playing does nothing, so its playback
                    // is not restarted.
                    if (getAdapter().getData().get(position).isAudio) {
                        return;
                    }
                    initAudioView(position);
                    reseatPlay(position);
                } else if (view.getId() == R.id.item) {
                    // Opening the detail screen clears every playing flag. Page 1 with the current
                    // list size as "limit" gives the detail screen every row loaded so far.
                    reseatPlay(-1);
                    AudioIdBean audioIdBean = new AudioIdBean(getAdapter().getData().get(position).id, position,
                            1, index + "");
                    HomeAct.eventType = "AUDIO";
                    startActivity(new Intent(ThreeMinutesListAct.this, ThreeMinutesDetailAct.class)
                            .putExtra("pagefrom", ThreeMinutesDetailAct.NORMAL_PAGE)
                            .putExtra("limit", getAdapter().getData().size())
                            .putExtra("audio", audioIdBean));
                } else if (view.getId() == R.id.tv_status_three_minutes) {
                    // The play text toggles: on the playing row it stops the bar instead of
                    // restarting it.
                    if (getAdapter().getData().get(position).isAudio) {
                        bottomAudioView.stop();
                        return;
                    }
                    initAudioView(position);
                    reseatPlay(position);
                }
            }
        });
        initAudio();
    }

    /**
     * Sets isAudio true for exactly the given row and false for all others, then redraws; e.g. 2
     * in a five-row list leaves only row 2 playing, and -1 clears all.
     */
    public void reseatPlay(int position) {
        playingIndex = position;
        for (int i = 0; i < getAdapter().getData().size(); i++) {
            getAdapter().getData().get(i).isAudio = i == position;
        }
        getAdapter().notifyDataSetChanged();
    }

    @Override
    protected void initEmpty(TextView tv) {
        tv.setText("暂无数据");
        Drawable drawable = ResourcesCompat.getDrawable(getResources(), R.mipmap.icon_null, null);
        tv.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    @Override
    public void post(Runnable runnable) {
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoBean item) {
        // A playing row gets selected title and count text and "暂停" (pause) with the playing icon;
        // other rows get "播放" (play). The three clickable children are registered here so
        // initEvent's child listener receives their taps.
        helper.setText(R.id.tv_course_name, item.name);
        GlideUtils.setBenDiImages((ImageView) helper.getView(R.id.iv_icons), item.imagePath);
        TextView tvCourseName = helper.getView(R.id.tv_course_name);
        TextView tvData = helper.getView(R.id.tv_data);
        TextView tvPlay = helper.getView(R.id.tv_status_three_minutes);
        tvCourseName.setSelected(item.isAudio);
        tvData.setSelected(item.isAudio);

        tvPlay.setText(item.isAudio ? "暂停" : "播放");
        tvPlay.setCompoundDrawablesWithIntrinsicBounds(item.isAudio ? getResources().getDrawable(R.mipmap.three_minutes_playing, null) : getResources().getDrawable(R.mipmap.three_minutes_pause, null), null, null, null);

        helper.addOnClickListener(R.id.iv_icons);
        helper.addOnClickListener(R.id.item);
        helper.addOnClickListener(R.id.tv_status_three_minutes);
        tvData.setText(item.studyUserCount);

    }


    @NonNull
    @Override
    public ThreeMinutesListPresenter createPresenter() {
        return new ThreeMinutesListPresenter(this);
    }

    @Override
    protected void onItemClick(View v, ShortVideoBean s) {

    }

    @Override
    public void okCollect(boolean isCollect) {
        // Reflects the result in the bar, then calls loadData(true) to reload the list.
        bottomAudioView.setFavorite(isCollect);
        loadData(true);
    }

    public void initAudio() {

        // Completion and closing of the bar both clear every row's playing flag.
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
            }
        });
        bottomAudioView.setActionListener(new BottomAudioView.ClickActionListener() {
            @Override
            public void call() {
                // Play or pause in the bar copies its isPlay state onto the remembered row,
                // redrawing only that row.
                if (playingIndex != -1) {
                    getAdapter().getData().get(playingIndex).isAudio = bottomAudioView.isPlay;
                    getAdapter().notifyItemChanged(playingIndex);
                }
            }
        });
        bottomAudioView.setFavoriteListener(new BottomAudioView.ClickFavoriteListener() {
            @Override
            public void call() {
                courseBean = (ShortVideoBean) getAdapter().getItem(audioPosition);
                // Toggles the favourite: an ifCollect of "1" sends false, anything else sends
                // true.
                getPresenter().collect(courseBean.id, !"1".equals(courseBean.ifCollect));
            }
        });
        bottomAudioView.setShareListener(new BottomAudioView.ClickShareListener() {
            @Override
            public void call() {
                // Shares the bean last loaded into the bar.
                DialogUtil.shareQiaoruo(ThreeMinutesListAct.this, courseBean);
            }
        });
    }

    public void initAudioView(int position) {

        // Current playback is stopped before the new row starts, so only one item plays.
        if (bottomAudioView.isPlay()) {
            bottomAudioView.stop();
        }
        audioPosition = position;

        courseBean = (ShortVideoBean) getAdapter().getItem(position);
        // The bar is shown and started only when the adapter returns an item for the position.
        if (courseBean != null) {
            bottomAudioView.setVisibility(View.VISIBLE);
            bottomAudioView.setTitle(courseBean.name);
            bottomAudioView.setHeaderImage(courseBean.imagePath);
            bottomAudioView.setFavorite("1".equals(courseBean.ifCollect) );
            bottomAudioView.start(ThreeMinutesListAct.this, courseBean.voicePath, courseBean.id);
        }
    }

    @Override
    public void getDetailData(StudyUserBean shortVideoDetail) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen hides and stops the bar so audio does not go on in the background.
        bottomAudioView.setVisibility(View.GONE);
        bottomAudioView.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the field having been cleared, as the binding's unbind does.
        if (bottomAudioView != null) {
            bottomAudioView.setVisibility(View.GONE);
            bottomAudioView.stop();
        }
    }
}
