/*
 * Connects PersonalAct's annotated view fields to the views in its layout and sends clicks on the
 * avatar and nine rows to PersonalAct.onClick. Construction looks up every view and attaches the
 * listeners. unbind later nulls the fields and detaches the listeners, and it may run only once
 * per instance.
 */
package com.ellafen.qnbusinesscollege.ui.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class PersonalAct_ViewBinding implements Unbinder {
  /**
   * The bound activity; set to null in unbind, which is how a second unbind is detected.
   */
  private PersonalAct target;

  /**
   * Each view held below is a click target kept only so unbind can remove its listener.
   */
  private View view2131362269;

  private View view2131362678;

  private View view2131362674;

  private View view2131362679;

  private View view2131362656;

  private View view2131362667;

  private View view2131362654;

  private View view2131362653;

  private View view2131362680;

  private View view2131362664;

  /**
   * Uses the window's decor view as the root, so lookups search the whole activity window; the
   * layout must already be set or the required lookups fail.
   */
  @UiThread
  public PersonalAct_ViewBinding(PersonalAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalAct_ViewBinding(final PersonalAct target, View source) {
    this.target = target;

    View view;
    target.ivCompany = Utils.findRequiredViewAsType(source, R.id.ivCompany, "field 'ivCompany'", ImageView.class);
    target.ivTel = Utils.findRequiredViewAsType(source, R.id.ivTel, "field 'ivTel'", ImageView.class);
    target.ivJob = Utils.findRequiredViewAsType(source, R.id.ivJob, "field 'ivJob'", ImageView.class);
    // The avatar is both a field and a click target, so it is found once, cast for the field, then
    // wired for clicks.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onClick'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    view2131362269 = view;
    // Every listener forwards to the same onClick, which switches on the view id. Debouncing drops
    // a click that follows another too closely.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_pet_name = Utils.findRequiredViewAsType(source, R.id.tv_pet_name, "field 'tv_pet_name'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_enterprise = Utils.findRequiredViewAsType(source, R.id.tv_enterprise, "field 'tv_enterprise'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.tv_eail = Utils.findRequiredViewAsType(source, R.id.tv_eail, "field 'tv_eail'", TextView.class);
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
    target.tv_position = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tv_position'", TextView.class);
    target.tv_industry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tv_industry'", TextView.class);
    target.ll_perfect_info = Utils.findRequiredViewAsType(source, R.id.ll_perfect_info, "field 'll_perfect_info'", LinearLayout.class);
    target.tv_hint_point = Utils.findRequiredViewAsType(source, R.id.tv_hint_point, "field 'tv_hint_point'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    // Bound as a plain View because the activity only replaces its layout params.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    // The rows are bound only for clicks; the activity keeps no field for them.
    view = Utils.findRequiredView(source, R.id.rl_pet_name, "method 'onClick'");
    view2131362678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
    view2131362674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone, "method 'onClick'");
    view2131362679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enterprise, "method 'onClick'");
    view2131362656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_job, "method 'onClick'");
    view2131362667 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_eail, "method 'onClick'");
    view2131362654 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_department, "method 'onClick'");
    view2131362653 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_position, "method 'onClick'");
    view2131362680 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_industry, "method 'onClick'");
    view2131362664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before anything else, so a repeated unbind throws instead of touching
    // views twice.
    PersonalAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCompany = null;
    target.ivTel = null;
    target.ivJob = null;
    target.ivHead = null;
    target.tv_pet_name = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_enterprise = null;
    target.tv_job = null;
    target.tv_eail = null;
    target.tv_department = null;
    target.tv_position = null;
    target.tv_industry = null;
    target.ll_perfect_info = null;
    target.tv_hint_point = null;
    target.iv_close = null;
    target.line = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // anonymous listeners.
    view2131362269.setOnClickListener(null);
    view2131362269 = null;
    view2131362678.setOnClickListener(null);
    view2131362678 = null;
    view2131362674.setOnClickListener(null);
    view2131362674 = null;
    view2131362679.setOnClickListener(null);
    view2131362679 = null;
    view2131362656.setOnClickListener(null);
    view2131362656 = null;
    view2131362667.setOnClickListener(null);
    view2131362667 = null;
    view2131362654.setOnClickListener(null);
    view2131362654 = null;
    view2131362653.setOnClickListener(null);
    view2131362653 = null;
    view2131362680.setOnClickListener(null);
    view2131362680 = null;
    view2131362664.setOnClickListener(null);
    view2131362664 = null;
  }
}
