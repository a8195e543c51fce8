/*
 * Static helpers that each build one request, send it through the given CysApi and hand the result
 * to a UCCallback, returning a UCSubscription around the RxJava Disposable. Each public method
 * composes RxUtil._io_main(), maps the reply through CysBaseBeanFunc and subscribes the four
 * handlers of a UCCallbackWrapper; a null CysApi returns a subscription around null and never
 * calls back. State is shared through the LansaTraDataManger singleton: the currency list is
 * cached there, and the outTradeNo stored by getMidtransPaymentToken is what callbackCys later
 * sends. platAppId picks an app id from an mvno code and the configured base URL.
 */
package com.ixvonia.glocalmesdk.business_pay.payservice;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.priridex.pay.api.PayResult;
import com.priridex.pay.api.RxXenditPay;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.ixvonia.glocalmesdk.business_pay.payapi.CysApi;
import com.ixvonia.glocalmesdk.business_pay.paymodel.CysCredentialVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.CysCurrencyVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.CysFormInputBean;
import com.ixvonia.glocalmesdk.business_pay.paymodel.GetMidtransTokenResp;
import com.ixvonia.glocalmesdk.business_pay.paymodel.MidtClientKeyResp;
import com.ixvonia.glocalmesdk.business_pay.paymodel.QueryMidtOrderStatusResp;
import com.ixvonia.glocalmesdk.business_pay.paymodel.XenditPayResp;
import com.ixvonia.glocalmesdk.business_pay.payrequest.CallBackCysRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.GetCysCurrencyTypeRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.GetMidtransTokenRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.QueryMidtransClientKeyRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.QueryOrderStatusMidtransRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.QueryXenditPayRequest;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.ixvonia.glocalmesdk.common.callback.UCCallbackWrapper;
import com.ixvonia.glocalmesdk.common.callback.UCSubscription;
import com.ixvonia.glocalmesdk.common.callback.UCSubscriptionImpl;
import com.ixvonia.glocalmesdk.common.func.CysBaseBeanFunc;
import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;
import com.ixvonia.glocalmesdk.common.http.utils.RxUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 第三方支付
 */
public class CysService {

    /**
     * These are the only mvno codes platAppId recognises; any other code yields an empty app id.
     */
    private static final String GLOCALMECN = "LansaTraCN";
    private static final String GLOCALMEEU = "LansaTraEU";
    private static final String GLOCALMEUS = "LansaTraUS";

    /**
     * One appid per region for a base URL containing "ixvonia". The SAAS2 and SAAS3 sets below
     * are for base URLs containing "10136" and "10165".
     */
    private static final String PLATAPPID_CN = "YOUR_PLAT_APP_ID_CN";//支付平台appid
    private static final String PLATAPPID_EU = "YOUR_PLAT_APP_ID_EU";
    private static final String PLATAPPID_US = "YOUR_PLAT_APP_ID_US";


    private static final String PLATAPPID_CN_SAAS2 = "YOUR_PLAT_APP_ID_CN_SAAS2";//支付平台appid
    private static final String PLATAPPID_EU_SAAS2 = "YOUR_PLAT_APP_ID_EU_SAAS2";
    private static final String PLATAPPID_US_SAAS2 = "YOUR_PLAT_APP_ID_US_SAAS2";

    private static final String PLATAPPID_CN_SAAS3 = "YOUR_PLAT_APP_ID_CN_SAAS3";//支付平台appid
    private static final String PLATAPPID_EU_SAAS3 = "YOUR_PLAT_APP_ID_EU_SAAS3";
    private static final String PLATAPPID_US_SAAS3 = "YOUR_PLAT_APP_ID_US_SAAS3";

