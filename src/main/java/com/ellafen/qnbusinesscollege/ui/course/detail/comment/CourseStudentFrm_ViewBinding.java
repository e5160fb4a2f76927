/*
 * Connects CourseStudentFrm's recyclerView and tvComment fields to views under the given root, and
 * sends tvComment clicks to the fragment's onClick. unbind clears the fields and the listener, and
 * may be called only once.
 */
package com.ellafen.qnbusinesscollege.ui.course.detail.comment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class CourseStudentFrm_ViewBinding implements Unbinder {
    private CourseStudentFrm target;

    /**
     * Kept so unbind can remove the click listener even after the fragment's field is cleared.
     */
    private View tvCommentView;

    @UiThread
    public CourseStudentFrm_ViewBinding(final CourseStudentFrm target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // A required lookup: if the layout has no tvComment, binding fails instead of leaving a
        // null field.
        view = Utils.findRequiredView(source, R.id.tvComment, "field 'tvComment' and method 'onClick'");
        target.tvComment = Utils.castView(view, R.id.tvComment, "field 'tvComment'", TextView.class);
        tvCommentView = view;
        // The debouncing listener drops a click that follows too soon after another, so a double
        // tap does not start two actions.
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
        CourseStudentFrm target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvComment = null;

        tvCommentView.setOnClickListener(null);
        tvCommentView = null;
    }
}
