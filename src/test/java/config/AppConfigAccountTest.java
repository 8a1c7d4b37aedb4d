/*
 * Tests account registration and automatic login through AppConfig against the cloud service,
 * reading verification codes from the outbox file the server writes. Each call runs its request
 * with an Outcome callback and idles the main looper, so results can be read at once. After each
 * test the preference file is cleared and the saved state is reloaded, so no session carries over
 * to the next test.
 */
package config;

import static config.CloudAccounts.call;
import static config.CloudAccounts.lastCode;
import static config.CloudAccounts.login;
import static config.CloudAccounts.registerByEmail;
import static config.CloudAccounts.restart;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zalnozo.cam.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sdk.AppController;

@RunWith(RobolectricTestRunner.class)
public class AppConfigAccountTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void forgetSession() {
        context.getSharedPreferences(AppConfig.FILE, Context.MODE_PRIVATE).edit().clear().commit();
        restart(context);
    }

    @Test
    public void registerWithAWrongCodeIsRefused() throws Exception {
        call(o -> AppConfig.sendVerificationCode(context, 1, "bob@example.com", o));
        // Picks a six-digit code that always differs from the one sent: 111111 if the real code
        // happens to be 000000, otherwise 000000.
        String wrong = lastCode(context).equals("000000") ? "111111" : "000000";

        assertEquals(Integer.valueOf(R.string.validation_prc0912_error),
                call(o -> AppConfig.registerByEmail("bob@example.com", "secret123", wrong, o)).failure);
        // The refused registration must not create the account, so a later login reports it as not
        // found.
        assertEquals(Integer.valueOf(R.string.cloud_err_not_found), login(context, "bob@example.com", "secret123").failure);
    }

    @Test
    public void autoLoginUsesTheSavedTokenUntilTheServerEndsIt() throws Exception {
        registerByEmail(context, "ann@example.com", "secret123");
        login(context, "ann@example.com", "secret123");
        restart(context);
        // With the password blanked, only the reloaded user id and token are left for the
        // automatic login to succeed with.
        AppConfig.password = "";

        CloudAccounts.Outcome auto = call(o -> AppConfig.login(context, AppConfig.loginType, AppConfig.loginAccount,
                AppConfig.password, AppConfig.savedUserId, AppConfig.userToken, "www.service.example", null, o));
        assertEquals(Integer.valueOf(R.string.cloud_logged_in), auto.success);

        // Logging out through the controller is expected to end the saved token on the server
        // side, so the same login now fails with the password error.
        AppController.getInstance().logout();
        CloudAccounts.Outcome after = call(o -> AppConfig.login(context, AppConfig.loginType, AppConfig.loginAccount,
                AppConfig.password, AppConfig.savedUserId, AppConfig.userToken, "www.service.example", null, o));
        assertEquals(Integer.valueOf(R.string.password_prc0912_error), after.failure);
    }
}
