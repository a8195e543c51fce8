package com.lanrotor.lansatra.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.lanrotor.lansatra.Driver;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.view.country.CountryListActivity;
import com.lanrotor.lansatra.view.diy_package.DiyPackageActivity;
import com.lanrotor.lansatra.view.diy_package.SelectCountryDiyActivity;
import com.lanrotor.lansatra.view.goods.GoodsDetailActivity;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.new_guidelines.NewGuidelinesActivity;
import com.lanrotor.lansatra.view.pay.OrderPayActivity;
import com.lanrotor.lansatra.view.region_search.RegionSearchActivity;
import com.lanrotor.lansatra.view.region_traffic.RegionTrafficActivity;
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The home and catalogue jobs, each from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    static final String USER = "6281200000001";
    private Driver driver;

    @Before
    public void setUp() throws Exception {
        driver = new Driver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    /** Logs the user in through the Login screen and lands on Home (letting it read the location it asks for). */
    private void loginToHome(String homeCountry) {
        // The home country goes straight to the backend; an empty string gives a user without one,
        // as the country-choice test uses.
        driver.backend.createUser(USER, "abc12345", homeCountry, true);
        driver.launch().waitFor(2.5);
        // The phone is typed without USER's first two digits.
        driver.click("btn_login").type("edit_phone", USER.substring(2)).type("edit_phone_pwd", "abc12345").click("bt_login_phone");
        driver.waitFor(2);
        // A permission screen may come up after login; if it does, it is granted, and either way
        // Home must follow.
        if (driver.current().getClass().getName().endsWith("PermissionActivity")) {
            driver.permissions(true);
        }
        driver.waitFor(2);
        assertTrue(driver.current() instanceof HomeActivity);
    }

    /** The interstitial dialog, if it is open. */
    private static android.app.Dialog interstitial() {
        // The popup is known by its close button (img_close); the first showing dialog that has
        // one is returned, or null if there is none.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.img_close) != null) {
                return d;
            }
        }
        return null;
    }

    private void closeInterstitial() {
        if (interstitial() != null) {
            // The dialog is looked up again rather than kept, and settle lets the dismissal
            // finish.
            interstitial().findViewById(R.id.img_close).performClick();
            driver.settle();
        }
    }

    /** The texts of every row of the list, each row scrolled into view in turn. */
    private List<String> rows(String listId) {
        RecyclerView rv = (RecyclerView) driver.find(listId);
        List<String> out = new ArrayList<>();
        // Each row is scrolled to first because findViewHolderForAdapterPosition returns null for
        // rows not laid out; texts come out in adapter order, so comparing indexes checks
        // on-screen order.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            driver.settle();
            collect(rv.findViewHolderForAdapterPosition(i).itemView, out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Only visible, non-empty TextViews count; children are walked depth-first, so a row's
        // texts keep their layout order.
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    private String text(String id) {
        return ((TextView) driver.find(id)).getText().toString();
    }

    /** Types into the search box; the filter answers from its own thread. */
    private void search(String text) {
        // The wait lets the filter's result reach the list before a test reads it.
        driver.type("et", text);
        driver.waitFor(1);
    }

    private int count(String listId) {
        return ((RecyclerView) driver.find(listId)).getAdapter().getItemCount();
    }

    private static String str(int id, Object... args) {
        return Driver.app().getString(id, args);
    }

    private void open(Class<? extends Activity> expected) {
        // The exact class is compared, so a subclass would fail the check.
        driver.waitFor(2);
        assertEquals(expected, driver.current().getClass());
    }

    /** Drags the view down past the refresh threshold and lets go. */
    private void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // DOWN at y 0, then MOVE and UP at y 2000, all at x 10 and the same time; the two-second
        // wait covers the reload.
        for (int[] a : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 2000}, {MotionEvent.ACTION_UP, 2000}}) {
            MotionEvent e = MotionEvent.obtain(t, t, a[0], 10, a[1], 0);
            v.onTouchEvent(e);
            e.recycle();
        }
        driver.waitFor(2);
    }

    @Test
    public void homeShowsTheCatalogueAndReloadsOnPull() {
        loginToHome("ID");
        // The interstitial opens on the first arrival at Home.
        assertNotNull("interstitial", interstitial());
        closeInterstitial();
        List<String> texts = driver.screenTexts();
        // Six recommended goods, eight destinations and four location rows are expected.
        assertEquals(6, count("rv_recommend"));
        assertTrue(texts.contains("Indonesia day pass")); // the cheapest first
        assertEquals(8, count("rv_destination"));
        assertTrue(texts.contains(str(R.string.more)));
        assertEquals(4, count("rv_location"));
        assertTrue(texts.contains(str(R.string.home_location_data, "Indonesia")));
        assertTrue(texts.contains("Asia") && texts.contains("Europe"));
        assertEquals(View.VISIBLE, driver.find("layout_diy_package").getVisibility());
        // With no device online there is no package in use, so the card shows the generic
        // home_my_package label and a count of 0.
        assertEquals(str(R.string.home_my_package), text("tv_goods_name")); // no device online: no package in use
        assertEquals("0", text("tv_package_count"));

        // 1500000 in hundredths shows as 15,000, matching parseCommMoney in GoodsRulesTest.
        driver.backend.addBalance(USER, 1500000);
        driver.backend.givePackage(USER, "ID_1G_7D", 0);
        pull(driver.find("mSmartRefreshLayout"));
        texts = driver.screenTexts();
        assertTrue(texts.toString(), texts.contains("15,000"));
        assertEquals("1", text("tv_package_count"));
        assertEquals(str(R.string.home_my_package), text("tv_goods_name")); // still no device online
        driver.backend.user(USER).boundImei = standin.device.DeviceStandin.imei;
        pull(driver.find("mSmartRefreshLayout"));
        assertEquals("Indonesia 1GB 7 days", text("tv_goods_name")); // the device online: the package in use

        // Banner pages are children of vp_banner; clicking the first opens the web screen with its
        // offer URL in KEY_URL.
        ViewGroup banner = (ViewGroup) driver.current().findViewById(R.id.vp_banner);
        assertEquals(View.VISIBLE, driver.find("rl_banner").getVisibility());
        banner.getChildAt(0).performClick();
        open(BannerUrlViewActivity.class);
        assertTrue(driver.current().getIntent().getStringExtra("KEY_URL").contains("webmps/marketing/offer?id="));
    }

    @Test
    public void userWithoutHomeCountryChoosesOneAndHomeReloadsForIt() {
        loginToHome("");
        // An empty home country makes Home ask for one at once.
        assertTrue(driver.dialogTexts().contains(str(R.string.home_select_country_tips)));
        driver.click("dialog_qa_btn_ok");
        open(CountryListActivity.class);
        search("France");
        driver.item("lv_country", 0);
        driver.waitFor(1);
        // The confirmation names the country, the USD exchange rate and the currency; accepting
        // saves FR and EUR to the user, and Home reloads for France.
        assertTrue(driver.dialogTexts().toString(), driver.dialogTexts().contains(str(R.string.old_select_country_tip, "France", "USD 1=EUR 0.92", "EUR")));
        driver.click("dialog_qa_btn_ok");
        driver.waitFor(2);
        assertEquals(str(R.string.select_country_currency_tip, "EUR"), driver.newToast());
        assertEquals("FR", driver.backend.user(USER).registerCountry);
        assertEquals("EUR", driver.backend.user(USER).currencyType);
        assertTrue(driver.current() instanceof HomeActivity);
        assertTrue(driver.screenTexts().contains(str(R.string.home_location_data, "France")));
    }

    @Test
    public void regionSearchFiltersKeepsRecentSearchesAndOpensTheRegion() {
        loginToHome("ID");
        closeInterstitial();
        driver.click("rl_search");
        driver.type("et", "ja"); // typed at once, before the list may have loaded
        open(RegionSearchActivity.class);
        // Clearing the box shows the full list with letter headers: ten countries, with header
        // views left out of the count.
        search("");
        List<String> texts = driver.screenTexts();
        assertTrue(texts.toString(), texts.contains("C") && texts.contains("China") && texts.contains("F"));
        android.widget.ListView list = (android.widget.ListView) driver.find("lv_country");
        assertEquals(10, list.getCount() - list.getHeaderViewsCount());
        search("KOR"); // letters: any case, in the name's search key
        texts = driver.screenTexts();
        assertTrue(texts.contains("South Korea"));
        assertFalse(texts.contains("Japan"));
        search("h ko"); // anything else: as written, in the name
        assertFalse(driver.screenTexts().contains("South Korea"));
        // With the K in capitals, "h Ko" matches South Korea as written, and picking it opens its
        // region page.
        search("h Ko");
        driver.item("lv_country", 0);
        open(RegionTrafficActivity.class);
        driver.back();
        search("");
        assertEquals(1, list.getHeaderViewsCount()); // the recent searches
        // The header is built by the adapter at position 0; its texts list the recent searches.
        View recent = list.getAdapter().getView(0, null, list);
        List<String> chips = new ArrayList<>();
        collect(recent, chips);
        assertTrue(chips.toString(), chips.contains("South Korea"));
        // Clearing the history removes the header altogether.
        recent.findViewById(R.id.tv_history_clear).performClick();
        driver.settle();
        assertEquals(0, list.getHeaderViewsCount());
    }

    @Test
    public void regionPackagesForACountryAGroupAndACouponCode() {
        loginToHome("ID");
        closeInterstitial();
        driver.click("tv_location_more");
        open(RegionTrafficActivity.class);
        // rows is used because the section list is longer than the screen.
        List<String> texts = rows("rv_content");
        // sections CX (by kind: day pass, month, year), PKG (by data), ACROSS (by price)
        int cx = texts.indexOf(str(R.string.region_cx_package)), pkg = texts.indexOf(str(R.string.region_traffic_package)),
                across = texts.indexOf(str(R.string.region_include_package, "Indonesia"));
        // CX must be first, at index 0, followed by PKG and then ACROSS.
        assertTrue(texts.toString(), 0 == cx && cx < pkg && pkg < across);
        int day = texts.indexOf(str(R.string.package_type_bt)), month = texts.indexOf(str(R.string.package_type_by)),
                year = texts.indexOf(str(R.string.package_type_bn)), oneGb = texts.indexOf("1GB"), threeGb = texts.indexOf("3GB"),
                asia = texts.indexOf("Asia 3GB 15 days"), global = texts.indexOf("Global 5GB 30 days");
        // Within CX the order is day, month, year; within PKG 1GB comes before 3GB; in ACROSS Asia
        // comes before Global.
        assertTrue(texts.toString(), cx < day && day < month && month < year && year < pkg);
        assertTrue(pkg < oneGb && oneGb < threeGb && threeGb < across && across < asia && asia < global);
        assertEquals("Indonesia", text("tv_region_name"));
        driver.back();

        // The first across-region group opens a region page for Asia that has no CX section.
        driver.item("rv_across_region", 0);
        open(RegionTrafficActivity.class);
        texts = rows("rv_content");
        assertTrue(texts.toString(), texts.contains(str(R.string.region_include_package, "Asia")));
        assertFalse(texts.contains(str(R.string.region_cx_package)));
        driver.back();

        // A coupon from the user's coupon list opens a region page listing across-region packages.
        driver.click("rl_user").click("layout_coupons");
        driver.waitFor(2);
        driver.item("rvCoupon", 0);
        open(RegionTrafficActivity.class);
        assertTrue(rows("rv_content").contains(str(R.string.region_across_region_package)));
    }

    @Test
    public void goodsDetailQuantityAndBuy() {
        loginToHome("ID");
        closeInterstitial();
        driver.item("rv_recommend", 1); // Indonesia 1GB 7 days, at most 5
        open(GoodsDetailActivity.class);
        List<String> texts = driver.screenTexts();
        assertTrue(texts.toString(), texts.contains("Indonesia 1GB 7 days"));
        assertTrue(texts.contains("IDR 79,000") && texts.contains("IDR 94,800"));
        assertTrue(texts.contains("Welcome coupon")); // a deal that applies
        assertTrue(texts.contains("1GB of data in Indonesia\nValid for 7 days from first use"));
        // Six taps against a cap of 5 leave 5, so the total is 5 × 79,000 = 395,000.
        for (int i = 0; i < 6; i++) {
            driver.click("iv_add");
        }
        assertEquals("5", text("tv_count_num"));
        assertTrue(text("tv_total_money").endsWith("395,000"));
        driver.click("btn_buy");
        open(OrderPayActivity.class);
        // The order screen gets the type BUYPKG and the count through intent extras.
        assertEquals("BUYPKG", driver.current().getIntent().getStringExtra("extra_order_type"));
        assertEquals(5, driver.current().getIntent().getIntExtra("extra_buy_count", 0));
    }

    @Test
    public void diyPackageChoosesCountriesAndBuys() {
        loginToHome("ID");
        closeInterstitial();
        driver.click("layout_diy_package");
        open(DiyPackageActivity.class);
        // Two goods types and three flow sizes are offered.
        assertEquals(2, count("rvGoodsType"));
        assertEquals(3, count("rvFlowSize"));
        driver.click("tv_select_country");
        open(SelectCountryDiyActivity.class);
        // Select all picks five countries, shown in the confirm label as (5).
        driver.click("cb_select_all");
        assertEquals(str(R.string.confirm) + "(5)", text("tv_submit"));
        driver.click("tv_submit");
        open(DiyPackageActivity.class);
        assertEquals(5, count("rvCountry"));
        // 500MB a day, 1 day, 5 countries: the stand-in's price of the DIY goods
        String five = text("tv_total_money");
        RecyclerView chosen = (RecyclerView) driver.find("rvCountry");
        // layout_remove in the first chosen row drops one country, leaving four.
        chosen.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_remove).performClick();
        driver.waitFor(2);
        assertEquals(4, count("rvCountry"));
        // A larger flow size must change the total.
        driver.item("rvFlowSize", 1);
        driver.waitFor(2);
        String bigger = text("tv_total_money");
        assertFalse(five + " " + bigger, bigger.equals(five));
        // 2GB a day, beyond int range in bytes: the order screen prices what the DIY screen did
        driver.item("rvFlowSize", 2);
        driver.waitFor(2);
        // Kept to compare with the pay screen, which must price a daily size of 2147483648 bytes,
        // one above Integer.MAX_VALUE, the same way.
        String twoGb = text("tv_total_money");
        driver.click("btn_purchase");
        open(OrderPayActivity.class);
        assertEquals("BUYDIYPKG", driver.current().getIntent().getStringExtra("extra_order_type"));
        assertEquals(twoGb, text("tv_pay_value"));
    }

    @Test
    public void newcomerGuideOpensAndItsBannerClosesForGood() {
        loginToHome("ID");
        closeInterstitial();
        driver.click("rl_guideline");
        open(NewGuidelinesActivity.class);
        driver.back();
        // Closing the guide banner hides it.
        driver.click("iv_close_guidelines");
        assertFalse(driver.find("rl_guideline").isShown());
        // After a restart the view still exists but stays hidden, so the closing was stored.
        driver.restart().waitFor(4);
        assertTrue(driver.current() instanceof HomeActivity);
        assertNotNull(driver.find("rl_guideline"));
        assertFalse(driver.find("rl_guideline").isShown());
    }
}
