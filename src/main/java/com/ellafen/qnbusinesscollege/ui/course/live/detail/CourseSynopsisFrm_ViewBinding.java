/*
 * Connects CourseSynopsisFrm's recyclerView and mWebView fields to views found by id in the source
 * view, failing if either is missing or has the wrong type. unbind nulls those fields and drops
 * the target, so a second unbind throws. The fragment's WebView callbacks check for the nulled
 * field.
 */
package com.ellafen.qnbusinesscollege.ui.course.live.detail;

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

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wvContent, "field 'mWebView'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseSynopsisFrm target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.mWebView = null;
    }
}
