/*
 * Binds each sign-in day to a row showing its points and title, and tints the row by whether that
 * day is signed.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.bean.SignInBean;

import java.util.List;

/**
 * The days of the sign-in run: each day's points and title; days already signed are highlighted.
 */
public class RegisterDayAdapter extends BaseQuickAdapter<SignInBean.ListDTO, BaseViewHolder> {

    public RegisterDayAdapter(int layoutResId, List<SignInBean.ListDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInBean.ListDTO item) {
        // Points get a plus prefix, so an item with points 10 shows +10.
        helper.setText(R.id.tv_points, "+" + item.points);
        helper.setText(R.id.tv_title, item.title);
        // Only isSign exactly "1" picks the signed color, and any other value, null included, gets
        // the other color.
        helper.getView(R.id.ll_item).setBackgroundColor("1".equals(item.isSign) ? 0xFFFFE4D1 : 0xFFF5F5F5);
    }
}
