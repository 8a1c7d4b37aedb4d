/*
 * Tests AcRtmpSettings, which edits the RTMP push slots of a camera or a recorder channel. start()
 * launches it through its static start() from a host activity and builds it from the recorded
 * Intent; open() also waits for rtmpAddresses. The tests check that an empty reply leaves nothing
 * to save, and that a slot missing from the recorder's reply can be chosen, filled and saved. They
 * also check that a slot with stream 0 opens with a blank stream label. pick() selects an item in
 * whichever alert dialog was shown last.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.tap;
import static com.zalnozo.cam.app.ui.tsDevice.StandInDevice.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AcRtmpSettingsTest {

    /** Opened the way the channel's advanced settings open it. */
    private AcRtmpSettings open(Prc0912PlayNode node) throws InterruptedException {
        AcRtmpSettings a = start(node);
        waitFor(() -> a.rtmpAddresses != null);
        return a;
    }

    private AcRtmpSettings start(Prc0912PlayNode node) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AcRtmpSettings.start(host, node);
        return Robolectric.buildActivity(AcRtmpSettings.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @After
    public void answerAsTheCamera() {
        // deviceClient is static, so this reset keeps a value set by one test from reaching the
        // next.
        Prc0912MyApplication.deviceClient = null;
    }

    @Test
    public void anEmptyReplyLeavesNothingToSave() throws Exception {
        List<String> sent = StandInDevice.answerCommandsWith("");
        AcRtmpSettings a = start(StandInDevice.camera());
        // After an empty reply the save button sends nothing: sent still holds only the one read,
        // and the screen does not finish.
        StandInDevice.answered(sent, 1);
        tap(a.findViewById(R.id.btn_save));
        assertEquals(1, sent.size());
        assertFalse(a.isFinishing());
    }

    private static void pick(int item) {
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        // performItemClick needs a row view, so one is built from the dialog's own adapter; the
        // item index is passed as both the position and the id.
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
    }

    @Test
    public void aSlotTheRecorderDidNotReportCanBeSetAndIsKept() throws Exception {
        AcRtmpSettings a = open(StandInDevice.recorderChannel(1));
        tap(a.findViewById(R.id.prc0912_ll_num));
        // Item 2 is the third slot, labelled RTMP 3, with an empty address because the recorder
        // did not report it. Channel item 4 is All channels, which the save below stores as
        // channel -1.
        pick(2);
        assertEquals("RTMP 3", a.tv_serial.getText().toString());
        assertEquals("", a.etAddress.getText().toString());
        tap(a.findViewById(R.id.prc0912_ll_channel));
        pick(4);
        assertEquals("All channels", a.tv_channel.getText().toString());
        tap(a.scRtmpEnable);
        a.etAddress.setText("rtmp://live.example/app/key3");
        tap(a.findViewById(R.id.btn_save));
        waitFor(a::isFinishing);
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());

        // The third slot in the saved array has serial 3, so serials count from 1 while array
        // indices count from 0.
        JSONArray slots = StandInDevice.value(117, null).getJSONArray("rtmp");
        JSONObject third = slots.getJSONObject(2);
        assertEquals(3, third.getInt("serial"));
        assertEquals(-1, third.getInt("channel"));
        assertEquals(1, third.getInt("enable"));
        assertEquals("rtmp://live.example/app/key3", third.getString("url"));
    }

    @Test
    public void aSlotWithoutAStreamOpensWithNoStreamShown() throws Exception {
        // Sets the reply to a single slot with stream 0 and enable 2. The screen then shows an
        // empty stream label and an unchecked switch, so enable 2 reads as off.
        StandInDevice.command(117, 1, new JSONObject().put("count", 1).put("rtmp",
                new JSONArray().put(new JSONObject().put("serial", 1).put("channel", 0).put("stream", 0).put("enable", 2).put("url", ""))));
        AcRtmpSettings a = open(StandInDevice.camera());
        assertEquals("", a.tv_stream.getText().toString());
        assertFalse(a.scRtmpEnable.isChecked());
    }
}
