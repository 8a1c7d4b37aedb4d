package config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalnozo.cam.R;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import api.ApiCallbacks;

/** Test support: accounts made the way the app makes them, with the code the user reads in the outbox. */
public class CloudAccounts {

    /** What a callback got; the main looper has run. */
    public static class Outcome implements ApiCallbacks.ResultCallback<Integer, Integer> {
        public Integer success;
        public Integer failure;

        @Override
        public void onSuccess(Integer message) {
            success = message;
        }

        @Override
        public void onFailure(Integer message) {
            failure = message;
        }
    }

    public static Outcome call(Consumer<Outcome> request) {
        Outcome outcome = new Outcome();
        request.accept(outcome);
        shadowOf(Looper.getMainLooper()).idle();
        return outcome;
    }

    /** The code of the last message in the outbox the server writes for the user. */
    public static String lastCode(Context context) throws IOException {
        List<String> lines = Files.readAllLines(new File(context.getFilesDir(), "cloud/outbox.txt").toPath(), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("code is (\\d{6})").matcher(lines.get(lines.size() - 1));
        if (!m.find()) throw new AssertionError(lines);
        return m.group(1);
    }

    public static void registerByEmail(Context context, String email, String password) throws IOException {
        call(o -> AppConfig.sendVerificationCode(context, 1, email, o));
        String code = lastCode(context);
        assertEquals(Integer.valueOf(R.string.cloud_registered), call(o -> AppConfig.registerByEmail(email, password, code, o)).success);
    }

    /** The login screen's password login, remembered for the next start. */
    public static Outcome login(Context context, String account, String password) {
        return call(o -> AppConfig.login(context, 2, account, password, "", true, "www.service.example", null, o));
    }

    /** A new process: the saved state as AppConfig.initData reads it back. */
    public static void restart(Context context) {
        AppConfig.loginAccount = "";
        AppConfig.password = "";
        AppConfig.savedUserId = "";
        AppConfig.userToken = "";
        AppConfig.autoLogin = false;
        AppConfig.loginType = 0;
        AppConfig.initData(context);
    }
}
