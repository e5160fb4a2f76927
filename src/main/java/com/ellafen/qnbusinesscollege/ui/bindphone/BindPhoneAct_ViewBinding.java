/*
 * Connects BindPhoneAct's annotated fields to views in its layout and sends clicks on the
 * send-code and submit labels to its onClick. The binder keeps the target and the two clickable
 * views so that unbind() can null every field and detach both listeners. Binding must happen after
 * the layout is set, because each required view is looked up at once. unbind may run only once.
 */
package com.ellafen.qnbusinesscollege.ui.bindphone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class BindPhoneAct_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind(), and that null state is how a second unbind is detected.
     */
    private BindPhoneAct target;

    private View tvSendCodeView;
    private View tvOnLoginView;

    @UiThread
    public BindPhoneAct_ViewBinding(BindPhoneAct target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindPhoneAct_ViewBinding(final BindPhoneAct target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is missing or has the wrong type. The quoted field
        // name is used in that error message.
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // Clickable views are first fetched as a plain View, so the same object can be stored for
        // unbind and given a listener before being cast for the field.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
        target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        tvSendCodeView = view;
        // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so one
        // fast double tap does not reach onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CardView.class);

        view = Utils.findRequiredView(source, R.id.tv_on_login, "field 'tv_on_login' and method 'onClick'");
        target.tv_on_login = Utils.castView(view, R.id.tv_on_login, "field 'tv_on_login'", TextView.class);
        tvOnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.cv_code = Utils.findRequiredViewAsType(source, R.id.cv_code, "field 'cv_code'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneAct target = this.target;
        // A repeated unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_phone = null;
        target.et_code = null;
        target.tv_send_code = null;
        target.cv = null;
        target.tv_on_login = null;
        target.cv_code = null;

        // Clearing the listeners stops the views from keeping a reference back to the activity
        // after unbinding.
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
        tvOnLoginView.setOnClickListener(null);
        tvOnLoginView = null;
    }
}
