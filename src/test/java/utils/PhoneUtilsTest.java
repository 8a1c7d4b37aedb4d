/*
 * Checks PhoneUtils with plain JUnit and no Android runtime. An 11-digit number starting 138
 * counts as mainland only, and 91234567 as Hong Kong only. The eight-digit 21234567 and an e-mail
 * name match neither check.
 */
package utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Sharing adds "86" or "852" to phone accounts only; other account names go as typed. */
public class PhoneUtilsTest {

    @Test
    public void tellsMainlandAndHongKongNumbersFromOtherAccounts() {
        assertTrue(PhoneUtils.isMainlandPhone("13812345678"));
        assertFalse(PhoneUtils.isHongKongPhone("13812345678"));
        assertTrue(PhoneUtils.isHongKongPhone("91234567"));
        assertFalse(PhoneUtils.isMainlandPhone("91234567"));
        assertFalse(PhoneUtils.isHongKongPhone("21234567"));
        assertFalse(PhoneUtils.isMainlandPhone("user@mail.example"));
        assertFalse(PhoneUtils.isHongKongPhone("user@mail.example"));
    }
}
