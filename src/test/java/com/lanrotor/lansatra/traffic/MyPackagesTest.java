/*
 * Tests My packages, reached from Home's package card, through the app with the Driver and the
 * backend's user records. The tests cover the in-use and available sections with expired packages
 * behind a footer, moving a package to the top, opening a detail, cancelling an unused package for
 * a refund and refusing one in use, and the empty and failed loads. USER, logIn, openMyPackages
 * and str are also used by the other traffic tests. The tall screen qualifier gives the
 * RecyclerView room to lay out more rows at once, since it only creates views for rows on screen
 * and clickShown searches those.
 */
package com.lanrotor.lansatra.traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.alibaba.fastjson.JSONObject;
import com.lanrotor.lansatra.Driver;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.view.home.HomeActivity;
import standin.backend.BackendStandIn;
import com.lanrotor.lansatra.view.packages.PackageDetailActivity;
import com.lanrotor.lansatra.view.traffic.MyTrafficActivity;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** My packages from Home's package card: sections, use first, package detail and cancel, empty and failed loads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class MyPackagesTest {
    /**
     * The phone number with the leading 62; logIn types it without that prefix, as 81234567890.
     */
    static final String USER = "6281234567890";
    private Driver driver;

    @Before
    public void setUp() throws Exception {
        driver = new Driver();
        driver.backend.createUser(USER, "abc12345", "ID", true);
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Logs in through the app as USER (created with password abc12345) and lands on Home. */
    static void logIn(Driver driver) {
        // The 2.5 s wait lets the launch screens pass before the login button is clicked.
        driver.launch().waitFor(2.5);
        driver.click("btn_login").type("edit_phone", "81234567890").type("edit_phone_pwd", "abc12345").click("bt_login_phone");
        driver.waitFor(2);
        // A permission screen may come before Home; declining it lets Home come up either way.
        if (driver.current().getClass().getName().endsWith("PermissionActivity")) {
            driver.permissions(false); // Home asks for the location
        }
        assertTrue(driver.current() instanceof HomeActivity);
    }

    static void openMyPackages(Driver driver) {
        logIn(driver);
        driver.click("layout_package_info").waitFor(2);
        assertTrue(driver.current() instanceof MyTrafficActivity);
    }

    /** Clicks the first row view with this id that the user sees (rows keep hidden ones). */
    private void clickShown(String id) {
        RecyclerView list = (RecyclerView) driver.find("rv_content");
        // Turns the id name into the resource id at run time, so callers pass plain names.
        int viewId = Driver.app().getResources().getIdentifier(id, "id", Driver.app().getPackageName());
        // Only rows currently attached as children are searched, so a row off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(viewId);
            if (v != null && v.isShown()) {
                v.performClick();
                // Settles before returning so the click's effects are in place for the next
                // assertion.
                driver.settle();
                return;
            }
        }
        throw new AssertionError("no " + id + " shown");
    }

    static String str(int id) {
        return Driver.app().getString(id);
    }

    @Test
    public void listShowsPackagesInUseAndAvailableWithTheExpiredOnesBehindTheFooter() {
        // The packages are given 40, 2 and 0 days back; the 7-day Japan one from 40 days back is
        // over, so it shows only under the expired section.
        driver.backend.givePackage(USER, "JP_1G_7D", 40);
        driver.backend.givePackage(USER, "ASIA_3G_15D", 2);
        driver.backend.givePackage(USER, "EU_DAY", 0);
        openMyPackages(driver);

        List<String> texts = driver.screenTexts();
        assertTrue(texts.contains("Asia 3GB 15 days"));
        assertTrue(texts.contains("Europe day pass"));
        assertFalse(texts.contains("Japan 1GB 7 days"));
        assertFalse(texts.contains(str(R.string.traffic_package_invalid)));

        // The footer opens the expired section, which brings its own heading and the collapse
        // text.
        clickShown("tv_footer");
        texts = driver.screenTexts();
        assertTrue(texts.contains("Japan 1GB 7 days"));
        assertTrue(texts.contains(str(R.string.traffic_package_invalid)));
        assertTrue(texts.contains(str(R.string.traffic_over_due_collapse)));
    }

    @Test
    public void useFirstPutsThePackageOnTopOnTheServerAndInTheList() {
        // givePackage returns the backend's own record, so the test can set topFlag before loading
        // and read what the app changed afterwards.
        JSONObject inUse = driver.backend.givePackage(USER, "ASIA_3G_15D", 1);
        inUse.put("topFlag", "1");
        JSONObject next = driver.backend.givePackage(USER, "JP_1G_7D", 0);
        openMyPackages(driver);

        clickShown("tv_traffic_switch_on");
        assertTrue(driver.dialogTexts().contains(str(R.string.my_traffic_switch_tips)));
        driver.click("dialog_qa_btn_ok").waitFor(2);

        assertEquals(str(R.string.set_priority_success), driver.newToast());
        // On the server the top flag moved from the in-use package to the one chosen.
        assertEquals("1", next.getString("topFlag"));
        assertEquals("0", inUse.getString("topFlag"));
        List<String> texts = driver.screenTexts();
        // Exactly one row carries the top mark and one shows the priority-set label after the list
        // reloads.
        assertEquals(1, texts.stream().filter(str(R.string.traffic_in_top_flag)::equals).count());
        assertEquals(1, texts.stream().filter(str(R.string.package_set_priority_ok)::equals).count());
    }

    @Test
    public void aRowOpensItsPackageDetail() {
        driver.backend.givePackage(USER, "ASIA_3G_15D", 2);
        openMyPackages(driver);

        driver.item("rv_content", 1);
        assertTrue(driver.current() instanceof PackageDetailActivity);
        List<String> texts = driver.screenTexts();
        assertTrue(texts.contains("Asia 3GB 15 days"));
        assertTrue(texts.toString(), texts.contains("ID, JP, CN"));
    }

    @Test
    public void anUnusedPackageIsCancelledAndRefundedToTheBalanceAndOneInUseIsRefused() {
        driver.backend.givePackage(USER, "ASIA_3G_15D", 1); // the older one starts being used
        JSONObject unused = driver.backend.givePackage(USER, "JP_1G_7D", 0);
        BackendStandIn.User user = driver.backend.user(USER);
        user.orders.get(0).put("amount", unused.getDoubleValue("price")); // paid from the balance
        // The balance before the cancel, to check the refund adds exactly the price.
        long balance = user.balance;
        openMyPackages(driver);

        // Row 1 is the package in use: the cancel is refused with a toast, and back returns to the
        // list.
        driver.item("rv_content", 1).click("btn_cancel_package").waitFor(2);
        assertEquals("This package has been used and cannot be cancelled", driver.newToast());
        driver.back();

        // Row 2 is the unused package: a confirmation comes first, then the money-back notice.
        driver.item("rv_content", 2).click("btn_cancel_package").waitFor(2);
        assertTrue(driver.dialogTexts().contains(str(R.string.package_cancel_title)));
        driver.click("dialog_qa_btn_ok").waitFor(1.5);
        assertTrue(driver.dialogTexts().contains(str(R.string.package_cancel_money_back)));
        driver.waitFor(3); // the dialog closes itself, and the detail with it

        assertTrue(driver.current() instanceof MyTrafficActivity);
        // The refund equals the unused package's price, as the first order was paid from the
        // balance.
        assertEquals(balance + unused.getLongValue("price"), user.balance);
        List<String> texts = driver.screenTexts();
        assertTrue(texts.contains("Asia 3GB 15 days"));
        assertFalse(texts.contains("Japan 1GB 7 days"));
    }

    @Test
    public void noPackagesShowsTheEmptyViewAndAFailedLoadTheRefreshView() {
        // A new user has no packages, so the empty view shows.
        openMyPackages(driver);
        assertTrue(driver.screenTexts().contains(str(R.string.no_package)));

        driver.back();
        // With the backend stopped, reopening shows the network error and refresh button, not the
        // empty view.
        driver.backend.stop();
        driver.click("layout_package_info").waitFor(2);
        List<String> texts = driver.screenTexts();
        assertTrue(texts.contains(str(R.string.net_error_tip)));
        assertFalse(texts.contains(str(R.string.no_package)));
        assertTrue(driver.find("btn_refresh").isShown());
    }
}
