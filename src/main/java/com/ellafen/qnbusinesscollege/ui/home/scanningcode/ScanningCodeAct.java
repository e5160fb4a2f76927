/*
 * Scans QR codes with a ZBarView camera preview and sends each decoded text to
 * ScanningCodePresenter. The camera starts in onStart, stops in onStop and is released in
 * onDestroy. It is also stopped after each result and restarted only after an empty result or a
 * failed submission. A successful submission closes the screen. A Handler runs the delayed restart
 * after an empty scan. The brightness callback adds or removes a low-light warning line in the
 * scan box tip.
 */
package com.ellafen.qnbusinesscollege.ui.home.scanningcode;

import android.Manifest;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zbar.ZBarView;

import com.ellafen.annotation.aspect.Permission;
import com.ellafen.common.widget.RxToast;
import com.ellafen.qnbusinesscollege.R;
import com.ellafen.qnbusinesscollege.base.BaseMvpAct;
import com.ellafen.qnbusinesscollege.utils.ToastUtils;

public class ScanningCodeAct extends BaseMvpAct<ScanningCodeView, ScanningCodePresenter> implements QRCodeView.Delegate,
        ScanningCodeView {
    /**
     * Only the header's back area is bound to this method, and tapping it closes the screen.
     */
    @OnClick({R.id.rl_head_left})
    public void onClick(View view) {
        if (view.getId() == R.id.rl_head_left) {
            finish();
        }
    }


    @BindView(R.id.zbarview)
    ZBarView mZBarView;
    /**
     * Created when the activity is constructed, this handler runs the delayed camera restart that
     * onDestroy cancels.
     */
    private Handler handler = new Handler();

    @Override
    protected void initEvent() {
        // Registers this activity to receive decode results, brightness changes and camera-open
        // errors.
        mZBarView.setDelegate(this);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Log.i(TAG, "onScanQRCodeSuccess...result:" + result);
        vibrate();
        // Stopping here prevents further decodes while the code is checked. Scanning resumes only
        // through the delayed runnable below or through isScanQRCode(false).
        mZBarView.stopCamera();
        if (TextUtils.isEmpty(result)) {
            ToastUtils.showToast("扫码错误，请重试！");
            // An empty result waits 1500 ms, then calls startCamera again.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startCamera();
                }
            }, 1500);
        } else {
            getPresenter().scanQRCode(result);
        }

    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 通过修改提示文案来展示环境是否过暗的状态
        String tipText = mZBarView.getScanBoxView().getTipText();
        if (isDark) {
            // The contains check keeps repeated dark reports from appending the warning more than
            // once.
            if (!tipText.contains("\n环境过暗，请打开闪光灯")) {
                mZBarView.getScanBoxView().setTipText(tipText + "\n环境过暗，请打开闪光灯");
            }
        } else {
            if (tipText.contains("\n环境过暗，请打开闪光灯")) {
                // Cuts the tip at the start of the warning. For example, "Align code\n" plus the
                // warning becomes "Align code", and anything after the warning is also dropped.
                tipText = tipText.substring(0, tipText.indexOf("\n环境过暗，请打开闪光灯"));
                mZBarView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 100 ms as feedback that a code was read.
        vibrator.vibrate(100);
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
        RxToast.showToastShort("暂时无法打开相机,请检查相关配置是否开启");
    }


    @Override
    protected void onStart() {
        super.onStart();
        startCamera();
    }

    // The camera permission check is woven around this method by SysPermissionAspect
    @Permission(Manifest.permission.CAMERA)
    private void startCamera() {
        mZBarView.startCamera();
        // Recognition and the scan rectangle start only after the camera preview has been started.
        mZBarView.startSpotAndShowRect();
    }


    @Override
    protected void onStop() {
        // Stops the camera before the activity is stopped, which releases it while the screen is
        // not visible.
        mZBarView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mZBarView.onDestroy();
        super.onDestroy();
        // Removes a pending restart so that startCamera cannot run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    @NonNull
    @Override
    public ScanningCodePresenter createPresenter() {
        return new ScanningCodePresenter();
    }


    @Override
    public void isScanQRCode(boolean isSuccess) {
        if (isSuccess) {
            finish();
        } else {
            // On failure, scanning restarts at once so the user can try another code.
            startCamera();
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.act_scanning_code;
    }

    @Override
    public void post(Runnable runnable) {

    }

    @Override
    protected boolean mersiveStatusBarColor() {
        return false;
    }
}
