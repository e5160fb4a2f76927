/*
 * Single shared loading dialog shown over the activity that App reports as current. showLoading
 * reuses a dialog already showing on that activity; otherwise it drops the old one and builds a
 * new one. hideLoading dismisses the dialog while its owner is alive and always forgets it.
 */
package com.ellafen.qnbusinesscollege.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.ellafen.qnbusinesscollege.App;
import com.ellafen.qnbusinesscollege.R;

/**
 * 全局加载框，显示在当前界面上；没有显示时 hideLoading 什么也不做
 */
public class LoadingDialog {
    private static LoadingDialog instance;
    private Dialog dialog;

    public static LoadingDialog get() {
        // Lazy creation with no locking, so call it from the main thread only.
        if (instance == null) {
            instance = new LoadingDialog();
        }
        return instance;
    }

    public void showLoading() {
        Activity activity = App.getAppContext().getCurActivity();
        // Nothing is shown without a live current activity, because adding a window to a finishing
        // activity fails.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Repeated calls on the same screen keep the one dialog instead of stacking another.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            return;
        }
        // A dialog still shown on another activity is closed before the new one is built.
        hideLoading();
        dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    public void hideLoading() {
        if (dialog == null) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        // Dismiss is skipped when the owner is destroyed, since its window is already gone; the
        // reference is cleared in every case.
        if (dialog.isShowing() && owner != null && !owner.isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
