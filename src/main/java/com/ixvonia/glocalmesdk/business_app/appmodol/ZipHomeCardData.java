/*
 * Pairs one ZipUserBalance with one ZipUserOffListBean so both can be passed as a single object;
 * each is stored by reference and is null until set.
 */
package com.ixvonia.glocalmesdk.business_app.appmodol;

public class ZipHomeCardData {
    private ZipUserBalance zipUserBalance;
    private ZipUserOffListBean zipUserOffListBean;

    public ZipUserBalance getZipUserBalance() {
        return zipUserBalance;
    }

    public void setZipUserBalance(ZipUserBalance zipUserBalance) {
        this.zipUserBalance = zipUserBalance;
    }

    public ZipUserOffListBean getZipUserOffListBean() {
        return zipUserOffListBean;
    }

    public void setZipUserOffListBean(ZipUserOffListBean zipUserOffListBean) {
        this.zipUserOffListBean = zipUserOffListBean;
    }
}
