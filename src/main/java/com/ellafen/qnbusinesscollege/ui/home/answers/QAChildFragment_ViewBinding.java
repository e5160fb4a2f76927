/*
 * Butter Knife binding that copies four views from the inflated layout into QAChildFragment's
 * annotated fields and clears them again on unbind.
 */
package com.ellafen.qnbusinesscollege.ui.home.answers;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class QAChildFragment_ViewBinding implements Unbinder {
  private QAChildFragment target;

  @UiThread
  public QAChildFragment_ViewBinding(QAChildFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.classicsFooter = Utils.findRequiredViewAsType(source, R.id.footer, "field 'classicsFooter'", ClassicsFooter.class);
    target.rv_top_answers = Utils.findRequiredViewAsType(source, R.id.rv_top_answers, "field 'rv_top_answers'", RecyclerView.class);
    target.rv_answers = Utils.findRequiredViewAsType(source, R.id.rv_answers, "field 'rv_answers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QAChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.classicsFooter = null;
    target.rv_top_answers = null;
    target.rv_answers = null;
  }
}
