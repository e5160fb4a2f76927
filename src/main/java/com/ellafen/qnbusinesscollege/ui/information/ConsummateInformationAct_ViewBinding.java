/*
 * Butter Knife binding for ConsummateInformationAct. The constructor looks up the four edit fields
 * and the submit row in a view tree and routes clicks on that row to the activity's onClick.
 * unbind releases every reference the constructor set.
 */
package com.ellafen.qnbusinesscollege.ui.information;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellafen.common.widget.XEditText;
import com.ellafen.qnbusinesscollege.R;

/**
 * 完善个人信息 Activity 绑定
 */
public class ConsummateInformationAct_ViewBinding implements Unbinder {
    private ConsummateInformationAct target;
    /**
     * The submit row is kept here so unbind can detach the click listener installed on it.
     */
    private View view7f0a023a;

    @UiThread
    public ConsummateInformationAct_ViewBinding(ConsummateInformationAct target) {
        // With no explicit root, views are looked up in the activity window's decor view, so the
        // content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConsummateInformationAct_ViewBinding(final ConsummateInformationAct target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is
        // not an XEditText, and names the field in its message.
        target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name_consummate_information, "field 'edtName'", XEditText.class);
        target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edt_phone_consummate_information, "field 'edtPhone'", XEditText.class);
        target.edtCompany = Utils.findRequiredViewAsType(source, R.id.edt_company_consummate_information, "field 'edtCompany'", XEditText.class);
        target.edtPosition = Utils.findRequiredViewAsType(source, R.id.edt_position_consummate_information, "field 'edtPosition'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.ll_Submit_consummate_information, "method 'onClick'");
        view7f0a023a = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has processed the
        // current one, so a rapid double tap calls onClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onClick(clicked);
                    }
                }
        );
    }

    @Override
    @CallSuper
    public void unbind() {
        ConsummateInformationAct target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.edtName = null;
        target.edtPhone = null;
        target.edtCompany = null;
        target.edtPosition = null;

        view7f0a023a.setOnClickListener(null);
        view7f0a023a = null;
    }
}
