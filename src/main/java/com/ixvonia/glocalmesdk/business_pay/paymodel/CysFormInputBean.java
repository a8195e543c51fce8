/*
 * Carries one form submission as public String fields with no accessors or logic, so callers read
 * and write the fields directly.
 */
package com.ixvonia.glocalmesdk.business_pay.paymodel;

//cys 没有实体类，只有表单输入类，可以通过来实现提交
public class CysFormInputBean {
    public String signature;//签名
    public String access_key;
    public String profile_id;
    public String transaction_uuid;
    /**
     * Holds field names as a single string; nothing here ties it to which fields are actually set.
     */
    public String signed_field_names;
    public String unsigned_field_names;
    public String signed_date_time;
    public String locale;
    public String transaction_type;
    public String reference_number;
    /**
     * Stored as text, unlike the double in PaypalCredentialVo, so the amount keeps exactly the
     * digits and format the caller puts in.
     */
    public String amount;
    public String currency;
    public String bill_to_forename;
    public String bill_to_surname;
    public String bill_to_email;
    public String bill_to_phone;
    public String bill_to_address_line1;
    public String bill_to_address_city;
    public String bill_to_address_state;
    public String bill_to_address_country;
    public String bill_to_address_postal_code;
    public String override_custom_cancel_page;
    public String override_backoffice_post_url;
    public String override_custom_receipt_page;
    public String merchant_defined_data1;
}
