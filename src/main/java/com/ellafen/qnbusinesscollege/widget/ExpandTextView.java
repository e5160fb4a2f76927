/*
 * Shows text collapsed to three lines with an expand control, and switches between the collapsed
 * and full text on taps. Each constructor calls initView, which inflates the layout and binds the
 * three views, so setContent can be used right after construction. setContent sets the text and
 * then waits for the next pre-draw pass, when the line count is known, to decide whether the
 * expand control is needed.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ellafen.qnbusinesscollege.R;

public class ExpandTextView extends LinearLayout {
    @BindView(R.id.tvAv)
    TextView tvContent;
    @BindView(R.id.llCtOpen)
    LinearLayout llCtOpen;
    @BindView(R.id.tvCtClose)
    TextView tvCtClose;
    public ExpandTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The views must be bound before setContent runs, since it reads all three fields.
     */
    public void initView() {
        View.inflate(getContext(), R.layout.view_expand_txt,this);
        ButterKnife.bind(this,this);
    }

    public void setContent(String content) {
        tvContent.setText(content);
        // getLineCount is only meaningful after layout, so the check is put off until just before
        // the next draw.
        tvContent.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                if (tvContent.getLineCount() > 3) {
                                    llCtOpen.setVisibility(View.VISIBLE);
                                    tvCtClose.setVisibility(View.GONE);
                                    tvContent.setMaxLines(3);
                                } else {
                                    llCtOpen.setVisibility(View.GONE);
                                    tvCtClose.setVisibility(View.GONE);
                                }
                                // Removing the listener keeps the check to one pass for each
                                // setContent call.
                                tvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Returning false cancels this frame, so the view is drawn again
                                // with the new line limit and visibilities instead of showing the
                                // full text first.
                                return false;
                            }
                        });
        llCtOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Integer.MAX_VALUE lifts the line cap so every line shows.
                tvContent.setMaxLines(Integer.MAX_VALUE);
                llCtOpen.setVisibility(GONE);
                tvCtClose.setVisibility(VISIBLE);
            }
        });
        tvCtClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tvContent.setMaxLines(3);
                llCtOpen.setVisibility(VISIBLE);
                tvCtClose.setVisibility(GONE);
            }
        });
    }
}
