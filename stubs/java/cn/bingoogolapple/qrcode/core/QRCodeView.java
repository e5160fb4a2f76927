// Stand-in for BGAQRCode's QRCodeView (not served here): there is no camera; while the "camera" is open and spotting,
// the picture file named by the system property qn.scan.image is decoded in place of camera frames and its text handed
// to the delegate on the main thread. Without that setting, or with no code in the picture, nothing is scanned.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * This stub never calls the delegate's brightness and camera-error callbacks, while BGAQRCode's
 * QRCodeView reports ambient darkness and camera open failures through them.
 */
public abstract class QRCodeView extends FrameLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ScanBoxView mScanBoxView;
    private Delegate mDelegate;
    private boolean mCameraOpen;
    private boolean mSpotting;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /**
     * Only marks the camera open here; BGAQRCode opens the device camera and starts its preview.
     */
    public void startCamera() {
        mCameraOpen = true;
    }

    public void stopCamera() {
        mCameraOpen = false;
        mSpotting = false;
    }

    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(VISIBLE);
        String path = System.getProperty("qn.scan.image");
        if (!mCameraOpen || mSpotting || path == null || path.isEmpty()) return;
        mSpotting = true;
        new Thread(() -> {
            String text = null;
            try (InputStream in = new FileInputStream(path)) {
                Bitmap picture = BitmapFactory.decodeStream(in);
                if (picture != null) text = processBitmap(picture);
            } catch (IOException ignored) {
            }
            String result = text;
            mHandler.post(() -> {
                if (!mSpotting) return;
                mSpotting = false;
                if (result != null && mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
            });
        }).start();
    }

    public void onDestroy() {
        stopCamera();
        mDelegate = null;
    }

    /**
     * The text of the code found in the picture, or null.
     */
    protected abstract String processBitmap(Bitmap bitmap);
}
