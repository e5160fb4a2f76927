/*
 * Finds the banner and the three action rows in the given view and assigns them to
 * InviteFriendsAct's fields. unbind sets them to null, and a second unbind throws
 * IllegalStateException. No click listeners are attached here, because the activity sets them
 * itself in onBindView.
 */
package com.ellafen.qnbusinesscollege.ui.home.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.youth.banner.Banner;

public class InviteFriendsAct_ViewBinding implements Unbinder {

    private InviteFriendsAct target;

    @UiThread
    public InviteFriendsAct_ViewBinding(InviteFriendsAct target) {
        // Uses the window's decor view, so the activity's content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendsAct_ViewBinding(InviteFriendsAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has a different type, so the
        // activity can use these fields without null checks until unbind.
        target.banner_invite = Utils.findRequiredViewAsType(source, R.id.banner_invite, "field 'banner_invite'", Banner.class);
        target.ll_wx = Utils.findRequiredViewAsType(source, R.id.ll_wx, "field 'll_wx'", LinearLayout.class);
        target.ll_wx_pyq = Utils.findRequiredViewAsType(source, R.id.ll_wx_pyq, "field 'll_wx_pyq'", LinearLayout.class);
        target.ll_save_image = Utils.findRequiredViewAsType(source, R.id.ll_save_image, "field 'll_save_image'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendsAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call throw.
        this.target = null;

        target.banner_invite = null;
        target.ll_wx = null;
        target.ll_wx_pyq = null;
        target.ll_save_image = null;
    }
}
