/*
 * Checks that each of the listed activities is declared in the manifest, since resolveActivity
 * must find it, and that each survives a full Robolectric setup without finishing itself.
 */
package com.zalnozo.cam.app.ui.empty;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EmptyActivitiesTest {

    @Test
    public void eachIsDeclaredAndOpens() {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Activity> c : java.util.Arrays.asList(AboutWeActivity.class, EntryPrivacyActivity.class,
                HelpActivity.class, MainActivity.class, PrivacyDetailActivity.class, SettingEQCustomActivity.class,
                SettingEQProfessionalActivity.class, VersionActivity.class)) {
            // The class name is the failure message, so a missing manifest entry names the
            // activity.
            assertNotNull(c.getName(), app.getPackageManager().resolveActivity(new Intent(app, c), 0));
            assertFalse(Robolectric.buildActivity(c).setup().get().isFinishing());
        }
    }
}
