package com.ixvonia.glocalmesdk.business_pay.payrequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class GetPaypalCurrencyTypeRequest extends BaseRequestPartnerCode {
}
