// Stand-in for Tencent SuperPlayer demo's WindowPlayer (not served here): the window/fullscreen controls (return, fullscreen, replay).
package com.tencent.liteav.demo.superplayer.ui.player;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Unlike the demo's WindowPlayer, which inflates a full control layout with play, progress and
 * title views, this stub builds only return, fullscreen and replay text buttons in code.
 */
public class WindowPlayer extends FrameLayout {
    private TextView mLayoutReplay;
    private TextView mFullscreen;
    private TextView mReturn;

    public WindowPlayer(Context context) {
        super(context);
        mReturn = addButton(this, "返回", "return", Gravity.TOP | Gravity.START);
        mFullscreen = addButton(this, "全屏", "fullscreen", Gravity.BOTTOM | Gravity.END);
        mLayoutReplay = addButton(this, "重播", "replay", Gravity.CENTER);
        mLayoutReplay.setVisibility(GONE);
    }

    /** A control: white text on a dark strip at gravity in parent, tagged for the click listener. */
    static TextView addButton(FrameLayout parent, String text, String tag, int gravity) {
        TextView button = new TextView(parent.getContext());
        button.setText(text);
        button.setTag(tag);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0x80000000);
        button.setPadding(24, 12, 24, 12);
        parent.addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return button;
    }

    public void setControlListener(View.OnClickListener listener) {
        mReturn.setOnClickListener(listener);
        mFullscreen.setOnClickListener(listener);
        mLayoutReplay.setOnClickListener(listener);
    }

    public void setFullscreen(boolean fullscreen) {
        mFullscreen.setText(fullscreen ? "退出全屏" : "全屏");
        mReturn.setVisibility(fullscreen ? GONE : VISIBLE);
    }

    public View getmLayoutReplay() {
        return mLayoutReplay;
    }
}
