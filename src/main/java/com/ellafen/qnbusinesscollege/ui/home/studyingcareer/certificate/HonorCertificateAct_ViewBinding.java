/*
 * Butter Knife binding that finds HonorCertificateAct's five annotated views by id and assigns
 * them to its fields, then sets those fields back to null on unbind. The one-argument constructor
 * searches from the activity's decor view.
 */
package com.ellafen.qnbusinesscollege.ui.home.studyingcareer.certificate;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.widget.DrawableIndicator;
import com.youth.banner.Banner;

public class HonorCertificateAct_ViewBinding implements Unbinder {
  private HonorCertificateAct target;

  @UiThread
  public HonorCertificateAct_ViewBinding(HonorCertificateAct target) {
    // The decor view is the root, so any id in the activity's window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorCertificateAct_ViewBinding(HonorCertificateAct target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.banner_honor_certificate = Utils.findRequiredViewAsType(source, R.id.banner_honor_certificate, "field 'banner_honor_certificate'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", DrawableIndicator.class);
    target.shadow_honor_certificate = Utils.findRequiredViewAsType(source, R.id.shadow_honor_certificate, "field 'shadow_honor_certificate'", ImageView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.fl_shadow = Utils.findRequiredViewAsType(source, R.id.fl_shadow, "field 'fl_shadow'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorCertificateAct target = this.target;
    // unbind works once only. A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner_honor_certificate = null;
    target.indicator = null;
    target.shadow_honor_certificate = null;
    target.tv_no_data = null;
    target.fl_shadow = null;
  }
}
