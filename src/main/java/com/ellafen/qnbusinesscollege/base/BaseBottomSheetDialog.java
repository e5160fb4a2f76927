/*
 * Full-width bottom sheet fragment that, in onStart, stretches its window, sizes the sheet to a
 * chosen height or the whole display, and opens it expanded. When the activity is created it hides
 * the navigation and status bars through system UI flags if a navigation bar is reported, and
 * clears those flags again on dismiss. On Android P and above the window may also draw into the
 * display cutout. Height must be set before onStart, which is where it is read.
 */
package com.ellafen.qnbusinesscollege.base;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.utils.NavigationBarUtil;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Assigned in onStart and null before that, so setCanceledOnTouchOutside does nothing if
     * called earlier.
     */
    private BottomSheetDialog bottomSheetDialog;
    private FrameLayout bottomSheet;
    public BottomSheetBehavior<FrameLayout> behavior;
    private boolean isHide;
    /**
     * Sheet height in pixels; the default 0 means the full display height.
     */
    private int height;

    @Override
    public int getTheme() {
        return R.style.basedialog_anim_style;
    }

    @Override
    public void onStart() {
        super.onStart();
        bottomSheetDialog = (BottomSheetDialog) getDialog();
        bottomSheetDialog.setCancelable(true);
        // Back still cancels the dialog, but a tap outside does not unless
        // setCanceledOnTouchOutside(true) is called after onStart.
        bottomSheetDialog.setCanceledOnTouchOutside(false);
        Window window = bottomSheetDialog.getWindow();
        WindowManager.LayoutParams attributes = bottomSheetDialog.getWindow().getAttributes();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        bottomSheetDialog.getWindow().setAttributes(attributes);
        // The sheet container is found by the material library's id; if it is missing, the height
        // and expanded state keep the library defaults.
        bottomSheet = (FrameLayout) bottomSheetDialog.getDelegate().findViewById(R.id.design_bottom_sheet);
        if (bottomSheet != null) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
            Log.i("sheetlog","nav height:"+NavigationBarUtil.getNavigationBarHeightIfRoom(getContext()));
            layoutParams.height = getHeight();
            bottomSheet.setLayoutParams(layoutParams);
            behavior = BottomSheetBehavior.from(bottomSheet);
            // Peek height equals the sheet height, so even the collapsed state shows the whole
            // sheet.
            behavior.setPeekHeight(getHeight());//设置显示高度
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }

    }

    public void setBottomSheetHeight(int height) {
        this.height = height;
    }

    public void setHideNav(boolean isHide) {
        this.isHide = isHide;
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * Example: with height left at 0 on a display 2000 pixels tall this returns 2000; after
     * setBottomSheetHeight(800) it returns 800.
     */
    protected int getHeight() {
        int heightPixels;
        if (height == 0) {
            DisplayMetrics metrics = getResources().getDisplayMetrics();
            heightPixels = metrics.heightPixels;
        } else {
            heightPixels = height;
        }
        return heightPixels;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a nonzero result leads to hiding; the cutout setup below runs either way.
        int navigationBarHeight = NavigationBarUtil.getNavigationBarHeightIfRoom(getContext());
        //判断是否需要隐藏虚拟按钮
        if (navigationBarHeight!=0){
            hideNavigationBar();
        }
        setDialogAndroidP(getDialog());
    }

    @Override
    public void dismiss() {
        // Uses the same nonzero test that hid the bars, so the bars are only restored where they
        // were hidden.
        super.dismiss();
        int navigationBarHeight = NavigationBarUtil.getNavigationBarHeightIfRoom(getContext());
        if (navigationBarHeight!=0){
            showNavigationBar();
        }
    }

    public void hideNavigationBar() {
        // Starts from the decor view's current flags so bits set elsewhere survive, then ORs in
        // the hide-navigation, fullscreen and sticky-immersive bits.
        int uiOptions = getDialog().getWindow().getDecorView().getSystemUiVisibility();
        /**
         * setSystemUiVisibility (FLAG_IMMERSIVE :隐藏状态栏，
         * FLAG_IMMERSIVE_STICKY :在 FLAG_IMMERSIVE的基础上，调出虚拟按键后，屏幕上方会继续显示状态栏)
         */
        int flags = uiOptions  | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        String build = Build.BRAND;//手机品牌
        if (Build.VERSION.SDK_INT >= 14) { //4.0
            uiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (Build.VERSION.SDK_INT >= 16) { //4.1  官网文档 这个标志位用于隐藏状态栏并且使布局不变,而SDK(<16)没有这个标志位,这个标志位让应用程序的布局充满整个屏幕。
            uiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= 18) { //4.3
            uiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getDialog().getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    }

    public void showNavigationBar() {
        String build = Build.BRAND;//手机品牌
        // Clears exactly the three bits that hideNavigationBar sets and leaves all other flags as
        // they were.
        int uiOptions = getDialog().getWindow().getDecorView().getSystemUiVisibility();
        int flags = uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        if (Build.VERSION.SDK_INT >= 14) {
            uiOptions &= ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        }

        if (Build.VERSION.SDK_INT >= 16) {
            uiOptions &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
        }

        if (Build.VERSION.SDK_INT >= 18) {
            uiOptions &= ~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getDialog().getWindow().getDecorView().setSystemUiVisibility(uiOptions);

    }
    /**
     9.0 适配全面屏
     */
    @SuppressLint("WrongConstant")
    public static void setDialogAndroidP(Dialog dialog) {
        // Cutout modes exist only from API 28, so older versions skip this step entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (dialog!= null&&dialog.getWindow()!=null) {
                // Lets the window lay out beyond the screen bounds, under the system bars.
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
                // Short-edges mode lets content extend into the cutout along the short edges of
                // the screen.
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                dialog.getWindow().setAttributes(params);
            }else{
                Log.i("sheetlog","dialog全屏设置失败,dialog或window为空");
            }
        }
    }
}
