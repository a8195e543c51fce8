/*
 * Wraps a PayPalApi in static methods, each of which sends one request and reports through a
 * UCCallback. Each method returns a UCSubscription that holds the RxJava Disposable so the caller
 * can cancel. Every method first returns an empty subscription when the API is null. Otherwise it
 * adapts the callback with UCCallbackWrapper, applies the RxUtil._io_main transformer and
 * BaseBeanDataFunc to the reply, and subscribes the wrapper's four consumers. The currency lookup
 * also stores its result in the LansaTraDataManger singleton, and the web payment chains the
 * credential reply into an RxPayPalWeb payment opened from the given Activity.
 */
package com.ixvonia.glocalmesdk.business_pay.payservice;

import android.app.Activity;

import com.priridex.pay.api.PayResult;
import com.priridex.pay.api.RxPayPalWeb;
import com.priridex.pay.api.paypal.PayPalBean;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.business_pay.payapi.PayPalApi;
import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCredentialVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCurrencyVo;
import com.ixvonia.glocalmesdk.business_pay.payrequest.GetPaypalCredentialRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.GetPaypalCurrencyTypeRequest;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCCallbackWrapper;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.func.BaseBeanDataFunc;
import com.ixvonia.glocalmesdk.common.http.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

/**
 * Holds no state: every call builds its own request and Rx chain, so calls do not depend on one
 * another.
 */
public class PayPalService {

    public static UCSubscription getPaypalCurrencyType(PayPalApi payPalApi, UCCallback<PaypalCurrencyVo> callback){
        // With no API the callback is never invoked, and the returned subscription wraps a null
        // Disposable.
        if(payPalApi==null){
            return new UCSubscriptionImpl(null);
        }
        // The wrapper splits the callback into the onNext, onError, onComplete and onSubscribe
        // consumers passed to subscribe below.
        UCCallbackWrapper<PaypalCurrencyVo> uCCallbackWrapper = new UCCallbackWrapper<>(callback);
        Disposable disposable = payPalApi.getPaypalCurrencyType(new GetPaypalCurrencyTypeRequest())
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<>())

                .doOnNext(new Consumer<PaypalCurrencyVo>() {
                    @Override
                    public void accept(PaypalCurrencyVo paypalCurrencyVo) throws Exception {
                        // This runs before the wrapped onNext, so the cached currency is already
                        // set when the callback receives the same value. An error skips this step
                        // and leaves any earlier cached value in place.
                        LansaTraDataManger.getInstance().setPaypalCurrencyVo(paypalCurrencyVo);
                    }
                })

