package com.lanrotor.lansatra.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;
import com.lanrotor.lansatra.Driver;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.view.coupon.SelectCouponActivity;
import com.lanrotor.lansatra.view.device.DeviceBindSuccessActivity;
import com.lanrotor.lansatra.view.device.SelectSimCardActivity;
import com.lanrotor.lansatra.view.device.UserDeviceActivity;
import com.lanrotor.lansatra.view.home.HomeActivity;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import standin.device.DeviceStandin;

/** The MiFi jobs from the app's start, with the backend and device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    private static final String USER = "6281234567890", OTHER_IMEI = "864000000000999";
    private final String imei = DeviceStandin.imei;
    private Driver d;

    /**
     * The user gets the password the login helper types, and location is granted up front so no
     * permission screen breaks into the flow.
     */
    @Before
    public void setUp() throws Exception {
        d = new Driver();
        shadowOf(Driver.app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        d.backend.createUser(USER, "abc12345", "ID", true);
    }

    @After
    public void tearDown() {
        // Restored before the driver stops; otherwise a test that moved the phone to OTHER_IMEI
        // would leave every later test seeing a foreign device.
        DeviceStandin.imei = imei;
        d.stop();
    }

    private void login() {
        d.launch().waitFor(2.5);
        // The phone typed is USER without its leading two digits (81234567890 for 6281234567890),
        // so the login screen is expected to add them itself.
        d.click("btn_login").type("edit_phone", "81234567890").type("edit_phone_pwd", "abc12345").click("bt_login_phone");
        d.waitFor(5);
    }

    private void myDevice() {
        // Set before login so the home screen finds the device already bound on its first load.
        d.backend.user(USER).boundImei = imei;
        login();
        d.click("layout_device_info").waitFor(2);
    }

    private void reopen() {
        // Leaving and entering again makes the device screen load its state anew, which is how the
        // tests see the effect of a change.
        d.back().click("layout_device_info").waitFor(2);
    }

    private String text(String id) {
        return ((TextView) d.find(id)).getText().toString();
    }

    private static String s(int id) {
        return Driver.app().getString(id);
    }

    /**
     * Taps the block or unblock control of a row in the client list;
     * findViewHolderForAdapterPosition returns null for a row not laid out, so the position must
     * be on screen.
     */
    private void row(int position) {
        RecyclerView rv = (RecyclerView) d.find("deviceRecyclerView");
        rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_add_blacklist).performClick();
        d.settle();
    }

    @Test
    public void homeCardFollowsTheDevice() {
        login();
        // Nothing is bound yet, so home shows the empty card.
        assertTrue(d.find("layout_no_device").isShown());
        d.backend.user(USER).boundImei = imei;
        DeviceStandin.dataState = 1;
        DeviceStandin.tipCode = 1024;
        d.restart().waitFor(7);
        assertTrue(d.find("img_power").isShown());
        assertEquals(s(R.string.home_connect_errortip2) + "Code=1024", text("tv_device_status"));
        DeviceStandin.dataState = 2;
        d.restart().waitFor(7);
        assertTrue(d.find("img_sign").isShown());
        assertFalse(d.find("tv_device_status").isShown());
        DeviceStandin.imei = OTHER_IMEI; // the phone is on another MiFi's Wi-Fi
        d.restart().waitFor(7);
        // The bound IMEI no longer matches the device the phone reports, so home treats the bound
        // device as offline.
        assertEquals(s(R.string.device_offline), text("tv_device_status"));
    }

    @Test
    public void homeSwitchesTheSimCard() {
        d.backend.user(USER).boundImei = imei;
        login();
        d.waitFor(3);
        assertEquals(s(R.string.cloudsim), text("tv_sim_name"));
        // Picks the first SIM slot in the dialog and confirms; the card name changes from the
        // cloud SIM label to sim_1.
        d.click("layout_sim_card").click("rb_sim1").click("dialog_qa_btn_ok").waitFor(2);
        assertEquals(s(R.string.sim_1), text("tv_sim_name"));
    }

    @Test
    public void myDeviceShowsTheBoundDeviceAndRefusesAnotherOne() {
        myDevice();
        assertEquals(imei, text("tv_imei_num"));
        assertEquals("U2", text("tv_device_type"));
        assertEquals("80%", text("tv_power_info"));
        assertTrue(d.find("tv_factory_reset").isShown());
        assertTrue(d.find("tv_more_settings").isShown());
        DeviceStandin.imei = OTHER_IMEI;
        reopen();
        assertFalse(d.find("tv_restart_device").isShown()); // another MiFi's operations are not offered
    }

    @Test
    public void changesTheWifiNameAndPassword() {
        myDevice();
        assertEquals("MiFi-Standin", text("tv_wifi_name"));
        d.click("img_reset_wifi").type("edit_device_name", "Travel").type("edit_device_pwd", "short");
        // A five-character password keeps OK disabled, while the nine-character "pass 1234", space
        // included, enables it.
        assertFalse(d.find("dialog_qa_btn_ok").isEnabled());
        d.type("edit_device_pwd", "pass 1234").click("dialog_qa_btn_ok").waitFor(1);
        assertEquals(s(R.string.set_succeed), d.newToast());
        reopen();
        assertEquals("Travel", text("tv_wifi_name"));
        assertEquals("pass 1234", text("tv_wifi_pwd"));
        DeviceStandin.stop();
        d.click("img_reset_wifi").type("edit_device_pwd", "pass5678").click("dialog_qa_btn_ok").waitFor(1);
        assertEquals(s(R.string.set_fail), d.newToast());
    }

    @Test
    public void restartShutdownAndResetEachAskFirst() {
        myDevice();
        // A custom password is set first, so the later 12345678 proves that the factory reset
        // changed it.
        d.click("img_reset_wifi").type("edit_device_pwd", "pass1234").click("dialog_qa_btn_ok").waitFor(1);
        d.click("tv_factory_reset");
        assertTrue(d.dialogTexts().contains(s(R.string.factory_reset_tips)));
        d.click("dialog_qa_btn_ok").waitFor(1);
        assertEquals(s(R.string.reset_succeed), d.newToast());
        // Restart asks for its own confirmation, just as the reset did.
        d.click("tv_restart_device");
        assertTrue(d.dialogTexts().contains(s(R.string.restart_device_tips)));
        d.click("dialog_qa_btn_ok").waitFor(1);
        reopen();
        // After the restart the screen shows the error line home_connect_errortip1 with Code=1019.
        assertEquals("12345678", text("tv_wifi_pwd"));
        assertEquals(s(R.string.home_connect_errortip1) + "Code=1019", text("tv_net_error"));
        assertTrue(d.find("tv_net_error").isShown());
        // After shutdown the screen has no device details, and the Wi-Fi name falls back to "--".
        d.click("tv_shutdown_device").click("dialog_qa_btn_ok").waitFor(1);
        reopen();
        assertFalse(d.find("layout_device_info").isShown());
        assertEquals("--", text("tv_wifi_name"));
    }

    @Test
    public void blocksAConnectedDeviceAndUnblocksIt() {
        myDevice();
        // The connected list groups clients under three heading strings.
        d.click("tv_device_has_connected").waitFor(1);
        assertTrue(d.screenTexts().containsAll(java.util.Arrays.asList(s(R.string.connected_devices_apple),
                s(R.string.connected_devices_xiaomi), s(R.string.connected_devices_others))));
        // Blocking the first row asks for confirmation, and then the MAC leaves the connected
        // list; btn_right opens the blocked list, where it appears.
        row(0);
        d.click("dialog_qa_btn_ok").waitFor(1);
        assertEquals(s(R.string.set_succeed), d.newToast());
        assertFalse(d.screenTexts().contains("00:03:93:12:34:56"));
        d.click("btn_right").waitFor(1);
        assertTrue(d.screenTexts().contains("00:03:93:12:34:56"));
        // In the blocked list the first row unblocks without a dialog, and after going back the
        // MAC is in the connected list again.
        row(0);
        d.waitFor(1);
        assertEquals(s(R.string.set_succeed), d.newToast());
        d.back().waitFor(1);
        assertTrue(d.screenTexts().contains("00:03:93:12:34:56"));
    }

    @Test
    public void savesTheSimSlot() {
        myDevice();
        d.click("tv_set_sim_card").waitFor(1);
        // At first the cloud slot is checked and the first physical slot can be chosen.
        assertTrue(((CompoundButton) d.find("card_cloud")).isChecked());
        assertTrue(d.find("card_one").isClickable());
        // Submitting a new slot returns to the device screen, and reopening shows it checked, so
        // the choice was saved on the device.
        d.click("card_one").click("btn_submit").waitFor(1);
        assertEquals(s(R.string.set_succeed), d.newToast());
        assertTrue(d.current() instanceof UserDeviceActivity);
        d.click("tv_set_sim_card").waitFor(1);
        assertTrue(((CompoundButton) d.find("card_one")).isChecked());
        // a state that could not be read is not saved
        d.back();
        DeviceStandin.stop();
        d.click("tv_set_sim_card").waitFor(1);
        assertEquals(s(R.string.failed_to_get_state), d.newToast());
        d.click("btn_submit").waitFor(1);
        assertEquals(s(R.string.failed_to_get_state), d.newToast());
        assertTrue(d.current() instanceof SelectSimCardActivity);
    }

    @Test
    public void trafficProtectionTurnsOnAndAnErrorPutsTheSwitchBack() {
        myDevice();
        d.click("tv_traffic_protect").waitFor(1);
        CompoundButton sw = (CompoundButton) d.find("traffic_switch");
        assertFalse(sw.isChecked());
        d.click("traffic_switch").waitFor(1);
        assertEquals(s(R.string.set_succeed), d.newToast());
        DeviceStandin.stop();
        d.click("traffic_switch").waitFor(1);
        assertEquals(s(R.string.set_fail), d.newToast());
        assertTrue(sw.isChecked());
    }

    @Test
    public void bindsByScanningTheLabelAfterTheCameraIsAllowed() {
        // The camera is denied at the system level, so the app must ask; refusing shows
        // plz_open_camera, and granting opens the scanner.
        shadowOf(Driver.app()).denyPermissions(Manifest.permission.CAMERA);
        login();
        d.click("btn_bind_now").permissions(false);
        assertEquals(s(R.string.plz_open_camera), d.newToast());
        d.click("btn_bind_now").permissions(true);
        // The label URL carries imei and pwd as query parameters, the form UriParseUtil parses in
        // DeviceRulesTest.
        d.scan("https://label.example/bind?imei=" + imei + "&pwd=12345678").waitFor(2);
        assertTrue(d.current() instanceof DeviceBindSuccessActivity);
        assertEquals(imei, d.backend.user(USER).boundImei);
        // After OK, home shows the device card for the new binding.
        d.click("btn_ok").waitFor(5);
        assertTrue(d.current() instanceof HomeActivity);
        assertTrue(d.find("layout_device_info").isShown());
        d.waitFor(20); // the MiFi the bind restarted is up again
        d.click("layout_device_info").waitFor(3);
        assertEquals("80%", text("tv_power_info"));
        assertFalse(d.find("tv_net_error").isShown());
    }

    @Test
    public void forceBindsADeviceOfAnotherUserByTypingThenUnbinds() {
        // A second user holds the binding before this user tries to bind.
        d.backend.createUser("6289999999999", "abc12345", "ID", true).boundImei = imei;
        shadowOf(Driver.app()).grantPermissions(Manifest.permission.CAMERA);
        login();
        d.click("btn_bind_now").waitFor(1);
        d.click("bt_bind").type("edit_imei", imei).type("edit_device_pwd", "wrong123").click("btn_bind_now").waitFor(1);
        assertEquals("The device password is not right", d.newToast()); // the server's text
        // A wrong password leaves the other user's binding untouched.
        assertEquals(imei, d.backend.user("6289999999999").boundImei);
        d.type("edit_imei", imei).type("edit_device_pwd", "12345678").click("btn_bind_now").waitFor(1);
        assertTrue(d.dialogTexts().contains("This device is bound to another account. Bind it to yours?"));
        // Confirming the takeover moves the binding, so the other user's boundImei becomes null.
        d.click("dialog_qa_btn_ok").waitFor(2);
        assertTrue(d.current() instanceof DeviceBindSuccessActivity);
        assertNull(d.backend.user("6289999999999").boundImei);
        d.click("btn_ok").waitFor(5);
        d.click("layout_device_info").waitFor(2);
        // Unbinding from the device screen clears the binding on the backend.
        d.click("btn_unbind").click("dialog_qa_btn_ok").waitFor(1);
        assertNull(d.backend.user(USER).boundImei);
    }

    @Test
    public void scansAVoucherAndACouponCode() {
        shadowOf(Driver.app()).grantPermissions(Manifest.permission.CAMERA);
        login();
        d.click("layout_balance_info").waitFor(1);
        d.click("tv_recharge_card").click("iv_scan").waitFor(1);
        // Text with no code parameter is rejected with invalid_qr_code.
        d.scan("no code here");
        assertEquals(s(R.string.invalid_qr_code), d.newToast());
        // Codes travel Base64-encoded in the code parameter, and the field shows them decoded.
        d.scan("https://v.example/?code=" + b64("VCH-2024-0001")).waitFor(1);
        assertEquals("VCH-2024-0001", text("edit_voucher_code"));
        // Started from the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        Driver.app().startActivity(new Intent(Driver.app(), SelectCouponActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        d.waitFor(1);
        d.click("img_scan").waitFor(1);
        d.scan("https://c.example/?code=" + b64("SPRING10")).waitFor(1);
        assertEquals("SPRING10", text("edt_couponCode"));
    }

    /**
     * NO_WRAP keeps the encoding on one line, so no line break ends up in the scanned URL.
     */
    private static String b64(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    @Test
    public void moreSettingsOpensThePortalInTheBrowser() {
        myDevice();
        d.click("tv_more_settings");
        // The last intent sent outside the app is the one More settings fired; it must be a VIEW
        // of the device portal address, and the app stays on the device screen.
        Intent browser = d.external.get(d.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://192.168.43.1", browser.getDataString());
        assertTrue(d.current() instanceof UserDeviceActivity);
    }
}
