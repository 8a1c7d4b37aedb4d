/*
 * Screen that reads a camera device's recording and storage settings, shows them, and writes the
 * user's changes back. loadRecordStorage sends a get request through the application's device
 * client. On a valid reply it keeps the parsed settings in storageManage and fills in the switch,
 * stream row, mode checkboxes and card status. The switch, checkboxes, stream picker and format
 * dialog all edit that same object through saveRecordStorage, which turns it into a set request
 * and sends the whole object, so nothing can be saved until a load has succeeded. Child 1 marks a
 * settings save and Child 2 a card format, and only a successful format closes the screen.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.TsSdklibs.play.DevStorageManage;
import com.TsSdklibs.play.Prc0912DevAbilityLevel;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import api.ApiCallbacks;
import util.BackgroundTasks;
import device.DeviceClient;
import util.Logger;

public class AcRecordStorageManage extends Prc0912WithBackActivity {
    public TextView titleText;
    public LinearLayout recordModeLayout;
    public LinearLayout streamLayout;
    public TextView streamText;
    public RelativeLayout remainLayout;
    public SwitchCompat recordSwitch;
    public AppCompatCheckBox allDayCheck;
    public AppCompatCheckBox eventCheck;
    public TextView totalVolumeText;
    public TextView remainVolumeText;
    public TextView formatTipText;
    public Button formatButton;
    public Prc0912MyApplication app;
    public String deviceId;
    public DevStorageManage storageManage;
    public Prc0912DevAbilityLevel abilityLevel;
    public Prc0912PlayNode playNode;

    /**
     * Positive button of the format dialog: sends the stored settings with Child 2, which
     * saveRecordStorage treats as a format, then closes the dialog.
     */
    public final void onFormatConfirmed(DialogInterface dialog, int index) {
        saveRecordStorage(2);
        dialog.cancel();
    }

    /**
     * which is the row picked in either the three-item or the two-item dialog. Both lists share
     * their first two entries, so streamTypes maps row 0 to 1, row 1 to 2 and row 2 to 255; for
     * example, row 2 stores 255. The new type is written into storageManage before saving, so the
     * save sends it.
     */
    public final void onStreamTypeSelected(String[] streams, DialogInterface dialog, int which) {
        dialog.dismiss();
        this.streamText.setText(streams[which]);
        int[] streamTypes = {1, 2, 255};
        this.storageManage.getValue().setStream_Type(streamTypes[which]);
        saveRecordStorage(1);
    }

    /**
     * Uses request code 1 and puts the play node and its connection into the extras.
     */
    public static void start(Activity activity, Prc0912PlayNode node) {
        Intent intent = new Intent(activity, AcRecordStorageManage.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        // currentId carries the node's connection parameters, which parseIntent reads back as
        // deviceId, the target of every device call on this screen.
        bundle.putString("currentId", node.getConnParams());
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record_storage_setting;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        this.deviceId = getIntent().getStringExtra("currentId");
        // When this extra is absent, abilityLevel stays null and the stream dialog offers all
        // three choices.
        this.abilityLevel = (Prc0912DevAbilityLevel) getIntent().getSerializableExtra("devAbilityLevel");
        this.playNode = (Prc0912PlayNode) getIntent().getSerializableExtra("node");
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        this.app = (Prc0912MyApplication) getApplicationContext();
        // app must be set before the load starts, because loadRecordStorage takes the device
        // client from it.
        loadRecordStorage();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    /**
     * Builds a get request (Request_Type 0, Child 1) for deviceId. The reply either becomes
     * storageManage and drives the views, or leaves storageManage null so that saves and the
     * stream picker do nothing.
     */
    public final void loadRecordStorage() {
        DeviceClient devClient = this.app.getDeviceClient();
        DevStorageManage storage = new DevStorageManage();
        storage.setRequest_Type(0);
        DevStorageManage.ValueBean value = new DevStorageManage.ValueBean();
        value.Child = 1;
        storage.setValue(value);
        Logger.log("getRecordStorage: " + storage.toString());
        // The Handler is created on the calling thread and passed to the async call with the
        // callback; a failure passes its error code to showToast.
        BackgroundTasks.callCustomFuncAsync(devClient, this.deviceId, storage.toBytes(), new Handler(), new ApiCallbacks.ResultCallback<DevResponse, Integer>() {
            @Override
            public void onFailure(Integer error) {
                AcRecordStorageManage.this.showToast(error);
            }

            @Override
            public void onSuccess(DevResponse result) {
                Logger.log("getRecordStorage:" + result.responseJson + "   " + result.ret);
                try {
                    // The parsed object is kept only when the checks below pass; later saves
                    // reuse it. An empty reply parses to null.
                    AcRecordStorageManage.this.storageManage = JSON.parseObject(result.responseJson, DevStorageManage.class);
                    DevStorageManage.ValueBean value2 = AcRecordStorageManage.this.storageManage == null ? null : AcRecordStorageManage.this.storageManage.getValue();
                    // A reply with no value, or with a Result other than 1, is dropped; clearing
                    // storageManage keeps the screen from saving settings it never read.
                    if (value2 == null || AcRecordStorageManage.this.storageManage.getResult() != 1) {
                        AcRecordStorageManage.this.storageManage = null;
                        return;
                    }
                    // Enable 1 turns the switch on and shows the mode section; any other value
                    // turns the switch off and hides the section.
                    if (value2.getEnable() == 1) {
                        AcRecordStorageManage.this.recordModeLayout.setVisibility(View.VISIBLE);
                        AcRecordStorageManage.this.recordSwitch.setChecked(true);
                    } else {
                        AcRecordStorageManage.this.recordSwitch.setChecked(false);
                        AcRecordStorageManage.this.recordModeLayout.setVisibility(View.GONE);
                    }
                    // Stream_Type 0 hides the stream row, and 1, 2 and 255 select array entries 0,
                    // 1 and 2. Any other nonzero value keeps the row visible but leaves its text
                    // unchanged. The length check guarantees that entry 2 exists.
                    if (value2.getStream_Type() != 0) {
                        AcRecordStorageManage.this.streamLayout.setVisibility(View.VISIBLE);
                        String[] streams = AcRecordStorageManage.this.getResources().getStringArray(R.array.record_stream_select);
                        if (streams != null && streams.length > 2) {
                            if (value2.getStream_Type() == 255) {
                                AcRecordStorageManage.this.streamText.setText(streams[2]);
                            } else if (value2.getStream_Type() == 1) {
                                AcRecordStorageManage.this.streamText.setText(streams[0]);
                            } else if (value2.getStream_Type() == 2) {
                                AcRecordStorageManage.this.streamText.setText(streams[1]);
                            }
                        }
                    } else {
                        AcRecordStorageManage.this.streamLayout.setVisibility(View.GONE);
                    }
                    // Devices reporting at least two rec_modes use one flag per checkbox, with 1
                    // meaning on. Other devices use Storage_Type, where 0 means all-day and 1
                    // means event, and any other value leaves the boxes as they are.
                    if (AcRecordStorageManage.this.hasDualRecordModes()) {
                        AcRecordStorageManage.this.allDayCheck.setChecked(value2.rec_modes[0] == 1);
                        AcRecordStorageManage.this.eventCheck.setChecked(value2.rec_modes[1] == 1);
                    } else if (value2.getStorage_Type() == 0) {
                        AcRecordStorageManage.this.allDayCheck.setChecked(true);
                        AcRecordStorageManage.this.eventCheck.setChecked(false);
                    } else if (value2.getStorage_Type() == 1) {
                        AcRecordStorageManage.this.allDayCheck.setChecked(false);
                        AcRecordStorageManage.this.eventCheck.setChecked(true);
                    }
                    // Storage_State 0 means no card and hides the remaining space, the format
                    // button and the tip; 1 shows the remaining percentage; 2 shows a card error.
                    // Other values change nothing.
                    int storageState = value2.Storage_State;
                    if (storageState == 0) {
                        AcRecordStorageManage.this.totalVolumeText.setText(R.string.record_storage_no_sdcard);
                        AcRecordStorageManage.this.remainLayout.setVisibility(View.GONE);
                        AcRecordStorageManage.this.formatButton.setVisibility(View.GONE);
                        AcRecordStorageManage.this.formatTipText.setVisibility(View.GONE);
                    } else if (storageState == 1) {
                        AcRecordStorageManage.this.remainLayout.setVisibility(View.VISIBLE);
                        AcRecordStorageManage.this.totalVolumeText.setText(R.string.normal);
                        AcRecordStorageManage.this.remainVolumeText.setText(AcRecordStorageManage.this.formatStorageUsage(value2.Storage_Size, value2.Storage_Remain));
                    } else if (storageState == 2) {
                        AcRecordStorageManage.this.totalVolumeText.setText(R.string.record_storage_sdcard_error);
                        AcRecordStorageManage.this.remainLayout.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @SuppressLint({"DefaultLocale"})
    public String formatStorageUsage(int total, int remain) {
        return String.format("%.1f", Double.valueOf((remain * 1.0d) * 100.0d / total)) + "%";
    }

    /**
     * True only when settings are loaded and rec_modes has at least two entries. In both load and
     * save, this chooses between the per-mode flags and the single Storage_Type field.
     */
    public boolean hasDualRecordModes() {
        DevStorageManage devStorageManage = this.storageManage;
        return (devStorageManage == null || devStorageManage.getValue().rec_modes == null || this.storageManage.getValue().rec_modes.length <= 1) ? false : true;
    }

    /**
     * Reuses the loaded object, so any fields the device sent that this screen does not edit are
     * sent back unchanged. It reads the current switch and checkbox states, so callers must update
     * those views first. It returns without sending if no valid load has happened.
     */
    public final void saveRecordStorage(final int child) {
        if (this.storageManage == null) {
            return;
        }
        DeviceClient devClient = this.app.getDeviceClient();
        // Turns the loaded reply into a set request: Request_Type becomes 1, Result is cleared to
        // 0, and Child takes the caller's value, 1 for a save or 2 for a format.
        this.storageManage.setRequest_Type(1);
        this.storageManage.setResult(0);
        this.storageManage.getValue().setChild(child);
        // On dual-mode devices a checked box sends 1 and an unchecked box sends 2. Otherwise a
        // checked all-day box means Storage_Type 0, and anything else means 1.
        if (hasDualRecordModes()) {
            this.storageManage.getValue().rec_modes[0] = this.allDayCheck.isChecked() ? 1 : 2;
            this.storageManage.getValue().rec_modes[1] = this.eventCheck.isChecked() ? 1 : 2;
        } else if (this.allDayCheck.isChecked()) {
            this.storageManage.getValue().setStorage_Type(0);
        } else {
            this.storageManage.getValue().setStorage_Type(1);
        }
        this.storageManage.getValue().setEnable(this.recordSwitch.isChecked() ? 1 : 0);
        Logger.log("setRecordStorage: " + this.storageManage.toString());
        BackgroundTasks.callCustomFuncAsync(devClient, this.deviceId, this.storageManage.toBytes(), new Handler(), new ApiCallbacks.ResultCallback<DevResponse, Integer>() {
            @Override
            public void onFailure(Integer error) {
                AcRecordStorageManage.this.showToast(error);
            }

            @Override
            public void onSuccess(DevResponse result) {
                Logger.log("setRecordStorage:" + result.responseJson + "   " + result.ret);
                // Only a successful format (ret 1 with Child 2) shows a confirmation and closes
                // the screen; an ordinary save gives no feedback on success.
                if (result.ret == 1 && child == 2) {
                    AcRecordStorageManage.this.showToast(getString(R.string.record_storage_success));
                    AcRecordStorageManage.this.finish();
                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shared click handler for the five views bound in AcRecordStorageManage_ViewBinding. Each
     * branch updates the views before saving, because saveRecordStorage reads them.
     */
    public void onViewClicked(View view) {
        int index;
        int i = 0;
        switch (view.getId()) {
            case R.id.btn_format:
                new AlertDialog.Builder(this).setMessage(R.string.sd_format_tip).setPositiveButton(R.string.confirmprc0912_, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        onFormatConfirmed(dialogInterface, which);
                    }
                }).setNegativeButton(R.string.prc0912_cancel, (DialogInterface.OnClickListener) null).show();
                return;
            // Without dual modes the two boxes act as a radio pair: the clicked box is forced on
            // and the other off, even when the click had just unchecked it.
            case R.id.ck_record_all_day:
                if (!hasDualRecordModes()) {
                    this.allDayCheck.setChecked(true);
                    this.eventCheck.setChecked(false);
                }
                saveRecordStorage(1);
                return;
            case R.id.ck_record_event:
                if (!hasDualRecordModes()) {
                    this.allDayCheck.setChecked(false);
                    this.eventCheck.setChecked(true);
                }
                saveRecordStorage(1);
                return;
            case R.id.prc0912_ll_record_storage_manage_stream:
                DevStorageManage devStorageManage = this.storageManage;
                // Ignored until a valid load has reported a nonzero Stream_Type.
                if (devStorageManage == null || devStorageManage.getValue() == null || this.storageManage.getValue().getStream_Type() == 0) {
                    return;
                }
                // Devices whose ability level reports Dev_Type 1 get only the first two choices;
                // all others get all three.
                if (this.abilityLevel == null || this.abilityLevel.getValue().getDev_Type() != 1) {
                    String[] streams = getResources().getStringArray(R.array.record_stream_select);
                    // Preselects the row that matches the current type: 1 selects row 0, 2 selects
                    // row 1, and anything else (such as 255) selects row 2.
                    if (this.storageManage.getValue().getStream_Type() == 1) {
                        i = 0;
                    } else {
                        i = this.storageManage.getValue().getStream_Type() == 2 ? 1 : 2;
                    }
                    index = i;
                    new AlertDialog.Builder(this).setTitle(R.string.select_channel).setSingleChoiceItems(streams, index, new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int which) {
                            onStreamTypeSelected(streams, dialogInterface, which);
                        }
                    }).show();
                    return;
                }
                // The two-choice list keeps entries 0 and 1. The preselected row is 1 for type 2
                // and 0 otherwise, and onStreamTypeSelected maps the rows back to types 1 and 2.
                String[] allStreams = getResources().getStringArray(R.array.record_stream_select);
                String[] twoStreams = new String[2];
                twoStreams[i] = allStreams[i];
                twoStreams[1] = allStreams[1];
                if (this.storageManage.getValue().getStream_Type() == 1) {
                    index = i;
                } else {
                    index = this.storageManage.getValue().getStream_Type() == 2 ? 1 : 0;
                }
                new AlertDialog.Builder(this).setTitle(R.string.select_channel).setSingleChoiceItems(twoStreams, index, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int which) {
                        onStreamTypeSelected(twoStreams, dialogInterface, which);
                    }
                }).show();
                return;
            case R.id.switch_record:
                // The switch has already toggled when the click arrives, so its new state controls
                // both the mode section and the saved Enable value.
                if (this.recordSwitch.isChecked()) {
                    this.recordModeLayout.setVisibility(View.VISIBLE);
                } else {
                    this.recordModeLayout.setVisibility(View.GONE);
                }
                saveRecordStorage(1);
                return;
            default:
                return;
        }
    }
}
