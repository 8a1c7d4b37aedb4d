/*
 * Lets the user draw trip-wire lines over a snapshot of a camera channel, choose which line is
 * being edited and its crossing direction, and send the result to the device. initView reads the
 * play node from the intent, loads a background picture and takes the trip-wire settings from the
 * static AcMultiAlarmSettings.multiChannelAlarm. loadLines scales the stored 0..8192 coordinates
 * into view pixels for the DrawLinesView, creating a default line block when none exists.
 * selectedIndex is shared by the line-number dialog, the direction dialog, the restore button and
 * the button label. Save scales the view's lines back and uploads the whole settings object on a
 * worker thread.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.json.MultiChannelAlarm;
import com.zalnozo.cam.app.json.Prc0912ChannelInfoRep;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.widget.DrawLinesView;
import com.zalnozo.cam.app.widget.LineData;

import device.DeviceClient;
import utils.BitmapUtils;
import utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * AcDrawLines_ViewBinding fills the view fields and wires the buttons to onClick.
 */
public class AcDrawLines extends Prc0912WithBackActivity {
    // Device coordinates are normalised to the range 0..8192
    public final float coordRange = 8192.0f;

    /**
     * The node goes as a Serializable extra under "node". initView reads it back for the connection
     * parameters and the background picture.
     */
    public static void launch(Context context, Prc0912PlayNode node) {
        Intent intent = new Intent(context, AcDrawLines.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_draw_lines;
    }
    public Prc0912MyApplication app;
    /**
     * Taken from the shared settings in initView; while it is null, loadLines and save do nothing.
     */
    public MultiChannelAlarm.TripWireEnable tripWire;
    /**
     * Device connection string from the play node; save returns early if it is empty.
     */
    public String connParams;
    public Prc0912PlayNode playNode;

    @Override
    public void initView(Bundle savedInstanceState) {
        app = (Prc0912MyApplication)this.getApplicationContext();
        super.initView(savedInstanceState);
        playNode = (Prc0912PlayNode) getIntent().getSerializableExtra("node");
        if (playNode != null) {
            connParams = playNode.getConnParams();
            // Snapshots live in a folder named after the node's parent id, under the image
            // directory.
            String path = PathUtils.getImageDir() + playNode.node.dwParentNodeId + "/";
            File dir = new File(path);
            if (dir.exists()) {
                File[] files = dir.listFiles();
                if (files != null) {
                    // Use the first picture of this channel as background
                    for (int i = 0; i < files.length; i++) {
                        // The first listed file whose name ends with "_" plus the channel number
                        // and ".png" becomes the background. The listing order is not defined.
                        String filename = files[i].toString();
                        if (filename.endsWith("_" + playNode.getDev_ch_no() + ".png")) {
                            if (!TextUtils.isEmpty(filename)) {
                                backgroundImage.setImageBitmap(BitmapUtils.decodeFile(filename));
                            }
                            break;
                        }
                    }
                }
            }
        }

        // Without the shared settings, no lines are loaded and tripWire stays null.
        if (AcMultiAlarmSettings.multiChannelAlarm != null) {
            tripWire = AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire();
            // The delay runs loadLines later on the UI thread; loadLines scales by the view's
            // width and height, which read 0 before layout.
            drawLinesView.postDelayed(this::loadLines, 100);
        }



    }


    @SuppressLint("SetTextI18n")
    public void loadLines() {
        if (tripWire == null) {
            return;
        }

        MultiChannelAlarm.TripWirePicFrame tripWirePicFrame = tripWire.getPicFrame();
        // The label shows the 1-based number of the selected line, so index 0 shows (1).
        wireNumButton.setText(getString(R.string.wire_num) + "(" + (selectedIndex + 1) + ")");
        if (tripWirePicFrame != null) {
            // A missing line block is created on the frame with MaxNumber 4; without it, the
            // line-number dialog would not open.
            if (tripWirePicFrame.Line == null) {
                tripWirePicFrame.Line = new MultiChannelAlarm.TripWireLine();
                tripWirePicFrame.Line.MaxNumber = 4;
            }

            MultiChannelAlarm.TripWireLine line = tripWirePicFrame.Line;
            MultiChannelAlarm.TripWireLineData[] coord = line.Coord;
            if (coord == null) {
                // A missing Coord gets four null slots, whatever MaxNumber is.
                coord = new MultiChannelAlarm.TripWireLineData[4];
                line.Coord = coord;
            }

            final List<LineData> lines = new ArrayList<>(tripWirePicFrame.Line.MaxNumber);
            for (int i = 0; i < tripWirePicFrame.Line.MaxNumber; i++) {
                LineData lineData = new LineData();
                lineData.index = i;
                if (i < coord.length) {
                    MultiChannelAlarm.TripWireLineData c = coord[i];
                    if (c != null) {
                        if (c.isNull()) {
                            lineData.start = null;
                            lineData.end = null;
                        } else {
                            // Direction is copied only for drawn lines; empty ones keep the
                            // LineData's own value.
                            lineData.direction = c.Direction;
                            lineData.start = new PointF(c.StartX * drawLinesView.getWidth() / coordRange, c.StartY * drawLinesView.getHeight() / coordRange);
                            lineData.end = new PointF(c.EndX * drawLinesView.getWidth() / coordRange, c.EndY * drawLinesView.getHeight() / coordRange);
                        }
                    }
                } else {
                    lineData.start = null;
                    lineData.end = null;
                }
                lines.add(lineData);
            }

            drawLinesView.setLines(lines);
        }
    }

    /**
     * List position 0 means direction 1. The choice goes to the view through setSelectedDirection,
     * and save later copies each line's direction from the view's lines.
     */
    public final void onDirectionSelected(DialogInterface dialog, int which) {
        drawLinesView.setSelectedDirection(which + 1);
        dialog.cancel();
    }

    /**
     * Opens only when the frame type is above 0, line coordinates exist and selectedIndex is
     * inside Coord. The checked item is the view's current direction minus one, matching the +1 in
     * onDirectionSelected.
     */
    public void showDirectionDialog() {
        if (AcMultiAlarmSettings.multiChannelAlarm == null
                || AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire() == null
                || AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire().getPicFrame() == null) {
            return;
        }

        MultiChannelAlarm.TripWirePicFrame tripWirePicFrame = AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire().getPicFrame();
        if (tripWirePicFrame.Type <= 0
                || tripWirePicFrame.Line == null
                || tripWirePicFrame.Line.Coord == null
                || selectedIndex >= tripWirePicFrame.Line.Coord.length ) {
            return;
        }

        String[] types = getResources().getStringArray(R.array.trip_wire_type1);
        if (types != null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.wire_direction)
                    .setSingleChoiceItems(types, drawLinesView.getSelectedDirection() - 1, (dialog, which) -> onDirectionSelected(dialog, which))
                    .setNegativeButton(R.string.prc0912_cancel, null)
                    .show();
        }
    }

