/*
 * Lets the user edit the polygon of a camera channel's trip-wire area over a snapshot of that
 * channel, then writes it back to the device. initView reads the play node from the intent and
 * picks a background picture. It also takes the trip-wire settings from the static
 * AcMultiAlarmSettings.multiChannelAlarm. loadVertices scales the stored 0..8192 coordinates into
 * view pixels for the DrawAreaView. Save scales the view's vertices back, stores them in that
 * settings object and sends the whole object to the device on a worker thread. The direction
 * dialog writes into the same settings object, so its choice reaches the device only with the next
 * save.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.zalnozo.cam.app.widget.DrawAreaView;

import device.DeviceClient;
import utils.BitmapUtils;
import utils.PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * AcDrawArea_ViewBinding fills drawAreaView and backgroundImage, and onClick is reached only
 * through the listeners that class sets on the buttons.
 */
public class AcDrawArea extends Prc0912WithBackActivity {
    // Device coordinates are normalised to the range 0..8192
    public final float coordRange = 8192.0f;

    /**
     * The node travels as a Serializable extra under "node", and initView reads it back. Without it
     * connParams stays empty and save does nothing.
     */
    public static void launch(Context context, Prc0912PlayNode node) {
        Intent intent = new Intent(context, AcDrawArea.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_draw_area;
    }

    /**
     * Set from the shared alarm settings in initView; while it is null, loadVertices and save do
     * nothing.
     */
    public MultiChannelAlarm.TripWireEnable tripWire;
    /**
     * Connection string of the device, taken from the play node; save returns at once if it is
     * empty or null.
     */
    public String connParams;
    public Prc0912PlayNode playNode;

    public Prc0912MyApplication app;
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
                        // The name must end with "_" plus the channel number and ".png", and
                        // listFiles gives no defined order. With no match the background is left
                        // unchanged.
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
        // Without loaded alarm settings, tripWire stays null and no vertices are drawn.
        if (AcMultiAlarmSettings.multiChannelAlarm != null) {
            tripWire = AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire();
            // Posting with a 100 ms delay runs loadVertices later on the UI thread; loadVertices
            // scales by the view's width and height, which read 0 until the view has been laid
            // out.
            drawAreaView.postDelayed(this::loadVertices, 100);
        }
    }

    /**
     * Converts the stored polygon from device units to view pixels as x = X * width / 8192 and y =
     * Y * height / 8192, so X 4096 on a 1080 px wide view gives 540. Three or fewer points, or no
     * array, reset the view. A point that is not an x,y pair ends the load with the view
     * unchanged. A missing area is replaced by a new one with direction 1, which lets the
     * direction dialog open later.
     */
    public void loadVertices() {
        if (tripWire == null) {
            return;
        }

        MultiChannelAlarm.TripWirePicFrame tripWirePicFrame = tripWire.getPicFrame();
        if (tripWirePicFrame != null) {
            MultiChannelAlarm.TripWireArea tripWireArea = tripWirePicFrame.Area;
            if (tripWireArea != null) {
                int[][] coord = tripWireArea.Coord;
                if (coord != null && coord.length > 3) {
                    // Count only sizes the list; the loop follows coord.length.
                    List<PointF> invertices = new ArrayList<>(tripWirePicFrame.Area.Count);
                    for (int i = 0; i < coord.length; i++) {
                        int[] c = coord[i];
                        if (c.length != 2) {
                            return;
                        }

                        invertices.add(new PointF(c[0] * drawAreaView.getWidth() / coordRange, c[1] * drawAreaView.getHeight() / coordRange));
                    }

                    drawAreaView.setVertex(invertices);
                } else {
                    drawAreaView.resetVertices();
                }
            } else {
                tripWirePicFrame.Area = new MultiChannelAlarm.TripWireArea();
                tripWirePicFrame.Area.Direction = 1;
                drawAreaView.resetVertices();
            }
        }
    }

