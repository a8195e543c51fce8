/*
 * Drives the data usage screen opened from My account through the app with the Driver and its
 * backend. The tests check that rows are grouped under month headings for the packages the backend
 * hands out, that the month picker reaches six months back and how the arrow icons look at the
 * current month, and that the network error view shows until a refresh with a connection. Each
 * test creates the user in setUp, logs in through MyPackagesTest.logIn and stops the driver in
 * tearDown.
 */
package com.lanrotor.lansatra.traffic;

import static com.lanrotor.lansatra.traffic.MyPackagesTest.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;
import com.lanrotor.lansatra.Driver;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.view.traffic_count.TrafficCountActivity;
import java.util.List;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

/** Data usage by month from My account: days grouped by month, the month picker and its bounds, offline. */
@RunWith(RobolectricTestRunner.class)
public class DataUsageTest {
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

    /**
     * Logs in, opens My account, then the usage entry, and waits 2 s for the first month to load.
     */
    private void openDataUsage() {
        MyPackagesTest.logIn(driver);
        driver.click("rl_user").click("layout_traffic_count").waitFor(2);
        assertTrue(driver.current() instanceof TrafficCountActivity);
    }

    /**
     * Gives the UTC date daysAgo back, in the yyyy-MM-dd form the rows are compared against.
     */
    private static String day(int daysAgo) {
        return DateTime.now(DateTimeZone.UTC).minusDays(daysAgo).toString("yyyy-MM-dd");
    }

    /**
     * Reads through the Robolectric shadow which resource the arrow's drawable was made from,
     * which is how active and unpressed arrows are told apart.
     */
    private int icon(String id) {
        return shadowOf(((ImageView) driver.find(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void dailyUsageIsGroupedByMonth() {
        // A day pass of 500 MB from 10 days ago, used 250 MB on each of the two dates it spanned; then 3 GB for 15 days from today.
        driver.backend.givePackage(USER, "EU_DAY", 10);
        driver.backend.givePackage(USER, "ASIA_3G_15D", 0);
        openDataUsage();

        // The day pass from 10 days back spans only days 10 and 9, so day 8 has no row; 102MB is
        // the one other amount checked.
        List<String> texts = driver.screenTexts();
        assertTrue(texts.toString(), texts.contains(day(10)));
        assertTrue(texts.contains(day(9)));
        assertFalse(texts.contains(day(8)));
        assertTrue(texts.contains(day(0)));
        assertEquals(2, texts.stream().filter("250MB"::equals).count());
        assertTrue(texts.contains("102MB"));
        // Both month headings must appear; when 10 days back falls in the same month, the two
        // checks see the same heading.
        assertTrue(texts.contains(DateTime.now().toString("yyyy/MM")));
        assertTrue(texts.contains(DateTime.now(DateTimeZone.UTC).minusDays(10).toString("yyyy/MM")));
    }

    @Test
    public void thePickerReachesSixMonthsBackAndTheArrowsStopAtTheCurrentMonth() {
        openDataUsage();
        // In the current month the next arrow is unpressed and clicking it leaves the date on this
        // month.
        assertEquals(R.mipmap.icon_next_month_unpressed, icon("img_next_month"));
        driver.click("img_next_month");
        assertEquals(DateTime.now().toString("yyyy/MM"), ((android.widget.TextView) driver.find("tv_select_date")).getText().toString());

        driver.click("tv_select_date");
        NumberPicker year = (NumberPicker) driver.find("numberPicker_year");
        NumberPicker month = (NumberPicker) driver.find("numberPicker_month");
        DateTime halfYear = DateTime.now().minusMonths(6);
        // The year picker's lowest year is the year six months back.
        assertEquals(halfYear.getYear(), year.getMinValue());
        year.setValue(halfYear.getYear());
        month.setValue(halfYear.getMonthOfYear());
        // OK reloads the chosen month, hence the 2 s wait.
        driver.click("btn_ok").waitFor(2);

        assertEquals(halfYear.toString("yyyy/MM"), ((android.widget.TextView) driver.find("tv_select_date")).getText().toString());
        // Away from the current month, both arrows show their active icons.
        assertEquals(R.mipmap.icon_next_month, icon("img_next_month"));
        assertEquals(R.mipmap.icon_last_month, icon("img_last_month"));
    }

    @Test
    public void offlineShowsTheNetworkErrorUntilARefreshOnline() {
        // The wifi and mobile NetworkInfo are kept so they can be put back before the refresh.
        ShadowConnectivityManager cm = shadowOf((ConnectivityManager) Driver.app().getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo wifi = ((ConnectivityManager) Driver.app().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = ((ConnectivityManager) Driver.app().getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        driver.backend.givePackage(USER, "ASIA_3G_15D", 0);
        MyPackagesTest.logIn(driver);
        driver.click("rl_user");
        // Both are nulled only after My account is open, so login and Home load online and only
        // the usage screen sees no network.
        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        driver.click("layout_traffic_count").waitFor(1);
        assertEquals(View.VISIBLE, driver.find("layout_net_error").getVisibility());
        assertEquals(View.GONE, driver.find("layout_content").getVisibility());

        cm.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        cm.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // With the connection back, refresh loads the content instead of the error view.
        driver.click("btn_refresh").waitFor(2);
        assertEquals(View.VISIBLE, driver.find("layout_content").getVisibility());
        assertTrue(driver.screenTexts().contains(day(0)));
    }
}
