/*
 * Shows a dialog as an overlay inside the activity's content view rather than in a separate
 * window: a FrameLayout, rootView, with the builder's background color holds the caller's content
 * and is added to and removed from android.R.id.content. The Builder constructor reads the
 * Builder's options, sizes the overlay below any title bar, installs back-key and outside-tap
 * handling and chooses the animations. show() attaches the overlay, animates it in and routes
 * clicks from the content's views that have an id to one OnClickListener. dismiss() animates out
 * and detaches once the animation ends, with isDismissing blocking overlapping calls; the
 * Context-only constructor stores the context and builds nothing.
 */
package com.ellafen.qnbusinesscollege.base;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;

import com.ellafen.annotation.aspect.SingleClick;
import com.ellafen.common.utils.DeviceUtils;
import com.ellafen.qnbusinesscollege.R;

public class BaseDialog {
    /**
     * Copied from the builder's outside-cancel option; a tap on rootView dismisses only while this
     * is true, and only if rootOnClick was installed in initParams.
     */
    public boolean isCancelable;
    /**
     * Read by keyListener: when false, back is consumed without dismissing.
     */
    public boolean backCancelable;
    public View contentView; // 自定义视图

    protected Animation dialogInAnim;
    protected Animation dialogOutAnim;

    /**
     * True from the start of the out-animation until the posted removal runs; dismiss() and
     * toggle() return early while it is set.
     */
    public boolean isDismissing;
    protected ViewGroup decorView; // activity 的根视图
    private FrameLayout rootView; // 自定义DiyDialog的根视图
    /**
     * Kept after construction because setContentView and the deferred title-bar layout callback
     * read layout params from it.
     */
    private Builder builder;
    /**
     * Decides in initParams whether rootOnClick is installed; later changes through
     * setRootCanClick only alter clickability.
     */
    private boolean isRootCanClick;
    /**
     * One listener shared by every view wired in setClickListener; it receives this dialog and the
     * clicked view.
     */
    OnClickListener onClickListener;// 增加回调
    private Context context;

    public interface OnClickListener {
        void onClick(BaseDialog dialog, View view);
    }

    public BaseDialog(Context context) {
        this.context = context;
    }

    /**
     * Builds the whole overlay at once, so most builder options are read here and later builder
     * changes do not reach this dialog.
     */
    public BaseDialog(Builder builder) {
        this.builder = builder;
        context = builder.getContext();
        initBuilderDialog();
    }

