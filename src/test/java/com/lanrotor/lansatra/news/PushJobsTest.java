/*
 * Drives the app through Driver from launch. Each test logs a fresh backend user in, pushes JSON
 * bodies, and checks what lands in the message store, the notifications, the home badge and the
 * news-center screens. setUp clears the message store's singleton and PushDataManager, then
 * creates the user and logs in; customerId is that user's id, and both push and stored() use it.
 * pinpointEvents reads back the analytics events Pinpoint queued locally, so tests can check which
 * ones were recorded.
 */
package com.lanrotor.lansatra.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.ixvonia.glocalmesdk.LansaTraDataManger;
import com.lanrotor.lansatra.Driver;
import com.lanrotor.lansatra.view.home.HomeActivity;
import com.lanrotor.lansatra.view.login.LoginActivity;
import com.lanrotor.lansatra.view.newscenter.DatabaseManager;
import com.lanrotor.lansatra.view.newscenter.MessageDetailActivity;
import com.lanrotor.lansatra.view.newscenter.NewsCenterActivity;
import com.lanrotor.lansatra.view.newscenter.NewsMessage;
import com.lanrotor.lansatra.view.newscenter.PushDataManager;
import com.lanrotor.lansatra.view.settings.SettingsActivity;
import com.lanrotor.lansatra.view.webview.BannerUrlViewActivity;
import com.lansatra.push.LansaTraPushManager;
import com.lansatra.push.gcm.GoogleFirebaseInstanceIDService;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The push and news-center jobs, from the app's start: pushes come through the Firebase stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {
    private Driver driver;
    /**
     * The backend id of the user logged in by setUp. Only pushes addressed to it are expected to
     * be stored.
     */
    private String customerId;

    @Before
    public void setUp() throws Exception {
        // a new process each test: the message store of this test's application, no push account kept
        java.lang.reflect.Field store = DatabaseManager.class.getDeclaredField("instance");
        // The field is private, so reflection opens it. Nulling it first means initializeInstance
        // starts with no instance and uses this test's application.
        store.setAccessible(true);
        store.set(null, null);
        DatabaseManager.initializeInstance(Driver.app());
        // Clears the push state, so whether push is set up depends on this test's own login.
        PushDataManager.destroy();
        driver = new Driver();
        // The new account's user id becomes customerId, which push bodies are addressed to.
        customerId = driver.backend.createUser("6281234567890", "abc12345", "ID", true).userId;
        // Lets the start screens settle before logIn clicks through them.
        driver.launch().waitFor(2.5);
        logIn();
    }

    @After
    public void tearDown() {
        driver.stop();
    }

    private void logIn() {
        // Phone login. The typed number is the account's number without its leading 62.
        driver.click("btn_login").type("edit_phone", "81234567890").type("edit_phone_pwd", "abc12345").click("bt_login_phone");
        driver.waitFor(2.5);
        // Every test starts on Home from here.
        assertTrue(driver.current() instanceof HomeActivity);
    }

    private void push(String id, String customer, String title, String type, String url) {
        // Builds an app push (pushtype 1, messagetype 1) whose content equals the title. With a
        // url, " act_code" is appended to the content; with no url, string concatenation writes
        // the text null into the url field. Waits a second for delivery.
        driver.push("{\"messageId\":\"" + id + "\",\"pushtype\":1,\"messageBody\":{\"customerId\":\"" + customer
                + "\",\"messagetype\":1,\"message\":{\"title\":\"" + title + "\",\"content\":\"" + title
                + (url != null ? " act_code" : "") + "\",\"type\":\"" + type + "\",\"url\":\"" + url + "\"}}}").waitFor(1);
    }

    private List<NewsMessage> stored() {
        // The stored list for the logged-in customer, read fresh on each call.
        return DatabaseManager.getInstance().queryList(customerId);
    }

    /** The events Pinpoint keeps to send (it cannot reach AWS here). */
    private static String pinpointEvents() {
        String out = "";
        // Opens awspinpoint.db read-only and joins every event_json row into one string for
        // contains checks. try-with-resources closes both the cursor and the database.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(Driver.app().getDatabasePath("awspinpoint.db").getPath(), null,
                SQLiteDatabase.OPEN_READONLY); Cursor c = db.rawQuery("select event_json from pinpointevent", null)) {
            while (c.moveToNext()) {
                out += c.getString(0);
            }
        }
        return out;
    }

    @Test
    public void aPushForTheCustomerIsStoredOnceNotifiedAndCountedOnHome() {
        // A repeated m1, a push for another customer and one with an empty customer id must
        // together leave exactly one stored row.
        push("m1", customerId, "Welcome", "1", null);
        push("m1", customerId, "Welcome", "1", null);
        push("m2", "9999", "Not yours", "1", null);
        push("m3", "", "No one's", "1", null);

        assertEquals(1, stored().size());
        assertEquals("m1", stored().get(0).getMessageId());
        NotificationManager nm = (NotificationManager) Driver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The title is read from the android.title extra of the first posted notification.
        assertEquals("Welcome", shadowOf(nm).getAllNotifications().get(0).extras.getString("android.title"));
        // The unread badge on Home counts the one stored message.
        assertEquals("1", ((TextView) driver.find("tv_unread")).getText().toString());
    }

    @Test
    public void theNewsCenterListsMessagesNewestFirstOrShowsTheEmptyView() {
        driver.click("rl_news");
        // With no messages, the news center shows layout_net_error as its empty state.
        assertEquals(View.VISIBLE, driver.find("layout_net_error").getVisibility());
        driver.click("iv_back");

        // m2 is pushed a second after m1, so it is the newer one and must be listed first.
        push("m1", customerId, "Older", "0", null);
        push("m2", customerId, "Newer", "2", null);
        driver.click("rl_news");
        assertTrue(driver.current() instanceof NewsCenterActivity);
        List<String> texts = driver.screenTexts();
        assertTrue(texts.indexOf("Newer") < texts.indexOf("Older"));
        ListView list = (ListView) driver.find("listView");
        // Both pushes are expected on one day, so only the first row shows the day header.
        // red_point on the second row marks it unread.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(com.lanrotor.lansatra.R.id.layout_letter).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(com.lanrotor.lansatra.R.id.layout_letter).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(com.lanrotor.lansatra.R.id.red_point).getVisibility());
    }

    @Test
    public void aPushWhileTheEmptyNewsCenterIsOpenIsListed() {
        // The screen is opened while empty; the push that follows must refresh it in place,
        // replacing the empty view with the list.
        driver.click("rl_news");
        push("m1", customerId, "Hello", "1", null);
        assertTrue(driver.find("listView").isShown());
        assertFalse(driver.find("layout_net_error").isShown());
        assertTrue(driver.screenTexts().contains("Hello"));
    }

    @Test
    public void openingAnActivityMessageMarksItReadReportsReceiptAndOpensItsLinkWithTheSession() {
        push("m7", customerId, "Sale", "5", "http://shop.test/act?id=7");
        // Opening row 0 must mark the stored row read and queue a receipt_event in the Pinpoint
        // store.
        driver.click("rl_news").item("listView", 0);
        assertTrue(driver.current() instanceof MessageDetailActivity);
        assertTrue(stored().get(0).isRead());
        assertTrue(pinpointEvents().contains("receipt_event"));

        driver.link("message_content", 0);
        assertTrue(driver.current() instanceof BannerUrlViewActivity);
        // The opened address is the pushed url with loginCustomerId and access_token appended
        // after "&", since the url already has a query. Both values come from the current session.
        assertEquals("http://shop.test/act?id=7&loginCustomerId=" + customerId + "&access_token="
                + LansaTraDataManger.getInstance().getAccessToken(), driver.current().getIntent().getStringExtra("KEY_URL"));
    }

    @Test
    public void aLongPressDeletesAMessageThroughThePopUp() {
        push("m1", customerId, "Keep", "1", null);
        push("m2", customerId, "Drop", "1", null);
        // Row 0 is m2 (Drop) as the newest. A long press opens the pop-up, and tv_delete removes
        // it from both the store and the list.
        driver.click("rl_news").hold("listView", 0).click("tv_delete");

        assertEquals(1, stored().size());
        assertEquals("Keep", stored().get(0).getTitle());
        assertFalse(driver.screenTexts().contains("Drop"));
    }

    @Test
    public void pushStartsWithTheAppRegistersTheTokenAndReportsEvents() {
        LansaTraPushManager push = LansaTraPushManager.getInstance();
        // Push is already set up by the app's start, before any token arrives.
        assertNotNull(push.getPinpointManager());
        // Firebase hands a (new) token to the app's instance-id service
        Driver.app().startService(new Intent(FirebaseInstanceIdService.ACTION)
                .setClassName(Driver.app(), GoogleFirebaseInstanceIDService.class.getName()));
        // Gives the started service time to hand the token to Pinpoint.
        driver.waitFor(1);

        // The token Firebase reports must be the one registered with the Pinpoint notification
        // client, on the GCM channel.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), push.getPinpointManager().getNotificationClient().getDeviceToken());
        assertEquals("GCM", push.getPinpointManager().getNotificationClient().getChannelType());
        String events = pinpointEvents();
        // The joined events must include online and login events and mention the customer id.
        // events doubles as the failure message.
        assertTrue(events, events.contains("online_event") && events.contains("login_event") && events.contains(customerId));
    }

    @Test
    public void pushStopsOnLogOutAndOnExpiryAndStartsAgainAfterLogin() {
        driver.click("rl_user").click("img_settings");
        assertTrue(driver.current() instanceof SettingsActivity);
        driver.click("btn_logout").click("dialog_qa_btn_ok");
        assertTrue(driver.current() instanceof LoginActivity);
        // After logout, push is marked not set up, and a push for the same customer is not stored.
        assertFalse(PushDataManager.getInstance().isHasInitPushService());
        push("m1", customerId, "Gone", "1", null);
        assertEquals(0, stored().size());

        driver.type("edit_phone", "81234567890").type("edit_phone_pwd", "abc12345").click("bt_login_phone").waitFor(2.5);
        // Logging in again sets push up again, and the next push is stored.
        assertTrue(PushDataManager.getInstance().isHasInitPushService());
        push("m2", customerId, "Back", "1", null);
        assertEquals(1, stored().size());

        // Expires the session on the backend and changes the password there, so the silent
        // re-login cannot succeed. Opening rl_user is then expected to end on Login with push
        // stopped.
        driver.backend.expireToken("6281234567890");
        driver.backend.user("6281234567890").password = "changed elsewhere"; // so the silent re-login fails too
        driver.click("rl_user").waitFor(1.5);
        assertTrue(String.valueOf(driver.current()), driver.current() instanceof LoginActivity);
        assertFalse(PushDataManager.getInstance().isHasInitPushService());
    }
}
