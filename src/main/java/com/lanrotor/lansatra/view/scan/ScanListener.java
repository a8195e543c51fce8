package com.lanrotor.lansatra.view.scan;

/**
 * Optional listener told of each scan result or camera failure.
 */
public interface ScanListener {
    void onScanQRCodeSuccess(String result);

    void onScanQRCodeOpenCameraError();
}
