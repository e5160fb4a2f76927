/*
 * Looks up the poster's views once, when the holder is created, and exposes them as public fields,
 * so binding code sets the picture, name and QR code without further lookups. Any id missing from
 * the layout leaves its field null.
 */
package com.ellafen.qnbusinesscollege.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ellafen.qnbusinesscollege.R;

/**
 * One invitation poster: the picture, the user's name and the invitation QR code; rl_top is the
 * whole poster (what gets saved or shared).
 */
public class InviteFrientsBannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_pic;
    public TextView tv_user_name;
    public ImageView iv_qrcode;
    public RelativeLayout rl_top;

    public InviteFrientsBannerViewHolder(@NonNull View view) {
        super(view);
        iv_pic = view.findViewById(R.id.iv_pic);
        tv_user_name = view.findViewById(R.id.tv_user_name);
        iv_qrcode = view.findViewById(R.id.iv_qrcode);
        rl_top = view.findViewById(R.id.rl_top);
    }
}
