/*
 * Creates a server order for one goods item and then runs the payment step that matches the chosen
 * pay method, reporting progress to a PayTaskCallBack. createOrderAndPay is the entry point: it
 * checks the currency and goods, calls onPayStart, and sends either a DIY-package order or a
 * normal order. When the order comes back, it goes to one of three paths. Midtrans fetches a
 * token, fetches a client key if none is cached, and then opens the Midtrans UI. Xendit sends a
 * Xendit pay query. Every other method uses the generic client pay call. Each network stage
 * forwards its errors as onPayFail and its completion as onPayEnd. The fields set by the
 * constructor are read by every later stage.
 */
package com.lanrotor.lansatra.util;

import android.app.Activity;
import android.text.TextUtils;

import com.priridex.pay.api.PayResult;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraConstants;
import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;
import com.ixvonia.glocalmesdk.business_app.appmodol.GoodVo;
import com.ixvonia.glocalmesdk.business_app.apprequest.CreateOrderRequest;
import com.ixvonia.glocalmesdk.business_pay.paymodel.GetMidtransTokenResp;
import com.ixvonia.glocalmesdk.business_pay.paymodel.MidtClientKeyResp;
import com.ixvonia.glocalmesdk.business_pay.payrequest.QueryXenditPayRequest;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;
import com.ixvonia.utils.utilcode.LogUtils;
import com.lanrotor.lansatra.environment.Environment;
import com.lanrotor.lansatra.environment.EnvironmentBean;
import com.lanrotor.lansatra.event.EventMsg;
import com.lanrotor.lansatra.http.LansaTraCallback;
import com.lanrotor.lansatra.http.HttpCallback;
import com.lanrotor.lansatra.model.beans.OrderItemBean;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.pay.midtrans.MidtransPay;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 */
public class Payment {
    /**
     * Receives the payment lifecycle events. It stays null until createOrderAndPay or
     * setPayTaskCallBack sets it, and every asynchronous handler checks it for null before use.
     */
    private PayTaskCallBack mPayTaskCallBack;
    @LansaTraConstants.PayMethod
    private String mPaymethod;
    /**
     * Number of units bought. It is sent as the order quantity and copied into the OrderItemBean
     * buy count on success.
     */
    private int mCount;
    @LansaTraConstants.OrderType
    private String mOrderType;
    @LansaTraConstants.CurrencyType
    private String mPayPalCurrencyType;
    /**
     * Currency sent with the order and pay requests. An empty value makes createOrderAndPay return
     * before anything starts.
     */
    @LansaTraConstants.CurrencyType
    private String mCurrencyType;
    /**
     * Goods being bought, which supply the id, name, flow size and ISO2 list. A null value makes
     * createOrderAndPay return before anything starts.
     */
    private GoodVo mGoodVo;
    /**
     * Buyer email, read only when building the Xendit request.
     */
    private String xenditPayEmail;

    /**
     * Blocks construction without arguments, so instances are built through the public
     * constructor.
     */
    private Payment(){}

    /**
     * Only stores the order parameters. Validation of the currency and goods happens later, in
     * createOrderAndPay.
     */
    public Payment(@LansaTraConstants.PayMethod String paymentType, int count, @LansaTraConstants.OrderType String orderType,
                   @LansaTraConstants.CurrencyType String currencyType, GoodVo goodVo, String xenditPayEmail){
        this.mPaymethod = paymentType;
        this.mCount = count;
        this.mOrderType = orderType;
        this.mCurrencyType = currencyType;
        this.mGoodVo = goodVo;
        this.xenditPayEmail = xenditPayEmail;
    }


