package com.lanrotor.lansatra.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.widget.TextView;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.lanrotor.lansatra.Driver;
import com.lanrotor.lansatra.model.util.UserDataManager;
import org.junit.After;
import org.junit.Before;
import standin.backend.BackendStandIn.User;

/** Stand-ins, a fresh app and the steps the account tests share. */
abstract class AccountTestBase {
    static final String PHONE = "811111111", CODE = "+62811111111", MAIL = "ann@mail.test", PWD = "secret12", NEW = "newpass12";
    Driver d;

    @Before
    public void setUp() throws Exception {
        // a fresh process: no session or cached account data in memory
        UserDataManager.getInstance().cleanLoginData();
        UserDataManager.destroy();
        d = new Driver();
        // the user accepts Home's location prompt
        shadowOf(Driver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        d.stop();
    }

    static String s(int id, Object... args) {
        return Driver.app().getString(id, args);
    }

    /** The text the app has for a server's result code (its error-text map). */
    static String serverText(String code) {
        return LansaTraClient.getInstance().getConfig().getHttpErrorMap().get(code);
    }

    void is(String screen) {
        assertEquals(screen, d.current().getClass().getSimpleName());
    }

    boolean shows(String text) {
        return d.screenTexts().contains(text);
    }

    String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    /** First start: the guide, then Login. */
    Driver toLogin() {
        d.launch().waitFor(3);
        return d.click("btn_login");
    }

    void loginByPhone(String pwd) {
        d.type("edit_phone", PHONE).type("edit_phone_pwd", pwd).click("bt_login_phone").waitFor(2);
    }

    void loginByMail(String pwd) {
        d.click("tv_to_email").type("edit_email", MAIL).type("edit_email_pwd", pwd).click("bt_login_email").waitFor(2);
    }

    /** A phone account logged in, on My account. */
    User toMyAccount() {
        User u = d.backend.createUser(CODE, PWD, "ID", true);
        toLogin();
        loginByPhone(PWD);
        d.click("rl_user").waitFor(1);
        is("MyAccountActivity");
        return u;
    }
}
