/*
 * Binds CourseSynopsisFrm's RecyclerView and WebView fields from the given root view and nulls
 * them on unbind.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class CourseSynopsisFrm_ViewBinding implements Unbinder {
    private CourseSynopsisFrm target;

    @UiThread
    public CourseSynopsisFrm_ViewBinding(CourseSynopsisFrm target, View source) {
        this.target = target;

        // Both lookups throw if the id is missing or the view has another type, so the layout must
        // contain both views.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.wvContent = Utils.findRequiredViewAsType(source, R.id.wvContent, "field 'wvContent'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseSynopsisFrm target = this.target;
        // A second unbind throws, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.wvContent = null;
    }
}
