/*
 * Tests that AppConfig's static settings survive a simulated process restart. It also checks that
 * clearing the session, the default server and phone validation behave as the login screens
 * expect. A restart sets each static field to a start value and then calls init and initData,
 * which must reload the fields from the shared preference file. The tests share that file and
 * those statics, so the after-hook clears the file and restarts, and each test begins as a fresh
 * install.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.SessionUtils;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A new process starts from the field defaults; init/initData must bring the saved state back. */
    private void restart() {
        AppConfig.loginAccount = "";
        AppConfig.password = "";
        AppConfig.savedUserId = "";
        AppConfig.userToken = "";
        AppConfig.autoLogin = false;
        AppConfig.loginType = 0;
        AppConfig.countryName = "";
        AppConfig.countryCode = "";
        // The restart puts 3 here; the first test saves 5, so reading 5 back shows the value
        // really comes from storage.
        AppConfig.ptzLength = 3;
        AppConfig.init(context);
        AppConfig.initData(context);
    }

    @After
    public void forgetEverything() {
        // commit writes synchronously, unlike apply, so the restart that follows reads the
        // already-cleared file.
        context.getSharedPreferences(AppConfig.FILE, Context.MODE_PRIVATE).edit().clear().commit();
        restart();
    }

    @Test
    public void savedSessionAndServerComeBackAfterRestart() {
        AppConfig.loginAccount = "ann@example.com";
        AppConfig.password = "secret123";
        AppConfig.savedUserId = "u42";
        AppConfig.userToken = "tok";
        AppConfig.autoLogin = true;
        AppConfig.loginType = 2;
        AppConfig.saveLoginInfo(context);
        AppConfig.saveServer(context, "United Kingdom", "GB");
        // ptzLength changes only after the login and server saves, so save is the call expected to
        // persist it.
        AppConfig.ptzLength = 5;
        AppConfig.save(context);

        restart();

        assertEquals("ann@example.com", AppConfig.loginAccount);
        assertEquals("secret123", AppConfig.password);
        assertEquals("u42", AppConfig.savedUserId);
        assertEquals("tok", AppConfig.userToken);
        assertTrue(AppConfig.autoLogin);
        assertEquals(2, AppConfig.loginType);
        assertEquals("United Kingdom", AppConfig.countryName);
        assertEquals("GB", AppConfig.countryCode);
        assertEquals(5, AppConfig.ptzLength);
        // SessionUtils is expected to read the same restored state and report the user as logged
        // in.
        assertTrue(SessionUtils.isLoggedIn(context));
    }

    @Test
    public void clearSessionLogsOutForGoodButKeepsTheAccountName() {
        AppConfig.loginAccount = "ann@example.com";
        AppConfig.password = "secret123";
        AppConfig.userToken = "tok";
        AppConfig.autoLogin = true;
        AppConfig.saveLoginInfo(context);

        // Clearing is expected to drop password, token and auto-login but keep the account name
        // for the login form.
        AppConfig.clearSession(context);
        restart();

        assertEquals("ann@example.com", AppConfig.loginAccount);
        assertEquals("", AppConfig.password);
        assertEquals("", AppConfig.userToken);
        assertFalse(AppConfig.autoLogin);
        assertFalse(SessionUtils.isLoggedIn(context));
    }

    @Test
    public void freshInstallHasNoCountryAndShowsTheDefaultServer() {
        // No save has happened since the file was cleared, so the country code is empty and the
        // displayed name falls back to the default label.
        restart();
        assertEquals("", AppConfig.countryCode);
        assertEquals("Default server", AppConfig.countryName);
        assertFalse(AppConfig.autoLogin);
    }

    @Test
    public void phoneNumbersAreCheckedForTheirAreaCode() {
        // For +86 the number needs 11 digits starting with 1: the second case changes the first
        // digit and the third drops a digit; +852 takes 8 digits and +44 takes 10, and a dash or
        // an empty number fails.
        assertTrue(AppConfig.isPhoneValid("+86", "13800000000"));
        assertFalse(AppConfig.isPhoneValid("+86", "23800000000"));
        assertFalse(AppConfig.isPhoneValid("+86", "1380000000"));
        assertTrue(AppConfig.isPhoneValid("+852", "91234567"));
        assertTrue(AppConfig.isPhoneValid("+44", "7700900123"));
        assertFalse(AppConfig.isPhoneValid("+44", "7700-900123"));
        assertFalse(AppConfig.isPhoneValid("+44", ""));
    }
}
