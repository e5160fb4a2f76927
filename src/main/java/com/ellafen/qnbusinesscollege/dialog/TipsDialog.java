/*
 * Builds and shows a tip dialog with a title, a message and up to two buttons. Builder collects
 * texts, click listeners and flags over chained calls, and create passes it to the TipsDialog
 * constructor, which looks up the views in contentView and applies those values once. Each button
 * runs its listener, if there is one, and then dismisses the dialog; in update mode the confirm
 * button hides the bottom bar instead. onAttached adds the content to decorView and starts the
 * entrance animation.
 */
package com.ellafen.qnbusinesscollege.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseDialog;

public class TipsDialog extends BaseDialog {

    private TextView tv_title,content, tv_cancel, tv_confirm;
    private LinearLayout ll_bottpm_b;
    /**
     * Does no view lookup, so the view fields stay null on this path; setDrawableTop needs a
     * dialog made through the Builder.
     */
    public TipsDialog(Context context) {
        super(context);
    }

    public TipsDialog(Builder builder) {
        super(builder);

        tv_title = contentView.findViewById(R.id.tv_title);
        content = contentView.findViewById(R.id.tv_content);
        tv_cancel = contentView.findViewById(R.id.tv_cancel);
        tv_confirm = contentView.findViewById(R.id.tv_confirm);
        ll_bottpm_b=contentView.findViewById(R.id.ll_bottpm_b);
        // The cancel button is hidden when cancelShow is false or when the cancel text is empty,
        // so a Builder with no setCancelBtn call shows only confirm, even after
        // setCancelBtnShow(true).
        if (!builder.cancelShow){
            tv_cancel.setVisibility(View.GONE);
        }

        // An empty or null value leaves the view's text as it was; the same holds for content and
        // confirm below.
        if (!TextUtils.isEmpty(builder.title)) {
            tv_title.setText(builder.title);
        }

        if (!TextUtils.isEmpty(builder.content)) {
            content.setText(builder.content);
        }
        // Gravity is always applied; it is Gravity.CENTER unless setContentGravity changed it.
        content.setGravity(builder.contentGravity);
        if (!TextUtils.isEmpty(builder.cancel)) {
            tv_cancel.setText(builder.cancel);
        } else {
            tv_cancel.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(builder.confirm)) {
            tv_confirm.setText(builder.confirm);
        }
        // With no listener the button only dismisses.
        if (builder.cancelListener == null) {
            tv_cancel.setOnClickListener(view -> dismiss());
        } else {
            tv_cancel.setOnClickListener(view -> {
                // The lambda reads the Builder's field when clicked, so setter calls on the same
                // Builder after create still change or clear what runs here.
                if (builder.cancelListener != null) {
                    builder.cancelListener.onClick(view);
                }
                dismiss();
            });
        }
        if (builder.confirmListener == null) {
            tv_confirm.setOnClickListener(view -> dismiss());
        } else {
            tv_confirm.setOnClickListener(view -> {
                if (builder.confirmListener != null) {
                    builder.confirmListener.onClick(view);
                }
                // In update mode the buttons are hidden instead of closing the dialog
                if(builder.isUpdata){
                    ll_bottpm_b.setVisibility(View.GONE);
                }else{
                    dismiss();
                }
            });
        }
    }


    @Override
    public void setRootCanClick(boolean rootCanClick) {
        super.setRootCanClick(rootCanClick);
    }

    /**
     * Adds the content view to decorView first, then starts dialogInAnim on it and requests focus,
     * so both act on a view that is in the hierarchy.
     */
    @Override
    protected void onAttached(View contentView) {
        decorView.addView(contentView);
        this.contentView.startAnimation(this.dialogInAnim);
        this.contentView.requestFocus();
    }

    /**
     * Draws the drawable above the content text at its intrinsic size; the zeros leave the other
     * three sides empty. Returns this so it can be chained after create.
     */
    public TipsDialog setDrawableTop(@DrawableRes int drawable){
        content.setCompoundDrawablesWithIntrinsicBounds(0,drawable,0,0);
        return this;
    }

    public static class Builder extends BaseDialog.Builder {

        private View.OnClickListener cancelListener;
        private View.OnClickListener confirmListener;
        private String title, content, cancel, confirm;
        private boolean isUpdata;
        private int contentGravity = Gravity.CENTER;
        private boolean cancelShow = true;


        /**
         * Defaults: an inner margin of 30 on the left and right, the dialog_tip layout, full
         * screen and centered, and neither back nor an outside touch cancels. Later setter calls
         * override these.
         */
        public Builder(Context context) {
            super(context);
            setInnerMargin(30, 0, 30, 0);
            setContentRes(R.layout.dialog_tip).setFullScreen(true);
            setGravity(Gravity.CENTER);
            setBackCancelable(false);
            setOutSideCancelable(false);
        }

        /**
         * These overrides only narrow the return type to this Builder, so the calls chain into
         * setTitle and the others.
         */
        @Override
        public Builder setContentRes(@LayoutRes int contentRes) {

            super.setContentRes(contentRes);
            return this;
        }

        @Override
        public Builder setBackCancelable(boolean backCancelable) {

            super.setBackCancelable(backCancelable);
            return this;
        }

        @Override
        public Builder setOutSideCancelable(boolean outSideCancelable) {

            super.setOutSideCancelable(outSideCancelable);
            return this;
        }

        /**
         * Sets the inherited field directly rather than calling the base setter.
         */
        @Override
        public Builder setBackGroundColor(@ColorRes int backGroundColor) {

            this.backGroundColor = backGroundColor;
            return this;
        }

        public Builder setContent(String content) {

            this.content = content;
            return this;
        }
        public Builder setContentGravity(int contentGravity) {

            this.contentGravity = contentGravity;
            return this;
        }

        public Builder setTitle(String title) {

            this.title = title;
            return this;
        }

        /**
         * Resolves the string now with the builder's context; it writes the same field as
         * setContent(String), so the last call wins.
         */
        public Builder setContent(@StringRes int contentId) {

            this.content = this.context.getResources().getString(contentId);
            return this;
        }

        public Builder setCancelBtn(String cancel, View.OnClickListener cancelListener) {

            this.cancel = cancel;
            this.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelBtnShow(boolean cancelShow) {
            this.cancelShow = cancelShow;
            return this;
        }

        /**
         * Changes only the text; a listener set earlier through the two-argument overload is kept.
         */
        public Builder setCancelBtn(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setCancelBtn(@StringRes int cancelId) {

            this.cancel = this.context.getResources().getString(cancelId);
            return this;
        }

        public Builder setConfirmBtn(String confirm, View.OnClickListener confirmListener) {

            this.confirm = confirm;
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * Only this overload sets isUpdata; the others leave it as it was, false by default.
         */
        public Builder setConfirmBtn(String confirm, boolean isUpdata ,View.OnClickListener confirmListener) {
            this.isUpdata = isUpdata;
            this.confirm = confirm;
            this.confirmListener = confirmListener;
            return this;
        }

        public Builder setConfirmBtn(@StringRes int confirmId, View.OnClickListener confirmListener) {

            this.confirm = this.context.getResources().getString(confirmId);
            this.confirmListener = confirmListener;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current state.
         */
        @Override
        public TipsDialog create() {

            return new TipsDialog(this);
        }
    }
}
