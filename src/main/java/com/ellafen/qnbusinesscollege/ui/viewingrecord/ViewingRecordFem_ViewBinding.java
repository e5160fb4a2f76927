/*
 * Finds ViewingRecordFem's list and its pull-to-refresh layout by id in the fragment's root view
 * and stores them in its fields. unbind sets them back to null and throws IllegalStateException on
 * a second call.
 */
package com.ellafen.qnbusinesscollege.ui.viewingrecord;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class ViewingRecordFem_ViewBinding implements Unbinder {
    private ViewingRecordFem target;

    @UiThread
    public ViewingRecordFem_ViewBinding(ViewingRecordFem target, View source) {
        this.target = target;

        // Both views are required; a missing id or a view of the wrong type throws when the
        // fragment's view is bound.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ViewingRecordFem target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ptrClassicFrameLayout = null;
    }
}
