// Stand-in for Tencent SuperPlayer demo's FloatPlayer (not served here): the small floating player with its close button.
package com.tencent.liteav.demo.superplayer.ui.player;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FloatPlayer extends FrameLayout {
    private final TextView mClose;
    private boolean mShowing;

    public FloatPlayer(Context context) {
        super(context);
        setTag("float");
        mClose = WindowPlayer.addButton(this, "关闭", "close", Gravity.TOP | Gravity.END);
        setShowing(false);
    }

    /**
     * The real float window is a system window that outlives its page; this one stays inside its
     * player, so there is no window to hand back here.
     */
    public static void isFormWindowMode(boolean formWindowMode) {
    }

    public void setControlListener(View.OnClickListener listener) {
        mClose.setOnClickListener(listener);
        setOnClickListener(listener);
    }

    public void setShowing(boolean showing) {
        mShowing = showing;
        setVisibility(showing ? VISIBLE : GONE);
    }

    public boolean isWindow() {
        return mShowing;
    }
}