                .subscribe(uCCallbackWrapper.getOnNext(),uCCallbackWrapper.getOnError(),uCCallbackWrapper.getOnComplete(),uCCallbackWrapper.getOnSubscribe());
        // Returned while the request may still be running; disposing it stops any further delivery
        // to the callback.
        return new UCSubscriptionImpl(disposable);
    }

    public static UCSubscription getPaypalCredential(PayPalApi payPalApi,
                                                     String orderDesc,
                                                     String currencyType,
                                                     String orderSN,
                                                     double amount,
                                                     UCCallback<PaypalCredentialVo> callback){
        if(payPalApi==null){
            return new UCSubscriptionImpl(null);
        }

        UCCallbackWrapper<PaypalCredentialVo> uCCallbackWrapper = new UCCallbackWrapper<>(callback);

        // Unlike payPalWebPay, this request sets no source or return URL, and the credential goes
        // to the caller instead of starting a payment.
        GetPaypalCredentialRequest getPaypalCredentialRequest = new GetPaypalCredentialRequest();
        getPaypalCredentialRequest.setOrderDesc(orderDesc);
        getPaypalCredentialRequest.setOrderSN(orderSN);
        getPaypalCredentialRequest.setCurrencyType(currencyType);
        getPaypalCredentialRequest.setAmount(amount);
        Disposable disposable = payPalApi.getPaypalCredential(getPaypalCredentialRequest)
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<>())
                .subscribe(uCCallbackWrapper.getOnNext(),uCCallbackWrapper.getOnError(),uCCallbackWrapper.getOnComplete(),uCCallbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }

    /**
     * A two-step payment in which the credential request must succeed before the PayPal web page
     * opens. A failure in either step, including an exception thrown while the bean is built, ends
     * the chain at the callback's error consumer. The PayResult from the page is what onNext
     * receives.
     */
    public static UCSubscription payPalWebPay(PayPalApi payPalApi, final Activity activity, String orderDesc, String currencyType, String orderSN, double amount, UCCallback<PayResult> callback) {
        if (payPalApi == null) {
            return new UCSubscriptionImpl(null);
        }

        UCCallbackWrapper<PayResult> uCCallbackWrapper = new UCCallbackWrapper<>(callback);
        GetPaypalCredentialRequest getPaypalCredentialRequest = new GetPaypalCredentialRequest();
        getPaypalCredentialRequest.setOrderDesc(orderDesc);
        getPaypalCredentialRequest.setOrderSN(orderSN);//订单号
        getPaypalCredentialRequest.setCurrencyType(currencyType);
        getPaypalCredentialRequest.setAmount(amount);
        // These two setters are the only difference from the request built in getPaypalCredential.
        getPaypalCredentialRequest.setSource("WEB");
        getPaypalCredentialRequest.setReturnUrl("https://www.pay-return.example");
        Disposable disposable = payPalApi.getPaypalCredential(getPaypalCredentialRequest)
                .compose(RxUtil._io_main())
                .map(new BaseBeanDataFunc<PaypalCredentialVo>())
                //用获取到的凭证发起PayPal网页支付
                .flatMap(new Function<PaypalCredentialVo, ObservableSource<PayResult>>() {
                    @Override
                    public ObservableSource<PayResult> apply(PaypalCredentialVo paypalCredentialVo) throws Exception {
                        // Copies the credential reply field by field into the payment library's
                        // bean, so a field added to PaypalCredentialVo reaches the page only if it
                        // is also copied here.
                        PayPalBean payPalBean = new PayPalBean();
                        payPalBean.setAmount(paypalCredentialVo.getAmount());
                        payPalBean.setConfig_client_id(paypalCredentialVo.getConfig_client_id());
                        payPalBean.setConfig_environment(paypalCredentialVo.getConfig_environment());
                        payPalBean.setCurrency_code(paypalCredentialVo.getCurrency_code());
                        payPalBean.setInvoice_number(paypalCredentialVo.getInvoice_number());
                        payPalBean.setCustom(paypalCredentialVo.getCustom());
                        payPalBean.setItem_name(paypalCredentialVo.getItem_name());
                        payPalBean.setAdd(paypalCredentialVo.getAdd());
                        payPalBean.setCharset(paypalCredentialVo.getCharset());
                        payPalBean.setBusiness(paypalCredentialVo.getBusiness());
                        payPalBean.setUpload(paypalCredentialVo.getUpload());
                        payPalBean.setPaypal_environment(paypalCredentialVo.getPaypal_environment());
                        payPalBean.setCmd(paypalCredentialVo.getCmd());
                        payPalBean.setInvoice(paypalCredentialVo.getInvoice());
                        payPalBean.setNotify_url(paypalCredentialVo.getNotify_url());
                        payPalBean.setReturnUrl(paypalCredentialVo.getReturnUrl());
                        // The language is read from the client config when the credential arrives,
                        // not when payPalWebPay is called.
                        String langType = LansaTraClient.getInstance().getConfig().getLangType();
                        RxPayPalWeb rxPayPalWeb = new RxPayPalWeb().with(activity).with(payPalBean).with(langType);
                        Observable<PayResult> payResultObservable = rxPayPalWeb.requestPay();//返回的是PayResult
                        // Moves PayResult delivery to the Android main thread, so the callback's
                        // consumers run on the UI thread.
                        return payResultObservable.observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(uCCallbackWrapper.getOnNext(), uCCallbackWrapper.getOnError(), uCCallbackWrapper.getOnComplete(), uCCallbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }



}
