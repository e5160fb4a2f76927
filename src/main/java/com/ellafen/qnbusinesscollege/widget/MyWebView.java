/*
 * Extends WebView to report taps. It records where a touch starts and ends, and when the finger
 * moved less than 20 px on each axis it calls the registered OnTouchScreenListener.
 */
package com.ellafen.qnbusinesscollege.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * webView 有关触发操作
 *
 */
public class MyWebView extends WebView {
    private OnTouchScreenListener onTouchScreenListener;

    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyWebView(Context context) {
        super(context);
    }

    int oldX;
    int oldY;
    int newX;
    int newY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                //获得初始位置x,y坐标
                oldX = (int) event.getX();
                oldY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                //2.抬起手时x,y坐标
                newX = (int) event.getX();
                newY = (int) event.getY();

                //ACTION_UP时，判断手指x,y坐标位移，判断手势
                if (Math.abs(oldX - newX) < 20 && Math.abs(oldY - newY) < 20) {
                    // With no listener set, a tap is still passed on to WebView but reported to
                    // nobody.
                    if (onTouchScreenListener != null) {
                        onTouchScreenListener.onTouchScreen();
                    }

                }
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }

        // The event always goes on to WebView afterwards, so normal WebView touch handling runs
        // whatever the listener does.
        return super.onTouchEvent(event);
    }


    public void setOnTouchScreenListener(OnTouchScreenListener onTouchScreenListener) {
        this.onTouchScreenListener = onTouchScreenListener;
    }

    public interface OnTouchScreenListener {
        void onTouchScreen();

        void onReleaseScreen();
    }
}
