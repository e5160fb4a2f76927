/*
 * Binds LoginActivity's views and click handling to its layout, then tears them down again. The
 * constructor looks up each required view by id and assigns the ones LoginActivity keeps as
 * fields. It routes clicks on five views to the activity's single onClick(View), and unbind()
 * reverses all of it. The clickable views are also held here so their listeners can be cleared,
 * and unbind() may run only once per binding.
 */
package com.ellafen.qnbusinesscollege.ui.login;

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

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind() sets it to null, which is how a second unbind() is detected.
     */
    private LoginActivity target;
    /**
     * These views are kept only so unbind() can detach their click listeners. iv_back and iv_wx
     * are held only here, never on the activity.
     */
    private View viewTvOn;
    private View viewTvSendCode;
    private View viewTvOnLogin;
    private View viewIvBack;
    private View viewIvWx;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity loginActivity) {
        // Uses the window's decor view as the search root, so every id below must exist somewhere
        // in the activity's content.
        this(loginActivity, loginActivity.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity loginActivity, View view) {
        this.target = loginActivity;
        // findRequiredViewAsType throws IllegalStateException naming the field if the id is
        // missing or the view has another type, so a layout change fails at bind time rather than
        // later.
        loginActivity.et_phone = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'et_phone'", EditText.class);
        loginActivity.et_code = Utils.findRequiredViewAsType(view, R.id.et_code, "field 'et_code'", EditText.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_on, "field 'tv_on' and method 'onClick'");
        loginActivity.tv_on = Utils.castView(findRequiredView, R.id.tv_on, "field 'tv_on'", TextView.class);
        this.viewTvOn = findRequiredView;
        // Each DebouncingOnClickListener drops repeat clicks that arrive before its debounce
        // resets. It then hands the view to onClick, which tells the five views apart by id.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.onClick(view2);
            }
        });
        loginActivity.cv_code = Utils.findRequiredViewAsType(view, R.id.cv_code, "field 'cv_code'", CardView.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
        loginActivity.tv_send_code = Utils.castView(findRequiredView2, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        this.viewTvSendCode = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.onClick(view2);
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.tv_on_login, "field 'tv_on_login' and method 'onClick'");
        loginActivity.tv_on_login = Utils.castView(findRequiredView3, R.id.tv_on_login, "field 'tv_on_login'", TextView.class);
        this.viewTvOnLogin = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.onClick(view2);
            }
        });
        // iv_back is looked up only for its click handler; no activity field receives it.
        View findRequiredView4 = Utils.findRequiredView(view, R.id.iv_back, "method 'onClick'");
        this.viewIvBack = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.onClick(view2);
            }
        });
        View findRequiredView5 = Utils.findRequiredView(view, R.id.iv_wx, "method 'onClick'");
        this.viewIvWx = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                loginActivity.onClick(view2);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity loginActivity = this.target;
        if (loginActivity == null) {
            // Bindings cannot be cleared twice; a null target marks an earlier unbind().
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        loginActivity.et_phone = null;
        loginActivity.et_code = null;
        loginActivity.tv_on = null;
        loginActivity.cv_code = null;
        loginActivity.tv_send_code = null;
        loginActivity.tv_on_login = null;
        // Detaching each listener stops clicks from reaching the activity's onClick once the
        // binding is cleared.
        this.viewTvOn.setOnClickListener(null);
        this.viewTvOn = null;
        this.viewTvSendCode.setOnClickListener(null);
        this.viewTvSendCode = null;
        this.viewTvOnLogin.setOnClickListener(null);
        this.viewTvOnLogin = null;
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
        this.viewIvWx.setOnClickListener(null);
        this.viewIvWx = null;
    }
}
