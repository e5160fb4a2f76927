/*
 * Attaches ConsultAct's annotated view fields and click handlers to views found under a root view,
 * and detaches them on unbind. The one-argument constructor uses the activity window's decor view
 * as the root. All three clickable views forward to the same target.onClick through a debouncing
 * listener. They are also kept in fields so that unbind can remove those listeners. unbind works
 * only once: it clears the target reference first, and a second call throws IllegalStateException.
 */
package com.ellafen.qnbusinesscollege.ui.home.consult;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class ConsultAct_ViewBinding implements Unbinder {
  private ConsultAct target;

  private View llPhoneView;
  private View ivInputMessageView;
  private View ivExpressionView;

  @UiThread
  public ConsultAct_ViewBinding(ConsultAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultAct_ViewBinding(final ConsultAct target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: if the id is missing or the view has another type, it throws, and
    // the message names the field.
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.rv_message = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rv_message'", RecyclerView.class);
    target.et_input = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'et_input'", EditText.class);
    target.rv_expression = Utils.findRequiredViewAsType(source, R.id.rv_expression, "field 'rv_expression'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    llPhoneView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on send does not call
    // onClick twice in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_input_messa, "method 'onClick'");
    ivInputMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_expression, "method 'onClick'");
    ivExpressionView = view;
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
    ConsultAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields are null, so the activity must not touch its views after that
    // point.
    target.ll_content = null;
    target.tv_phone = null;
    target.rv_message = null;
    target.et_input = null;
    target.rv_expression = null;

    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    ivInputMessageView.setOnClickListener(null);
    ivInputMessageView = null;
    ivExpressionView.setOnClickListener(null);
    ivExpressionView = null;
  }
}
