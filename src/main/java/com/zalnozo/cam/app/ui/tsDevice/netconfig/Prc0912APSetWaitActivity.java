/*
 * Polls the cloud's /dev/token/query with the setup code from the passed WifiConfigResult until a
 * device record comes back, a not-logged-in reply arrives, or the deadline passes. Each reply
 * reaches onReply on the main thread through replyHandler. onReply then opens AddAPDevActivity,
 * stops, or schedules the next queryDevice on the activity's handler. startWaiting sets the
 * deadline and sends the first query at once, and the retry button calls it again. A queued poll
 * is removed on stop and on destroy.
 */
package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Player.web.response.ResponseNewBaseDictionary;
import com.TsSdklibs.play.QueryToken;
import com.alibaba.fastjson.JSON;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.list.AddAPDevActivity;

import org.json.JSONException;
import org.json.JSONObject;

import config.AppConfig;
import sdk.AppController;
import wifi.WifiConfigResult;

/**
 * Waits until the camera that was given the Wi-Fi comes online: it registers at the cloud under
 * the setup code, and the cloud then answers the code with the device's record, which goes on to
 * the naming screen. Asks every POLL_MS for up to WAIT_MS; then offers to wait again.
 */
public class Prc0912APSetWaitActivity extends Prc0912WithBackActivity {
    /**
     * The next poll is scheduled only after a reply, so the real gap is this delay plus the reply
     * time.
     */
    public static final long POLL_MS = 3000;
    /**
     * With a 3 s delay and a 120 s window, one wait sends at most about 40 queries.
     */
    public static final long WAIT_MS = 120000;

    public WifiConfigResult config;
    public int devType;
    public TextView stateText;
    public TextView timeText;
    public ProgressBar progressBar;
    public Button retryButton;
    /**
     * Uptime-clock time at which polling ends; uptimeMillis is not changed by wall-clock
     * adjustments.
     */
    private long deadline;
    /**
     * A single Runnable instance, so that removeCallbacks can cancel the scheduled query.
     */
    private final Runnable poll = this::queryDevice;

    @SuppressLint("HandlerLeak")
    private final Handler replyHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Anything that is not a ResponseNewBaseDictionary is passed on as null, which onReply
            // treats as a failed attempt.
            onReply(msg.obj instanceof ResponseNewBaseDictionary ? (ResponseNewBaseDictionary) msg.obj : null);
        }
    };

    /** resultJson: a WifiConfigResult.build text. */
    public static void launch(Context context, String resultJson, int devType) {
        Intent intent = new Intent(context, Prc0912APSetWaitActivity.class);
        intent.putExtra("result", resultJson);
        intent.putExtra("devType", devType);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lay_prc0912activity_apset_wait;
    }

    @Override
    protected boolean parseIntent(Intent intent) {
        config = WifiConfigResult.parse(intent.getStringExtra("result"));
        // devType defaults to 1 when absent and is handed to AddAPDevActivity with the record.
        devType = intent.getIntExtra("devType", 1);
        // A missing or unparsable result extra ends the screen after a toast.
        if (config == null) {
            showToast(R.string.prc0912_get_failed);
            return false;
        }
        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        stateText = findViewById(R.id.prc0912_tv_wait_state);
        timeText = findViewById(R.id.prc0912_tv_wait_time);
        progressBar = findViewById(R.id.prc0912_pb_wait);
        retryButton = findViewById(R.id.prc0912_bt_retry);
        retryButton.setOnClickListener(v -> startWaiting());
    }

    @Override
    protected void initData() {
        super.initData();
        startWaiting();
    }

    public void startWaiting() {
        // The deadline is reset on every start, so a retry gets a full new window.
        deadline = SystemClock.uptimeMillis() + WAIT_MS;
        stateText.setText(getString(R.string.netconfig_waiting, config.ssid));
        progressBar.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.GONE);
        queryDevice();
    }

    private void queryDevice() {
        // Remaining whole seconds, never below 0; for example, 119500 ms left shows 119.
        timeText.setText(getString(R.string.netconfig_wait_seconds, Math.max(0, (deadline - SystemClock.uptimeMillis()) / 1000)));
        try {
            AppController.getInstance().postCloudRequest("1.0.1", "/dev/token/query",
                    new JSONObject().put("code", config.code).toString(), replyHandler);
        } catch (JSONException e) {
            // The checked JSONException is rethrown as an IllegalStateException rather than
            // retried.
            throw new IllegalStateException(e);
        }
    }

    private void onReply(ResponseNewBaseDictionary res) {
        // Replies that arrive after finish has begun are dropped.
        if (isFinishing()) return;
        // A success code with data ends the wait: the data is parsed into a QueryToken for the
        // naming screen, and this screen closes.
        if (res != null && res.code == AppController.OK && res.data != null) {
            QueryToken token = JSON.parseObject(res.data.toString(), QueryToken.class);
            AddAPDevActivity.launch(this, token, devType);
            finish();
        } else if (res != null && res.code == AppController.NOT_LOGGED_IN) {
            // A not-logged-in reply stops at once with that code's message instead of polling
            // again.
            stopWaiting(getString(AppConfig.messageOf(res.code)));
        } else if (SystemClock.uptimeMillis() + POLL_MS <= deadline) {
            handler.postDelayed(poll, POLL_MS);
        } else {
            stopWaiting(getString(R.string.netconfig_wait_timeout));
        }
    }

    private void stopWaiting(String message) {
        // Removes any queued poll before the retry button is shown.
        handler.removeCallbacks(poll);
        stateText.setText(message);
        timeText.setText("");
        progressBar.setVisibility(View.GONE);
        retryButton.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Without this, a queued poll could still send a query after the activity is destroyed.
        handler.removeCallbacks(poll);
        super.onDestroy();
    }
}
