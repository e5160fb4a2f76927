/*
 * Supplies the banner with holders inflated from item_vip_banner, without attaching them to the
 * parent. Subclasses implement onBindView to fill each tier card.
 */
package com.ellafen.qnbusinesscollege.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ellafen.qnbusinesscollege.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner of member tier cards; the caller fills each card in onBindView.
 */
public abstract class VipBannerAdapter<T> extends BannerAdapter<T, VipBannerViewHolder> {

    public VipBannerAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public VipBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new VipBannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_vip_banner, parent, false));
    }
}
