/*
 * Butter Knife binding for TradePhoneAct. The constructor finds the four annotated views under the
 * given root, assigns them to the activity's fields, and routes clicks on the send-code view to
 * onClick through a debouncing listener. unbind() clears those fields and the listener, and may
 * run only once per binding.
 */
package com.ellafen.qnbusinesscollege.ui.bankcourse.toolbox.setup.tradephone;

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

public class TradePhoneAct_ViewBinding implements Unbinder {
    private TradePhoneAct target;

    /**
     * Kept so that unbind() can remove the click listener from the same view it was set on.
     */
    private View view7f0a058f;

    @UiThread
    public TradePhoneAct_ViewBinding(TradePhoneAct target) {
        // With no explicit root, the lookup searches the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TradePhoneAct_ViewBinding(final TradePhoneAct target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing from the layout, using this description in the error
        // message.
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
        target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        view7f0a058f = view;
        // The debouncing listener drops rapid repeat taps before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        target.cv_code = Utils.findRequiredViewAsType(source, R.id.cv_code, "field 'cv_code'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TradePhoneAct target = this.target;
        // A second unbind() throws instead of silently doing nothing, because target was already
        // nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_send_code = null;
        target.et_phone = null;
        target.et_code = null;
        target.cv_code = null;

        view7f0a058f.setOnClickListener(null);
        view7f0a058f = null;
    }
}