    /**
     * 初始化构造者
     */
    protected void initBuilderDialog() {
        // The builder's context must be an Activity, since its window supplies the content view
        // the overlay attaches to; any other Context fails this cast.
        Activity context = (Activity) builder.getContext();
        onClickListener = builder.getOnClickListener();
        isRootCanClick = builder.isRootCanClick();
        backCancelable = builder.isBackCancelable();
        decorView = (ViewGroup) context.getWindow().getDecorView().findViewById(android.R.id.content);
        contentView = builder.getContentView();
        rootView = new FrameLayout(this.context);
        rootView.setFitsSystemWindows(true);
        // 有标题栏且非全屏时，根视图的上边距取标题栏底部位置
        View titleView = decorView.findViewById(R.id.title_view);
        // Full-screen dialogs skip the title bar and keep the builder's top margin, which
        // setFullScreen(true) zeroes.
        if (titleView != null && !builder.isFullScreen()) {
            // A bottom of 0 means the title bar has not been laid out yet. The params are set now
            // with the default top margin, and the margin is updated after the first layout pass.
            if (titleView.getBottom() == 0) {
                initParams(null);
                titleView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Removed first so the margin is adjusted only on the first layout pass.
                        titleView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        builder.setOutMarginTop(titleView.getBottom());
                        // getRootLayoutParams builds a new params object from the updated margins,
                        // so it has to be set on rootView again to take effect.
                        rootView.setLayoutParams(builder.getRootLayoutParams());
                    }
                });
            } else {
                initParams(titleView);
            }
        } else {
            initParams(null);
        }
    }

    /**
     * With a title view, the top margin becomes its bottom edge in pixels, e.g. a title bar ending
     * at 144 gives the overlay a top margin of 144; without one the builder's current top margin
     * stays. Must run only once, after rootView and contentView exist, because it adds the content
     * to the root.
     */
    public void initParams(View titleView) {
        if (titleView != null) {
            builder.setOutMarginTop(titleView.getBottom());
        }

        rootView.setLayoutParams(builder.getRootLayoutParams());
        rootView.setBackgroundColor(builder.getBackGroundColor());
        rootView.setId(R.id.dialog_root);

        // The content must be focusable and hold focus for keyListener to receive the back key;
        // onAttached requests focus again after attaching.
        contentView.setFocusable(true);
        contentView.setFocusableInTouchMode(true);
        isCancelable = builder.isOutSideCancelable();
        contentView.setOnKeyListener(keyListener);
        // 设置root的点击事件
        if (isRootCanClick) {
            rootView.setOnClickListener(rootOnClick);
        }
        // Added before its layout params are set; bindView then lets a subclass look up child
        // views while they belong to the overlay.
        rootView.addView(contentView);
        contentView.setLayoutParams(builder.getContentLayoutParams());
        bindView(contentView);
        contentView.requestFocus();
        // The builder's default of 0 falls to the centre animation. Only -1 follows the gravity.
        if (Gravity.BOTTOM == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_bottom_out);
        } else if (Gravity.TOP == builder.getAnimationGravity()) {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_top_out);
        } else {
            dialogInAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_in);
            dialogOutAnim = AnimationUtils.loadAnimation(context, R.anim.dialog_center_out);
        }
    }

    /**
     * Changes only whether rootView is clickable; rootOnClick is neither added nor removed here,
     * so enabling this on a dialog built with root clicks off makes the overlay take taps without
     * dismissing.
     */
    public void setRootCanClick(boolean rootCanClick) {
        this.isRootCanClick = rootCanClick;
        if (rootView != null) {
            rootView.setClickable(rootCanClick);
        }
    }

    /**
     * Fires for taps that reach rootView itself; the content view gets its own click listener in
     * onAttached, so taps on the content stop there.
     */
    private View.OnClickListener rootOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isCancelable) {
                dismiss();
            }
        }
    };

    /**
     * 自定义弹框显示/消失监听
     */
    public interface OnDialogDismissListener {
        // 弹框出现
        void onShow();

        // 弹框消失
        void onDismiss();
    }

    /**
     * Notified by onAttached and by both dismissal paths; each set call replaces the previous
     * listener.
     */
    private OnDialogDismissListener listener;

    /**
     * 设置该弹框消失的监听
     */
    public void setOnDialogDismissListener(OnDialogDismissListener listener) {
        this.listener = listener;
    }

    /**
     * Swaps the content while reusing the builder's shared content layout params. Click listeners
     * are assigned only in onAttached, so a swap during display leaves the new views unwired until
     * the next show, and no focus request or animation happens here.
     */
    public void setContentView(View contentView) {
        rootView.removeView(this.contentView);
        this.contentView = contentView;
        this.contentView.setFocusable(true);
        this.contentView.setFocusableInTouchMode(true);
        this.contentView.setOnKeyListener(keyListener);
        rootView.addView(this.contentView);
        this.contentView.setLayoutParams(builder.getContentLayoutParams());
        bindView(this.contentView);
    }

    /**
     * Only inflates into the field, without a parent; nothing is added to rootView, unlike
     * setContentView.
     */
    public void setContentViewRes(@LayoutRes int layoutRes) {
        contentView = View.inflate(context, layoutRes, null);
    }

    /**
     * Hook for subclasses, called with the content each time it is added to rootView; click
     * listeners set here on views with an id are replaced when onAttached wires the content.
     */
    public void bindView(View view) {
    }

    // 遍历设定control的点击事件
    private void assignClickListenerRecursively(View view) {
        // Depth-first: children are visited from last to first before their parent, so every
        // descendant, including children of an AdapterView, is offered to setClickListener;
        // nothing is wired while there is no OnClickListener.
        if (onClickListener == null || view == null) {
            return;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                assignClickListenerRecursively(viewGroup.getChildAt(i));
            }
        }
        setClickListener(view);
    }

    private void setClickListener(View view) {
        // Views without an id are skipped, except the content view itself, which is always wired.
        if ((view != contentView) && (view.getId() == View.NO_ID)) {
            return;
        }
        // AdapterView rejects setOnClickListener with an exception, so it is left alone.
        if (view instanceof AdapterView) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @SingleClick
            @Override
            public void onClick(View v) {
                if (onClickListener == null) {
                    return;
                }
                onClickListener.onClick(BaseDialog.this, v);
            }
        });
    }

    /**
     * 监听返回键取消dialog
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only ACTION_UP is handled. With back-cancel off, the key is consumed and nothing
            // happens; with it on, back dismisses, whatever outside-cancel says.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                if (!backCancelable) {
                    return true;
                }
                dismiss();
                return true;
            }
            return false;
        }
    };

    /**
     * Attaches without checking isShowing; toggle() is the caller that checks first.
     */
    public void show() {
        onAttached(rootView);
    }

    /**
     * True whenever rootView has any parent, which covers the time from show until the posted
     * removal runs, including the out-animation.
     */
    public boolean isShowing() {
        return rootView.getParent() != null;
    }

    /**
     * 隐藏弹框 无动画效果
     */
    public void dismissNoAnimation() {
        // The removal is posted, so isShowing stays true and onDismiss waits until the message
        // loop reaches it.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                rootView.removeAllViews();
                decorView.removeView(rootView);
                isDismissing = false;
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void dismiss() {
        // Returns when an out-animation is already running or nothing is attached, so repeated
        // taps or back presses start only one removal.
        if (isDismissing || !isShowing()) {
            return;
        }

        // Each call replaces the previous listener on the shared out-animation.
        dialogOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removal is posted rather than done inside the animation callback; it then clears
                // isDismissing and reports onDismiss.
                decorView.post(new Runnable() {
                    @Override
                    public void run() {
                        rootView.removeAllViews();
                        decorView.removeView(rootView);
                        isDismissing = false;
                        if (listener != null) {
                            listener.onDismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(dialogOutAnim);
        // Set right after the animation starts; onAnimationEnd arrives on a later frame, so the
        // posted reset runs after this assignment.
        isDismissing = true;
    }

    /**
     * Order matters: the overlay is attached, animated in, wired for clicks and focused so
     * keyListener hears the back key, and only then is onShow reported.
     */
    protected void onAttached(View view) {
        decorView.addView(view);
        contentView.startAnimation(dialogInAnim);
        assignClickListenerRecursively(contentView);
        contentView.requestFocus();
        if (listener != null) {
            listener.onShow();
        }
    }

    /**
     * 状态翻转
     */
    public void toggle() {
        // Ignored while an out-animation runs, so a toggle cannot re-show a dialog that is about
        // to be removed.
        if (isDismissing) {
            return;
        }
        if (isShowing()) {
            dismiss();
        } else {
            show();
        }
    }

    /**
     * Fluent option holder; create() hands it to BaseDialog, which keeps a reference to it.
     */
    public static class Builder {
        private boolean outSideCancelable = true; // 是否可以点击外部取消
        private View contentView;
        /**
         * Also applied to the content layout params built below; change it only through setGravity
         * so both stay in step.
         */
        private int gravity = Gravity.CENTER; // 视图默认中心显示
        /**
         * A color resource id, resolved to a color in getBackGroundColor.
         */
        protected int backGroundColor = R.color.color_black_60; // 背景颜色
        /**
         * Pixel margins of rootView in left, top, right, bottom order; the top one starts from
         * DeviceUtils.dipToPX(50f) and is replaced by the title bar's bottom edge when one is
         * found.
         */
        private final int[] outMostMargin = new int[4]; // 最外层的根视图的margin
        /**
         * One shared content params object: width matches the parent, height wraps, gravity starts
         * as CENTER; getContentLayoutParams returns this same instance on every call.
         */
        private final LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity);

        protected Context context;
        private OnClickListener listener;
        private boolean rootCanClick = true;
        private boolean isFullScreen;
        private boolean backCancelable = true;//点击返回键是否消失
        /**
         * Defaults to 0, which initParams treats as centre; -1 defers to gravity.
         */
        private int animationGravity; // 动画显示的位置

        public Builder(Context context) {
            this.context = context;
            outMostMargin[1] = DeviceUtils.dipToPX(50f);
        }

        public Context getContext() {
            return context;
        }

        public boolean isOutSideCancelable() {
            return outSideCancelable;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public Builder setBackCancelable(boolean backCancelable) {
            this.backCancelable = backCancelable;
            return this;
        }

        public int getGravity() {
            return gravity;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            params.gravity = gravity;
            return this;
        }

        public View getContentView() {
            return contentView;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public LayoutParams getRootLayoutParams() {
            // Builds a new full-size params object on every call, so margin changes made before
            // the call are picked up.
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.setMargins(outMostMargin[0], outMostMargin[1], outMostMargin[2], outMostMargin[3]);
            return params;
        }

        public LayoutParams getContentLayoutParams() {
            return params;
        }

        public Builder setOutMargin(int left, int top, int right, int bottom) {
            outMostMargin[0] = left;
            outMostMargin[1] = top;
            outMostMargin[2] = right;
            outMostMargin[3] = bottom;
            return this;
        }

        public Builder setOutMarginTop(int top) {
            outMostMargin[1] = top;
            return this;
        }

        public Builder setInnerMargin(int left, int top, int right, int bottom) {
            // Values are passed through DeviceUtils.dipToPX first; setInnerMarginPx sets them
            // unchanged.
            params.setMargins(DeviceUtils.dipToPX(left), DeviceUtils.dipToPX(top),
                    DeviceUtils.dipToPX(right), DeviceUtils.dipToPX(bottom));
            return this;
        }

        public Builder setInnerMarginPx(int left, int top, int right, int bottom) {
            params.setMargins(left, top, right, bottom);
            return this;
        }

        public Builder setContentRes(@LayoutRes int layoutRes) {
            // Inflated without a parent; initParams later gives it the shared content params.
            contentView = View.inflate(getContext(), layoutRes, null);
            return this;
        }

        public int getBackGroundColor() {
            return getContext().getResources().getColor(backGroundColor);
        }

        public Builder setBackGroundColor(@ColorRes int backGroundColor) {
            this.backGroundColor = backGroundColor;
            return this;
        }

        public OnClickListener getOnClickListener() {
            return this.listener;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BaseDialog create() {
            return new BaseDialog(this);
        }

        public boolean isRootCanClick() {
            return rootCanClick;
        }

        public Builder setRootCanClick(boolean rootCanClick) {
            this.rootCanClick = rootCanClick;
            return this;
        }

        public boolean isBackCancelable() {
            return backCancelable;
        }

        /**
         * 动画显示的位置
         * -1 没有设置按照gravity的值来定
         * 其他按具体项目需求来定
         */
        public Builder setAnimationGravity(int animationGravity) {
            this.animationGravity = animationGravity;
            return this;
        }

        public int getAnimationGravity() {
            // For example, setGravity(Gravity.TOP) followed by setAnimationGravity(-1) returns
            // TOP; any other stored value, including the default 0, is returned as is.
            return animationGravity == -1 ? getGravity() : animationGravity;
        }

        public boolean isFullScreen() {
            return isFullScreen;
        }

        /**
         * 是否是全屏  默认不是，不是就是根据标题设置margin 是就是全屏 默认false
         */
        public Builder setFullScreen(boolean fullScreen) {
            // Turning this on zeroes the top margin, and turning it off does not restore the
            // earlier value; a later setOutMargin or setOutMarginTop still takes effect, since
            // full-screen dialogs skip the title bar adjustment.
            isFullScreen = fullScreen;
            if (isFullScreen) {
                outMostMargin[1] = 0;
            }
            return this;
        }
    }
}
