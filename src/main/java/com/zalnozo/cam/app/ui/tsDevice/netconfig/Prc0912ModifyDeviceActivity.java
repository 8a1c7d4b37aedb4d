/*
 * Shows an edit screen for a device node that arrives as a serialized "node" extra, with its view
 * fields filled in by the matching view-binding class. initView copies the node's name,
 * credentials, stream number and connection data into the form and hides parts based on node
 * flags. For non-camera and full-camera nodes it also counts the node's child cameras to mark a
 * channel count. On save, onViewClicked writes the form back into the same node and sends it
 * through ShareDeviceApi.updateDevice. Delete needs a confirm dialog first. Either request, if it
 * succeeds, posts DevListChangedEvent and closes the screen.
 */
package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import event.DevListChangedEvent;

import com.TsSdklibs.play.DeviceSaveRequest;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import dialog.OptionDialog;

import api.ApiCallbacks;
import api.ShareDeviceApi;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备修改
 */
public class Prc0912ModifyDeviceActivity extends Prc0912WithBackActivity {

    /**
     * The node being edited; save changes this object in place and then sends it in the update
     * request.
     */
    public Prc0912PlayNode node;
    public Prc0912MyApplication app;

    public EditText devNameInput;

    public EditText umidInput;

    public LinearLayout umidLayout;

    public EditText userNameInput;

    public EditText passwordInput;

    public TextView streamTypeText;

    public TextView channel1Text;

    public TextView channel4Text;

    public TextView channel8Text;

    public TextView channel9Text;

    public TextView channel16Text;

    public TextView channel25Text;

    public TextView channel36Text;

    public TextView channel64Text;

    public TextView channel128Text;

    public LinearLayout channelLayout;

    public Button saveButton;

    public OptionDialog streamDialog;

    /**
     * Pending stream choice. initView seeds it from the node, the stream dialog changes it, and it
     * reaches the node only on save.
     */
    public int streamNo;

    public RelativeLayout userNameLayout;

    public RelativeLayout passwordLayout;

    public RelativeLayout streamLayout;

    public LinearLayout ipPortLayout;

    public EditText ipInput;

    public EditText portInput;

    /**
     * Set only by highlightChannel when the count matches one of its nine cases; otherwise it
     * keeps its earlier value, starting at 0.
     */
    public int selectedChannel;

    /**
     * Stream number values as returned by getDev_stream_no: 0 is the main stream, 1 the sub
     * stream.
     */
    public final int mainStreamNo = 0;

