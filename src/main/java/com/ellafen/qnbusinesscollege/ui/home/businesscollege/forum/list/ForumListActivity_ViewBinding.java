/*
 * Binds ForumListActivity's RecyclerView field from the window's decor view or a given root,
 * throwing if the id is missing. unbind nulls the field and works only once; a second call throws
 * IllegalStateException.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class ForumListActivity_ViewBinding implements Unbinder {
    private ForumListActivity target;

    @UiThread
    public ForumListActivity_ViewBinding(ForumListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForumListActivity_ViewBinding(ForumListActivity target, View source) {
        this.target = target;

        target.rcv_forum_list = Utils.findRequiredViewAsType(source, R.id.rcv_forum_list, "field 'rcv_forum_list'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field so a repeated unbind throws at the check above.
        this.target = null;

        target.rcv_forum_list = null;
    }
}
