package com.lanrotor.lansatra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import com.ixvonia.glocalmesdk.LansaTraClient;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.register.RegisterActivity;
import com.lanrotor.lansatra.view.splash.GuideActivity;
import com.lanrotor.lansatra.view.splash.SplashActivity;
import com.orhanobut.hawk.Hawk;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Driver driver;

    @Before
    public void setUp() throws Exception {
        driver = new Driver();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    @Test
    public void firstStartShowsTheGuideThenLoginAndRegister() {
        driver.launch();
        assertTrue(driver.current() instanceof SplashActivity);
        // At launch the splash is current; within the 2.5 waited it must have handed over to the
        // guide.
        driver.waitFor(2.5);
        assertTrue(driver.current() instanceof GuideActivity);

        ViewPager pager = (ViewPager) driver.find("mViewPager");
        // The second dot's drawable state is taken before paging, so the check after settle shows
        // that selecting page 1 redrew that dot.
        Object dot2 = ((ImageView) driver.find("iv_guid_point2")).getBackground().getConstantState();
        pager.setCurrentItem(1);
        driver.settle();
        assertNotEquals(dot2, ((ImageView) driver.find("iv_guid_point2")).getBackground().getConstantState());

        driver.click("btn_register");
        assertTrue(driver.current() instanceof RegisterActivity);
    }

    @Test
    public void backOnTheSplashLeavesTheAppClosed() {
        // Back is pressed while the splash is still up. After the wait no activity is current, so
        // the splash's hand-over opened nothing.
        driver.launch().back().waitFor(2.5);
        assertNull(driver.current());
    }

    @Test
    public void startWithASavedLoginLogsInAgainAndOpensHome() {
        // The local number typed below, with the default dialling code 62 in front, gives this
        // account.
        driver.backend.createUser("6281234567890", "abc12345", "ID", true);
        driver.launch().waitFor(2.5);
        driver.click("btn_login");
        assertTrue(driver.current() instanceof LoginActivity);
        driver.type("edit_phone", "81234567890").type("edit_phone_pwd", "abc12345").click("bt_login_phone");
        driver.waitFor(4);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof HomeActivity);
        String firstToken = LansaTraDataManger.getInstance().getAccessToken();

        // The token must differ after the restart, which shows the start logged in again with the
        // saved credentials rather than reusing the old session.
        driver.restart().waitFor(3);
        assertTrue(driver.current() instanceof HomeActivity);
        assertNotEquals(firstToken, LansaTraDataManger.getInstance().getAccessToken());
    }

    @Test
    public void startChainSetsUpTheSdkFromTheEnvironment() {
        driver.launch();
        assertTrue(Hawk.isBuilt());
        assertEquals(driver.backend.baseUrl(), LansaTraClient.getInstance().getConfig().getBaseUrl());
        assertEquals("en-US", LansaTraClient.getInstance().getConfig().getLangType());
    }
}
