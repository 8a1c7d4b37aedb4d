/*
 * Opens the About screen after a logged-in start and checks its version text and the server line.
 * The line starts with the service hosts and ends with the saved country code, joined by a dash to
 * ServerSettings.payAddress.
 */
package com.zalnozo.cam.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class Prc0912AboutVersionActivityTest {

    @Test
    public void showsTheVersionAndTheServerLine() throws Exception {
        AppConfig.saveServer(AppFixture.app(), "Germany", "DE"); // picked at an earlier start
        // With the in-memory country code cleared, the "DE" in the server line can only come from
        // the server that saveServer stored.
        AppConfig.countryCode = "";
        AppFixture.launchLoggedIn("ann@example.com");
        Prc0912AboutVersionActivity a = Robolectric.buildActivity(Prc0912AboutVersionActivity.class).setup().get();
        assertEquals("Version 1.0.0", a.versionText.getText().toString());
        assertTrue(a.serverText.getText().toString(), a.serverText.getText().toString().startsWith("Ser:www.service.example,www.service.example "));
        assertTrue(a.serverText.getText().toString().endsWith(" DE-" + utils.ServerSettings.payAddress));
    }
}
