/*
 * Renders the wheel's strings from mList as centred TextViews. A recycled view is reused when it
 * is already a TextView, and a new one is made otherwise. Gravity and text are set on every call
 * because a reused view may still show another row.
 */
package com.ellafen.qnbusinesscollege.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

/**
 * One centred text row per string of the wheel.
 */
public class MyWheelAdapter extends BaseWheelAdapter<String> {
    private final Context mContext;

    public MyWheelAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected View bindView(int position, View convertView, ViewGroup parent) {
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText(mList.get(position));
        return textView;
    }
}
