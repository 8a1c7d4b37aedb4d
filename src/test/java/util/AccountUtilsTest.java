/*
 * Checks AccountUtils under Robolectric. It tests which strings pass as an e-mail address or an
 * IPv4 address, and that the phone area code follows the server country last saved through
 * AppConfig.saveServer. That last test changes static configuration, so the @After method resets
 * it before the next test.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class AccountUtilsTest {

    /**
     * Runs after every test and resets the static AppConfig.countryCode, so a country chosen in
     * one test does not carry into another in the same JVM.
     */
    @After
    public void noCountryChosen() {
        AppConfig.countryCode = "";
    }

    @Test
    public void emailNeedsNameAtAndDomain() {
        assertTrue(AccountUtils.isEmail("ann.lee@mail.example.com"));
        assertFalse(AccountUtils.isEmail("ann.lee@"));
        assertFalse(AccountUtils.isEmail("ann.lee.example.com"));
        assertFalse(AccountUtils.isEmail(""));
    }

    @Test
    public void ipAddressNeedsFourNumbersUpTo255() {
        assertTrue(AccountUtils.isIpAddress("192.168.1.10"));
        assertTrue(AccountUtils.isIpAddress("255.255.255.0"));
        // 256 is one above the per-part limit, and "10.0.0" has only three parts.
        assertFalse(AccountUtils.isIpAddress("256.1.1.1"));
        assertFalse(AccountUtils.isIpAddress("10.0.0"));
        assertFalse(AccountUtils.isIpAddress("a.b.c.d"));
        assertFalse(AccountUtils.isIpAddress(""));
    }

    @Test
    public void areaCodeFollowsTheChosenServerCountry() {
        Context context = RuntimeEnvironment.getApplication();
        AppConfig.saveServer(context, "United Kingdom", "GB");
        assertEquals("44", AccountUtils.getAreaCode(context));
        // A second saveServer call must replace the first country, not add to it.
        AppConfig.saveServer(context, "Hong Kong", "HK");
        assertEquals("852", AccountUtils.getAreaCode(context));
    }
}
