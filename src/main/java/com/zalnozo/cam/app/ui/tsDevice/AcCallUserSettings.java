/*
 * Lets the user choose which accounts belong to one push-relation group of a device, then writes
 * that choice back to the device. launch packs the play node, group index, current user list and
 * value bean into the intent, and initView reads them back. initView also builds a list whose
 * footer opens the screen for sharing the device with another account. Each onResume reloads the
 * device's share list from the server, puts the signed-in account first, and pre-checks the names
 * found in the incoming user list. Tapping a row toggles its check, and saving sends the checked
 * names to the device on a worker thread and returns them to the caller under "userList".
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.web.response.DevShareInfo;
import com.Player.web.response.UserInfo;
import com.TsSdklibs.play.CallUserSettings;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.list.ShareDevActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import device.DeviceClient;
import api.ApiCallbacks;
import api.ShareDeviceApi;

public class AcCallUserSettings extends Prc0912WithBackActivity {
    public RecyclerView recyclerView;

    public UserNameAdapter userNameAdapter;

    /**
     * Group settings passed in by the caller. Saving replaces the user_list of entry groupIndex in
     * its push_rela_group array and sends the whole bean back to the device.
     */
    public CallUserSettings.ValueBean valueBean;
    /**
     * Names already in the group when the screen opened. This list only decides the starting check
     * state of each row, and taps do not change it.
     */
    public List<String> userList;
    public Prc0912PlayNode playNode;

    public UserInfo userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.ac_call_user_settings;
    }

    /**
     * Index into valueBean.push_rela_group picked by the caller. It is 0 when the "index" extra is
     * missing.
     */
    public int groupIndex = 0;


    public Prc0912MyApplication app;

    @Override
    public void initView(Bundle savedInstanceState) {
        // The signed-in account goes to the adapter, so a row with its full name shows the "my
        // account" label.
        userInfo = UserInfo.getUserInfo(getActivity());
        app = (Prc0912MyApplication) getApplicationContext();
        super.initView(savedInstanceState);
        groupIndex = getIntent().getIntExtra("index", 0);
        playNode = (Prc0912PlayNode) getIntent().getSerializableExtra("playNode");
        userList = (List<String>) getIntent().getSerializableExtra("userList");
        valueBean = (CallUserSettings.ValueBean) getIntent().getSerializableExtra("valueBean");

        userNameAdapter = new UserNameAdapter(userInfo);
        // The footer row stays after the data rows whatever replaceData loads, and it opens the
        // sharing screen for this device.
        View addUserLayout = LayoutInflater.from(this).inflate(R.layout.item_add_other_account, null);
        addUserLayout.setOnClickListener(this::onAddAccountClicked);
        userNameAdapter.setFooterView(addUserLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(userNameAdapter);
        userNameAdapter.setOnItemChildClickListener(this::onItemChildClick);


    }

    /**
     * Flips only the in-memory flag and redraws the row. Nothing reaches the device until save is
     * pressed.
     */
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserShareEntry userShareEntry = userNameAdapter.getData().get(position);
        userShareEntry.checked = !userShareEntry.checked;
        userNameAdapter.notifyItemChanged(position);
    }

    /**
     * Called by the save button that the view binding wires to btnSetUser.
     */
    public void onSaveClicked() {
        saveUserSettings();
    }

    public final void saveUserSettings() {
        // Without the group settings or connection params nothing is sent, and the screen stays
        // open with no message.
        if (valueBean == null || TextUtils.isEmpty(playNode.getConnParams())) {
            return;
        }
        showLoading();
        // The device call blocks, so it runs off the UI thread. The loading state, toasts and
        // finishing are posted back with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                DeviceClient prc0912DeviceClient = app.getDeviceClient();
                CallUserSettings callUserSettings = new CallUserSettings();
                callUserSettings.setRequest_Type(1);
                // Names are collected in row order, so the signed-in account comes first when
                // checked. For example, rows [me checked, alice, bob checked] give [my full name,
                // bob].
                ArrayList<String> userList = new ArrayList<>();
                List<UserShareEntry> data = userNameAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).checked) {
                        userList.add(data.get(i).userName);
                    }
                }
                // Only this group's list in the shared valueBean is replaced. The other
                // push_rela_group entries keep what the caller passed.
                valueBean.push_rela_group[groupIndex].user_list = userList;//此call用户组
                callUserSettings.setValue(valueBean);
                // The payload is request type 1 with the bean, in its toString form.
                // AcCloseScreenSettings uses the same function id 66051 to read and write its own
                // setting.
                String inputJson = callUserSettings.toString();

                DevResponse devResponse = prc0912DeviceClient.callCustomFunc(playNode.getConnParams(), 66051, inputJson.getBytes());
                runOnUiThread(() -> {
                    hideLoading();
                    // A null response or a ret of -1 counts as a failure. Otherwise the JSON reply
                    // must parse and report result 1.
                    if (devResponse == null || devResponse.ret == -1) {
                        ToastUtils.show(AcCallUserSettings.this, R.string.prc0912_get_failed);
                    } else {
                        CallUserSettings reply = JSON.parseObject(devResponse.responseJson, CallUserSettings.class);
                        if (reply != null && reply.getResult() == 1) {
                            ToastUtils.show(AcCallUserSettings.this, R.string.modify_prc0912_success);
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            // The caller gets the saved names as the result for request code 1,
                            // under the key "userList".
                            bundle.putStringArrayList("userList", userList);
                            intent.putExtras(bundle);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {
                            ToastUtils.show(AcCallUserSettings.this, R.string.prc0912_get_failed);
                        }
                    }
                });
                super.run();
            }
        }.start();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so accounts added through the footer's share screen appear on
        // return. Each reload rebuilds the check states from userList.
        loadShareList();
    }

    private void loadShareList() {
        // Without a device id no share list is requested, and the list shows only the footer.
        if (playNode == null || TextUtils.isEmpty(playNode.getDevId())) {
            return;
        }
        showLoading();
        ShareDeviceApi.getShareList(playNode.getDevId(), new ApiCallbacks.ResultCallback<List<DevShareInfo>, Integer>() {
            @Override
            public void onFailure(Integer errorCode) {
                AcCallUserSettings.this.hideLoading();
                AcCallUserSettings.this.showToast(errorCode);
            }

            @Override
            public void onSuccess(List<DevShareInfo> response) {
                AcCallUserSettings.this.hideLoading();
                List<UserShareEntry> entries = new ArrayList<>();
                // The signed-in account is not in the share list, so a placeholder holding its
                // full name is inserted at position 0. Its node id and share time stay null.
                if (userInfo != null) {
                    DevShareInfo devShareInfo = new DevShareInfo();
                    devShareInfo.to_userid = userInfo.getFullName();
                    response.add(0, devShareInfo);
                }

                for (int i = 0; i < response.size(); i++) {
                    DevShareInfo devShareInfo = response.get(i);
                    boolean userChecked = false;
                    // A row starts checked only when its name is in userList exactly. A null
                    // userList leaves every row unchecked.
                    if (userList != null) {
                        if (userList.contains(devShareInfo.to_userid)) {
                            userChecked = true;
                        }
                    }
                    UserShareEntry userShareEntry = new UserShareEntry(devShareInfo.node_id, devShareInfo.to_userid, devShareInfo.share_time, userChecked);
                    entries.add(userShareEntry);
                }
                // replaceData swaps the whole row list, so repeated resumes do not duplicate
                // entries.
                userNameAdapter.replaceData(entries);
            }
        });
    }

    private void onAddAccountClicked(View view) {
        ShareDevActivity.start(this, playNode);
    }

    /**
     * One selectable row: an account name, its share metadata, and a mutable check flag that
     * saveUserSettings reads.
     */
    public static class UserShareEntry {
        public String nodeId;
        public String userName;
        public String shareTime;
        public boolean checked = false;

        public UserShareEntry(String nodeId, String userName, String shareTime, boolean checked) {
            this.nodeId = nodeId;
            this.userName = userName;
            this.shareTime = shareTime;
            this.checked = checked;
        }

        public UserShareEntry(String nodeId, String userName, String shareTime) {
            this.nodeId = nodeId;
            this.userName = userName;
            this.shareTime = shareTime;
        }

        public UserShareEntry(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Renders each entry with item_select_user and registers item_layout as a child click target,
     * which is what fires onItemChildClick in the activity.
     */
    public static class UserNameAdapter extends BaseQuickAdapter<UserShareEntry, BaseViewHolder> {
        public UserInfo userInfo;

        public UserNameAdapter(UserInfo userInfo) {
            super(R.layout.item_select_user);
            this.userInfo = userInfo;
        }

        @Override
        public void convert(BaseViewHolder helper, UserShareEntry item) {
            // A row whose name equals the signed-in full name shows the my_account string instead
            // of the raw name.
            helper.setText(R.id.tv_name, userInfo.getFullName().equals(item.userName)
                    ? mContext.getString(R.string.my_account) : item.userName)
                    .addOnClickListener(R.id.item_layout);
            CheckBox checkBox = helper.getView(R.id.ckSelect);
            checkBox.setChecked(item.checked);
        }
    }

    /**
     * Starts the screen for a result with request code 1. The list and bean travel through the
     * Bundle as Serializable and are read back with getSerializableExtra.
     */
    public static void launch(Activity context, Prc0912PlayNode playNode, int index, List<String> userList, CallUserSettings.ValueBean valueBean) {
        Intent starter = new Intent(context, AcCallUserSettings.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("playNode", playNode);
        bundle.putInt("index", index);
        bundle.putSerializable("userList", (Serializable) userList);
        bundle.putSerializable("valueBean", valueBean);
        starter.putExtras(bundle);
        context.startActivityForResult(starter, 1);
    }

}
