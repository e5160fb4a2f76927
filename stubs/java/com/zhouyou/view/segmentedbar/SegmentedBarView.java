// Stand-in for EasySegmentedBarView (not served here): a bar split into segments, with a line marking the current value.
package com.zhouyou.view.segmentedbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Segments share the width in proportion to their ranges, laid end to end from the first
 * segment's minimum. A negative value shows no marker.
 */
public class SegmentedBarView extends View {
    private static final int[] COLORS = {0xFFC0D7FF, 0xFF8FB5FF, 0xFF4389FF, 0xFF2A5FC4};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;
    private List<Segment> segments = new ArrayList<>();
    private float value = -1;
    private boolean showDescriptionText;

    public SegmentedBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setShowDescriptionText(boolean show) {
        showDescriptionText = show;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int lines = showDescriptionText ? 3 : 1;
        int height = (int) (lines * paint.getTextSize() * 1.6f + 12 * density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (segments.isEmpty()) {
            return;
        }
        float start = segments.get(0).minValue;
        float range = segments.get(segments.size() - 1).maxValue - start;
        float left = getPaddingLeft();
        float width = getWidth() - left - getPaddingRight();
        float lineHeight = paint.getTextSize() * 1.6f;
        float barTop = showDescriptionText ? lineHeight : 0;
        float barBottom = barTop + Math.max(8 * density, paint.getTextSize() * 1.2f);
        for (int i = 0; i < segments.size(); i++) {
            Segment segment = segments.get(i);
            float x1 = left + width * (segment.minValue - start) / range;
            float x2 = left + width * (segment.maxValue - start) / range;
            rect.set(x1, barTop, x2, barBottom);
            paint.setColor(segment.color != 0 ? segment.color : COLORS[i % COLORS.length]);
            canvas.drawRect(rect, paint);
            paint.setColor(Color.DKGRAY);
            float middle = (x1 + x2) / 2;
            drawText(canvas, segment.text, middle, barBottom - (barBottom - barTop - paint.getTextSize()) / 2 - 2 * density);
            if (showDescriptionText) {
                drawText(canvas, segment.topDescriptionText, middle, barTop - 4 * density);
                drawText(canvas, segment.descriptionText, middle, barBottom + paint.getTextSize() + 4 * density);
            }
        }
        if (value >= 0) {
            float x = left + width * Math.min(1, (value - start) / range);
            paint.setColor(0xFFFF7A00);
            canvas.drawRect(x - density, barTop - 2 * density, x + density, barBottom + 2 * density, paint);
        }
    }

    private void drawText(Canvas canvas, String text, float x, float y) {
        if (!TextUtils.isEmpty(text)) {
            canvas.drawText(text, x, y, paint);
        }
    }
}
