/*
 * Shows a full-screen, centred consent dialog with two buttons and text holding two tappable
 * agreement titles; each button runs an optional listener and then dismisses the dialog. Callers
 * set labels and listeners on UserDialog.Builder and call create(), which hands the builder to the
 * UserDialog(Builder) constructor. That constructor finds the views in contentView, builds the
 * spanned text and wires the clicks. onAttached then adds the root to decorView and plays the
 * entrance animation.
 */
package com.ellafen.qnbusinesscollege.base;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;

public class UserDialog extends BaseDialog {


    private TextView tv_con, tv_clear, tv_yes;

    public UserDialog(Context context) {
        super(context);
    }

    public UserDialog(Builder builder) {
        // The lookups need contentView to be set by the superclass constructor from a layout that
        // contains tv_con, tv_clear and tv_yes; dialog_user is the Builder's default layout.
        super(builder);
        tv_con = contentView.findViewById(R.id.tv_con);
        tv_clear = contentView.findViewById(R.id.tv_clear);
        tv_yes = contentView.findViewById(R.id.tv_yes);
        // A null label keeps whatever text the layout gives the button.
        if (builder.cancel != null) {
            tv_clear.setText(builder.cancel);
        }
        if (builder.confirm != null) {
            tv_yes.setText(builder.confirm);
        }
        SpannableString userOne = new SpannableString("《用户协议》");
        SpannableString userTwo = new SpannableString("《隐私政策》");
        // Each span gets its own title listener; with a null listener the title still looks like a
        // link, but taps do nothing.
        ShuoMClickableSpanOne shuoMClickablespanOne = new ShuoMClickableSpanOne("《用户协议》", App.getAppContext().getCurActivity(), builder.userOneListener);
        ShuoMClickableSpanTwo shuoMClickablespanTwo = new ShuoMClickableSpanTwo("《用户协议》", App.getAppContext().getCurActivity(), builder.userTwoListener);
        // Both spans end at the first title's length, which equals the second's, so each span
        // covers its whole title; SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the start join
        // the span.
        userOne.setSpan(shuoMClickablespanOne, 0, "《用户协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        userTwo.setSpan(shuoMClickablespanTwo, 0, "《用户协议》".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_con.setText("你可以点击下面的");
        tv_con.append(userOne);
        tv_con.append("和");
        tv_con.append(userTwo);
        tv_con.append("了解详细信息。如您不同意，请点击“拒绝”按钮退出应用。如您同意，请点击“同意”按钮开始接受我们的服务。");
        // Without LinkMovementMethod the TextView does not route taps to ClickableSpan.onClick, so
        // the titles would not respond.
        tv_con.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight keeps a tapped title from showing a colored selection
        // background.
        tv_con.setHighlightColor(App.getAppContext().getCurActivity().getResources().getColor(android.R.color.transparent));
        // With no cancel listener the button only dismisses; otherwise the listener runs first
        // with the tapped view, and dismiss() follows.
        if (builder.cancelListener == null) {
            tv_clear.setOnClickListener(v -> {
                dismiss();
            });
        } else {
            tv_clear.setOnClickListener(v -> {
                if (builder.cancelListener != null) {
                    builder.cancelListener.onClick(v);
                }
                dismiss();
            });
        }
        // Confirm follows the same rule: the listener runs first, if there is one, then dismiss.
        if (builder.confirmListener == null) {
            tv_yes.setOnClickListener(v -> {
                dismiss();
            });
        } else {
            tv_yes.setOnClickListener(v -> {
                if (builder.confirmListener != null) {
                    builder.confirmListener.onClick(v);
                }
                dismiss();
            });
        }
    }

    @Override
    public void setRootCanClick(boolean canClick) {
        super.setRootCanClick(canClick);
    }

    @Override
    protected void onAttached(View root) {
        // The root is added to decorView before the animation and the focus request, so both act
        // on a view that is already in the window hierarchy.
        decorView.addView(root);
        contentView.startAnimation(dialogInAnim);
        contentView.requestFocus();
    }

    public static class Builder extends BaseDialog.Builder {
        private String cancel;
        private String confirm;
        private View.OnClickListener userOneListener;
        private View.OnClickListener userTwoListener;
        private View.OnClickListener cancelListener;
        private View.OnClickListener confirmListener;

        public Builder setUserOneListener(View.OnClickListener userOneListener) {
            this.userOneListener = userOneListener;
            return this;
        }

        public Builder setUserTwoListener(View.OnClickListener userTwoListener) {
            this.userTwoListener = userTwoListener;
            return this;
        }


        /**
         * Sets the defaults: margins of 60 on the two sides as passed, the dialog_user layout,
         * full screen and centre gravity; setters called later on the builder replace them.
         */
        public Builder(Context context) {
            super(context);
            setInnerMargin(60, 0, 60, 0);
            setContentRes(R.layout.dialog_user).setFullScreen(true);
            setGravity(Gravity.CENTER);
        }

        /**
         * Overridden only to return this Builder, so chained calls keep access to the setters
         * declared here.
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

        @Override
        public Builder setBackGroundColor(@ColorRes int backGroundColor) {
            this.backGroundColor = backGroundColor;
            return this;
        }


        public Builder setCancelBtn(String cancel, View.OnClickListener listener) {
            this.cancel = cancel;
            this.cancelListener = listener;
            return this;
        }

        /**
         * Changes only the label; a listener set earlier through the two-argument form is kept.
         */
        public Builder setCancelBtn(String cancel) {
            this.cancel = cancel;
            return this;
        }

        public Builder setCancelBtn(@StringRes int cancel) {
            this.cancel = this.context.getResources().getString(cancel);
            return this;
        }

        /**
         * Passing a null listener clears any earlier one, which leaves a button that only
         * dismisses.
         */
        public Builder setConfirmBtn(String confirm, View.OnClickListener listener) {
            this.confirm = confirm;
            this.confirmListener = listener;
            return this;
        }

        public Builder setConfirmBtn(@StringRes int confirm, View.OnClickListener listener) {
            this.confirm = this.context.getResources().getString(confirm);
            this.confirmListener = listener;
            return this;
        }

        @Override
        public UserDialog create() {
            return new UserDialog(this);
        }
    }

    public class ShuoMClickableSpanOne extends ClickableSpan {
        String string;
        Context context;
        private View.OnClickListener userOneListener;

        public ShuoMClickableSpanOne(String string, Context context, View.OnClickListener userOneListener) {
            this.string = string;
            this.context = context;
            this.userOneListener = userOneListener;
        }

        /**
         * Because super is not called, ClickableSpan's default link styling (link color and
         * underline) is not applied; only the text color is set, from the current activity's
         * resources.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            //修改textView下划线文字颜色
            ds.setColor(App.getAppContext().getCurActivity().getResources().getColor(R.color.bar_text_blue));
        }

        @Override
        public void onClick(View widget) {
            //点击跳转操作
            if (userOneListener != null) {
                userOneListener.onClick(widget);
            }
        }
    }

    public class ShuoMClickableSpanTwo extends ClickableSpan {
        String string;
        Context context;
        private View.OnClickListener userTwoListener;


        public ShuoMClickableSpanTwo(String string, Context context, View.OnClickListener userTwoListener) {
            this.string = string;
            this.context = context;
            this.userTwoListener = userTwoListener;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            //修改textView下划线文字颜色
            ds.setColor(App.getAppContext().getCurActivity().getResources().getColor(R.color.bar_text_blue));
        }

        @Override
        public void onClick(View widget) {
            //点击跳转操作
            if (userTwoListener != null) {
                userTwoListener.onClick(widget);
            }
        }
    }
}
