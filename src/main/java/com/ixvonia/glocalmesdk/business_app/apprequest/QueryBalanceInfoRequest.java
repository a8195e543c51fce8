/*
 * Adds no fields, so it carries only the BaseRequestPartnerCode data.
 */
package com.ixvonia.glocalmesdk.business_app.apprequest;

import com.ixvonia.glocalmesdk.common.basebean.BaseRequestPartnerCode;

public class QueryBalanceInfoRequest extends BaseRequestPartnerCode {
}
