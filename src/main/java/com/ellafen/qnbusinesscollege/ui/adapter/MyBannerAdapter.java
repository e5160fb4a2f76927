/*
 * Creates each banner page in code as a MATCH_PARENT ImageView with FIT_CENTER, so the whole image
 * is scaled to fit rather than cropped. Each view is wrapped in a MyBannerViewHolder; subclasses
 * load the images in onBindView.
 */
package com.ellafen.qnbusinesscollege.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner of whole images (shown uncropped); the caller loads each page's image in onBindView.
 */
public abstract class MyBannerAdapter<T> extends BannerAdapter<T, MyBannerViewHolder> {

    public MyBannerAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public MyBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new MyBannerViewHolder(imageView);
    }
}
