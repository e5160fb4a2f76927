/*
 * Builds a bottom navigation tab in code: a frame holding a centered vertical column with a 20dp
 * icon above a small bold title. All constructors lead to init, which creates the child views
 * once. After that, setSelected only switches the title between the selected and unselected
 * colors. setTabPosition stores the tab's index and selects the tab when the index is 0, so the
 * first tab starts highlighted.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;

public class BottomBarTab extends FrameLayout {

    private Context mContext;
    private ImageView mIcon;
    private TextView mTvTitle;
    /**
     * Stays -1 until setTabPosition is called, so a -1 from getTabPosition means no position has
     * been assigned yet.
     */
    private int mTabPosition = -1;

    /**
     * The only constructor that does work; the other two pass a null attribute set and a zero
     * default style down to it.
     */
    public BottomBarTab(Context context, AttributeSet attrs, int defStyleAttr, int icon, CharSequence title) {
        super(context, attrs, defStyleAttr);
        init(context, icon, title);
    }

    public BottomBarTab(Context context, @DrawableRes int icon, CharSequence title) {
        this(context, null, icon, title);
    }

    public BottomBarTab(Context context, AttributeSet attrs, int icon, CharSequence title) {
        this(context, attrs, 0, icon, title);
    }

    private void init(Context context, int icon, CharSequence title) {
        mContext = context;
        setBackgroundResource(R.drawable.bg_tab);
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(0, DeviceUtils.dipToPX(5.0F), 0, DeviceUtils.dipToPX(5.0F));
        linearLayout.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(params);


        //图标
        mIcon = new ImageView(mContext);
        // Converts 20dp to pixels with the current display density, e.g. 40px at density 2.0, and
        // uses it as both width and height so the icon is square.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, this.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(size, size);
        mIcon.setImageResource(icon);
        mIcon.setLayoutParams(linearParams);
        linearLayout.addView(mIcon);


        //tab标题
        mTvTitle = new TextView(mContext);
        mTvTitle.setText(title);
        mTvTitle.getPaint().setFakeBoldText(true);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp2.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, this.getResources().getDisplayMetrics());
        // The single-argument setTextSize is in sp, so the title scales with the user's font size
        // setting.
        mTvTitle.setTextSize(10);
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_new_unselect));
        mTvTitle.setLayoutParams(lp2);
        linearLayout.addView(mTvTitle);
        addView(linearLayout);
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super first keeps the view's own selected state, and with it its drawable state,
        // in step with the title color.
        super.setSelected(selected);
        if (selected) {
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_new_select));
        } else {
            mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.tab_new_unselect));
        }

    }

    public void setTabPosition(int position) {
        mTabPosition = position;
        // Only position 0 triggers selection; other positions leave the current state as it is, so
        // deselecting is up to the caller.
        if (position == 0) {
            setSelected(true);
        }

    }

    public int getTabPosition() {
        return mTabPosition;
    }

    public int getUnreadCount() {
        return 0;
    }

    public void setUnreadCount(int num) {
    }

    public void setFlagVisible(boolean flag) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