    /**
     * The dialog position is the 0-based line index. The same index goes to the view and to the
     * button label, so position 2 shows (3).
     */
    public final void onLineNumSelected(DialogInterface dialog, int which) {
        selectedIndex = which;
        drawLinesView.setSelectedNum(which);
        wireNumButton.setText(getString(R.string.wire_num) + "(" + (selectedIndex + 1) + ")");
        dialog.cancel();
    }

    /**
     * Offers the labels 1 to MaxNumber, for example 1 to 4 when MaxNumber is 4, with selectedIndex
     * checked. Nothing opens unless the frame type and MaxNumber are above 0 and the line block
     * exists.
     */
    @SuppressLint("SetTextI18n")
    public void showLineNumDialog() {
        if (AcMultiAlarmSettings.multiChannelAlarm == null
                || AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire() == null
                || AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire().getPicFrame() == null) {
            return;
        }

        MultiChannelAlarm.TripWirePicFrame tripWirePicFrame = AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire().getPicFrame();
        if (tripWirePicFrame.Type <= 0
                || tripWirePicFrame.Line == null
                || tripWirePicFrame.Line.MaxNumber <= 0) {
            return;
        }

        String[] types = new String[tripWirePicFrame.Line.MaxNumber];
        for (int i = 0; i < tripWirePicFrame.Line.MaxNumber; i++) {
            types[i] = String.valueOf(i + 1);
        }

        new AlertDialog.Builder(this)
                .setTitle(R.string.wire_num)
                .setSingleChoiceItems(types, selectedIndex, (dialog, which) -> onLineNumSelected(dialog, which))
                .setNegativeButton(R.string.prc0912_cancel, null)
                .show();
    }