    /**
     * 获取cysCurrency货币列表
     */
    public static UCSubscription getCysCurrencyType(CysApi cysApi, UCCallback<CysCurrencyVo> callback) {
        if (cysApi == null) {
            return new UCSubscriptionImpl(null);
        }
        UCCallbackWrapper<CysCurrencyVo> callbackWrapper = new UCCallbackWrapper<>(callback);
        GetCysCurrencyTypeRequest getCysCurrencyTypeRequest = new GetCysCurrencyTypeRequest();
        // The app id is derived from the logged-in user's mvno code, so getUserInfo() must hold a
        // user before this call. An mvno code outside the three known ones sends an empty app id.
        getCysCurrencyTypeRequest.setPlatAppId(platAppId(LansaTraDataManger.getInstance().getUserInfo().getMvnoCode()));

        Disposable subscribe = cysApi.getCysCurrencyTypeRequest(getCysCurrencyTypeRequest)
                .compose(RxUtil._io_main())
                .map(new CysBaseBeanFunc<CysCurrencyVo>())
                .doOnNext(new Consumer<CysCurrencyVo>() {
                    @Override
                    public void accept(CysCurrencyVo cysCurrencyVo) throws Exception {
                        // Cached before the caller's onNext runs, so the callback can already read
                        // the list from LansaTraDataManger.
                        LansaTraDataManger.getInstance().setCysCurrencyVo(cysCurrencyVo);
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(subscribe);
    }

    /**
     * 支付状态回调通知
     */
    public static UCSubscription callbackCys(CysApi cysApi, String platAppId, UCCallback<CysBaseData> callback) {
        if (cysApi == null) {
            return new UCSubscriptionImpl(null);
        }
        UCCallbackWrapper<CysBaseData> callbackWrapper = new UCCallbackWrapper<>(callback);
        CallBackCysRequest getCysCurrencyTypeRequest = new CallBackCysRequest();
        // TextUtils.isEmpty is true for both null and "", so either one falls back to the app id
        // derived from the current user's mvno code.
        if (TextUtils.isEmpty(platAppId)) {
            getCysCurrencyTypeRequest.setPlatAppId(platAppId(LansaTraDataManger.getInstance().getUserInfo().getMvnoCode()));
        } else {
            getCysCurrencyTypeRequest.setPlatAppId(platAppId);
        }
        // The trade number is not an argument. It is whatever the most recent successful
        // getMidtransPaymentToken stored, so this call must run after the token call for the same
        // order.
        getCysCurrencyTypeRequest.setOutTradeNo(LansaTraDataManger.getInstance().getOutTradeNo());//中间值，sdk交互

        Disposable subscribe = cysApi.callbackCysRequest(getCysCurrencyTypeRequest)
                .compose(RxUtil._io_main())
                .map(new CysBaseBeanFunc<CysBaseData>())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());
        return new UCSubscriptionImpl(subscribe);
    }

    /**
     * 获取支付的token信息
     */
    public static UCSubscription getMidtransPaymentToken(CysApi cysApi,
                                                         String platAppId,
                                                         String orderSn,
                                                         String orderDesc,
                                                         double amount,
                                                         UCCallback<GetMidtransTokenResp> callback) {
        if (cysApi == null) {
            return new UCSubscriptionImpl(null);
        }
        UCCallbackWrapper<GetMidtransTokenResp> callbackWrapper = new UCCallbackWrapper<>(callback);
        GetMidtransTokenRequest request = new GetMidtransTokenRequest();

        // Unlike getCysCurrencyType and callbackCys, no fallback is applied here: a null or empty
        // platAppId is sent as given.
        request.setPlatAppId(platAppId);
        request.setOrderSn(orderSn);
        request.setOrderDesc(orderDesc);
        // The description is reused as the subject, because the method has no separate subject
        // argument.
        request.setOrderSubject(orderDesc);
        // The currency is fixed to IDR for every call, so the amount passed in must already be in
        // that currency.
        request.setCurrencyCode("IDR");
        // The pattern ### keeps no fraction digits and adds no grouping, rounding half-even:
        // 12345.67 becomes "12346", 15000.5 becomes "15000" and 15001.5 becomes "15002", so the
        // total is sent as a whole-number string.
        request.setTotalAmount(new DecimalFormat("###").format(amount));

        Disposable subscribe = cysApi.getMidtransPaymentToken(request)
                .compose(RxUtil._io_main())
                .map(new CysBaseBeanFunc<GetMidtransTokenResp>())
                .doOnNext(new Consumer<GetMidtransTokenResp>() {
                    @Override
                    public void accept(GetMidtransTokenResp getMidtransTokenResp) throws Exception {
                        // Stored before the caller's onNext runs, so callbackCys can read it from
                        // there. A later token call overwrites it, so only the latest order's
                        // trade number is kept.
                        LansaTraDataManger.getInstance().setOutTradeNo(getMidtransTokenResp.getOutTradeNo());
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());

        return new UCSubscriptionImpl(subscribe);
    }

    /**
     * 查询交易状态
     */
    public static UCSubscription queryMidOrderStatus(CysApi cysApi,
                                                     String platAppId,
                                                     String orderSn,
                                                     UCCallback<QueryMidtOrderStatusResp> callback) {
        if (cysApi == null) {
            return new UCSubscriptionImpl(null);
        }
        UCCallbackWrapper<QueryMidtOrderStatusResp> callbackWrapper = new UCCallbackWrapper<>(callback);

        QueryOrderStatusMidtransRequest queryOrderStatusMidtransRequest = new QueryOrderStatusMidtransRequest();
        // Both values are used as given, with no fallback to the user's mvno code. The order
        // number is the one returned when the order was created.
        queryOrderStatusMidtransRequest.setPlatAppId(platAppId);
        queryOrderStatusMidtransRequest.setOrderSn(orderSn);

        Disposable subscribe = cysApi.queryMidOrderStatus(queryOrderStatusMidtransRequest)
                .compose(RxUtil._io_main())
                .map(new CysBaseBeanFunc<QueryMidtOrderStatusResp>())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());

        return new UCSubscriptionImpl(subscribe);
    }

    /**
     * 获取共用key
     */
    public static UCSubscription queryMidClientKey(CysApi cysApi,
                                                   String platAppId,
                                                   UCCallback<MidtClientKeyResp> callback) {
        if (cysApi == null) {
            return new UCSubscriptionImpl(null);
        }
        UCCallbackWrapper<MidtClientKeyResp> callbackWrapper = new UCCallbackWrapper<>(callback);

        QueryMidtransClientKeyRequest clientKeyRequest = new QueryMidtransClientKeyRequest();
        // The app id is the only field set; it gets no fallback when null or empty.
        clientKeyRequest.setPlatAppId(platAppId);

        Disposable subscribe = cysApi.queryMidClientKey(clientKeyRequest)
                .compose(RxUtil._io_main())
                .map(new CysBaseBeanFunc<MidtClientKeyResp>())
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());

        return new UCSubscriptionImpl(subscribe);
    }


    /**
     * 支付
     */
    public static UCSubscription queryXenditPay(final Activity activity,
                                                CysApi cysApi,
                                                QueryXenditPayRequest queryXenditPayRequest,
                                                UCCallback<PayResult> callback) {
        if (cysApi == null) {
            return new UCSubscriptionImpl(null);
        }
        UCCallbackWrapper<PayResult> callbackWrapper = new UCCallbackWrapper<>(callback);

        // The request is built by the caller and passed on unchanged; this method sets no app id
        // on it.
        Disposable subscribe = cysApi.queryXenditPay(queryXenditPayRequest)
                .compose(RxUtil._io_main())
                .map(new CysBaseBeanFunc<XenditPayResp>())
                .flatMap(new Function<XenditPayResp, ObservableSource<PayResult>>() {
                    @Override
                    public ObservableSource<PayResult> apply(XenditPayResp payResult) throws Exception {
                        // observeOn moves the pay flow's results to the Android main thread before
                        // they reach the caller's handlers.
                        return new RxXenditPay().with(activity, payResult.getInvoiceUrl()).requestPay().observeOn(AndroidSchedulers.mainThread());
                    }
                })
                .subscribe(callbackWrapper.getOnNext(), callbackWrapper.getOnError(), callbackWrapper.getOnComplete(), callbackWrapper.getOnSubscribe());

        return new UCSubscriptionImpl(subscribe);
    }


    /**
     * 按商户号和当前服务地址选择支付平台appid
     */
    private static String platAppId(String mvnoCode) {
        // Stays empty when no branch matches, either because the mvno code is unknown or because
        // the base URL contains none of the three markers.
        String platAppId = "";
        // A switch on a String throws NullPointerException when mvnoCode is null, before any case
        // is tested.
        switch (mvnoCode) {
            case GLOCALMECN:
                // Checks run in order and the first match wins. A URL containing both "ixvonia"
                // and "10136" gets the main appid.
                if (LansaTraClient.getInstance().getConfig().getBaseUrl().contains("ixvonia")) {
                    platAppId = PLATAPPID_CN;
                } else if (LansaTraClient.getInstance().getConfig().getBaseUrl().contains("10136")) {
                    platAppId = PLATAPPID_CN_SAAS2;
                } else if (LansaTraClient.getInstance().getConfig().getBaseUrl().contains("10165")) {
                    platAppId = PLATAPPID_CN_SAAS3;
                }
                break;
            // Checks run in the same order as the CN branch. For example, LansaTraEU with a base
            // URL containing 10165 but neither ixvonia nor 10136 yields PLATAPPID_EU_SAAS3, while
            // a URL containing both 10136 and 10165 yields PLATAPPID_EU_SAAS2.
            case GLOCALMEEU:
                if (LansaTraClient.getInstance().getConfig().getBaseUrl().contains("ixvonia")) {
                    platAppId = PLATAPPID_EU;
                } else if (LansaTraClient.getInstance().getConfig().getBaseUrl().contains("10136")) {
                    platAppId = PLATAPPID_EU_SAAS2;
                } else if (LansaTraClient.getInstance().getConfig().getBaseUrl().contains("10165")) {
                    platAppId = PLATAPPID_EU_SAAS3;
                }
                break;
            case GLOCALMEUS:
                if (LansaTraClient.getInstance().getConfig().getBaseUrl().contains("ixvonia")) {
                    platAppId = PLATAPPID_US;
                } else if (LansaTraClient.getInstance().getConfig().getBaseUrl().contains("10136")) {
                    platAppId = PLATAPPID_US_SAAS2;
                } else if (LansaTraClient.getInstance().getConfig().getBaseUrl().contains("10165")) {
                    platAppId = PLATAPPID_US_SAAS3;
                }
                break;
        }

        return platAppId;
    }

    /**
     * Parses the credential's form input JSON into a CysFormInputBean and copies its fields into a
     * map under their snake_case form names. It then writes a form that posts to the credential's
     * form action, with one hidden input per map entry, followed by a script that submits the
     * form.
     */
    private static String getCysParamUrl(CysCredentialVo cysCredentialVo) {
        HashMap<String, Object> param = new HashMap<>();
        CysFormInputBean cysFormInput = JSON.parseObject(cysCredentialVo.getFormInput(),CysFormInputBean.class);
        param.put("unsigned_field_names", cysFormInput.unsigned_field_names);
        param.put("amount", cysFormInput.amount);
        param.put("bill_to_address_postal_code", cysFormInput.bill_to_address_postal_code);
        param.put("override_backoffice_post_url", cysFormInput.override_backoffice_post_url);
        param.put("signature", cysFormInput.signature);
        param.put("bill_to_address_state", cysFormInput.bill_to_address_state);
        param.put("transaction_uuid", cysFormInput.transaction_uuid);
        param.put("locale", cysFormInput.locale);
        param.put("bill_to_email", cysFormInput.bill_to_email);
        param.put("transaction_type", cysFormInput.transaction_type);
        param.put("signed_field_names", cysFormInput.signed_field_names);
        param.put("reference_number", cysFormInput.reference_number);
        param.put("bill_to_address_country", cysFormInput.bill_to_address_country);
        param.put("bill_to_surname", cysFormInput.bill_to_surname);
        param.put("bill_to_address_line1", cysFormInput.bill_to_address_line1);
        param.put("profile_id", cysFormInput.profile_id);
        param.put("access_key", cysFormInput.access_key);
        param.put("override_custom_receipt_page", cysFormInput.override_custom_receipt_page);
        param.put("merchant_defined_data1", cysFormInput.merchant_defined_data1);
        param.put("bill_to_address_city", cysFormInput.bill_to_address_city);
        param.put("currency", cysFormInput.currency);
        param.put("bill_to_forename", cysFormInput.bill_to_forename);
        param.put("signed_date_time", cysFormInput.signed_date_time);
        param.put("override_custom_cancel_page", cysFormInput.override_custom_cancel_page);
        // bill_to_phone is the only field left out when null or empty; every other key above is
        // always written as an input.
        if (!TextUtils.isEmpty(cysFormInput.bill_to_phone)) {
            param.put("bill_to_phone", cysFormInput.bill_to_phone);
        }

        StringBuilder sb = new StringBuilder();
        // The action URL goes through htmlAttr, just as the input values do.
        sb.append("<form action=\"" + htmlAttr(cysCredentialVo.getFormAction()) + "\"");
        sb.append(" method=\"post\" name=\"payform\" id=\"payform\">");
        Set<Map.Entry<String, Object>> entries = param.entrySet();
        // Iteration follows HashMap order, so the inputs do not appear in the order they were put.
        // Keys are written without escaping because each one is a fixed literal from the puts
        // above.
        for (Map.Entry<String, Object> entry : entries) {
            sb.append("<input  type=\"hidden\" id=\"");
            sb.append(entry.getKey());
            sb.append("\"  name=\"");
            sb.append(entry.getKey());
            sb.append("\" value=\"");
            // Each value is cast to String, so every field copied above has to be a String or
            // null, otherwise this line throws ClassCastException.
            sb.append(htmlAttr((String) entry.getValue()));
            sb.append("\"/>");
        }
        // The script comes after the form, so the element it looks up by id already exists when it
        // runs, and loading this markup is enough to send the form.
        sb.append("</form>")
                .append("<script>document.getElementById('payform').submit()</script>");
        return sb.toString();
    }

    private static String htmlAttr(String value) {
        // Escapes &, <, >, ' and ", so a"b becomes a&quot;b. A null value is returned as null.
        return value == null ? null : TextUtils.htmlEncode(value);
    }

}
