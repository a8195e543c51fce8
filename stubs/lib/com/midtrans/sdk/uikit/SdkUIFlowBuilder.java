// Stand-in for the Midtrans UI kit (com.midtrans.sdk): builds the SDK instance.
package com.midtrans.sdk.uikit;

import android.content.Context;

import com.midtrans.sdk.corekit.core.MidtransSDK;
import com.midtrans.sdk.corekit.core.themes.CustomColorTheme;

/**
 * Each buildSDK replaces the instance getInstance returns; setContext drops its context, which the
 * UI kit keeps.
 */
public class SdkUIFlowBuilder {
    private String clientKey;
    private String merchantBaseUrl;
    private CustomColorTheme colorTheme;
    private boolean logEnabled;

    public static SdkUIFlowBuilder init() {
        return new SdkUIFlowBuilder();
    }

    public SdkUIFlowBuilder setClientKey(String clientKey) {
        this.clientKey = clientKey;
        return this;
    }

    public SdkUIFlowBuilder setContext(Context context) {
        return this;
    }

    public SdkUIFlowBuilder setMerchantBaseUrl(String merchantBaseUrl) {
        this.merchantBaseUrl = merchantBaseUrl;
        return this;
    }

    public SdkUIFlowBuilder enableLog(boolean enabled) {
        this.logEnabled = enabled;
        return this;
    }

    public SdkUIFlowBuilder setColorTheme(CustomColorTheme colorTheme) {
        this.colorTheme = colorTheme;
        return this;
    }

    public void buildSDK() {
        MidtransSDK.setInstance(new MidtransSDK(clientKey, merchantBaseUrl, colorTheme, logEnabled));
    }
}
