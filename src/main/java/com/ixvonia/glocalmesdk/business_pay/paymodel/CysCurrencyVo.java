package com.ixvonia.glocalmesdk.business_pay.paymodel;

import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;
import java.io.Serializable;

public class CysCurrencyVo extends CysBaseData implements Serializable {
    private static final long serialVersionUID = 1L;
}
