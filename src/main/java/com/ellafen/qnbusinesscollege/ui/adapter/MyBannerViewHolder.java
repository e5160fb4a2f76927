/*
 * Holds the page ImageView that MyBannerAdapter creates; the image itself is the item view.
 */
package com.ellafen.qnbusinesscollege.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MyBannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public MyBannerViewHolder(@NonNull ImageView view) {
        super(view);
        imageView = view;
    }
}
