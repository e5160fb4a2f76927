/*
 * Butter Knife binding that assigns LiveBackFrm's refresh layout and recycler view from the given
 * root view and sets them back to null on unbind.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.liveback;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class LiveBackFrm_ViewBinding implements Unbinder {
    private LiveBackFrm target;

    @UiThread
    public LiveBackFrm_ViewBinding(LiveBackFrm target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type.
        target.pcrl = Utils.findRequiredViewAsType(source, R.id.pcrl, "field 'pcrl'", PtrClassicRefreshLayout.class);
        target.rvBlockCourse = Utils.findRequiredViewAsType(source, R.id.rv_block_course, "field 'rvBlockCourse'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveBackFrm target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pcrl = null;
        target.rvBlockCourse = null;
    }
}
