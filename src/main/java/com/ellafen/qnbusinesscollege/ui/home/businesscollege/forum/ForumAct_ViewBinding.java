/*
 * Binds ForumAct's WebView, sign-up TextView and button container from a root view, and routes
 * clicks on the sign-up view to ForumAct.onClick through a debouncing listener. The one-argument
 * constructor uses the window's decor view as that root. A missing required id makes binding
 * throw. unbind clears the fields and the listener, and a second unbind throws
 * IllegalStateException.
 */
package com.ellafen.qnbusinesscollege.ui.home.businesscollege.forum;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.qnbusinesscollege.R;

public class ForumAct_ViewBinding implements Unbinder {
    private ForumAct target;

    /**
     * Kept so unbind can remove the click listener it set.
     */
    private View signUpView;

    @UiThread
    public ForumAct_ViewBinding(ForumAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForumAct_ViewBinding(final ForumAct target, View source) {
        this.target = target;

        View view;
        target.webview = Utils.findRequiredViewAsType(source, R.id.webview_forum, "field 'webview'", WebView.class);

        // The same view serves as the tvSignUp field and as the click source, so it is looked up
        // once.
        view = Utils.findRequiredView(source, R.id.tvSignUp, "field 'tvSignUp' and method 'onClick'");
        target.tvSignUp = Utils.castView(view, R.id.tvSignUp, "field 'tvSignUp'", TextView.class);
        signUpView = view;
        // DebouncingOnClickListener ignores rapid repeat clicks, so one tap cannot start the
        // submit or login screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.cdBm = Utils.findRequiredViewAsType(source, R.id.cdBm, "field 'cdBm'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ForumAct target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind hits the check above.
        this.target = null;

        target.webview = null;
        target.tvSignUp = null;
        target.cdBm = null;

        signUpView.setOnClickListener(null);
        signUpView = null;
    }
}
