/*
 * Binds the fragment's rv_help field to the RecyclerView in the given view and clears it on
 * unbind; a second unbind throws IllegalStateException.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

/**
 * 帮助与反馈
 **/
public class HelpAndFeedbackFragment_ViewBinding implements Unbinder {

    private HelpAndFeedbackFragment target;

    @UiThread
    public HelpAndFeedbackFragment_ViewBinding(HelpAndFeedbackFragment target, View source) {
        this.target = target;

        // This throws if rv_help is missing or is not a RecyclerView, so createRecycler can use
        // the field without a null check.
        target.rv_help = Utils.findRequiredViewAsType(source, R.id.rv_help, "field 'rv_help'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpAndFeedbackFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, rv_help is null, so the fragment must not touch the list after unbind.
        target.rv_help = null;
    }
}
