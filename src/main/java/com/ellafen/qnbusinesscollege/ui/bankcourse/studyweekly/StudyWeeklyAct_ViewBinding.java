/*
 * Sets StudyWeeklyAct's myNv and vp fields from the layout, looking each up by id and casting it
 * to its type; it throws if either view is missing or of another class. unbind sets both fields
 * back to null and clears target, so a second unbind throws.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.studyweekly;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.donkingliang.consecutivescroller.ConsecutiveViewPager;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.MyNavigationBar;

public class StudyWeeklyAct_ViewBinding implements Unbinder {
  private StudyWeeklyAct target;

  @UiThread
  public StudyWeeklyAct_ViewBinding(StudyWeeklyAct target, View source) {
    this.target = target;

    target.myNv = Utils.findRequiredViewAsType(source, R.id.myNv, "field 'myNv'", MyNavigationBar.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ConsecutiveViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StudyWeeklyAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myNv = null;
    target.vp = null;
  }
}
