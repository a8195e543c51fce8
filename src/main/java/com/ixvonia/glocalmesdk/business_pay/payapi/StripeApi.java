/*
 * Declares two Retrofit calls for the Stripe currency type and credential, posting their request
 * bodies to the same payment/gateway path that CysApi uses, so the bodies, not the path, differ.
 */
package com.ixvonia.glocalmesdk.business_pay.payapi;

import com.ixvonia.glocalmesdk.business_pay.paymodel.StripeCredentialVo;
import com.ixvonia.glocalmesdk.business_pay.paymodel.StripeCurrencyVO;
import com.ixvonia.glocalmesdk.business_pay.payrequest.GetStripeCredentialRequest;
import com.ixvonia.glocalmesdk.business_pay.payrequest.GetStripeCurrencyTypeRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface  StripeApi {

    @POST("payment/gateway")
    Observable<StripeCurrencyVO> getStripeCurrencyType(@Body GetStripeCurrencyTypeRequest getStripeCurrencyTypeRequest);

    @POST("payment/gateway")
    Observable<StripeCredentialVo> getStripeCredential(@Body GetStripeCredentialRequest getStripeCredentialRequest);
}
