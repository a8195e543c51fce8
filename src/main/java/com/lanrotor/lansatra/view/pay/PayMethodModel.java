/*
 * Plain holder for one payment option: a method code and currency string, plus drawable and string
 * resource ids for its icon and label. The constructor sets all four, and the fields stay public
 * and mutable.
 */
package com.lanrotor.lansatra.view.pay;

import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

/**
 * One pay method row: method code, currency, icon and name.
 */
public class PayMethodModel {
    public String payMethod;
    public String currencyType;
    @DrawableRes
    public int imageId;
    @StringRes
    public int textId;

    public PayMethodModel(String payMethod, String currencyType, @DrawableRes int imageId, @StringRes int textId) {
        this.payMethod = payMethod;
        this.currencyType = currencyType;
        this.imageId = imageId;
        this.textId = textId;
    }
}
