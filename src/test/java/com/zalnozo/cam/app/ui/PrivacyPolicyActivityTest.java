/*
 * Robolectric tests that open Prc0912PrivacyPolicyActivity with a ProtocolType extra and check the
 * title it shows for each type and that its back button finishes it.
 */
package com.zalnozo.cam.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    /**
     * Builds an explicit intent that carries the type under the "ProtocolType" key. setup() runs
     * the lifecycle up to resumed, so titleText is already filled when the caller asserts on it.
     */
    private Prc0912PrivacyPolicyActivity open(Prc0912PrivacyPolicyActivity.ProtocolType type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Prc0912PrivacyPolicyActivity.class);
        intent.putExtra("ProtocolType", type);
        return Robolectric.buildActivity(Prc0912PrivacyPolicyActivity.class, intent).setup().get();
    }

    @Test
    public void userAgreementShowsItsTitleInTheBoundView() {
        Prc0912PrivacyPolicyActivity a = open(Prc0912PrivacyPolicyActivity.ProtocolType.UserAgreement);
        assertEquals("User Agreement", a.titleText.getText().toString());
    }

    @Test
    public void privacyPolicyKeepsTheLayoutTitleAndBackCloses() {
        Prc0912PrivacyPolicyActivity a = open(Prc0912PrivacyPolicyActivity.ProtocolType.PrivacyPolicy);
        assertEquals("Privacy Policy", a.titleText.getText().toString());
        // The back button has to finish the activity, and isFinishing then reports true without
        // any extra looper work.
        a.findViewById(com.zalnozo.cam.R.id.prc0912_back_btn).performClick();
        assertTrue(a.isFinishing());
    }
}
