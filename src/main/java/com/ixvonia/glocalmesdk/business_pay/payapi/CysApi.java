/*
 * Declares Retrofit calls for the payment operations, each returning an Observable of its response
 * type. All seven POST their request object as the body to the same relative path, so nothing in
 * the URL tells one operation from another; only the body differs. The base URL comes from
 * whichever Retrofit instance builds this interface.
 */
package com.ixvonia.glocalmesdk.business_pay.payapi;

import com.ixvonia.glocalmesdk.business_pay.paymodel.CysCredentialVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.CysCurrencyVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.GetMidtransTokenResp;
import com.ixvonia.glocalmesdk.business_pay.paymodel.MidtClientKeyResp;
import com.ixvonia.glocalmesdk.business_pay.paymodel.QueryMidtOrderStatusResp;
import com.ixvonia.glocalmesdk.business_pay.paymodel.XenditPayResp;
import com.ixvonia.glocalmesdk.business_pay.payrequest.CallBackCysRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.GetCysCredentialRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.GetCysCurrencyTypeRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.GetMidtransTokenRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.QueryMidtransClientKeyRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.QueryOrderStatusMidtransRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.QueryXenditPayRequest;
import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface  CysApi {

    @POST("payment/gateway")
    Observable<CysCurrencyVo> getCysCurrencyTypeRequest(@Body GetCysCurrencyTypeRequest getCysCurrencyTypeRequest);

    @POST("payment/gateway")
    Observable<CysCredentialVo> getCysCredentialRequest(@Body GetCysCredentialRequest getCysCredentialRequest);

    /**
     * Unlike the other calls, this one is answered with the bare CysBaseData, so callers get only
     * its base fields.
     */
    @POST("payment/gateway")
    Observable<CysBaseData> callbackCysRequest(@Body CallBackCysRequest callBackCysRequest);

    @POST("payment/gateway")
    Observable<GetMidtransTokenResp> getMidtransPaymentToken(@Body GetMidtransTokenRequest request);

    @POST("payment/gateway")
    Observable<MidtClientKeyResp> queryMidClientKey(@Body QueryMidtransClientKeyRequest request);

    @POST("payment/gateway")
    Observable<QueryMidtOrderStatusResp> queryMidOrderStatus(@Body QueryOrderStatusMidtransRequest request);

    @POST("payment/gateway")
    Observable<XenditPayResp> queryXenditPay(@Body QueryXenditPayRequest request);

}
