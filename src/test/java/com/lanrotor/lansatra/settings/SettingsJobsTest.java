/*
 * Runs settings-area jobs end to end through Driver. Each test logs in by e-mail with loginToHome
 * and dismisses the start-up dialogs. It then clicks rows by their view id names and checks the
 * activity reached, screen texts, toasts, dialogs and what WebViews loaded. The helpers are static
 * and take the Driver as a parameter. setUp clears in-memory texts and the static update-check
 * flag and saves the default locale; tearDown stops the driver and restores that locale, because
 * the language tests change it. Expected strings come from resources through str, so they follow
 * the app's current language.
 */
package com.lanrotor.lansatra.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.lanrotor.lansatra.Driver;
import com.lanrotor.lansatra.LansaTraApp;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.account.MyAccountActivity;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.new_guidelines.NewGuidelinesActivity;
import com.lanrotor.lansatra.view.settings.AgreementActivity;
import com.lanrotor.lansatra.view.settings.ContactUsActivity;
import com.lanrotor.lansatra.view.settings.FaqDetailActivity;
import com.lanrotor.lansatra.view.settings.ResetPasswordPage;
import com.lanrotor.lansatra.view.settings.SelectLanguageActivity;
import com.lanrotor.lansatra.view.settings.SettingsActivity;
import com.lanrotor.lansatra.view.webview.WebViewActivity;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import standin.backend.BackendStandIn;

