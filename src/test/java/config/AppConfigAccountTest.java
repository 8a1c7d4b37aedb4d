package config;

import static config.CloudAccounts.call;
import static config.CloudAccounts.lastCode;
import static config.CloudAccounts.login;
import static config.CloudAccounts.registerByEmail;
import static config.CloudAccounts.restart;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.Player.web.response.UserInfo;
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
    public void registerByEmailWithTheOutboxCodeThenLogIn() throws Exception {
        registerByEmail(context, "ann@example.com", "secret123");

        assertEquals(Integer.valueOf(R.string.cloud_logged_in), login(context, "ann@example.com", "secret123").success);
        restart(context);
        assertEquals("ann@example.com", AppConfig.loginAccount);
        assertTrue(AppConfig.autoLogin);
        assertFalse(AppConfig.userToken.isEmpty());
        assertEquals("ann@example.com", UserInfo.getUserInfo(context).getFullName());
    }

    @Test
    public void registerWithAWrongCodeIsRefused() throws Exception {
        call(o -> AppConfig.sendVerificationCode(context, 1, "bob@example.com", o));
        String wrong = lastCode(context).equals("000000") ? "111111" : "000000";

        assertEquals(Integer.valueOf(R.string.validation_prc0912_error),
                call(o -> AppConfig.registerByEmail("bob@example.com", "secret123", wrong, o)).failure);
        assertEquals(Integer.valueOf(R.string.cloud_err_not_found), login(context, "bob@example.com", "secret123").failure);
    }

    @Test
    public void wrongPasswordFailsWithTheServersMessageAndSavesNothing() throws Exception {
        registerByEmail(context, "ann@example.com", "secret123");

        assertEquals(Integer.valueOf(R.string.password_prc0912_error), login(context, "ann@example.com", "secret999").failure);
        assertEquals("", AppConfig.userToken);
        assertNull(UserInfo.getUserInfo(context));
    }

    @Test
    public void resetByPhoneReplacesThePassword() throws Exception {
        call(o -> AppConfig.getPhoneVerCode(2, "7700900123", "44", o));
        String code = lastCode(context);
        assertEquals(Integer.valueOf(R.string.cloud_registered),
                call(o -> AppConfig.registerByPhone("44", "7700900123", "oldpass12", code, o)).success);

        call(o -> AppConfig.getPhoneVerCode(1, "7700900123", "44", o));
        String resetCode = lastCode(context);
        String wrong = resetCode.equals("000000") ? "111111" : "000000";
        assertEquals(Integer.valueOf(514), call(o -> AppConfig.resetPassword("447700900123", wrong, "newpass34", 1, o)).failure);
        assertEquals(Integer.valueOf(R.string.cloud_password_reset),
                call(o -> AppConfig.resetPassword("447700900123", resetCode, "newpass34", 1, o)).success);

        assertEquals(Integer.valueOf(R.string.password_prc0912_error), login(context, "7700900123", "oldpass12").failure);
        assertEquals(Integer.valueOf(R.string.cloud_logged_in), login(context, "7700900123", "newpass34").success);
    }

    @Test
    public void autoLoginUsesTheSavedTokenUntilTheServerEndsIt() throws Exception {
        registerByEmail(context, "ann@example.com", "secret123");
        login(context, "ann@example.com", "secret123");
        restart(context);
        AppConfig.password = "";

        CloudAccounts.Outcome auto = call(o -> AppConfig.login(context, AppConfig.loginType, AppConfig.loginAccount,
                AppConfig.password, AppConfig.savedUserId, AppConfig.userToken, "www.service.example", null, o));
        assertEquals(Integer.valueOf(R.string.cloud_logged_in), auto.success);

        AppController.getInstance().logout();
        CloudAccounts.Outcome after = call(o -> AppConfig.login(context, AppConfig.loginType, AppConfig.loginAccount,
                AppConfig.password, AppConfig.savedUserId, AppConfig.userToken, "www.service.example", null, o));
        assertEquals(Integer.valueOf(R.string.password_prc0912_error), after.failure);
    }

    @Test
    public void aDeletedAccountCanNoLongerLogIn() throws Exception {
        registerByEmail(context, "ann@example.com", "secret123");
        login(context, "ann@example.com", "secret123");

        assertEquals(Integer.valueOf(R.string.cloud_account_deleted), call(o -> AppConfig.unregister(context, o)).success);

        restart(context);
        CloudAccounts.Outcome auto = call(o -> AppConfig.login(context, AppConfig.loginType, AppConfig.loginAccount,
                AppConfig.password, AppConfig.savedUserId, AppConfig.userToken, "www.service.example", null, o));
        assertEquals(Integer.valueOf(R.string.cloud_err_not_found), auto.failure);
    }
}
