// Stand-in for the Midtrans UI kit (com.midtrans.sdk). No payment can be made here:
// a started payment flow ends as canceled by the user, so nothing is ever reported paid.
package com.midtrans.sdk.corekit.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.midtrans.sdk.corekit.callback.TransactionFinishedCallback;
import com.midtrans.sdk.corekit.core.themes.CustomColorTheme;
import com.midtrans.sdk.corekit.models.snap.TransactionResult;

/**
 * Keeps the SDK built last in a static field for getInstance. Unlike the Midtrans UI kit, which
 * opens its payment screens, startPaymentUiFlow opens none here; the client key and base URL
 * appear only in the debug log.
 */
public class MidtransSDK {
    private static MidtransSDK sInstance;

    private final String clientKey;
    private final String merchantBaseUrl;
    private final CustomColorTheme colorTheme;
    private final boolean logEnabled;
    private UIKitCustomSetting uiKitCustomSetting = new UIKitCustomSetting();
    private TransactionFinishedCallback transactionFinishedCallback;

    public MidtransSDK(String clientKey, String merchantBaseUrl, CustomColorTheme colorTheme, boolean logEnabled) {
        this.clientKey = clientKey;
        this.merchantBaseUrl = merchantBaseUrl;
        this.colorTheme = colorTheme;
        this.logEnabled = logEnabled;
    }

    public static synchronized void setInstance(MidtransSDK sdk) {
        sInstance = sdk;
    }

    /**
     * The SDK built last by SdkUIFlowBuilder.buildSDK().
     */
    public static synchronized MidtransSDK getInstance() {
        if (sInstance == null) {
            throw new IllegalStateException("MidtransSDK is not built; call SdkUIFlowBuilder.buildSDK() first");
        }
        return sInstance;
    }

    public void setUIKitCustomSetting(UIKitCustomSetting setting) {
        uiKitCustomSetting = setting;
    }

    public UIKitCustomSetting getUIKitCustomSetting() {
        return uiKitCustomSetting;
    }

    public CustomColorTheme getColorTheme() {
        return colorTheme;
    }

    public void setTransactionFinishedCallback(TransactionFinishedCallback callback) {
        transactionFinishedCallback = callback;
    }

    public void startPaymentUiFlow(Context context, String snapToken) {
        if (logEnabled) {
            Log.d("MidtransSDK", "payment flow for token " + snapToken + " at " + merchantBaseUrl + " (client " + clientKey + ")");
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (transactionFinishedCallback != null) {
                transactionFinishedCallback.onTransactionFinished(new TransactionResult(null, "canceled", true));
            }
        });
    }
}
