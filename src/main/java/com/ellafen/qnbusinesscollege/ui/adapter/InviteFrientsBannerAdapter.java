/*
 * Supplies the banner with holders inflated from item_invite_friends_banner, without attaching
 * them to the parent, since the banner adds each view itself. Subclasses implement onBindView to
 * fill in each poster.
 */
package com.ellafen.qnbusinesscollege.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.ellafen.qnbusinesscollege.R;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner of invitation posters; the caller fills each poster in onBindView.
 */
public abstract class InviteFrientsBannerAdapter<T> extends BannerAdapter<T, InviteFrientsBannerViewHolder> {

    public InviteFrientsBannerAdapter(List<T> datas) {
        super(datas);
    }

    @Override
    public InviteFrientsBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new InviteFrientsBannerViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_invite_friends_banner, parent, false));
    }
}
