/*
 * Reads a lens shift from the camera, lets the user nudge it with arrow buttons within a clamped
 * range, and writes it back. initData sends a read request (Request_Type 0) through send. send
 * runs the custom-function call in a background task, parses the JSON reply, and passes the answer
 * back on the UI thread only when its result is 1. The answer's value becomes the shared offset
 * that move, the reset button and save all work on, and until it arrives those do nothing. Save
 * sends that same object with Request_Type 1 and reports success or failure in a toast.
 */
package com.zalnozo.cam.app.ui.play;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.json.DevLensCorrect;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import java.util.ArrayList;
import java.util.List;

import util.BackgroundTasks;

/**
 * Calibration of a two-lens camera: the user moves the second lens's picture until it lines up
 * with the first, then saves the shift on the camera. Extra "nodes": the camera's channels.
 */
public class DoubleScreenCorrectActivity extends Prc0912WithBackActivity {
    public List<Prc0912PlayNode> nodes;
    public TextView lensText;
    public TextView offsetText;
    public Prc0912MyApplication app;
    /** The shift as read and as moved since; null until read. */
    public DevLensCorrect.ValueBean offset;

    @Override
    public int getLayoutId() {
        return R.layout.ac_double_screen_correct;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean parseIntent(Intent intent) {
        nodes = (ArrayList<Prc0912PlayNode>) intent.getSerializableExtra("nodes");
        // At least one node is needed, because send addresses nodes.get(0). A missing or empty
        // list returns false before super.parseIntent is asked.
        return nodes != null && !nodes.isEmpty() && super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        lensText = findViewById(R.id.tv_lens_names);
        offsetText = findViewById(R.id.tv_lens_offset);
        // Joins the channel names, so two nodes named A and B show "A / B". The separator goes in
        // only once a name is already there.
        StringBuilder names = new StringBuilder();
        for (Prc0912PlayNode node : nodes) {
            if (names.length() > 0) names.append(" / ");
            names.append(node.getName());
        }
        lensText.setText(names);
        findViewById(R.id.btn_lens_up).setOnClickListener(v -> move(0, -1));
        findViewById(R.id.btn_lens_down).setOnClickListener(v -> move(0, 1));
        findViewById(R.id.btn_lens_left).setOnClickListener(v -> move(-1, 0));
        findViewById(R.id.btn_lens_right).setOnClickListener(v -> move(1, 0));
        // Reset moves by the negative of the current shift, so move lands on 0,0; for example,
        // offset 3,-2 is moved by -3,2. Before the shift is read it moves by 0, and move returns
        // early anyway.
        findViewById(R.id.btn_lens_reset).setOnClickListener(v -> move(offset == null ? 0 : -offset.offset_x, offset == null ? 0 : -offset.offset_y));
        findViewById(R.id.btn_lens_save).setOnClickListener(this::save);
    }

    @Override
    public void initData() {
        super.initData();
        app = (Prc0912MyApplication) getApplicationContext();
        DevLensCorrect request = new DevLensCorrect();
        // Type 0 asks for the stored shift, and the reply's value becomes offset.
        request.setRequest_Type(0);
        send(request, answer -> {
            // A null answer stands for any of these: no reply, a reply with ret -1, JSON that
            // won't parse, or a result other than 1. send folds them all together.
            if (answer == null || answer.getValue() == null) {
                showToast(R.string.prc0912_get_failed);
                return;
            }
            offset = answer.getValue();
            showOffset();
        });
    }

    /** Moves the second picture, at most MAX_OFFSET steps from the centre either way. */
    public final void move(int dx, int dy) {
        if (offset == null) return;
        // Each axis is clamped on its own, to the range from -MAX_OFFSET to MAX_OFFSET. At
        // offset_x equal to MAX_OFFSET, a further +1 stays at MAX_OFFSET while y still moves.
        offset.offset_x = Math.max(-DevLensCorrect.MAX_OFFSET, Math.min(DevLensCorrect.MAX_OFFSET, offset.offset_x + dx));
        offset.offset_y = Math.max(-DevLensCorrect.MAX_OFFSET, Math.min(DevLensCorrect.MAX_OFFSET, offset.offset_y + dy));
        showOffset();
    }

    private void showOffset() {
        // Needs offset to be non-null. Both callers reach this only after offset has been set.
        offsetText.setText(getString(R.string.settings_lens_offset, offset.offset_x, offset.offset_y));
    }

    private void save(View view) {
        if (offset == null) return;
        DevLensCorrect request = new DevLensCorrect();
        request.setRequest_Type(1);
        // Sends the same object that move has been changing, so the saved shift is exactly the one
        // on screen.
        request.setValue(offset);
        // Any answer that reaches here non-null already had result 1, so it counts as saved.
        send(request, answer -> showToast(answer != null ? R.string.modify_prc0912_success : R.string.modify_prc0912_failed));
    }

    private interface Answer {
        void on(DevLensCorrect answer);
    }

    /** Sends to the camera of the first lens; the answer (null: none, or refused) comes on the UI thread. */
    private void send(DevLensCorrect request, Answer then) {
        // The loading indicator is hidden in the UI-thread callback, after both success and
        // failure.
        showLoading();
        // Read before the background task starts, so the task captures only the string.
        String connParams = nodes.get(0).getConnParams();
        BackgroundTasks.execute(() -> {
            // Runs inside the background task. The request goes as the bytes from toBytes, and the
            // reply comes back as JSON text in responseJson.
            DevResponse response = app.getDeviceClient().callCustomFunc(connParams, 0x10203, request.toBytes());
            DevLensCorrect answer = null;
            if (response != null && response.ret != -1) {
                try {
                    answer = JSON.parseObject(response.responseJson, DevLensCorrect.class);
                } catch (JSONException e) {
                    answer = null;
                }
            }
            // Only a parsed answer whose result is 1 reaches then; anything else arrives as null.
            DevLensCorrect result = answer != null && answer.getResult() == 1 ? answer : null;
            // then runs on the UI thread because the callers touch views and offset.
            runOnUiThread(() -> {
                hideLoading();
                then.on(result);
            });
        });
    }
}
