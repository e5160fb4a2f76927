/*
 * Finds the refresh layout and the recycler in the fragment's inflated view and stores them in its
 * fields; unbind nulls both and throws if called twice.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.course;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class CollectionCourseFrm_ViewBinding implements Unbinder {
    private CollectionCourseFrm target;

    @UiThread
    public CollectionCourseFrm_ViewBinding(CollectionCourseFrm target, View source) {
        this.target = target;

        // Required lookups fail at bind time if the layout lacks the id or the view has a
        // different type, instead of leaving a null field.
        target.pcrl = Utils.findRequiredViewAsType(source, R.id.pcrl, "field 'pcrl'", PtrClassicRefreshLayout.class);
        target.rv_collection_course = Utils.findRequiredViewAsType(source, R.id.rv_collection_course, "field 'rv_collection_course'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CollectionCourseFrm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pcrl = null;
        target.rv_collection_course = null;
    }
}
