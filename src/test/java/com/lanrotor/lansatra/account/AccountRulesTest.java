package com.lanrotor.lansatra.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrotor.lansatra.R;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import standin.backend.BackendStandIn.User;

/** The checks and server answers the account jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest extends AccountTestBase {

    /**
     * Fails when no new toast appeared or when its text differs.
     */
    void toast(String expected) {
        assertEquals(expected, d.newToast());
    }

    @Test
    public void inputChecksStopBeforeAnyRequest() {
        // Twelve digits are typed, one more than the eleven the message allows.
        toLogin().type("edit_phone", "812345678901").type("edit_phone_pwd", PWD).click("bt_login_phone");
        toast(s(R.string.mobile_no_more_than_11));
        d.click("tv_to_email").type("edit_email", "ann@mail").type("edit_email_pwd", PWD).click("bt_login_email");
        toast(s(R.string.please_input_correct_email));
        d.click("tv_forgot_email").click("bt_email_next");
        toast(s(R.string.please_input_correct_email));
        d.back().click("tv_to_phone").click("tv_forgot_phone").click("bt_phone_next");
        toast(s(R.string.input_mobile_hint));
        d.back().click("btn_right").click("tv_to_email").type("edit_email", "ann@mail").click("checkbox").click("bt_next");
        toast(s(R.string.please_input_correct_email));
        d.type("edit_email", MAIL).click("bt_next").waitFor(1);
        // SetPwdActivity refuses first an empty password and then a three-letter one, each with
        // its own message.
        d.click("bt_next");
        toast(s(R.string.input_pwd_hint));
        d.type("et_pwd", "abc").click("bt_next");
        toast(s(R.string.set_pwd_hint));
        assertNull(d.backend.user(MAIL));
    }

    @Test
    public void serverRefusalsShowTheServersText() {
        d.backend.createUser(CODE, PWD, "ID", true);
        toLogin();
        loginByPhone("wrong123");
        // Each expected text is read from the app's own error-text map by result code.
        toast(serverText("01131025"));
        // Registering the number that already has an account is refused by the server.
        d.click("btn_right").type("edit_phone", PHONE).click("checkbox").click("bt_next").waitFor(1);
        toast(serverText("01020040"));
        d.type("edit_phone", "822222222").click("bt_next").waitFor(1);
        // A wrong SMS code is refused by the server.
        d.type("sms_code", "000000").waitFor(1);
        toast(serverText("01020108"));
        d.back().back().back();
        loginByPhone(PWD);
        d.click("rl_user").waitFor(1);
        d.click("img_settings").click("tv_password");
        // A three-letter new password fails the local rule, so no request is sent.
        d.type("edit_old_pwd", PWD).type("edit_new_pwd", "abc").click("btn_change_pwd");
        toast(s(R.string.set_pwd_hint));
        d.type("edit_old_pwd", "wrong123").type("edit_new_pwd", NEW).click("btn_change_pwd").waitFor(1);
        toast(serverText("01020007"));
        is("ResetPasswordPage");
    }

    @Test
    public void registrationCarriesTheDefaultCountryAndResendsAfterTheCountdown() {
        d.launch().waitFor(3);
        d.click("btn_register").type("edit_phone", PHONE);
        assertEquals("+62", text("tv_country_code"));
        d.click("checkbox").click("bt_next").waitFor(1);
        JSONObject data = JSON.parseObject(d.current().getIntent().getStringExtra("SMS_EXTRA_FROM_REGISTER_PHONE"));
        assertEquals("ID", data.getString("countryIso2"));
        assertEquals("Indonesia", data.getString("countryRegion"));
        // Idling the main looper for 60 seconds runs the countdown out, so it turns into a
        // clickable resend.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        d.settle();
        assertEquals(s(R.string.resend_msg), text("tv_countdown"));
        assertTrue(d.find("tv_countdown").isClickable());
        d.click("tv_countdown").waitFor(1);
        toast(s(R.string.send_sms_success));
        assertTrue(text("tv_countdown").endsWith(s(R.string.seconds)));
        d.type("sms_code", d.backend.lastSmsCode(CODE)).waitFor(1);
        is("SetPwdActivity");
    }

    @Test
    public void expiredTokenIsRenewedWithTheSavedLogin() {
        User u = toMyAccount();
        d.click("layout_id_card_info").click("btn_right").type("edit_surname", "Budi");
        d.backend.expireToken(CODE);
        // The expired token is renewed with the saved login, and the save then succeeds and stays
        // on IdCardInfoPage.
        d.click("btn_right").waitFor(2);
        toast(s(R.string.reset_succeed));
        is("IdCardInfoPage");
        assertEquals("Budi", u.profile.getString("firstname"));
    }
}
