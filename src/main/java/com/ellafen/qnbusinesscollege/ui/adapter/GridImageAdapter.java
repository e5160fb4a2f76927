/*
 * Shows one tile per item in the caller's list of picked media, plus a trailing add tile while the
 * count is below selectMax. getItemCount and getItemViewType together decide the layout.
 * onBindViewHolder loads thumbnails with Glide, wires each delete button to remove its item from
 * that same list, and sends add-tile taps to the listener.
 */
package com.ellafen.qnbusinesscollege.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ellafen.qnbusinesscollege.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of the picked images, each with a delete button, followed by an add tile while fewer
 * than selectMax are picked. The add tile calls back to open the picker.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;
    /**
     * Static, so setSelectMax on any instance changes the limit for every GridImageAdapter.
     */
    public static int selectMax = 9;

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, RecyclerView recyclerView, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        GridImageAdapter.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Keeps the reference rather than a copy, so deletions made here change the caller's list.
        this.list = list;
    }

    @Override
    public int getItemCount() {
        // For example, 3 picked with a limit of 9 gives 4 items, the last being the add tile; 9
        // picked gives 9 items and no add tile.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add tile can only sit at index list.size(), which exists only while the count is
        // below the limit.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.ivImage.setImageResource(android.R.drawable.ic_input_add);
            // The delete button is hidden so that a listener left from an earlier picture binding
            // cannot be tapped.
            holder.ivDel.setVisibility(View.GONE);
            holder.ivImage.setOnClickListener(v -> mOnAddPicClickListener.onAddPicClick());
        } else {
            Glide.with(mContext).load(list.get(position).getAvailablePath()).into(holder.ivImage);
            holder.ivDel.setVisibility(View.VISIBLE);
            // A recycled holder may have been the add tile, so its click handler is removed.
            holder.ivImage.setOnClickListener(null);
            holder.ivDel.setOnClickListener(v -> {
                // Reads the holder's current position at tap time, because earlier deletions may
                // have shifted it from the bound position.
                list.remove(holder.getAdapterPosition());
                // A full refresh makes the add tile reappear once the count drops below the limit.
                notifyDataSetChanged();
            });
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        ImageView ivDel;

        ViewHolder(View view) {
            super(view);
            ivImage = view.findViewById(R.id.iv_image);
            ivDel = view.findViewById(R.id.iv_del);
        }
    }
}