    /**
     * Opens a single-choice list of directions. It does nothing unless the frame type is above 0,
     * an area exists and its direction is above 0. Direction is 1-based while list positions start
     * at 0, so Direction 2 checks the second item and picking position 0 stores 1. The choice goes
     * only into the shared settings and reaches the device on the next save.
     */
    public void showDirectionDialog() {
        if (AcMultiAlarmSettings.multiChannelAlarm == null
                || AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire() == null
                || AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire().getPicFrame() == null) {
            return;
        }

        final MultiChannelAlarm.TripWirePicFrame tripWirePicFrame = AcMultiAlarmSettings.multiChannelAlarm.getValue().getTripWire().getPicFrame();
        if (tripWirePicFrame.Type <= 0
                || tripWirePicFrame.Area == null
                || tripWirePicFrame.Area.Direction <= 0) {
            return;
        }

        String[] types = getResources().getStringArray(R.array.trip_wire_type2);
        if (types != null) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.wire_direction)
                    .setSingleChoiceItems(types, tripWirePicFrame.Area.Direction - 1, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            tripWirePicFrame.Area.Direction = which + 1;
                            dialog.cancel();
                        }
                    })
                    .setNegativeButton(R.string.prc0912_cancel, null)
                    .show();
        }
    }


    /**
     * Dispatches the four bound buttons by their id; only save talks to the device.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.prc0912_btn_direction) {
            showDirectionDialog();
        } else if (v.getId() == R.id.prc0912_btn_restore1) {
            drawAreaView.restoreVertices();
        } else if (v.getId() == R.id.prc0912_btn_restore) {
            drawAreaView.resetVertices();
        } else if (v.getId() == R.id.prc0912_btn_save) {
            // Save needs a connection string, the shared settings and the trip wire; without any
            // of them the tap is ignored.
            if (TextUtils.isEmpty(connParams)
                    || AcMultiAlarmSettings.multiChannelAlarm == null
                    || tripWire == null) {
                return;
            }

            List<PointF> vertices = drawAreaView.getVertices();
            MultiChannelAlarm.TripWirePicFrame tripWirePicFrame = tripWire.getPicFrame();
            if (tripWirePicFrame == null || tripWirePicFrame.Area == null) {
                return;
            }

//            根据比例来算， 这是根据前段已经绘制好的框选区域，按比例转换成需要上传的坐标点（范围0~8192）
            int[][] coord = new int[vertices.size()][2];
            // Example: a vertex at (540, 960) on a 1080 x 1920 view becomes (4096, 4096). The int
            // cast truncates, so a round trip can lose up to one device unit per axis.
            for (int i = 0; i < vertices.size(); i++) {
                coord[i] = new int[]{(int) (vertices.get(i).x * coordRange / drawAreaView.getWidth()), (int) (vertices.get(i).y * coordRange / drawAreaView.getHeight())};
            }

            tripWirePicFrame.Area.Coord = coord;
            // Count follows the vertex count, so an empty vertex list stores an empty array and
            // Count 0.
            tripWirePicFrame.Area.Count = vertices.size();

            // The loading indicator stays up until the worker posts dismiss.
            showLoading();
            new Thread() {
                @Override
                public void run() {
                    // callCustomFunc waits for the device's reply, so it runs off the UI thread,
                    // and every UI change goes back through runOnUiThread.
                    DeviceClient client = app.getDeviceClient();

                    // Request_Type 1 is set on the shared object before it is serialised with
                    // Gson. The whole alarm settings object is sent, not just this area, as custom
                    // function 66051.
                    AcMultiAlarmSettings.multiChannelAlarm.setRequest_Type(1);
                    Gson gson=new Gson();
                    String inputJson=gson.toJson(AcMultiAlarmSettings.multiChannelAlarm);
                    DevResponse response = client.callCustomFunc(connParams, 66051, inputJson.getBytes());
                    // Loading is hidden before the reply is judged, whatever the outcome.
                    runOnUiThread(this::dismiss);
                    // A null response or ret -1 shows a connect-failure toast. Any other reply is
                    // parsed, and only result 1 closes the screen; other results leave it open
                    // with no message.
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

                // These helpers run through runOnUiThread method references. Here "this" is the
                // Thread subclass, so the helpers reach the activity through the outer instance.
                public final void closeScreen() {
                    AcDrawArea.this.finish();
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
     * Bound to the view with id drawLines; both the loading and the saving code scale by its size.
     */
    public DrawAreaView drawAreaView;
    /**
     * Bound to drawAreaBackground; initView puts the channel snapshot into it when one matches.
     */
    public ImageView backgroundImage;
}
