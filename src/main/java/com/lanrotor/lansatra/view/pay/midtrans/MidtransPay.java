/*
 * Wraps the Midtrans UI kit for one activity. The constructor configures the SDK singleton with
 * the client key from UserDataManager and the environment's merchant base URL. pay then registers
 * a finish callback and opens the payment UI for a snap token. Results reach the caller only
 * through Callback, chosen from the SDK's result. Each new instance sets up the SDK again, and
 * each pay call sets the finish callback anew.
 */
package com.lanrotor.lansatra.view.pay.midtrans;

import android.app.Activity;
import android.util.Log;

import com.midtrans.sdk.corekit.core.MidtransSDK;
import com.midtrans.sdk.corekit.core.UIKitCustomSetting;
import com.midtrans.sdk.corekit.core.themes.CustomColorTheme;
import com.midtrans.sdk.uikit.SdkUIFlowBuilder;
import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;
import com.ixvonia.glocalmesdk.business_pay.paymodel.GetMidtransTokenResp;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.environment.Environment;
import com.lanrotor.lansatra.environment.EnvironmentBean;
import com.lanrotor.lansatra.model.util.UserDataManager;

public class MidtransPay {

    private Activity context;

    public MidtransPay(Activity activity){
        context = activity;

        EnvironmentBean environmentBean = Environment.Companion.getInstance().getEnvironmentBean();

        LogUtils.d("midtrans merchant base url = " + environmentBean.getPayMidtransBaseUrl());

        // The client key and base URL are read once, here; later changes take effect only in a new
        // instance.
        SdkUIFlowBuilder.init()
                .setClientKey(UserDataManager.getInstance().getMidtransClientKey())
                .setContext(activity)
                .setMerchantBaseUrl(environmentBean.getPayMidtransBaseUrl())
                .enableLog(true)
                .setColorTheme(new CustomColorTheme("#FF68BE3D", "#FF68BE3D", "#FF68BE3D"))
                .buildSDK();

        // Turning on skipSkipCustomerDetailsPages means the UI kit does not ask the user for
        // customer details.
        UIKitCustomSetting uiKitCustomSetting = new UIKitCustomSetting();
        uiKitCustomSetting.setSkipCustomerDetailsPages(true);
        MidtransSDK.getInstance().setUIKitCustomSetting(uiKitCustomSetting);
    }


    /**
     * Only the snap token from transaction goes to the SDK. order is never sent; it is just passed
     * back through onSuccess or onPending.
     */
    public void pay(CreateOrderRes order, GetMidtransTokenResp transaction,Callback pay){

        String snapToken = transaction.getToken();
        MidtransSDK.getInstance().setTransactionFinishedCallback(result -> {
            if (result.getResponse() != null) {

                Log.d("finalx", "result:" + result.getResponse().getStatusMessage());
                Log.d("finalx", "result>fraud:" +  result.getResponse().getFraudStatus());
                Log.d("finalx", "Status:" +  result.getStatus());
                // Only "success", "pending" and "failed" reach the callback. A result with a
                // response and any other status calls no callback method.
                switch (result.getStatus()) {
                    case "success":
                        pay.onSuccess(order);
                        break;
                    case "pending":
                        pay.onPending(order, result.getResponse().getPaymentCode());
                        break;
                    case "failed":
                        pay.onFailed();
                        break;
                }
            } else if (result.isTransactionCanceled()) {
                pay.onCancel();
            } else {
                result.getStatus().equalsIgnoreCase("invalid");
                pay.onFailed();
            }
        });

        MidtransSDK.getInstance().startPaymentUiFlow(context,snapToken);
    }

    /**
     * The caller receives the payment outcome here, invoked from the SDK's finish callback set in
     * pay.
     */
    public interface Callback{
        void onFailed();
        void onPending(CreateOrderRes order,String paymentCode);
        void onCancel();
        void onSuccess(CreateOrderRes order);
    }

}