/** The settings, help, language, update and error-text jobs, each from the app's start against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * PWD is the password of every account these tests create.
     */
    static final String USER = "w10@mail.test", PWD = "abc12345";
    private Driver driver;
    /**
     * Saved in setUp and put back in tearDown, because switching language changes the process-wide
     * default.
     */
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        // a fresh process: no texts in memory, no update check done yet
        UserDataManager.destroy();
        // A static flag, so it outlives the previous test unless it is cleared here.
        LansaTraApp.hasCheckVersion = false;
        locale = Locale.getDefault();
        driver = new Driver();
    }

    @After
    public void tearDown() {
        driver.stop();
        // Restores the default locale even when a test switched language and failed.
        Locale.setDefault(locale);
    }

    /** Logs the user in with e-mail and lands on Home. */
    static BackendStandIn.User loginToHome(Driver driver, String user) {
        // Reuses the backend account if one exists, else creates it with PWD. An account created
        // earlier with extra fields, such as a bound IMEI, keeps them.
        BackendStandIn.User u = driver.backend.user(user) != null ? driver.backend.user(user) : driver.backend.createUser(user, PWD, "ID", true);
        driver.launch().waitFor(2.5);
        // From the start screen to the Login screen.
        driver.click("btn_login");
        return login(driver, u);
    }

    /** Logs in on the Login screen with e-mail and lands on Home. */
    static BackendStandIn.User login(Driver driver, BackendStandIn.User u) {
        String user = u.userCode;
        // Switches Login to its e-mail tab before typing.
        driver.click("tv_to_email").type("edit_email", user).type("edit_email_pwd", PWD).click("bt_login_email");
        driver.waitFor(2);
        // Keeps calling permissions(false) while a screen whose class name ends in
        // PermissionActivity is in front, since several can follow one another.
        while (driver.current().getClass().getName().endsWith("PermissionActivity")) {
            driver.permissions(false);
        }
        driver.waitFor(2);
        // Every caller relies on ending on Home.
        assertTrue(driver.current() instanceof HomeActivity);
        return u;
    }

    /** The shown dialog that holds a view with this id, or null. */
    static Dialog dialogWith(int id) {
        // The isShowing check skips any recorded dialog that has since closed. Returns the first
        // one holding the id.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    static String text(View root, int id) {
        // Throws if the id is absent or not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Clicks each id in order with a one-second wait after each, so a chain of screens can be
     * walked by view ids.
     */
    static void open(Driver driver, String... ids) {
        for (String id : ids) {
            driver.click(id).waitFor(1);
        }
    }

    static void closeDialogs() {
        // Dismisses every dialog ShadowDialog has recorded, such as the ones shown on Home after
        // login, so they do not cover later clicks.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            d.dismiss();
        }
    }

    /**
     * Compares the exact class, so a subclass of the expected activity fails.
     */
    private void is(Class<? extends Activity> expected) {
        assertEquals(expected, driver.current().getClass());
    }

    /**
     * Formats a resource string with args in the app's current language.
     */
    static String str(int id, Object... args) {
        return Driver.app().getString(id, args);
    }

    @Test
    public void settingsShowsVersionAndOpensEachRow() {
        loginToHome(driver, USER);
        closeDialogs();
        open(driver, "rl_user", "img_settings");
        // The version row is version_name formatted with 1.0.0.
        assertTrue(driver.screenTexts().contains(str(R.string.version_name, "1.0.0")));
        // Each pair is a row id and the activity it must open. Back must return to Settings before
        // the next row.
        String[][] rows = {{"layout_language", SelectLanguageActivity.class.getName()}, {"tv_password", ResetPasswordPage.class.getName()},
                {"tv_novice_guide", NewGuidelinesActivity.class.getName()}, {"tv_user_agreement", AgreementActivity.class.getName()}};
        for (String[] row : rows) {
            open(driver, row[0]);
            assertEquals(row[1], driver.current().getClass().getName());
            driver.back();
            is(SettingsActivity.class);
        }
        driver.click("btn_logout");
        // Logout first asks for confirmation; only dialog_qa_btn_ok leads to Login.
        assertTrue(driver.dialogTexts().contains(str(R.string.logout_title)));
        open(driver, "dialog_qa_btn_ok");
        is(LoginActivity.class);
    }

    @Test
    public void faqTabsOpenTheAnswer() {
        loginToHome(driver, USER);
        closeDialogs();
        open(driver, "rl_user", "layout_common_problem", "tv_usage");
        // tv_usage selects the usage tab, whose list must show this question.
        assertTrue(driver.screenTexts().contains(str(R.string.question_HowlongcanMifiworkcontinuously)));
        driver.item("lv_data", 1);
        is(FaqDetailActivity.class);
        assertEquals(str(R.string.question_HowlongcanMifiworkcontinuously), ((android.widget.TextView) driver.find("tv_faq_title")).getText().toString());
        // The answer is loaded as HTML data with a base URL; the WebView shadow returns the last
        // such load.
        String html = shadowOf((WebView) driver.find("web_content")).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains(str(R.string.answer_HowlongcanMifiworkcontinuously)));
    }

    @Test
    public void chosenLanguageRestartsHomeUnderIt() {
        loginToHome(driver, USER);
        closeDialogs();
        open(driver, "rl_user", "img_settings", "layout_language");
        // layout_id selects the language and btn_submit applies it, restarting Home with the
        // RESTART extra. The Home text and the in-ID language tag confirm the switch, and the
        // Login screen reached after logout is in the same language.
        driver.click("layout_id").click("btn_submit").waitFor(2);
        is(HomeActivity.class);
        assertTrue(driver.current().getIntent().getBooleanExtra(SelectLanguageActivity.RESTART, false));
        assertTrue(driver.screenTexts().contains("Beranda"));
        assertEquals("in-ID", LansaTraClient.getInstance().getConfig().getLangType());
        closeDialogs();
        open(driver, "rl_user", "img_settings", "btn_logout", "dialog_qa_btn_ok");
        assertTrue(driver.screenTexts().toString(), driver.screenTexts().contains("Masuk"));
    }

    @Test
    public void updateCheckFromSettings() {
        loginToHome(driver, USER);
        closeDialogs();
        open(driver, "rl_user", "img_settings", "layout_update");
        // With no newer version on the backend, the check ends in the latest_version toast.
        assertEquals(str(R.string.latest_version), driver.newToast());

        // After the backend reports 1.1.0, the dialog shows that version and the notes followed by
        // app_size formatted as 12.00, with tv_left visible. tv_right opens this package's store
        // page and closes the dialog.
        driver.backend.setLatestVersion("1.1.0", false);
        open(driver, "layout_update");
        Dialog d = dialogWith(R.id.tv_update_tip);
        assertEquals(str(R.string.version_name, "1.1.0"), text(d.getWindow().getDecorView(), R.id.tv_version));
        assertEquals("Bug fixes\n" + str(R.string.app_size, "12.00"), text(d.getWindow().getDecorView(), R.id.tv_update_tip));
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_left).getVisibility());
        d.findViewById(R.id.tv_right).performClick();
        Intent market = shadowOf(driver.current()).getNextStartedActivity();
        assertEquals("market://details?id=" + Driver.app().getPackageName(), market.getDataString());
        assertFalse(d.isShowing());

        // With the backend stopped, the check ends in the network toast instead.
        driver.backend.stop();
        open(driver, "layout_update");
        driver.waitFor(1);
        assertEquals(str(R.string.plz_check_your_network), driver.newToast());
    }

    @Test
    public void contactUsRowsCachedAndBoundImei() {
        // Pre-creates the account with a bound IMEI, and loginToHome reuses it, so the contact
        // page can show that IMEI.
        driver.backend.createUser(USER, PWD, "ID", true).boundImei = "860000000000017";
        loginToHome(driver, USER);
        driver.waitFor(1.5);
        closeDialogs();
        open(driver, "rl_user", "layout_contact_us");
        driver.waitFor(1);
        is(ContactUsActivity.class);
        assertTrue(driver.screenTexts().contains(str(R.string.contact_us_imei, "860000000000017")));
        assertTrue(driver.screenTexts().contains("email: support@standin.test"));
        // Tapping a contact row shows its text as a toast.
        driver.item("rv_contact", 0);
        assertEquals("email: support@standin.test", driver.newToast());

        driver.current().onBackPressed();
        driver.settle();
        // Reopening the page with the backend stopped must still list a phone row, so the rows
        // from the earlier load are served from a cache.
        driver.backend.stop();
        open(driver, "layout_contact_us");
        driver.waitFor(1);
        assertTrue(driver.screenTexts().contains("phone: +62 21 0000 0000"));
    }

    @Test
    public void policyDialogAgreementPagesAndAgreeingPerUser() {
        loginToHome(driver, USER);
        // After the first login, a policy dialog is showing on Home.
        Dialog policy = dialogWith(R.id.dialog_qa_tv_msg);
        assertEquals(str(R.string.policy_change_title), text(policy.getWindow().getDecorView(), R.id.dialog_qa_tv_title));
        TextView msg = policy.findViewById(R.id.dialog_qa_tv_msg);
        ((android.text.Spanned) msg.getText()).getSpans(0, msg.length(), android.text.style.ClickableSpan.class)[1].onClick(msg);
        // The second clickable span in the message opens the privacy policy page, an en-US asset.
        driver.settle();
        is(WebViewActivity.class);
        assertEquals("file:///android_asset/en-US-PrivacyPolicy.html", shadowOf((WebView) driver.find("dWebview")).getLastLoadedUrl());
        driver.current().onBackPressed();
        driver.settle();
        is(HomeActivity.class);
        // Agreeing closes the dialog, and the agreement is recorded.
        policy.findViewById(R.id.dialog_qa_btn_ok).performClick();

        // After a restart, the same user gets no policy dialog.
        driver.restart().waitFor(4);
        is(HomeActivity.class);
        assertEquals(null, dialogWith(R.id.dialog_qa_tv_msg));
        closeDialogs();
        open(driver, "rl_user", "img_settings", "tv_user_agreement");
        // The user agreement row loads the matching en-US asset.
        assertEquals("file:///android_asset/en-US-UserAgreement.html", shadowOf((WebView) driver.find("dWebview")).getLastLoadedUrl());
        driver.current().onBackPressed();
        driver.settle();
        driver.click("btn_logout");
        open(driver, "dialog_qa_btn_ok");
        // A different user logging in gets the dialog again, so agreement is kept per user.
        login(driver, driver.backend.createUser("other@mail.test", PWD, "ID", true));
        assertTrue(dialogWith(R.id.dialog_qa_tv_msg) != null);
    }

    @Test
    public void errorTextInTheChosenLanguageFromTheErrorTextCall() {
        loginToHome(driver, USER);
        closeDialogs();
        open(driver, "rl_user", "img_settings", "layout_language");
        // Switches to Indonesian first. The wrong old password must then produce a toast in
        // Indonesian, taken from the error-text call.
        driver.click("layout_id").click("btn_submit").waitFor(2);
        closeDialogs();
        open(driver, "rl_user", "img_settings", "tv_password");
        driver.type("edit_old_pwd", "wrong123").type("edit_new_pwd", "abc54321").click("btn_change_pwd").waitFor(1);
        assertEquals("Kata sandi lama tidak benar", driver.newToast());
    }
}
