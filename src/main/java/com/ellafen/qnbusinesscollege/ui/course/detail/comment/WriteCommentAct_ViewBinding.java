/*
 * Connects WriteCommentAct's recyclerView, etComment and tvNum fields to views under the root
 * view, and sends tvSubmit clicks to the activity's onClick. unbind clears these, and may be
 * called only once.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class WriteCommentAct_ViewBinding implements Unbinder {
    private WriteCommentAct target;

    private View tvSubmitView;

    @UiThread
    public WriteCommentAct_ViewBinding(WriteCommentAct target) {
        // For an activity, the window's decor view is used as the root to search for the bound
        // views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WriteCommentAct_ViewBinding(final WriteCommentAct target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", EditText.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
        // tvSubmit has no field on the activity; the view is kept here only so unbind can remove
        // its listener.
        view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
        tvSubmitView = view;
        // The debouncing listener drops quick repeat taps, so a double tap does not trigger two
        // submit attempts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        WriteCommentAct target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.etComment = null;
        target.tvNum = null;

        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
    }
}