    /**
     * Builds a Xendit pay query from the created order, the goods and the environment settings. On
     * success it reports an OrderItemBean built from the count, the goods name and the order
     * response.
     */
    private void doXenditPay(final Activity activity, final CreateOrderRes orderRes) {
        QueryXenditPayRequest xenditPayRequest = new QueryXenditPayRequest();
        EnvironmentBean environmentBean = Environment.Companion.getInstance().getEnvironmentBean();
        xenditPayRequest.setBuyerEmail(xenditPayEmail);
        xenditPayRequest.setOrderSn(orderRes.getOrderSN());
        xenditPayRequest.setOrderDesc(mGoodVo.getGoodsName());
        xenditPayRequest.setOrderSubject(mGoodVo.getGoodsName());
        // toPlainString writes the amount without exponent notation, so an amount equal to 1E+3 is
        // sent as 1000.
        xenditPayRequest.setTotalAmount(new BigDecimal(orderRes.getAmount()).toPlainString());
        xenditPayRequest.setPlatAppId(environmentBean.getPayXenditPlatAppId());
        xenditPayRequest.setCurrencyCode(mCurrencyType);
        // The return and cancel targets are fixed constants, while the notify target comes from
        // the environment bean.
        xenditPayRequest.setReturnUrl("https://www.pay-return.example/");
        xenditPayRequest.setCancelUrl("https://www.pay-cancel.example/");
        xenditPayRequest.setNotifyUrl(environmentBean.getPayXenditNotifyUrl());
        LansaTraClient.PAY.queryXenditPay(activity, xenditPayRequest, new LansaTraCallback<>(new HttpCallback<PayResult>() {
            @Override
            public void onSuccess(PayResult payResult) {
                // When no callback is set, the result is dropped silently.
                if (null != mPayTaskCallBack) {
                    OrderItemBean orderItemBean = new OrderItemBean();
                    orderItemBean.setBuyCount(mCount);
                    orderItemBean.setGoodsName(mGoodVo.getGoodsName());
                    orderItemBean.setCreateOrderRes(orderRes);
                    mPayTaskCallBack.onPaySuccess(orderItemBean);
                }
            }

            @Override
            public void onError(String s, Throwable throwable) {
                if (null != mPayTaskCallBack) {
                    mPayTaskCallBack.onPayFail(s);
                }
            }

            @Override
            public void onCompleted() {
                if (null != mPayTaskCallBack) {
                    mPayTaskCallBack.onPayEnd();
                }
            }
        }));
    }

