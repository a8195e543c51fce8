package com.ixvonia.glocalmesdk.business_pay.paymodel;

import com.ixvonia.glocalmesdk.common.http.model.CysBaseData;

public class CysCredentialVo extends CysBaseData {
    private String formAction;
    private String formInput;

    public String getFormAction() {
        return formAction;
    }

    public void setFormAction(String formAction) {
        this.formAction = formAction;
    }

    public String getFormInput() {
        return formInput;
    }

    public void setFormInput(String formInput) {
        this.formInput = formInput;
    }
}
