/*
 * Wires CancelAccountAct's eight view fields and its three clickable views from a layout, and
 * releases them in unbind. The send-code and submit views are both fields and click targets, so
 * each is looked up once, cast to TextView and given a listener. tv_zx is click-only. All taps go
 * to the activity's onClick.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.cancel;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class CancelAccountAct_ViewBinding implements Unbinder {
  private CancelAccountAct target;

  private View sendCodeView;

  private View outLoginView;

  private View zxView;

  @UiThread
  public CancelAccountAct_ViewBinding(CancelAccountAct target) {
    // Looks up views within the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelAccountAct_ViewBinding(final CancelAccountAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    // castView checks that the found view is a TextView before storing it in the field.
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.cv_code = Utils.findRequiredViewAsType(source, R.id.cv_code, "field 'cv_code'", CardView.class);
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_out_login, "field 'tv_out_login' and method 'onClick'");
    target.tv_out_login = Utils.castView(view, R.id.tv_out_login, "field 'tv_out_login'", TextView.class);
    outLoginView = view;
    // Debounced like the other two, so quick repeat taps on submit do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserTel = Utils.findRequiredViewAsType(source, R.id.tvUserTel, "field 'tvUserTel'", TextView.class);
    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_zx, "method 'onClick'");
    zxView = view;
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
    CancelAccountAct target = this.target;
    // Calling unbind twice throws. Otherwise the target is dropped first, then all eight fields
    // are nulled and the three listeners removed, so the views no longer reference the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_send_code = null;
    target.content = null;
    target.et_code = null;
    target.cv_code = null;
    target.cv = null;
    target.tv_out_login = null;
    target.tvUserTel = null;
    target.tv_test = null;

    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    outLoginView.setOnClickListener(null);
    outLoginView = null;
    zxView.setOnClickListener(null);
    zxView = null;
  }
}