    /**
     * Generic pay path for methods other than MIDTRANS and XENDIT. It passes the method, goods
     * name, currency, order SN and amount, with null as the seventh argument.
     */
    private void doPay(final Activity activity, final CreateOrderRes orderRes) {
        LansaTraClient.PAY.pay(activity, mPaymethod, mGoodVo.getGoodsName(), mCurrencyType, orderRes.getOrderSN(),
                orderRes.getAmount(), null, new LansaTraCallback<>(new HttpCallback<Object>() {
                    @Override
                    public void onSuccess(Object result) {
                        LogUtils.d("onSuccess:payMethod:" + mPaymethod);
                        if (null != mPayTaskCallBack) {
                            OrderItemBean orderItemBean = new OrderItemBean();
                            orderItemBean.setBuyCount(mCount);
                            orderItemBean.setGoodsName(mGoodVo.getGoodsName());
                            orderItemBean.setCreateOrderRes(orderRes);
                            mPayTaskCallBack.onPaySuccess(orderItemBean);
                        }
                    }

                    @Override
                    public void onError(String s, Throwable throwable) {
                        LogUtils.d("onError:payMethod:" + mPaymethod + " throwable:" + s);
                        if (null != mPayTaskCallBack) {
                            mPayTaskCallBack.onPayFail(s);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (null != mPayTaskCallBack) {
                            mPayTaskCallBack.onPayEnd();
                        }
                    }
                }));
    }

    /**
     * Returns the subscription of the order request so the caller can cancel it. When the currency
     * is empty or the goods are null, it returns a UCSubscriptionImpl wrapping null, and no
     * callback method runs, not even onPayStart.
     */
    public UCSubscription createOrderAndPay(final Activity activity, String promotionalCode, PayTaskCallBack payTaskCallBack) {
        if (TextUtils.isEmpty(mCurrencyType) || mGoodVo == null) {
            return new UCSubscriptionImpl(null);
        }
        // The callback is stored before onPayStart so that the later asynchronous handlers see it.
        setPayTaskCallBack(payTaskCallBack);
        mPayTaskCallBack.onPayStart();
        String goodsId = mGoodVo.getGoodsId();
        UCSubscription subscription;
        // The BUYDIYPKG order type goes to the DIY-package endpoint with a one-item list and sends
        // "BUYPKG" as the type. Every other type goes to createOrder with mOrderType unchanged.
        if (TextUtils.equals(mOrderType, "BUYDIYPKG")) {
            List<CreateOrderRequest.OrderItemVo> list = new ArrayList<>();
            CreateOrderRequest.OrderItemVo orderItemVo = new CreateOrderRequest.OrderItemVo();
            // The item carries the goods flow size, its ISO2 country list, the count and the goods
            // id.
            orderItemVo.setFlowSize(mGoodVo.getFlowByte());
            orderItemVo.setMccList(mGoodVo.getIso2List());
            orderItemVo.setQuanity(mCount);
            orderItemVo.setGoodsId(goodsId);
            list.add(orderItemVo);
            subscription = LansaTraClient.APP.createDIYPackageOrder(list, mPaymethod, "BUYPKG",
                    mCurrencyType, promotionalCode, new LansaTraCallback<>(new HttpCallback<CreateOrderRes>() {
                        @Override
                        public void onSuccess(CreateOrderRes createOrderRes) {
                            LogUtils.d("createOrderRes:" + createOrderRes.toString());
                            // Routes by pay method: "MIDTRANS" goes to midtransPay, "XENDIT" goes
                            // to doXenditPay, and any other value goes to doPay.
                            if (TextUtils.equals(mPaymethod, "MIDTRANS")) {
                                midtransPay(activity, createOrderRes);
                            } else if(TextUtils.equals(mPaymethod, "XENDIT")){
                                doXenditPay(activity, createOrderRes);
                            } else {
                                doPay(activity, createOrderRes);
                            }
                            // Posted as soon as the order exists and the pay step has been
                            // started, without waiting for the payment result.
                            RxBus.getInstance().post(new EventMsg<>("EVENT_MY_PROMOTIONS"));
                        }

                        // When order creation fails, no pay step starts, and only this failure and
                        // the completion are reported.
                        @Override
                        public void onError(String msg, Throwable throwable) {
                            if (null != mPayTaskCallBack) {
                                mPayTaskCallBack.onPayFail(msg);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            if (null != mPayTaskCallBack) {
                                mPayTaskCallBack.onPayEnd();
                            }
                        }
                    }));
        } else {
            // A normal order sends the goods id and count directly, with the order type unchanged.
            subscription = LansaTraClient.APP.createOrder(goodsId, mCount, mPaymethod, mOrderType, mCurrencyType, promotionalCode, new LansaTraCallback<>(new HttpCallback<CreateOrderRes>() {
                @Override
                public void onSuccess(CreateOrderRes createOrderRes) {
                    LogUtils.d("createOrderRes:" + createOrderRes.toString());
                    if (TextUtils.equals(mPaymethod, "MIDTRANS")) {
                        midtransPay(activity, createOrderRes);
                    } else if(TextUtils.equals(mPaymethod, "XENDIT")){
                        doXenditPay(activity, createOrderRes);
                    } else {
                        doPay(activity, createOrderRes);
                    }
                    RxBus.getInstance().post(new EventMsg<>("EVENT_MY_PROMOTIONS"));
                }

                @Override
                public void onError(String msg, Throwable throwable) {
                    if (null != mPayTaskCallBack) {
                        mPayTaskCallBack.onPayFail(msg);
                    }
                }

                @Override
                public void onCompleted() {
                    if (null != mPayTaskCallBack) {
                        mPayTaskCallBack.onPayEnd();
                    }
                }
            }));
        }
        return subscription;
    }

    /**
     * Requests a Midtrans payment token for the order using the Midtrans platform app id. It then
     * needs a client key: a key cached in UserDataManager is used at once, otherwise the key is
     * fetched first.
     */
    private void midtransPay(Activity activity, CreateOrderRes createOrderRes) {
        LansaTraClient.PAY.getMidtransPaymentToken(Environment.Companion.getInstance().getEnvironmentBean().getPayMidtransPlatAppId(),
                createOrderRes.getOrderSN(),mGoodVo.getGoodsName(),createOrderRes.getAmount(), new LansaTraCallback<>(
                new HttpCallback<GetMidtransTokenResp>() {
                    @Override
                    public void onSuccess(GetMidtransTokenResp getMidtransTokenResp) {
                        // A null or empty cached key sends the flow through queryMidClientKey
                        // before the payment UI opens.
                        if(!TextUtils.isEmpty(UserDataManager.getInstance().getMidtransClientKey())){
                            callMidtransPay(getMidtransTokenResp,activity,createOrderRes);
                        }else {
                            queryMidClientKey(getMidtransTokenResp,activity,createOrderRes);
                        }
                    }

                    @Override
                    public void onError(String s, Throwable throwable) {
                        if (null != mPayTaskCallBack) {
                            mPayTaskCallBack.onPayFail(s);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        if (null != mPayTaskCallBack) {
                            mPayTaskCallBack.onPayEnd();
                        }
                    }
                }));

    }

    /**
     * Fetches the Midtrans client key, which arrives in the response service id. The key is cached
     * in UserDataManager, so later calls to midtransPay take the cached branch.
     */
    private void queryMidClientKey(GetMidtransTokenResp getMidtransTokenResp,Activity activity, CreateOrderRes createOrderRes) {
        LansaTraClient.PAY.queryMidClientKey(Environment.Companion.getInstance().getEnvironmentBean().getPayMidtransPlatAppId(),
                new LansaTraCallback<>(new HttpCallback<MidtClientKeyResp>() {

                    @Override
                    public void onSuccess(MidtClientKeyResp midtClientKeyResp) {
                        // The key is stored before callMidtransPay runs, so any payment started
                        // afterwards finds it in the cache.
                        if(!TextUtils.isEmpty(midtClientKeyResp.getServiceId())){
                            UserDataManager.getInstance().setMidtransClientKey(midtClientKeyResp.getServiceId());
                            callMidtransPay(getMidtransTokenResp,activity,createOrderRes);
                        }
                    }

                    @Override
                    public void onError(String msg, Throwable throwable) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }

    /**
     * Opens the Midtrans payment UI with the order and token. Success and pending both report
     * onPaySuccess and then notify the server through OrderCallback. Cancel and failure report the
     * fixed messages "pay cancel" and "pay failed".
     */
    private void callMidtransPay(GetMidtransTokenResp getMidtransTokenResp,Activity activity, CreateOrderRes createOrderRes) {
        MidtransPay midtransPay = new MidtransPay(activity);
        midtransPay.pay(createOrderRes,getMidtransTokenResp, new MidtransPay.Callback() {
            @Override
            public void onSuccess(CreateOrderRes res) {
                if (null != mPayTaskCallBack) {
                    OrderItemBean orderItemBean = new OrderItemBean();
                    orderItemBean.setBuyCount(mCount);
                    orderItemBean.setGoodsName(mGoodVo.getGoodsName());
                    // Stores the createOrderRes captured from the outer call, not the res argument
                    // of this callback.
                    orderItemBean.setCreateOrderRes(createOrderRes);
                    mPayTaskCallBack.onPaySuccess(orderItemBean);
                    OrderCallback();
                }
            }
            @Override
            public void onPending(CreateOrderRes res, String message) {
                if (null != mPayTaskCallBack) {
                    OrderItemBean orderItemBean = new OrderItemBean();
                    orderItemBean.setBuyCount(mCount);
                    orderItemBean.setGoodsName(mGoodVo.getGoodsName());
                    orderItemBean.setCreateOrderRes(createOrderRes);
                    mPayTaskCallBack.onPaySuccess(orderItemBean);
                    OrderCallback();
                }
            }

            @Override
            public void onCancel() {
                if (null != mPayTaskCallBack) {
                    mPayTaskCallBack.onPayFail("pay cancel");
                }
            }

            @Override
            public void onFailed() {
                if (null != mPayTaskCallBack) {
                    mPayTaskCallBack.onPayFail("pay failed");
                }
            }
        });
    }

    /**
     * Notifies the server through callbackCys with the Midtrans platform app id and ignores the
     * result. It runs only inside the null check on the pay callback.
     */
    private void OrderCallback() {
        LansaTraClient.PAY.callbackCys(Environment.Companion.getInstance().getEnvironmentBean().getPayMidtransPlatAppId(),
                new LansaTraCallback<>(new HttpCallback<CysBaseData>() {
                    @Override
                    public void onSuccess(CysBaseData cysBaseData) {

                    }

                    @Override
                    public void onError(String s, Throwable throwable) {
                    }

                    @Override
                    public void onCompleted() {

                    }
                }));
    }


    /**
     * Replaces any earlier callback. createOrderAndPay calls this on each accepted call.
     */
    public void setPayTaskCallBack(PayTaskCallBack payTaskCallBack) {
        mPayTaskCallBack = payTaskCallBack;
    }

    /**
     * onPayStart fires once for each accepted createOrderAndPay call. onPaySuccess carries the
     * order details, onPayFail carries a message, and onPayEnd comes from the completion of the
     * network stages.
     */
    public  interface PayTaskCallBack {
        void onPayStart();

        /**
         * Receives either the error message from a network stage or one of the fixed texts "pay
         * cancel" or "pay failed".
         */
        void onPayFail(String resultCode);

        void onPaySuccess(OrderItemBean orderItemBean);

        void onPayEnd();
    }
}