    /**
     * Dispatches the five bound buttons by id. restore moves the selection back to the first line,
     * updates the label and then calls resetLines; restore1 only calls clearSelectedLine.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.prc0912_btn_wire_num) {
            showLineNumDialog();
        } else if (v.getId() == R.id.prc0912_btn_direction) {
            showDirectionDialog();
        } else if (v.getId() == R.id.prc0912_btn_restore1) {
            drawLinesView.clearSelectedLine();
        } else if (v.getId() == R.id.prc0912_btn_restore) {
            selectedIndex = 0;
            wireNumButton.setText(getString(R.string.wire_num) + "(" + (selectedIndex  + 1) + ")");
            drawLinesView.resetLines();
        } else if (v.getId() == R.id.prc0912_btn_save) {
            // Save needs a connection string, the shared settings and the trip wire; otherwise the
            // tap is ignored.
            if (TextUtils.isEmpty(connParams)
                    || AcMultiAlarmSettings.multiChannelAlarm == null
                    || tripWire == null) {
                return;
            }

            List<LineData> lines = drawLinesView.getLines();
            MultiChannelAlarm.TripWirePicFrame tripWirePicFrame = tripWire.getPicFrame();
            if (tripWirePicFrame == null || tripWirePicFrame.Line == null) {
                return;
            }


//            根据比例来算， 这是根据前段已经绘制好的线段区域，按比例转换成需要上传的坐标点（范围0~8192）
            MultiChannelAlarm.TripWireLineData[] coord = new MultiChannelAlarm.TripWireLineData[lines.size()];
            // Each view line becomes a TripWireLineData carrying its index. For a drawn line, a
            // start at (270, 480) on a 1080 x 1920 view becomes (2048, 2048), truncated to int.
            // Empty lines keep the coordinate and direction fields a new TripWireLineData starts
            // with.
            for (int i = 0; i < lines.size(); i++) {
                LineData line = lines.get(i);
                MultiChannelAlarm.TripWireLineData c = new MultiChannelAlarm.TripWireLineData();
                c.Index = lines.get(i).index;

                if (!line.isNull()) {
                    c.StartX = (int) (lines.get(i).start.x * coordRange / drawLinesView.getWidth());
                    c.StartY = (int) (lines.get(i).start.y * coordRange / drawLinesView.getHeight());
                    c.EndX = (int) (lines.get(i).end.x * coordRange / drawLinesView.getWidth());
                    c.EndY = (int) (lines.get(i).end.y * coordRange / drawLinesView.getHeight());
                    c.Direction = lines.get(i).direction;
                }

                coord[i] = c;
            }

            // Coord is replaced by an array as long as the view's line list; MaxNumber is left as
            // it was.
            tripWirePicFrame.Line.Coord = coord;


            // The loading indicator stays up until the worker posts dismiss.
            showLoading();
            new Thread() {
                @Override
                public void run() {
                    // callCustomFunc waits for the device's reply, so it runs on this thread, and
                    // UI work goes back through runOnUiThread.
                    DeviceClient client = app.getDeviceClient();
                    // Request_Type 1 is set before serialising, and the whole shared settings
                    // object is sent as custom function 66051.
                    AcMultiAlarmSettings.multiChannelAlarm.setRequest_Type(1);
                    Gson gson=new Gson();
                    String inputJson=gson.toJson(AcMultiAlarmSettings.multiChannelAlarm);
                    DevResponse response = client.callCustomFunc(connParams, 66051, inputJson.getBytes());
                    // Loading is hidden first, whatever the reply.
                    runOnUiThread(this::dismiss);
                    // A null response or ret -1 shows a connect-failure toast. Otherwise only a
                    // parsed result of 1 closes the screen; other results leave it open with no
                    // message.
                    if (response == null || response.ret == -1) {
                        runOnUiThread(this::showFailure);
                    } else {
                        Prc0912ChannelInfoRep json = JSON.parseObject(response.responseJson, Prc0912ChannelInfoRep.class);
                        if (json != null && json.getResult() == 1) {
                            runOnUiThread(this::closeScreen);
                        }
                    }
                    super.run();
                }

                // These helpers run through runOnUiThread. Here "this" is the Thread subclass, so
                // they reach the activity through the outer instance.
                public final void closeScreen() {
                    AcDrawLines.this.finish();
                }

                public final void dismiss() {
                    hideLoading();
                }

                public final void showFailure() {
                    showToast(R.string.prc0912_connect_fail);
                }
            }.start();
        }
    }

    /**
     * Bound to the drawLines view; loading, the dialogs and save all read or change its lines.
     */
    public DrawLinesView drawLinesView;
    public ImageView backgroundImage;
    /**
     * Shows the selected line number; loadLines, the number dialog and restore keep it in step
     * with selectedIndex.
     */
    public Button wireNumButton;
    /**
     * The 0-based line being edited. It starts at the first line and changes only through the
     * number dialog and the restore button.
     */
    public int selectedIndex = 0;
}
