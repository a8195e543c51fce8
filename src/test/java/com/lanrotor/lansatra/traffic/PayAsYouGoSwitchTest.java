/*
 * Opens the pay-as-you-go switch screen directly after logging in, checks it starts off and shows
 * a per-MB rate, then turns it on and checks that the backend user's base pay flag is set and the
 * success toast appears.
 */
package com.lanrotor.lansatra.traffic;

import static com.lanrotor.lansatra.traffic.MyPackagesTest.USER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.Switch;
import android.widget.TextView;
import com.lanrotor.lansatra.Driver;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.view.settings.SwitchTrafficCountActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The pay-as-you-go switch screen: nothing in the app starts it, so the test opens it after logging in. */
@RunWith(RobolectricTestRunner.class)
public class PayAsYouGoSwitchTest {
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

    @Test
    public void theSwitchSetsTheBasePayFlagOnTheServer() {
        MyPackagesTest.logIn(driver);
        // Built straight through Robolectric after login, so it reads the data Home loaded.
        SwitchTrafficCountActivity screen = Robolectric.buildActivity(SwitchTrafficCountActivity.class).setup().get();
        Switch sw = screen.findViewById(R.id.traffic_switch);
        assertFalse(sw.isChecked());
        // the price per MB in the home country, as Home last loaded it
        assertTrue(((TextView) screen.findViewById(R.id.tv_rate)).getText().toString().matches(".*\\d+ per MB"));

        // The click sends the change; 1.5 s lets the reply and its toast arrive.
        sw.performClick();
        driver.waitFor(1.5);
        assertTrue(driver.backend.user(USER).basePayFlag);
        assertEquals(Driver.app().getString(R.string.set_succeed), driver.newToast());
    }
}
