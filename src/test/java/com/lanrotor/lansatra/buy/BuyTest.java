package com.lanrotor.lansatra.buy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import com.alibaba.fastjson.JSONObject;
import com.ixvonia.glocalmesdk.business_app.appmodol.CreateOrderRes;
import com.lanrotor.lansatra.Driver;
import com.lanrotor.lansatra.model.beans.OrderItemBean;
import com.lanrotor.lansatra.util.TimeUtil;
import com.lanrotor.lansatra.view.pay.OrderPayActivity;
import com.lanrotor.lansatra.view.pay.PayResultActivity;
import com.lanrotor.lansatra.view.recharge_card.PendingActivity;
import com.lanrotor.lansatra.view.traffic.MyTrafficActivity;
import com.priridex.pay.api.stripe.StripeActivity;
import com.priridex.pay.api.xendit.XenditActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import standin.backend.BackendStandIn.User;

/** The buying jobs from the app's start: order screen, coupons, balance/Stripe/Xendit payment, top-up, vouchers, coupons, purchase record. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    private static final String USER = "6281234567890";
    private Driver d;

    @Before
    public void setUp() throws Exception {
        d = new Driver();
        // the user accepts Home's location prompt
        shadowOf(Driver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    /** An Indonesian account (IDR) with this balance in cents, logged in on Home. */
    private User login(long balance) {
        User u = d.backend.createUser(USER, "abc12345", "ID", true);
        u.balance = balance;
        d.launch().waitFor(2.5);
        // The number is typed without its code, since the login screen's default code is 62.
        d.click("btn_login").type("edit_phone", "81234567890").type("edit_phone_pwd", "abc12345").click("bt_login_phone");
        d.waitFor(3);
        return u;
    }

    /** Home's first recommended package (Indonesia day pass, IDR 47,400) on the order screen. */
    private void orderScreen() {
        d.item("rv_recommend", 0).waitFor(2);
        d.click("btn_buy").waitFor(2);
        assertTrue(d.current() instanceof OrderPayActivity);
    }

    private boolean shows(String text) {
        return d.screenTexts().contains(text);
    }

    @Test
    public void orderScreenShowsGoodsPriceCouponsAndPayMethods() {
        login(5000000);
        orderScreen();
        List<String> t = d.screenTexts();
        // A balance of 5000000 cents is offered as IDR 50,000, beside the 47,400 price.
        assertTrue(t.toString(), t.contains("Indonesia day pass") && t.contains("IDR 47,400") && t.contains("1 available"));
        assertTrue(t.toString(), t.contains("IDR 50,000") && t.contains("Card (Stripe)") && t.contains("Xendit"));
    }

    @Test
    public void chosenOrRedeemedCouponRepricesTheOrder() {
        login(0);
        orderScreen();
        d.click("layout_select_coupon").waitFor(1);
        d.item("rvValidCoupon", 0).waitFor(1);
        // 47,400 minus 5 gives 47,395.
        assertTrue(d.screenTexts().toString(), shows("IDR 47,395")); // WELCOME5: 5 off in the user's currency
        d.click("layout_select_coupon").waitFor(1);
        d.type("edt_couponCode", "NOPE").click("tv_exchange_coupon").waitFor(1);
        assertEquals("You have no coupon with this code", d.newToast());
        // After the unknown code is refused, SAVE10 takes 10% off: 47,400 − 4,740 = 42,660.
        d.type("edt_couponCode", "SAVE10").click("tv_exchange_coupon").waitFor(1);
        assertTrue(d.screenTexts().toString(), shows("10% OFF") && shows("IDR 42,660"));
    }

    @Test
    public void balancePaymentBuysThePackage() {
        User u = login(5000000);
        orderScreen();
        d.click("btn_confirm").click("dialog_qa_btn_ok").waitFor(2);
        assertTrue(d.current() instanceof PendingActivity);
        assertTrue(d.screenTexts().toString(), shows("Package bought") && shows("IDR 47,400"));
        // 5000000 − 4740000 leaves 260000 cents, that is IDR 2,600.
        assertEquals(5000000 - 4740000, u.balance);
        d.click("btn_check_package").waitFor(2);
        assertTrue(d.current() instanceof MyTrafficActivity);
        assertTrue(shows("Indonesia day pass"));
    }

    @Test
    public void stripeCheckoutLeftUnpaidEndsInPayFailed() {
        User u = login(0);
        orderScreen();
        d.item("ll_pay_method_container", 0); // the balance row: too little balance, so it cannot be picked
        d.click("btn_confirm").waitFor(2); // Stripe stays checked
        assertTrue(d.current() instanceof StripeActivity);
        JSONObject order = u.orders.get(0);
        assertEquals("USD", order.getString("currencyType")); // the gateway's currency
        assertTrue(order.containsKey("tradeNo")); // the gateway opened a checkout for this very order and amount
        d.back().waitFor(1);
        assertTrue(d.current() instanceof OrderPayActivity);
        assertEquals("Payment failed", d.newToast());
        // The order stays UNPAID because the checkout was left with back.
        assertEquals("UNPAID", order.getString("orderStatus"));
    }

    @Test
    public void xenditAsksAValidMailThenItsInvoiceLeftUnpaidEndsInPayFailed() {
        User u = login(0);
        orderScreen();
        // Row index 2 is Xendit, which asks for a mail before any order is made.
        d.item("ll_pay_method_container", 2).click("btn_confirm").waitFor(1);
        d.type("edit_email", "nobody").click("dialog_qa_btn_ok").waitFor(1);
        assertTrue(d.dialogTexts().contains("nobody")); // refused: the dialog stays
        // No order exists while the mail is refused.
        assertTrue(u.orders.isEmpty());
        d.type("edit_email", "me@mail.test").click("dialog_qa_btn_ok").waitFor(2);
        assertTrue(d.current() instanceof XenditActivity);
        assertTrue(u.orders.get(0).containsKey("tradeNo"));
        d.back().waitFor(1);
        assertEquals("Payment failed", d.newToast());
        assertEquals("UNPAID", u.orders.get(0).getString("orderStatus"));
    }

    @Test
    public void topUpOffersAmountsAndOpensTheOrderScreen() {
        login(5000000);
        d.click("layout_balance_info").waitFor(1);
        // The balance of 5000000 cents shows as 50,000 beside the offers; the offer at index 1 is
        // IDR 790,000.
        assertTrue(d.screenTexts().toString(), shows("Balance (IDR)") && shows("50,000") && shows("IDR 158,000") && shows("IDR 790,000"));
        d.item("rv_offer_list", 1).waitFor(2);
        List<String> t = d.screenTexts();
        assertEquals(t.toString(), "IDR 790,000", t.get(t.indexOf("Top-up amount") + 1)); // the amount under its title
        assertFalse(t.contains("Balance")); // a top-up is paid by the providers only
        assertTrue(t.contains("Card (Stripe)") && t.contains("Xendit"));
    }

    @Test
    public void voucherInAnotherCurrencyIsConfirmedThenCredited() {
        User u = login(0);
        d.click("layout_balance_info").waitFor(1);
        d.click("tv_recharge_card");
        d.type("edit_voucher_code", "NOSUCH").click("btn_submit").waitFor(1);
        assertEquals("This top-up code does not exist", d.newToast());
        d.type("edit_voucher_code", "TOPUP10USD").click("btn_submit").waitFor(1);
        // TOPUP10USD is in USD, so the app asks to convert first, and the balance stays 0 until
        // that is confirmed.
        assertTrue(d.dialogTexts().toString(), d.dialogTexts().toString().contains("Convert"));
        assertEquals(0, u.balance);
        d.click("dialog_qa_btn_ok").waitFor(1);
        assertTrue(d.current() instanceof PayResultActivity);
        assertTrue(d.screenTexts().toString(), shows("USD 10") && shows("IDR 158000"));
        // USD 10 is credited as IDR 158000, kept as 15800000 cents and shown on Home as 158,000.
        assertEquals(15800000, u.balance);
        d.click("btn_to_home").waitFor(1);
        assertTrue(shows("158,000"));
    }

    @Test
    public void myCouponsListValidAndUsedOnesAndOpenTheirPackages() {
        User u = login(0);
        d.backend.giveCoupon(USER, "ASIA10");
        // Marking the first coupon USED moves it from the valid list to the invalid one.
        u.coupons.get(0).put("status", "USED");
        d.click("rl_user").waitFor(1);
        d.click("layout_coupons").waitFor(2);
        assertTrue(d.screenTexts().toString(), shows("Asia 10% off") && !shows("Welcome coupon"));
        d.click("tv_check_invalid_coupon").waitFor(1);
        assertTrue(d.screenTexts().toString(), shows("Welcome coupon"));
        // Tapping the first valid coupon opens the package it applies to.
        d.click("iv_back").item("rvCoupon", 0).waitFor(2);
        assertEquals("RegionTrafficActivity", d.current().getClass().getSimpleName());
        assertTrue(d.screenTexts().toString(), shows("Asia 3GB 15 days"));
    }

    @Test
    public void purchaseRecordGroupsOrdersByMonthNewestFirst() {
        User u = login(5000000);
        d.backend.givePackage(USER, "JP_1G_7D", 40);
        // Forty days back always falls in an earlier calendar month, since no month has more than
        // 31 days, so two month headers appear.
        long before = System.currentTimeMillis() - 40 * TimeUtil.ONE_DAY;
        // changes.get(0) is the Japan package, given first, and its time is moved back to the
        // earlier month.
        u.changes.get(0).put("createTime", before);
        d.backend.givePackage(USER, "ASIA_3G_15D", 0);
        d.click("rl_user").waitFor(1);
        d.click("layout_buy_record").waitFor(2);
        List<String> t = d.screenTexts();
        java.text.SimpleDateFormat month = new java.text.SimpleDateFormat("yyyy/MM");
        int now = t.indexOf(month.format(new java.util.Date())), old = t.indexOf(month.format(new java.util.Date(before)));
        // Expected order: this month's header, Asia, the earlier month's header, then Japan,
        // newest month first.
        assertTrue(t.toString(), 0 <= now && now < t.indexOf("Asia 3GB 15 days") && t.indexOf("Asia 3GB 15 days") < old && old < t.indexOf("Japan 1GB 7 days"));
        // each row's label: a package bought with the balance is a purchase
        assertEquals(t.toString(), 2, java.util.Collections.frequency(t, Driver.app().getString(com.lanrotor.lansatra.R.string.expenses)));
        // a record the server sends without a handle type is still listed
        u.changes.get(0).remove("handleType");
        // The screen is reopened after the first change lost its handle type, and Asia must still
        // be listed.
        d.back().click("layout_buy_record").waitFor(2);
        assertTrue(d.screenTexts().contains("Asia 3GB 15 days"));
    }

    @Test
    public void pendingScreenGivesUpOnAnOrderStillUnpaidAfterTwentySeconds() {
        User u = login(0);
        orderScreen();
        d.click("btn_confirm").waitFor(2);
        d.back().waitFor(1); // an unpaid Stripe order
        OrderItemBean item = new OrderItemBean();
        item.setGoodsName("Indonesia day pass");
        CreateOrderRes res = com.alibaba.fastjson.JSON.parseObject(u.orders.get(0).toJSONString(), CreateOrderRes.class);
        item.setCreateOrderRes(res);
        // Built outside the Driver, so it is paused, stopped and destroyed by hand at the end.
        ActivityController<PendingActivity> c = Robolectric.buildActivity(PendingActivity.class,
                new Intent(Driver.app(), PendingActivity.class).putExtra("extra_model_order_item_bean", item).putExtra("extra_order_type", "BUYPKG")).setup();
        // 22 is past the 20 seconds after which the screen gives up.
        d.waitFor(22); // polled every 5 s, given up after 20 s
        assertEquals("The order is not paid yet.", ((android.widget.TextView) c.get().findViewById(com.lanrotor.lansatra.R.id.tv_result_tips)).getText().toString());
        c.pause().stop().destroy();
    }
}
