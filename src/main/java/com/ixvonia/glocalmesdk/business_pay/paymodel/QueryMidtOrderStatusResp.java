package com.ixvonia.glocalmesdk.business_pay.paymodel;

import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;

public class QueryMidtOrderStatusResp extends CysBaseData {
}
