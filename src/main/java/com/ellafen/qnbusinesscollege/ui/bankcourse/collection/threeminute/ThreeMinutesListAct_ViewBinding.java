/*
 * Looks up the list, refresh layout and bottom audio bar in the activity's view tree and assigns
 * them to its fields; unbind clears them again.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection.threeminute;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.utils.BottomAudioView;
import com.ellafen.qnbusinesscollege.widget.PtrClassicRefreshLayout;

public class ThreeMinutesListAct_ViewBinding implements Unbinder {
    private ThreeMinutesListAct target;

    @UiThread
    public ThreeMinutesListAct_ViewBinding(ThreeMinutesListAct target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ThreeMinutesListAct_ViewBinding(ThreeMinutesListAct target, View source) {
        this.target = target;

        // Each lookup is required: a missing or wrongly typed view fails here, with the field name
        // in the message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ptrClassicFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptrClassicFrameLayout, "field 'ptrClassicFrameLayout'", PtrClassicRefreshLayout.class);
        target.bottomAudioView = Utils.findRequiredViewAsType(source, R.id.bvAudio, "field 'bottomAudioView'", BottomAudioView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ThreeMinutesListAct target = this.target;
        // A second unbind throws, because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.ptrClassicFrameLayout = null;
        target.bottomAudioView = null;
    }
}
