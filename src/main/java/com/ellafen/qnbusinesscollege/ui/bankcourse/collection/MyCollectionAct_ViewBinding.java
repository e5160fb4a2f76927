/*
 * Binds the activity's navigation bar, pager and tab title array from a view tree, and clears the
 * two view fields on unbind; a second unbind throws.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.collection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;

public class MyCollectionAct_ViewBinding implements Unbinder {
    private MyCollectionAct target;

    @UiThread
    public MyCollectionAct_ViewBinding(MyCollectionAct target) {
        // With no source given, lookups start at the window's decor view, so the activity's
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyCollectionAct_ViewBinding(MyCollectionAct target, View source) {
        this.target = target;

        target.myNv = Utils.findRequiredViewAsType(source, R.id.myNv, "field 'myNv'", MyNavigationBar.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ConsecutiveViewPager.class);
        
        // Titles come from resources rather than a view, so only the source's context is needed.
        target.tabTitles = source.getContext().getResources().getStringArray(R.array.my_collection_tab);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCollectionAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.myNv = null;
        target.vp = null;
    }
}
