/*
 * Runs Stripe payments through static methods shaped like the PayPal ones. Each returns an empty
 * UCSubscription when the StripeApi is null. Otherwise it wraps the callback, sends a request
 * carrying the Stripe platform id from the client config, unwraps the reply with CysBaseBeanFunc,
 * and subscribes the wrapper's consumers. The currency lookup caches its result in
 * LansaTraDataManger. payStripe combines the credential reply, the client config and the signed-in
 * user's data into a StripePayBean for RXStripePay, whose PayResult reaches the callback on the
 * main thread.
 */
package com.ixvonia.glocalmesdk.business_pay.payservice;

import android.app.Activity;

import com.priridex.pay.api.PayResult;
import com.priridex.pay.api.RXStripePay;
import com.priridex.pay.api.stripe.StripePayBean;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.business_pay.payapi.StripeApi;
import com.ixvonia.glocalmesdk.business_pay.paymodel.StripeCredentialVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.StripeCurrencyVO;
import com.ixvonia.glocalmesdk.business_pay.payrequest.GetStripeCredentialRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.GetStripeCurrencyTypeRequest;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCCallbackWrapper;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.func.CysBaseBeanFunc;
import com.ixvonia.glocalmesdk.common.http.utils.RxUtil;
import com.ixvonia.glocalmesdk.common.util.StreamNoUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class StripeService {

    public static UCSubscription getStripeCurrencyType(StripeApi stripeApi, UCCallback<StripeCurrencyVO> callback){
        // A null API returns a subscription over a null Disposable and never calls the callback.
        if(stripeApi == null){
            return new UCSubscriptionImpl(null);
        }
        UCCallbackWrapper<StripeCurrencyVO> uCCallbackWrapper = new UCCallbackWrapper<>(callback);
        GetStripeCurrencyTypeRequest getStripeCurrencyTypeRequest = new GetStripeCurrencyTypeRequest();
        // The platform id is read on every call, so a config change applies to the next request.
        getStripeCurrencyTypeRequest.setPlatAppId(LansaTraClient.getInstance().getConfig().getStripePlatId());
        Disposable disposable = stripeApi.getStripeCurrencyType(getStripeCurrencyTypeRequest)
                .compose(RxUtil._io_main())
                .map(new CysBaseBeanFunc<>())
                .doOnNext(new Consumer<StripeCurrencyVO>() {
                    @Override
                    public void accept(StripeCurrencyVO stripeCurrencyVO) throws Exception {
                        // Runs before the callback's onNext, so the cached currency is already in
                        // place when the caller sees it. On error nothing is stored.
                        LansaTraDataManger.getInstance().setStripeCurrencyVo(stripeCurrencyVO);
                    }
                })
                .subscribe(uCCallbackWrapper.getOnNext(),uCCallbackWrapper.getOnError(),uCCallbackWrapper.getOnComplete(),uCCallbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }


    /**
     * The request is final because the payment step reads its success and cancel URLs back after
     * the credential arrives.
     */
    public static UCSubscription payStripe(StripeApi stripeApi,
                                           final Activity activity,
                                           final String orderDesc,
                                                     final int amount,
                                                     final String currencyType,
                                                     final String orderSourceNo,
                                                     UCCallback<PayResult> callback){

        if(stripeApi == null){
            return new UCSubscriptionImpl(null);
        }
        UCCallbackWrapper<PayResult> uCCallbackWrapper = new UCCallbackWrapper<>(callback);
        String platId = LansaTraClient.getInstance().getConfig().getStripePlatId();
        // amount is an int and is sent as its decimal text, so 1999 becomes "1999"; the platform
        // id comes from the same config as the currency lookup.
        final GetStripeCredentialRequest getStripeCredentialRequest = new GetStripeCredentialRequest(orderDesc,orderDesc,currencyType,amount+"",orderSourceNo,platId);
        Disposable disposable = stripeApi.getStripeCredential(getStripeCredentialRequest)
                .compose(RxUtil._io_main())
                .map(new CysBaseBeanFunc<StripeCredentialVo>())
                //用获取到的凭证发起Stripe支付
                .flatMap(new Function<StripeCredentialVo, ObservableSource<PayResult>>() {
                    @Override
                    public ObservableSource<PayResult> apply(StripeCredentialVo stripeCredentialVo) throws Exception {
                        // Combines the credential reply (trade number, publishable key, session
                        // id) with a new stream number and with config and session values read
                        // when the credential arrives.
                        StripePayBean stripePayBean = new StripePayBean();
                        stripePayBean.setOutTradeNo(stripeCredentialVo.getOutTradeNo());
                        stripePayBean.setPublishKey(stripeCredentialVo.getPublishKey());
                        stripePayBean.setSessionId(stripeCredentialVo.getSessionId());
                        stripePayBean.setStreamNo(StreamNoUtil.getStreamNo());
                        stripePayBean.setBaseUlr(LansaTraClient.getInstance().getConfig().getPayurlWebStripe());
                        stripePayBean.setLangtype(LansaTraClient.getInstance().getConfig().getLangType());
                        // These reads need a signed-in user, and getUserInfo() must return an
                        // object. Any exception thrown here goes to the callback's error consumer
                        // and is not thrown to payStripe's caller.
                        stripePayBean.setAccess_token(LansaTraDataManger.getInstance().getAccessToken());
                        stripePayBean.setMvno(LansaTraDataManger.getInstance().getUserInfo().getMvnoCode());
                        stripePayBean.setLoginCustomerId(LansaTraDataManger.getInstance().getUserId());
                        // The finish and cancel URLs come from the request built above, not from
                        // the credential reply.
                        stripePayBean.setFinishUrl(getStripeCredentialRequest.getSuccessUrl());
                        stripePayBean.setCancelUrl(getStripeCredentialRequest.getCancelUrl());
                        RXStripePay rxStripePay = new RXStripePay().with(activity, stripePayBean);
                        // Delivers the PayResult on the Android main thread, as the PayPal web
                        // payment does.
                        return rxStripePay.requestPay().observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(uCCallbackWrapper.getOnNext(),uCCallbackWrapper.getOnError(),uCCallbackWrapper.getOnComplete(),uCCallbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(disposable);
    }




}
