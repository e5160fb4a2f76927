/*
 * Dialog whose content is any layout, built only through Builder; getContentView() gives access to
 * the inflated views.
 */
package com.ellafen.qnbusinesscollege.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

/**
 * 内容为任意布局的普通弹框
 */
public class CommonDialog extends Dialog {
    private View contentView;

    /**
     * Private, so the only way in is Builder.create().
     */
    private CommonDialog(Builder builder) {
        super(builder.context);
        // Inflated with a null root, so the layout root's layout_ parameters are not applied; if
        // setContentView was never called, layoutRes is 0 and inflating fails.
        contentView = View.inflate(builder.context, builder.layoutRes, null);
        setContentView(contentView);
    }

    public View getContentView() {
        return contentView;
    }

    public static class Builder {
        private Context context;
        private int layoutRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public CommonDialog create() {
            return new CommonDialog(this);
        }
    }
}
