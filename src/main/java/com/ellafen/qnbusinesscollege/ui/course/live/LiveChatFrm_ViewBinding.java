/*
 * Connects LiveChatFrm's two lists and its scroll layout to views under the given root, and
 * unbind() clears them again. There is no window-based constructor here, so the caller must supply
 * the root view.
 */
package com.ellafen.qnbusinesscollege.ui.course.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

public class LiveChatFrm_ViewBinding implements Unbinder {
    private LiveChatFrm target;

    @UiThread
    public LiveChatFrm_ViewBinding(LiveChatFrm target, View source) {
        this.target = target;

        target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
        target.rvPerson = Utils.findRequiredViewAsType(source, R.id.rvPerson, "field 'rvPerson'", RecyclerView.class);
        target.cSll = Utils.findRequiredViewAsType(source, R.id.cSll, "field 'cSll'", ConsecutiveScrollerLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveChatFrm target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChat = null;
        target.rvPerson = null;
        target.cSll = null;
    }
}