    public final int subStreamNo = 1;


    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_modify_device;
    }

    /**
     * Puts the node under the "node" key that parseIntent reads back.
     */
    public static void start(Context context, Prc0912PlayNode node) {
        Intent starter = new Intent(context, Prc0912ModifyDeviceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        app = (Prc0912MyApplication) getApplication();
        // The node is read here, before initView runs, and initView uses it without a null
        // check, so a start without the "node" extra cannot show this screen.
        node = (Prc0912PlayNode) intent.getSerializableExtra("node");
        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        devNameInput.setText(node.getName());

        passwordInput.setText(node.getDev_passaword());

        // A value of 2 hides the user and password rows. The inputs are still filled above and
        // below, so save sends back the node's existing credentials unchanged.
        if(node.changeDevicePwd == 2){
            passwordLayout.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.GONE);
        }else{
            passwordLayout.setVisibility(View.VISIBLE);
            userNameLayout.setVisibility(View.VISIBLE);
        }

        userNameInput.setText(node.getDev_user());
        streamNo = node.getDev_stream_no();

        // A stream number other than 0 or 1 leaves the label at its layout default, while streamNo
        // still keeps the node's value.
        if (node.getDev_stream_no() == mainStreamNo)
            streamTypeText.setText(R.string.prc0912_maintype);
        else if (node.getDev_stream_no() == subStreamNo)
            streamTypeText.setText(R.string.prc0912_subtype);

        // Plain cameras take the else branch, which hides the connection, channel and credential
        // sections; other nodes show them.
        if(!node.isCamera() || node.isFullCamera()){
            // Mode 0 fills IP and port, shows that row and hides UMID. Mode 2 only fills the UMID
            // input and leaves visibility to the layout. Any other mode touches neither.
            if (node.getConnMode() == 0) {
                // IP模式
                ipInput.setText(node.getIp());
                portInput.setText(String.valueOf(node.getPort()));
                ipPortLayout.setVisibility(View.VISIBLE);
                umidLayout.setVisibility(View.GONE);
            }
            else if (node.getConnMode() == 2) {
                // UMID 模式
                umidInput.setText(node.getUmid());
            }

            // Counts cameras in the app-wide node list whose parent id equals this node's id. For
            // example, four such children give a count of 4, which highlights the 4-channel label.
            List<Prc0912PlayNode> nodes = app.getNodeList();
            int cameraCount = 0;
            int i;
            for(i=0 ; i<nodes.size() ; i++){
                Prc0912PlayNode child = nodes.get(i);
                if(child.isCamera() && this.node.node.dwNodeId.equals(child.node.dwParentNodeId)){
                    cameraCount++;
                }
            }
            // Counts outside the nine cases, such as 0 or 3, leave every channel label cleared.
            highlightChannel(cameraCount);
        }else{
            ipPortLayout.setVisibility(View.GONE);
            umidLayout.setVisibility(View.GONE);
            channelLayout.setVisibility(View.GONE);
            userNameLayout.setVisibility(View.GONE);
            passwordLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Single click entry point for the stream label, the save button and the delete button, told
     * apart by view id.
     */
    public void onViewClicked(View view) {
        int viewId = view.getId();
        if (viewId == R.id.prc0912_btn_delete) {
            showDeleteConfirm(node);
        } else if (viewId == R.id.prc0912_tv_stream) {
            // The dialog is built on first use and reused afterwards. Its listener maps the chosen
            // text back to a stream number by comparing it with the two string resources.
            if (streamDialog == null) {
                streamDialog = new OptionDialog.Builder()
                        .setCancelable(false)
                        .setTitle(getString(R.string.prc0912_streamtype1))
                        .setItems(new String[] {getString(R.string.prc0912_maintype), getString(R.string.prc0912_subtype)})
                        .build();
                streamDialog.setListener(new OptionDialog.Listener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onItemSelected(int index, String entry) {
                        streamTypeText.setText(entry);
                        if (getString(R.string.prc0912_maintype).equals(entry))
                            streamNo = mainStreamNo;
                        else if (getString(R.string.prc0912_subtype).equals(entry))
                            streamNo = subStreamNo;
                    }
                });
            }
            // Pre-selects the entry that matches the label now shown.
            streamDialog.setSelectedItem(streamTypeText.getText().toString());
            streamDialog.show(getSupportFragmentManager(), TAG);
        } else if (viewId == R.id.prc0912_bt_save) {
            // Only name, user, password and stream number are copied from the form into the node
            // before it is sent.
            showLoading();
            final DeviceSaveRequest request = new DeviceSaveRequest();
            node.setName(devNameInput.getText().toString());
            node.setDev_user(userNameInput.getText().toString());
            node.setDev_passaword(passwordInput.getText().toString());
            node.setDev_stream_no(streamNo);
            request.setNode(node);
            // Both outcomes clear the loading indicator first. The failure path keeps the screen
            // open, so the user can retry.
            ShareDeviceApi.updateDevice(request, new ApiCallbacks.ResultCallback<Integer, Integer>() {

                @Override
                public void onFailure(Integer errorCode) {
                    hideLoading();
                    showToast(errorCode);
                }

                @Override
                public void onSuccess(Integer result) {
                    hideLoading();
                    showToast(result);

                    // Lets EventBus subscribers reload the device list before this screen closes.
                    EventBus.getDefault().post(new DevListChangedEvent());
                    finish();
                }

            });
        }
    }

    /**
     * The dialog has only a confirm button; closing it any other way sends no request.
     */
    public final void showDeleteConfirm(Prc0912PlayNode node){
        new AlertDialog.Builder(this,R.style.prc0912_alert_dialog)
                .setTitle(R.string.unbind_prc0912_delete_device)
                .setMessage(R.string.unbind_and_prc0912_delete_device)
                .setPositiveButton(R.string.confirmprc0912_, (dialog, which) -> deleteDevice(node,dialog,which))
                .show();
    }

    /**
     * Clears all nine labels first, so at most one is active after the switch. For example, a
     * count of 16 activates only channel16Text and sets selectedChannel to 16.
     */
    public final void highlightChannel(int channel){
        channel1Text.setActivated(false);
        channel4Text.setActivated(false);
        channel8Text.setActivated(false);
        channel9Text.setActivated(false);
        channel16Text.setActivated(false);
        channel25Text.setActivated(false);
        channel36Text.setActivated(false);
        channel64Text.setActivated(false);
        channel128Text.setActivated(false);

        switch (channel){
            case 1:
                channel1Text.setActivated(true);
                selectedChannel = 1;
                break;
            case 4:
                channel4Text.setActivated(true);
                selectedChannel = 4;
                break;
            case 8:
                channel8Text.setActivated(true);
                selectedChannel = 8;
                break;
            case 9:
                channel9Text.setActivated(true);
                selectedChannel = 9;
                break;
            case 16:
                channel16Text.setActivated(true);
                selectedChannel = 16;
                break;
            case 25:
                channel25Text.setActivated(true);
                selectedChannel = 25;
                break;
            case 36:
                channel36Text.setActivated(true);
                selectedChannel = 36;
                break;
            case 64:
                channel64Text.setActivated(true);
                selectedChannel = 64;
                break;
            case 128:
                channel128Text.setActivated(true);
                selectedChannel = 128;
                break;
        }
    }

    public final void deleteDevice(Prc0912PlayNode node,DialogInterface dialog, int which){
        // Closes the confirm dialog before the request starts. The result goes to
        // DeleteResultCallback.
        dialog.dismiss();
        showLoading(null);
        ShareDeviceApi.deleteDevice(node, new DeleteResultCallback(this));
    }

    /**
     * Static callback that holds the activity explicitly instead of as an inner-class outer
     * reference.
     */
    public static class DeleteResultCallback implements ApiCallbacks.ResultCallback<Integer, Integer> {

        private final Prc0912ModifyDeviceActivity activity;

        public DeleteResultCallback(Prc0912ModifyDeviceActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onFailure(Integer errorCode) {
            activity.hideLoading();
            // The Integer is unboxed and passed to the int overload of Toast.makeText, which
            // treats it as a string resource id. A value that is not such an id throws instead of
            // showing text.
            Toast.makeText(activity, errorCode, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSuccess(Integer result) {
            activity.hideLoading();
            Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
            // Same list-changed event as a successful save, so subscribers refresh after a delete
            // too.
            EventBus.getDefault().post(new DevListChangedEvent());
            activity.finish();
        }
    }

}
