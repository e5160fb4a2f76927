/*
 * Butter Knife binding for BigTalkAct. It assigns the recycler and the refresh layout found under
 * the given root to the activity's fields. unbind() nulls them and throws on a second call; no
 * click listeners are attached.
 */
package com.ellafen.qnbusinesscollege.ui.bigtalk;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class BigTalkAct_ViewBinding implements Unbinder {
    private BigTalkAct target;

    @UiThread
    public BigTalkAct_ViewBinding(BigTalkAct target) {
        // With no root given, the lookup runs on the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BigTalkAct_ViewBinding(BigTalkAct target, View source) {
        this.target = target;


        // Throws if either id is missing from the layout or the found view has a different type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BigTalkAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ptrClassicFrameLayout = null;
    }
}
