/*
 * Lets the user name a newly set-up device and register it with the account. launch passes a
 * QueryToken and a device type as extras. parseIntent reads the token's uid, its encrypted user
 * password and its channel count. initView fills a four-column grid with room names, and tapping a
 * name copies it into the name field. addDevice, run from the add button, builds an
 * AddDeviceRequest and sends it through ShareDeviceApi. On success it posts DevListChangedEvent
 * and opens either the time-zone guide or the home screen. Both the toolbar back button and system
 * back ask for confirmation before leaving.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiCallbacks;
import api.ShareDeviceApi;

import com.Player.web.response.DevItemInfo;
import com.TsSdklibs.play.AddDeviceRequest;
import com.TsSdklibs.play.Capacity;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.QueryToken;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912MainHomeActivity;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import event.DevListChangedEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import util.EncryptUtil;

public class AddAPDevActivity extends Prc0912WithBackActivity {
    public EditText etName;

    public RecyclerView recyclerView;

    public String uid;
    /**
     * Holds the token's user password after EncryptUtil.encrypt with EncryptUtil.KEY; the request
     * sends this value rather than the plain password.
     */
    public String encryptedPassword;
    public int channelNum;
    public DevNameAdapter devNameAdapter;
    public QueryToken queryToken;
    public int devType;

    public AlertDialog.Builder dialogBuilder;

    /**
     * The token travels as a Serializable extra and devType as an int; parseIntent reads both back
     * under the same keys.
     */
    public static void launch(Context context, QueryToken queryToken, int devType) {
        Intent intent = new Intent(context, AddAPDevActivity.class);
        intent.putExtra("queryToken", queryToken);
        intent.putExtra("devType", devType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_dev;
    }

    @Override
    public boolean parseIntent(Intent intent) {
        queryToken = (QueryToken) intent.getSerializableExtra("queryToken");
        // Defaults to 1 when the extra is absent; addDevice reads this same extra again when it
        // chooses the device type.
        devType = getIntent().getIntExtra("devType",1);
        // Without a token the screen shows a non-cancelable dialog whose button closes the
        // activity, and uid, password and channel count stay unset; addDevice then only shows the
        // auth-failed toast.
        if (queryToken == null) {
            new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.prc0912_get_failed)
                    .setPositiveButton(R.string.confirmprc0912_, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            finish();
                        }
                    }).show();
            return super.parseIntent(intent);
        }
        uid = queryToken.uid;
        encryptedPassword = EncryptUtil.encrypt(queryToken.user_password, EncryptUtil.KEY);
        channelNum = queryToken.ch_num;
        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Must run before replaceData below, because it is what fills roomNames.
        loadRoomNames();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        devNameAdapter = new DevNameAdapter();
        recyclerView.setAdapter(devNameAdapter);
        devNameAdapter.replaceData(roomNames);

        // The picked name only fills the field, so the user can still edit it before addDevice
        // reads it.
        devNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String s = devNameAdapter.getData().get(position);
                etName.setText(s);
            }
        });
        // Any exception while finding the back button or setting its listener is swallowed, so the
        // screen still opens.
        try {
            findViewById(R.id.prc0912_back_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showExitConfirm();
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * loadRoomNames only appends to this list; initView fills it once and hands it to the adapter.
     */
    public List<String> roomNames = new ArrayList<>();

    // Offers only the room names not already used by an existing device
    public final void loadRoomNames() {
        String[] strings = getResources().getStringArray(R.array.room);
        // A room name is dropped when any device's name equals it exactly, which is
        // case-sensitive. With a null or empty device list every entry of R.array.room is offered.
        // If one device is named like the first entry, the grid shows all the other entries.
        List<Prc0912PlayNode> nodes = ShareDeviceApi.getDeviceList();
        if (nodes != null && nodes.size() > 0) {
            for (String s : strings) {
                boolean exist = false;
                for (Prc0912PlayNode node : nodes) {
                    if (s.equals(node.getName())) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    roomNames.add(s);
                }
            }
        } else {
            roomNames.addAll(Arrays.asList(strings));
        }
    }

    /**
     * Runs when the add button is clicked, and the loading indicator stays up until one of the two
     * callbacks hides it.
     */
    public void addDevice() {
        if (queryToken != null) {
            showLoading();
            final AddDeviceRequest devRequest = new AddDeviceRequest();
            devRequest.setPk(queryToken.pk);
            // The name is whatever the field holds at click time and may be empty; the channel
            // count fills two arguments.
            devRequest.setBaseInfo(etName.getText().toString(), queryToken.user_id, encryptedPassword, this.uid, channelNum, channelNum, 1);
            // eyes comes from the "eyes" key of the attr JSON. Unparsable attr is logged,
            // leaving eyes 0 and aggregate unset.
            int eyes = 0;
            if (!TextUtils.isEmpty(queryToken.attr)) {
                try {
                    JSONObject attrObject = JSON.parseObject(queryToken.attr);
                    if (attrObject != null && attrObject.containsKey("eyes")) {
                        eyes = attrObject.getInteger("eyes");
                    }
                    if (attrObject != null && attrObject.containsKey("aggregate")) {
                        devRequest.setAggregate(attrObject.getInteger("aggregate"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Type is chosen in this order: eyes 1 gives 7 and eyes 2 gives 8. Otherwise a token
            // whose category or dev_type is 11 gives 11, and anything else uses the devType extra,
            // default 1. For example, attr {"eyes":2} gives 8 even when category is 11.
            if (eyes == 1) {
                devRequest.setDevType(7);
            } else if (eyes == 2) {
                devRequest.setDevType(8);
            } else {
                if (queryToken.category != 11 && queryToken.dev_type != 11) {
                    devRequest.setDevType(getIntent().getIntExtra("devType",1));
                } else {
                    devRequest.setDevType(11);
                }
            }
            // modifyPwd is 1 only when capacity parses and its modify_pwd is 1; empty capacity, a
            // parse error or any other value gives 2.
            if (TextUtils.isEmpty(queryToken.capacity)) {
                devRequest.setModifyPwd(2);
            } else {
                try {
                    Capacity capacity = JSON.parseObject(queryToken.capacity, Capacity.class);
                    devRequest.setModifyPwd(capacity.modify_pwd == 1 ? 1 : 2);
                } catch (JSONException e) {
                    devRequest.setModifyPwd(2);
                }
            }

            ShareDeviceApi.addDevice(this, devRequest, new ApiCallbacks.ResultCallback<ApiCallbacks.Result, Integer>() {
                @Override
                public void onFailure(Integer errorCode) {
                    hideLoading();
                    showToast(errorCode);
                }

                @Override
                public void onSuccess(final ApiCallbacks.Result devResult) {
                    hideLoading();
                    showToast(devResult.code);
                    // Broadcast the device-added event
                    org.greenrobot.eventbus.EventBus.getDefault().post(new DevListChangedEvent());
                    // In guide mode 1 the request's fields are packed into one connect string for
                    // AddDevGuideActivity to send the time zone with; otherwise the app returns
                    // home, and either way this screen closes.
                    if (devRequest.getGuideMode() == 1) {
                        String params = DevItemInfo.toConnectParams(devRequest.getUid(), devRequest.getUserId(),
                                devRequest.getPassword(), devRequest.getChannelNum(),
                                devRequest.getStreamChannels(), devRequest.getDevType(),
                                devRequest.getModifyPwd(), devRequest.getAggregate(), devRequest.getPk());
                        AddDevGuideActivity.launch(AddAPDevActivity.this, params);
                        finish();
                    } else {
                        startActivity(new Intent(AddAPDevActivity.this.getActivity(), Prc0912MainHomeActivity.class));
                        finish();
                    }
                }
            });
        } else {
            showToast(getString(R.string.device_auth_failed));
        }
    }


    /**
     * Binds each room-name string to tv_name in item_dev_name.
     */
    public class DevNameAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        public DevNameAdapter() {
            super(R.layout.item_dev_name);
        }

        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.tv_name, item);
        }
    }

    //***************************************返回事件*******************************************************

    public void showExitConfirm() {
        // Confirm closes the screen without adding anything; cancel only dismisses the dialog.
        new AlertDialog.Builder(this).setCancelable(false).setMessage(R.string.device_not_save_tips)
                .setPositiveButton(R.string.confirmprc0912_, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                }).setNegativeButton(R.string.prc0912_cancel, null).show();
    }

    /**
     * System back goes through the same confirmation as the toolbar back button instead of closing
     * at once.
     */
    @Override
    public void onBackPressed() {
        showExitConfirm();
    }

}
