// Stand-in for the BGAQRCode scanner view (cn.bingoogolapple.qrcode.core). There is no camera:
// a scanned text is handed in with QRCodeView.deliver(text), which goes to the delegate of the
// view that is currently spotting (camera on, startSpot called, shown on screen).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;

public abstract class QRCodeView extends RelativeLayout {
    private static WeakReference<QRCodeView> sSpotting = new WeakReference<>(null);

    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean scanRectShown;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        stopSpot();
        cameraOn = false;
    }

    public void startSpot() {
        if (!cameraOn) {
            if (delegate != null) delegate.onScanQRCodeOpenCameraError();
            return;
        }
        spotting = true;
        sSpotting = new WeakReference<>(this);
    }

    public void stopSpot() {
        spotting = false;
        if (sSpotting.get() == this) sSpotting.clear();
    }

    public void showScanRect() {
        scanRectShown = true;
    }

    public boolean isScanRectShown() {
        return scanRectShown;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /**
     * Hands a scanned text to the spotting view; one scan ends the spotting, as a decoded code
     * does. Returns false when no view is spotting.
     */
    public static boolean deliver(String text) {
        QRCodeView view = sSpotting.get();
        if (view == null || !view.spotting || !view.isShown() || view.delegate == null) return false;
        view.stopSpot();
        view.delegate.onScanQRCodeSuccess(text);
        return true;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
