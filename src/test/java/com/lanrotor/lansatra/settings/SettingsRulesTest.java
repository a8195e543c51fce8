/*
 * Checks the rules behind the settings screens by running the app under Robolectric with a Driver
 * and the backend it runs. The tests cover when Home offers an update and that a forced offer
 * cannot be dismissed, and how key=value answers are parsed by private methods reached through
 * reflection. They also cover where error texts come from online, offline and with the cache gone,
 * and which locale the app settles on. setUp clears the shared user data and the version-checked
 * flag and saves the JVM default locale; tearDown stops the driver and puts that locale back,
 * because the tests change it.
 */
package com.lanrotor.lansatra.settings;

import static com.lanrotor.lansatra.settings.SettingsJobsTest.dialogWith;
import static com.lanrotor.lansatra.settings.SettingsJobsTest.loginToHome;
import static com.lanrotor.lansatra.settings.SettingsJobsTest.str;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.RadioButton;
import com.ixvonia.glocalmesdk.business_update.updateservice.UpdateService;
import com.ixvonia.glocalmesdk.common.callback.UCCallback;
import com.lanrotor.lansatra.Driver;
import com.lanrotor.lansatra.LansaTraApp;
import com.lanrotor.lansatra.R;
import com.lanrotor.lansatra.model.util.LocalLanguageManager;
import com.lanrotor.lansatra.model.util.UserDataManager;
import com.lanrotor.lansatra.util.ErrorDescUtil;
import com.lanrotor.lansatra.util.LanguageUtil;
import com.lanrotor.lansatra.view.settings.SelectLanguageActivity;
import com.lanrotor.lansatra.view.settings.SettingsActivity;
import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the settings jobs rest on: update offers and the forced flag, K=V parsing, error-text sources, locale choice. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    private Driver driver;
    private Locale locale;

    @Before
    public void setUp() throws Exception {
        // Drops the shared user data instance so nothing from an earlier test, such as a cached
        // error map, carries over.
        UserDataManager.destroy();
        // With this static flag false, Home checks the version again on its next start; the update
        // test clears it again before restarting for the same reason.
        LansaTraApp.hasCheckVersion = false;
        // Locale.getDefault is process-wide, and both the locale test and the app's own language
        // setup change it.
        locale = Locale.getDefault();
        driver = new Driver();
    }

    @After
    public void tearDown() {
        driver.stop();
        Locale.setDefault(locale);
    }

    @Test
    public void homeOffersOnlyANewerVersionAndAForcedOneCannotBeDismissed() {
        // A forced 0.9.9 must not be offered, so the app's own version is above it; 1.0.10 below
        // must be offered, so the app's version is below that.
        driver.backend.setLatestVersion("0.9.9", true);
        loginToHome(driver, SettingsJobsTest.USER);
        assertNull(dialogWith(R.id.tv_update_tip));

        driver.backend.setLatestVersion("1.0.10", true);
        // Without clearing the flag, the restarted Home would skip the check; the 4 second wait
        // lets the version reply arrive.
        LansaTraApp.hasCheckVersion = false;
        driver.restart().waitFor(4);
        Dialog d = dialogWith(R.id.tv_update_tip);
        // For a forced update the left button is hidden, leaving only the right one.
        assertEquals(View.GONE, d.findViewById(R.id.tv_left).getVisibility());
        // Neither the right button nor the back key closes the dialog while the update is forced.
        d.findViewById(R.id.tv_right).performClick();
        d.onBackPressed();
        assertTrue(d.isShowing());
    }

    /**
     * Looks the method up on cls rather than on target's class, so private methods of exactly that
     * class are reached; target is null for static ones such as UpdateService.getFtpModel.
     */
    private static Object call(Object target, Class<?> cls, String name, String arg) throws Exception {
        Method m = cls.getDeclaredMethod(name, String.class);
        m.setAccessible(true);
        return m.invoke(target, arg);
    }

    @Test
    public void keyValueAnswersAreParsed() throws Exception {
        driver.launch();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals("fix", call(settings, SettingsActivity.class, "getVersionDesc", "DESC=fix&SIZE=2097152"));
        // 2097152 bytes is 2 × 1024 × 1024, shown with two decimals as "2.00" in the app_size
        // text, after a line break.
        assertEquals("\n" + str(R.string.app_size, "2.00"), call(settings, SettingsActivity.class, "getVersionSize", "DESC=fix&SIZE=2097152"));
        // DESC counts only as the first pair; a pair without a value ends the search
        assertNull(call(settings, SettingsActivity.class, "getVersionDesc", "SIZE=2097152&DESC=fix"));
        assertNull(call(settings, SettingsActivity.class, "getVersionDesc", "DESC="));
        // The empty DESC value ends the search before SIZE is reached, so the size is null too.
        assertNull(call(settings, SettingsActivity.class, "getVersionSize", "DESC=&SIZE=2097152"));

        // getFtpModel returns VER and also stores the version and the forced flag in
        // UpdateService: UDP=01 sets it forced, UDP=00 clears it.
        assertEquals("1.1.0", call(null, UpdateService.class, "getFtpModel", "VER=1.1.0&UDP=01"));
        assertTrue(UpdateService.isForceUpdate());
        assertEquals("1.1.0", UpdateService.getVersionCode());
        // Unlike getVersionDesc, the order of the pairs does not matter here.
        assertEquals("1.2.0", call(null, UpdateService.class, "getFtpModel", "UDP=00&VER=1.2.0"));
        assertFalse(UpdateService.isForceUpdate());
        // Without a VER pair the result is null.
        assertNull(call(null, UpdateService.class, "getFtpModel", "UDP=00"));
    }

    /**
     * Clears the error map held by the user data so ErrorDescUtil has to load it again, waits 1.5
     * s for the asynchronous answer and returns what onSuccess delivered, or an empty map if it
     * never came.
     */
    private HashMap<String, String> errorTexts() {
        final HashMap<String, String> out = new HashMap<>();
        UserDataManager.getInstance().setErrorDescMap(null);
        ErrorDescUtil.GetAllErrorDesc(new UCCallback<HashMap<String, String>>() {
            @Override
            public void onSuccess(HashMap<String, String> map) {
                out.putAll(map);
            }

            @Override
            public void onError(String s, Throwable e) {
            }

            @Override
            public void onCompleted() {
            }
        });
        driver.waitFor(1.5);
        return out;
    }

    @Test
    public void errorTextsComeFromTheCallThenItsCacheThenTheAsset() {
        // The first load after launch writes the en-US cache file, so the delete must succeed;
        // after it, the next text can only come from the call.
        driver.launch().waitFor(1);
        File cache = new File(Driver.app().getCacheDir(), "errorDesc/remoteErrorDesc_en-US.json");
        assertTrue(cache.delete());
        // Online, the text comes from the backend and the call writes the cache file again.
        assertEquals("The old password is not right", errorTexts().get("01020007"));
        assertTrue(cache.isFile());

        // Offline, the same wording is read back from the cache file.
        driver.backend.stop(); // offline
        assertEquals("The old password is not right", errorTexts().get("01020007"));
        assertTrue(cache.delete());
        // With the backend down and no cache, the text comes from the bundled asset, whose wording
        // for 01020007 differs.
        assertEquals("The current password is wrong", errorTexts().get("01020007"));
    }

    @Test
    public void localeIsTheUsersChoiceElseEnglishForAnUnsupportedSystemLanguage() {
        driver.launch();
        // Japanese is not supported, and with no user choice stored the app falls back to
        // Locale.US.
        Locale.setDefault(Locale.JAPAN);
        LocalLanguageManager.setAppLanguageWithPrefs(Driver.app());
        assertEquals(Locale.US, Locale.getDefault());
        assertEquals(LanguageUtil.EN_US, LanguageUtil.getLangType());

        SelectLanguageActivity select = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        // The language screen reflects the applied locale by checking English.
        assertTrue(((RadioButton) select.findViewById(R.id.rb_en)).isChecked());

        // the user's choice wins over the system's language
        LocalLanguageManager.setUserLocale("in", "ID");
        // Applying the preferences again makes the stored in_ID choice the default locale.
        LocalLanguageManager.setAppLanguageWithPrefs(Driver.app());
        assertEquals("ID", Locale.getDefault().getCountry());
        assertEquals(LanguageUtil.IN_ID, LanguageUtil.getLangType());
        select = Robolectric.buildActivity(SelectLanguageActivity.class).setup().get();
        assertTrue(((RadioButton) select.findViewById(R.id.rb_id)).isChecked());
    }
}
