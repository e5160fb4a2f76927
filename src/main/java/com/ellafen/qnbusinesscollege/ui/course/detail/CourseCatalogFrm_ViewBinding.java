/*
 * Binds the views of CourseCatalogFrm's layout to its fields and releases them again. The
 * constructor looks up each required view by id in the given root view and assigns it to the
 * fragment. unbind later nulls those same fields and may be called only once per binding.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class CourseCatalogFrm_ViewBinding implements Unbinder {
    private CourseCatalogFrm target;

    @UiThread
    public CourseCatalogFrm_ViewBinding(CourseCatalogFrm target, View source) {
        this.target = target;

        // Each lookup throws with a message naming the field if the id is absent or the view has
        // another type, so the layout must contain all five views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tvCourseName, "field 'tvCourseName'", TextView.class);
        target.tvChapterNum = Utils.findRequiredViewAsType(source, R.id.tvChapterNum, "field 'tvChapterNum'", TextView.class);
        target.tvClassNum = Utils.findRequiredViewAsType(source, R.id.tvClassNum, "field 'tvClassNum'", TextView.class);
        target.tvEnrollNum = Utils.findRequiredViewAsType(source, R.id.tvEnrollNum, "field 'tvEnrollNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseCatalogFrm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvCourseName = null;
        target.tvChapterNum = null;
        target.tvClassNum = null;
        target.tvEnrollNum = null;
    }
}
