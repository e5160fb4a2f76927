// Stand-in for WheelView (not served here): a scrolling list picker; the row in the middle is the selection.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows wheelSize rows. wheelSize / 2 blank rows before and after the data let the first and last
 * data row reach the middle: data row p is in the middle when list row p is the top one. When
 * scrolling stops, the row nearest the middle snaps into it and becomes the current one.
 */
public class WheelView<T> extends ListView {
    /**
     * Row text colours are fixed here and never read from the style; in WheelView, WheelViewStyle
     * carries textColor and selectedTextColor for this.
     */
    private static final int TEXT_COLOR = 0xFF999999;
    private static final int SELECTED_TEXT_COLOR = 0xFF333333;

    /**
     * There is no Common skin here; WheelView offers Common as well as None and Holo.
     */
    public enum Skin { None, Holo }

    public static class WheelViewStyle {
        /** In sp. */
        public int textSize = 16;
        /** In sp. */
        public int selectedTextSize = 16;
        public int holoBorderColor = 0xFFCCCCCC;
    }

    private final int itemHeight;
    private final Paint borderPaint = new Paint();
    private int wheelSize = 3;
    private Skin skin = Skin.None;
    private WheelViewStyle style = new WheelViewStyle();
    private BaseWheelAdapter<T> wheelAdapter;
    private List<T> wheelData = new ArrayList<>();
    private int currentPosition;
    private boolean selectionPending;

    private final BaseAdapter rows = new BaseAdapter() {
        @Override
        public int getCount() {
            return wheelAdapter == null ? 0 : wheelData.size() + 2 * blankRows();
        }

        @Override
        public Object getItem(int row) {
            return isBlank(row) ? null : wheelData.get(row - blankRows());
        }

        @Override
        public long getItemId(int row) {
            return row;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int row) {
            return isBlank(row) ? 1 : 0;
        }

        @Override
        public View getView(int row, View convertView, ViewGroup parent) {
            View view;
            if (isBlank(row)) {
                view = convertView != null ? convertView : new View(parent.getContext());
            } else {
                view = wheelAdapter.getView(row - blankRows(), convertView, parent);
                styleRow(view, row - blankRows() == currentPosition);
            }
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            return view;
        }
    };

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        borderPaint.setStrokeWidth(Math.max(1, itemHeight / 40f));
        setDivider(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        super.setAdapter(rows);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && !wheelData.isEmpty()) {
                    setSelectionFromTop(currentPosition, 0);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateCurrentPosition();
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        wheelAdapter = adapter;
        adapter.setData(wheelData);
        rows.notifyDataSetChanged();
    }

    public void setWheelData(List<T> data) {
        wheelData = data;
        if (wheelAdapter != null) {
            wheelAdapter.setData(data);
        }
        currentPosition = 0;
        rows.notifyDataSetChanged();
    }

    /** Number of rows shown at once (odd, so one row is in the middle). */
    public void setWheelSize(int wheelSize) {
        // There is no odd-size check here, while WheelView throws for an even size. With 4, for
        // example, this gives 2 blank rows above the data, and the middle falls on the top edge of
        // the third row.
        this.wheelSize = wheelSize;
        rows.notifyDataSetChanged();
        requestLayout();
    }

    public void setSkin(Skin skin) {
        this.skin = skin;
        invalidate();
    }

    public void setStyle(WheelViewStyle style) {
        this.style = style;
        rows.notifyDataSetChanged();
    }

    /** Endless (looping) rows are not part of this stand-in: the list always has two ends. */
    public void setLoop(boolean loop) {
    }

    /** Makes data row position the current one; the next layout scrolls it into the middle. */
    @Override
    public void setSelection(int position) {
        currentPosition = position;
        selectionPending = true;
        requestLayout();
    }

    /** A pending selection is applied after the rows are laid out, so that a data change laid out in the same pass cannot reset it. */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        if (selectionPending) {
            selectionPending = false;
            setSelectionFromTop(currentPosition, 0);
            super.layoutChildren();
            styleRows();
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    private int blankRows() {
        return wheelSize / 2;
    }

    private boolean isBlank(int row) {
        return row < blankRows() || row >= blankRows() + wheelData.size();
    }

    private void updateCurrentPosition() {
        if (selectionPending) {
            return;
        }
        int middle = getHeight() / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getTop() <= middle && middle < child.getBottom()) {
                int position = getFirstVisiblePosition() + i - blankRows();
                position = Math.max(0, Math.min(position, wheelData.size() - 1));
                if (position != currentPosition) {
                    currentPosition = position;
                    styleRows();
                }
                return;
            }
        }
    }

    private void styleRows() {
        for (int i = 0; i < getChildCount(); i++) {
            int row = getFirstVisiblePosition() + i;
            if (!isBlank(row)) {
                styleRow(getChildAt(i), row - blankRows() == currentPosition);
            }
        }
    }

    private void styleRow(View row, boolean selected) {
        TextView text = findText(row);
        if (text != null) {
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? style.selectedTextSize : style.textSize);
            text.setTextColor(selected ? SELECTED_TEXT_COLOR : TEXT_COLOR);
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView text = findText(group.getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }

    /** Always true: a wheel is scrolled by touch, and ListView's key-selection mode would pull the list back to its selected row. */
    @Override
    public boolean isInTouchMode() {
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(itemHeight * wheelSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (skin == Skin.Holo) {
            borderPaint.setColor(style.holoBorderColor);
            int top = itemHeight * blankRows();
            canvas.drawLine(0, top, getWidth(), top, borderPaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, borderPaint);
        }
    }
}
