/*
 * Butter Knife view binding for HomeAct: the constructor looks up the required bottom bar and
 * loads the tab label array into the activity's fields, and unbind releases the view reference.
 */
package com.ellafen.qnbusinesscollege.ui.home;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.BottomBar;

public class HomeAct_ViewBinding implements Unbinder {
  private HomeAct target;

  @UiThread
  public HomeAct_ViewBinding(HomeAct target) {
    // Binds against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeAct_ViewBinding(HomeAct target, View source) {
    this.target = target;

    target.mBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mBottomBar'", BottomBar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.homeBottomTab = res.getStringArray(R.array.home_bottom_tab);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAct target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view reference is released; homeBottomTab stays set.
    target.mBottomBar = null;
  }
}
