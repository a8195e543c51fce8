package com.ixvonia.glocalmesdk.business_pay.payapi;

import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCredentialVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.PaypalCurrencyVo;
import com.ixvonia.glocalmesdk.business_pay.payrequest.GetPaypalCredentialRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.GetPaypalCurrencyTypeRequest;
import com.ixvonia.glocalmesdk.common.basebean.BaseResponseData;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PayPalApi {

    @POST("paypal/GetPaypalCurrencyType")
    Observable<BaseResponseData<PaypalCurrencyVo>> getPaypalCurrencyType(@Body GetPaypalCurrencyTypeRequest request);

    @POST("paypal/GetPaypalCredential")
    Observable<BaseResponseData<PaypalCredentialVo>> getPaypalCredential(@Body GetPaypalCredentialRequest request);
}
