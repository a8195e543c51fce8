/*
 * Pairs one month label with its account changes as passed to the constructor; neither can be
 * replaced afterwards, and the list is stored and returned as the same reference, not a copy.
 */
package com.lanrotor.lansatra.model.beans;

import com.ixvonia.glocalmesdk.business_app.appmodol.AccountChangeVo;

import java.util.List;

/**
 * The account changes of one month ("yyyy/MM").
 */
public class BuyRecordData {
    private String month;
    private List<AccountChangeVo> accountChangeVo;

    public BuyRecordData(String month, List<AccountChangeVo> accountChangeVo) {
        this.month = month;
        this.accountChangeVo = accountChangeVo;
    }

    public String getMonth() {
        return month;
    }

    public List<AccountChangeVo> getAccountChangeVo() {
        return accountChangeVo;
    }
}
