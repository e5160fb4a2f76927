/*
 * Finds the AutoCompleteTextView with id content under the given view, or under the activity's
 * decor view by default, and stores it in InPutAct.content. unbind clears that field and may run
 * only once.
 */
package com.ellafen.qnbusinesscollege.ui.personal;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class InPutAct_ViewBinding implements Unbinder {
    private InPutAct target;

    @UiThread
    public InPutAct_ViewBinding(InPutAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InPutAct_ViewBinding(InPutAct target, View source) {
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AutoCompleteTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InPutAct target = this.target;
        // Calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
    }
}
