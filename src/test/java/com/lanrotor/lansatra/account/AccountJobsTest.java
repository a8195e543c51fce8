package com.lanrotor.lansatra.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.lanrotor.lansatra.Driver;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.util.MD5Util;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.backend.BackendStandIn.User;

/** The account jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AccountTestBase {

    @Test
    public void phoneLoginOpensHomeAndIsKeptForTheNextStart() {
        d.backend.createUser(CODE, PWD, "ID", true);
        toLogin();
        // The login button is unclickable until both phone and password are filled in; the test
        // checks it before and after typing.
        assertFalse(d.find("bt_login_phone").isClickable());
        d.type("edit_phone", PHONE).type("edit_phone_pwd", PWD);
        assertTrue(d.find("bt_login_phone").isClickable());
        d.click("bt_login_phone").waitFor(2);
        is("HomeActivity");
        // After a restart the kept login reaches Home again with no typing.
        d.restart().waitFor(4);
        is("HomeActivity");
    }

    @Test
    public void mailLoginOfAnInactiveAccountOffersTheMailAgain() throws Exception {
        // The false flag makes the account inactive, so mail login is answered with the resend
        // prompt instead of Home.
        d.backend.createUser(MAIL, PWD, "ID", false);
        toLogin();
        loginByMail(PWD);
        assertTrue(d.dialogTexts().contains(s(R.string.resend_auth_email_hint)));
        // In this dialog the cancel button is the one that sends the mail again, as the success
        // toast that follows shows.
        d.click("dialog_qa_btn_cancel").waitFor(1);
        assertEquals(s(R.string.resend_success_tips), d.newToast());
        // Following the activation mail activates the account, so the same login button now
        // reaches Home.
        d.followMail(MAIL, null);
        d.click("bt_login_email").waitFor(2);
        is("HomeActivity");
    }

    @Test
    public void pickedDiallingCodeIsShownWithPlus() {
        toLogin().click("layout_country_code").waitFor(1);
        is("CountryListActivity");
        List<String> t = d.screenTexts();
        // The list is grouped by letter: the section header "C" must sit directly before "China".
        assertTrue(t.toString(), t.indexOf("C") >= 0 && t.indexOf("C") + 1 == t.indexOf("China"));
        d.type("et", "jap");
        assertTrue(shows("Japan") && !shows("China"));
        // After filtering by "jap" the first row is Japan, and its code comes back to Login as
        // +81, with the plus.
        d.item("lv_country", 0).waitFor(1);
        is("LoginActivity");
        assertEquals("+81", text("tv_country_code"));
    }

    @Test
    public void registerByPhone() {
        d.launch().waitFor(3);
        d.click("btn_register").type("edit_phone", PHONE);
        assertFalse(d.find("bt_next").isClickable());
        d.click("checkbox").click("bt_next").waitFor(1);
        is("SmsActivity");
        // Right after the code is sent, the countdown shows 59 seconds.
        assertEquals("59" + s(R.string.seconds), text("tv_countdown"));
        d.type("sms_code", d.backend.lastSmsCode(CODE)).waitFor(1);
        is("SetPwdActivity");
        d.type("et_pwd", PWD).click("bt_next").waitFor(1);
        assertTrue(d.dialogTexts().contains(s(R.string.complete_register)));
        d.waitFor(3);
        is("HomeActivity");
        assertEquals("ID", d.backend.user(CODE).registerCountry);
    }

    @Test
    public void registerByMailThenActivateThenLogIn() throws Exception {
        d.launch().waitFor(3);
        d.click("btn_register").click("tv_to_email").type("edit_email", MAIL).click("checkbox").click("bt_next").waitFor(1);
        d.type("et_pwd", PWD).click("bt_next").waitFor(1);
        is("EmailVerifyActivity");
        assertTrue(shows(s(R.string.has_send_register_auth_email_hint, MAIL)));
        // Before the mail is followed, bt_auth only toasts and the screen stays on
        // EmailVerifyActivity.
        d.click("bt_auth").waitFor(1);
        assertNotNull(d.newToast());
        is("EmailVerifyActivity");
        d.followMail(MAIL, null);
        d.click("bt_auth").waitFor(1);
        assertTrue(d.dialogTexts().contains(s(R.string.complete_register)));
        d.waitFor(3);
        // A mail registration ends on Login, unlike the phone one, which ends on Home.
        is("LoginActivity");
        loginByMail(PWD);
        is("HomeActivity");
    }

    @Test
    public void agreementAndPolicyOpenTheAssetPagesOfTheLanguage() throws Exception {
        d.launch().waitFor(3);
        String[] pages = {"en-US-UserAgreement.html", "en-US-PrivacyPolicy.html"};
        int[] titles = {R.string.policy_change_with_link2, R.string.policy_change_with_link4};
        d.click("btn_register");
        for (int i = 0; i < 2; i++) {
            // Link 0 of the agreement text opens the user agreement and link 1 the privacy policy,
            // each as an en-US asset page.
            d.link("tv_agreement", i).waitFor(1);
            is("WebViewActivity");
            assertEquals("file:///android_asset/" + pages[i], d.current().getIntent().getStringExtra("KEY_URL"));
            assertEquals(s(titles[i]), d.current().getTitle().toString());
            // Opening the asset throws if the file is not among the app's assets, so the URL must
            // name a real page.
            Driver.app().getAssets().open(pages[i]).close();
            d.back();
            is("RegisterActivity");
        }
    }

    @Test
    public void resetPasswordBySms() {
        User u = d.backend.createUser(CODE, PWD, "ID", true);
        toLogin().click("tv_forgot_phone").type("edit_phone", PHONE).click("bt_phone_next").waitFor(1);
        d.type("sms_code", d.backend.lastSmsCode(CODE)).waitFor(1);
        is("SetPwdActivity");
        assertTrue(shows(s(R.string.reset_pwd_title)) && shows(s(R.string.complete_login)));
        d.type("et_pwd", NEW).click("bt_next").waitFor(1);
        assertTrue(d.dialogTexts().contains(s(R.string.complete_reset_password)));
        d.waitFor(3);
        is("HomeActivity");
        assertTrue(MD5Util.GetMD5Code(NEW).equalsIgnoreCase(u.password));
    }

    @Test
    public void resetPasswordByMail() throws Exception {
        d.backend.createUser(MAIL, PWD, "ID", true);
        toLogin().click("tv_to_email").click("tv_forgot_email").type("edit_email", MAIL).click("bt_email_next").waitFor(1);
        is("EmailVerifyActivity");
        assertTrue(shows(s(R.string.has_send_pwd_auth_email_hint, MAIL)) && shows(s(R.string.complete)));
        // The mail link carries the new password, so after bt_auth the old password is refused and
        // the new one logs in.
        d.followMail(MAIL, "password=" + NEW);
        d.click("bt_auth").waitFor(1);
        is("LoginActivity");
        loginByMail(PWD);
        is("LoginActivity");
        d.type("edit_email_pwd", NEW).click("bt_login_email").waitFor(2);
        is("HomeActivity");
    }

    @Test
    public void refusedSessionOpensLogin() {
        User u = toMyAccount();
        d.click("layout_id_card_info").click("btn_right").type("edit_surname", "Budi");
        // the token is no longer accepted and the saved password no longer logs in
        u.password = "changed";
        // With the password changed and the token expired, the app cannot renew the session. The
        // save is refused and Login opens, and the empty profile shows nothing was stored.
        d.backend.expireToken(CODE);
        d.click("btn_right").waitFor(2);
        is("LoginActivity");
        assertTrue(u.profile.isEmpty());
    }

    @Test
    public void myAccountShowsTheAccountAndOpensEachRow() {
        // A balance of 1250000 cents shows as 12,500. The number +62811111111 keeps its first
        // three and last four digits: 628****1111.
        d.backend.createUser(CODE, PWD, "ID", true).balance = 1250000;
        toLogin();
        loginByPhone(PWD);
        d.click("rl_user").waitFor(2);
        assertEquals("628****1111", text("tv_user_name"));
        assertEquals("12,500", text("tv_balance"));
        assertEquals("1", text("tv_coupon_count"));
        String[][] rows = {{"layout_id_card_info", "IdCardInfoPage"}, {"layout_device", "UserDeviceActivity"},
                {"layout_traffic_count", "TrafficCountActivity"}, {"layout_buy_record", "BuyRecordActivity"},
                {"layout_common_problem", "FaqActivity"}, {"layout_contact_us", "ContactUsActivity"},
                {"layout_package", "MyTrafficActivity"}, {"layout_balance", "RechargeActivity"},
                {"layout_coupons", "MyCouponActivity"}, {"img_settings", "SettingsActivity"}};
        // Each row must open its screen, and back must return to My account, so a broken row fails
        // the loop at that row.
        for (String[] row : rows) {
            d.click(row[0]).waitFor(1);
            is(row[1]);
            d.back();
            is("MyAccountActivity");
        }
    }

    @Test
    public void identityInfoIsEditedAndSaved() {
        User u = toMyAccount();
        d.click("layout_id_card_info").waitFor(1);
        assertEquals(s(R.string.unfilled), text("edit_id_card"));
        d.click("btn_right");
        assertEquals(s(R.string.complete), text("btn_right"));
        d.type("edit_surname", "Budi").type("edit_forename", "Santoso").type("edit_id_card", "3201234567890001");
        d.click("btn_right").waitFor(2);
        assertEquals(s(R.string.reset_succeed), d.newToast());
        // 3201234567890001 shows its first and last four digits, with the middle eight masked.
        assertEquals("3201********0001", text("edit_id_card"));
        assertEquals("Budi", u.profile.getString("firstname"));
        assertEquals("Santoso", u.profile.getString("lastname"));
        // unchanged fields: back to view mode without a request
        u.profile.clear();
        // The first tap enters edit mode; the second, with nothing changed, returns to view mode.
        d.click("btn_right").click("btn_right").waitFor(1);
        assertEquals(s(R.string.edit), text("btn_right"));
        assertTrue(u.profile.isEmpty());
    }

    @Test
    public void passwordIsChanged() {
        User u = toMyAccount();
        d.click("img_settings").click("tv_password");
        d.type("edit_old_pwd", PWD).type("edit_new_pwd", NEW).click("btn_change_pwd").waitFor(1);
        assertEquals(s(R.string.reset_succeed), d.newToast());
        is("SettingsActivity");
        assertTrue(MD5Util.GetMD5Code(NEW).equalsIgnoreCase(u.password));
    }

    @Test
    public void logoutOpensLoginNowAndAtTheNextStart() {
        toMyAccount();
        d.click("img_settings").click("btn_logout");
        assertTrue(d.dialogTexts().contains(s(R.string.logout_title)));
        d.click("dialog_qa_btn_ok").waitFor(1);
        is("LoginActivity");
        // Logout keeps the number in the phone field but clears the password. The next start also
        // opens Login, so no saved login remains.
        assertEquals(PHONE, text("edit_phone"));
        assertEquals("", text("edit_phone_pwd"));
        d.restart().waitFor(3);
        is("LoginActivity");
    }
}
