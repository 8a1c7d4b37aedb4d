/*
 * Shows the account's devices in a swipe-to-refresh list, lets the user add, open, expand or
 * delete them, and polls each device's online state. A refresh calls reGetDevList, whose reply
 * reaches onDevListResponse through prc0912GetDevListhandler. That method turns the items into
 * play nodes, stores them in a file and in the application object, reloads the list and restarts
 * polling. Polling is a loop: refreshDevState posts RefreshDevStateRunnable, each status reply or
 * empty query sends a message, and the handler posts the next run 30 seconds later while
 * prc0912isAlive is true. LoadNodeListTask takes the shown nodes from the application and hands
 * them to the adapter, then SnapThumbnailTask looks up snapshot files off the main thread.
 * EventBus events trigger a full re-fetch or an in-place rename.
 */
package com.zalnozo.cam.app.ui.home;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Player.Source.TDevNodeInfor;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.DevState;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevState;
import com.Player.web.response.ResponseDevStateBody;
import com.TsSdklibs.base.BaseFragment;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.Prc0912LaunchActivity;
import com.zalnozo.cam.app.ui.Prc0912ScanQRCodeActivity;
import com.zalnozo.cam.app.ui.VideoCallNotificationActivity;
import com.zalnozo.cam.app.ui.play.Prc0912PlayActivity;
import com.zalnozo.cam.app.ui.tsDevice.list.Prc0912ChooseAddDevActivity;
import com.zalnozo.cam.app.widget.Prc0912SimpleSwipeRefreshLayout;

import permission.PermissionCallback;

import dialog.ConfirmDialog;
import dialog.LoadingDialog;

import api.ApiCallbacks;
import api.ShareDeviceApi;

import sdk.AppController;

import util.FileUtil;

import event.DevListChangedEvent;
import event.NodeChangedEvent;

import task.LoadChannelTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import adapter.OnClickItemToAddListener;
import adapter.SelectChannelAdapter;

public class Prc0912FgDevListManager extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Request code passed to both camera permission checks, from the popup's scan option and from
     * the scan button.
     */
    private static final int prc0912RC_CAMERA = 1000;
    private View prc0912view;
    private Activity context;
    private Prc0912SimpleSwipeRefreshLayout prc0912swipeLayout;
    private ListView prc0912listView;
    private ImageButton prc0912ib_scan_pwd;
    private ImageButton prc0912btnAdd;
    private TextView prc0912btnPlay;
    public SelectChannelAdapter prc0912selectChannelAdapter;
    /**
     * Nodes the adapter currently shows. LoadNodeListTask replaces the whole list, and click
     * positions index into it.
     */
    public List<Prc0912PlayNode> prc0912nodeList = new ArrayList<>();
    public int prc0912clickPosition = 0;
    public boolean prc0912isExpanded = false;
    public int prc0912currentParent;
    public Prc0912MyApplication prc0912appMain;
    private LoadingDialog prc0912progressDialog;
    String testStr = null;
    RefreshDevStateRunnable prc0912refreshDevRunnable = new RefreshDevStateRunnable();
    /**
     * Gates the polling loop: refreshDevState sets it, and onPause and onDestroy clear it, so a
     * late reply stops rescheduling.
     */
    boolean prc0912isAlive = false;
    @SuppressLint("HandlerLeak")
    Handler prc0912updateDevStateHandler = new Handler() {
        public void handleMessage(Message message) {
            if (prc0912isAlive) {
                refreshDevState(30 * 1000);
            }
            super.handleMessage(message);
        };

    };

    /**
     * Popup with the two add-device choices, built once in initPopupAddMode and anchored under the
     * add button.
     */
    PopupWindow haiqoraPopupAddMode;

    @Override
    public int prc0912getContentLayoutId() {
        return R.layout.lay_prc0912fragment_list_manager;
    }

    public void test() {

    }

    /**
     * Listener kept only for outside callers through the setter and getter below.
     */
    OnClickItemToAddListener onClickItemToAddListenerprc0912;

    public void setOnClickItemToAddListener(OnClickItemToAddListener listener) {
        onClickItemToAddListenerprc0912 = listener;
    }

    public OnClickItemToAddListener getOnClickItemToAddListener() {
        return onClickItemToAddListenerprc0912;
    }

    /**
     * One status query. It gathers device ids from the shown nodes, asks AppController for their
     * states, writes them into the application's node list, and keeps the poll loop going.
     */
    @SuppressLint("HandlerLeak")
    public class RefreshDevStateRunnable implements Runnable {
        @Override
        @SuppressLint("HandlerLeak")
        public void run() {
            AppController api = AppController.getInstance();
            List<String> devIdList;
            // UMIDs are deduplicated and empty ones skipped. For example, nodes with UMIDs A, A
            // and "" send the list [A].
            if (prc0912nodeList != null ) {
                devIdList = new ArrayList<>();
                for (int i = 0; i < prc0912nodeList.size(); i++) {
                    String UMID = prc0912nodeList.get(i).umid;
                    String devId = prc0912nodeList.get(i).node.sDevId;
                    if (!devIdList.contains(UMID) && !TextUtils.isEmpty(UMID)) {
                        devIdList.add(UMID);
                    }
                }
                if (devIdList.size() > 0) {
                    // This Handler is created while run executes on the polling handler's looper,
                    // so the reply is handled on that same thread.
                    api.requestDevState(devIdList, new Handler() {
                        public void handleMessage(Message message) {
                            ResponseDevState response = (ResponseDevState) message.obj;
                            if (response != null && response.h != null) {
                                // Only a reply with code 200 and a device list changes node state;
                                // any other reply just falls through to the rescheduling below.
                                if (response.h.e == 200) {

                                    ResponseDevStateBody body = response.b;

                                    if (body != null && body.devs != null) {
                                        List<DevState> stateList = body.devs;
                                        // States go into the application's full list, matched by
                                        // umid. RefreshListView then rebuilds the shown list from
                                        // the application, so the new states appear.
                                        List<Prc0912PlayNode> list =
                                                prc0912appMain.getNodeList();
                                        for (int i = 0; i < stateList.size(); i++) {
                                            DevState devState = stateList.get(i);
                                            for (int j = 0; j < list.size(); j++) {
                                                Prc0912PlayNode node = list.get(j);
                                                if (devState.dev_id.equals(list.get(j).umid)) {
                                                    node.node.ucDevState = devState.state;
                                                }
                                            }
                                        }
                                        RefreshListView();
                                    }
                                }
                            }
                            // Sent after every reply, including null or failed ones, so one bad
                            // query does not end polling.
                            prc0912updateDevStateHandler.sendEmptyMessage(0);
                            super.handleMessage(message);
                        }
                    });
                } else {
                    // Even with no UMIDs to ask about, the loop is rescheduled, so devices added
                    // later get polled.
                    prc0912updateDevStateHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Starts LoadNodeListTask. AsyncTask.execute must be called on the main thread, and
     * onPreExecute then reads the application's nodes there.
     */
    public void RefreshListView() {
        LoadNodeListTask task = new LoadNodeListTask();
        task.execute();
    }

    /**
     * A changed device list forces a full server re-fetch. deleteNode posts this event after a
     * successful delete.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDevEvent(DevListChangedEvent event) {
        onRefresh();
    }

    /**
     * With a node attached, only the name of the first shown node with the same id is updated and
     * the adapter redrawn. If no id matches, nothing is renamed. Without a node, the list is
     * rebuilt from the application.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshNodeEvent(NodeChangedEvent event) {
        if (event.getNode() != null) {
            for (int i = 0; i < prc0912nodeList.size(); i++) {
                Prc0912PlayNode node = prc0912nodeList.get(i);
                if (node.getNodeId().equals(event.getNode().getNodeId())) {
                    node.setName(event.getNode().getName());
                    break;
                }
            }
            prc0912selectChannelAdapter.notifyDataSetChanged();
        } else {
            RefreshListView();
        }
    }

    /**
     * Asks for confirmation in a dialog that cannot be dismissed by tapping away. On confirm it
     * shows progress and calls ShareDeviceApi.deleteDevice. Both outcomes pass an Integer that is
     * used as a string resource id for the toast.
     */
    private void deleteNode(Prc0912PlayNode node) {
        ConfirmDialog dialog = new ConfirmDialog.Builder()
                .setTitle(getString(R.string.unbind_prc0912_delete_device))
                .setMessage(getString(R.string.unbind_and_prc0912_delete_device))
                .setCancelable(false).setShowCancel(true).build();
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                prc0912showProgressDialog(null);
                ShareDeviceApi.deleteDevice(node, new ApiCallbacks.ResultCallback<Integer, Integer>() {
                    @Override
                    public void onFailure(Integer integer) {
                        prc0912dismissProgressDialog();
                        Toast.makeText(context, integer.intValue(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        prc0912dismissProgressDialog();
                        Toast.makeText(context, integer.intValue(), Toast.LENGTH_SHORT).show();
                        // This fragment receives the event itself, so a successful delete reloads
                        // the list from the server.
                        EventBus.getDefault().post(new DevListChangedEvent());
                    }
                });
            }
        });
        dialog.show(getChildFragmentManager(), Prc0912FgDevListManager.class.getSimpleName());
    }

    /**
     * Builds the add popup. One entry opens the manual add-device screen and the other opens the
     * QR scanner behind a camera permission check.
     */
    private void initPopupAddMode() {
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop_add_device, null);
        popView.findViewById(R.id.rb_add_mode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Prc0912ChooseAddDevActivity.launch(getActivity());
                showAddPanel(false);
            }
        });
        popView.findViewById(R.id.rb_add_scan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the check returns true the scanner opens at once. Otherwise the callback
                // opens it after a grant, or shows a toast when permission is denied.
                if (prc0912checkPermissions(R.string.permissions_camera,
                        prc0912RC_CAMERA,
                        new PermissionCallback() {
                            @Override
                            public void onPermissionsDenied(int requestCode, List<String> perms) {
                                prc0912toast(getString(R.string.permission_prc0912_camrea));
                            }

                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> perms) {
                                Prc0912ScanQRCodeActivity.launch(getActivity());
                            }
                        },
                        Manifest.permission.CAMERA
                )) {
                    Prc0912ScanQRCodeActivity.launch(getActivity());
                }
                // The panel closes right after the choice, whatever the permission outcome.
                showAddPanel(false);
            }
        });
        haiqoraPopupAddMode = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let a tap outside the popup, or the back key, close it.
        haiqoraPopupAddMode.setOutsideTouchable(true);
        haiqoraPopupAddMode.setFocusable(true);
    }

    /**
     * Fetches the device list from the server. The reply always goes to prc0912GetDevListhandler
     * and from there to onDevListResponse.
     */
    public void reGetDevList() {
        AppController api = AppController.getInstance();
        Handler handler = prc0912GetDevListhandler;

        api.requestDevList("", 0, 0, handler);
    }

    /**
     * Applies a device-list reply. On success it rebuilds nodes, stores them, reloads the view and
     * restarts polling. On failure or a null reply it only stops the refresh spinner.
     */
    public void onDevListResponse(Message message) {
        ResponseDevList response = (ResponseDevList) message.obj;
        if (response != null && response.h != null) {
            if (response.h.e == 200) {// 交易成功执行
                List<DevItemInfo> nodes = response.b.nodes;
                List<Prc0912PlayNode> nodeList = new ArrayList<>();
                for (int i = 0; i < nodes.size(); i++) {
                    DevItemInfo itemInfo = nodes.get(i);
                    // Null items are skipped, so the stored list can be shorter than the server's.
                    if (itemInfo != null) {
                        Prc0912PlayNode node = Prc0912PlayNode.ChangeData(itemInfo);
                        nodeList.add(node);
                    }
                }
                // Saved to the application before RefreshListView, because LoadNodeListTask reads
                // its nodes from the application.
                FileUtil.saveNodeList(nodeList);
                prc0912appMain.setNodeList(nodeList);
                RefreshListView();
                prc0912updateDevStateHandler.removeCallbacks(prc0912refreshDevRunnable);
                // Polling restarts 100 ms later, replacing any pending run, so states for the new
                // list come in quickly.
                refreshDevState(100);
                // A pending alarm from the launch screen is shown at most once. It is cleared even
                // when the activity is finishing, so later reloads never open it again.
                if (Prc0912LaunchActivity.alarmMessage != null) {
                    if (!requireActivity().isFinishing())
                        startActivity(new Intent(requireActivity(), VideoCallNotificationActivity.class)
                                .putExtra("message", Prc0912LaunchActivity.alarmMessage)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    Prc0912LaunchActivity.alarmMessage = null;
                }
            } else {// 交易失败处理
                // The list already shown and any polling stay as they were; only the spinner
                // stops.
                if (prc0912swipeLayout.isRefreshing()) {
                    prc0912swipeLayout.setRefreshing(false);
                }
            }
        } else {
            if (prc0912swipeLayout.isRefreshing()) {
                prc0912swipeLayout.setRefreshing(false);
            }
        }

    }

    /**
     * Receives device-list replies from AppController and passes them on to onDevListResponse.
     */
    @SuppressLint("HandlerLeak")
    private Handler prc0912GetDevListhandler = new Handler() {
        public void handleMessage(Message message) {
            onDevListResponse(message);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK returns before super.onActivityResult is
        // called.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {

            // Request code 10001 with RESULT_OK re-fetches the device list from the server.
            case 10001: {
                reGetDevList();
            }
            break;

        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onDestroy() {
        // Stops the poll loop from rescheduling and unregisters from EventBus, so no events reach
        // a destroyed fragment.
        prc0912isAlive = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Removes the pending run. A reply still in flight may still send a message, but the
        // handler sees the cleared flag and does not repost.
        prc0912isAlive = false;
        prc0912updateDevStateHandler.removeCallbacks(prc0912refreshDevRunnable);

        super.onPause();
    }

    @Override
    public void onResume() {
        // Restarts polling 100 ms after the fragment returns to the foreground.
        refreshDevState(100);
        super.onResume();
    }

    /**
     * Marks polling as active and posts one run of the status query after mill milliseconds, in
     * place of a run already pending, so a reply still out cannot start a second poll loop.
     */
    public void refreshDevState(int mill) {
        prc0912isAlive = true;
        prc0912updateDevStateHandler.removeCallbacks(prc0912refreshDevRunnable);

        prc0912updateDevStateHandler.postDelayed(prc0912refreshDevRunnable, mill);
    }

    /**
     * True shows the add popup under the add button, and false dismisses it.
     */
    public void showAddPanel(boolean ifShow) {
        if (ifShow) {
            haiqoraPopupAddMode.showAsDropDown(prc0912view.findViewById(R.id.prc0912_btn_add));
        } else {
            haiqoraPopupAddMode.dismiss();
        }
    }

    /**
     * Wires the views, adapter, popup and EventBus subscription, then starts the first load.
     * context and prc0912appMain come from the host activity and are used by later methods.
     */
    @Override
    public void prc0912initWidget(View view) {
        super.prc0912initWidget(view);
        prc0912view = view;
        context = getActivity();
        prc0912appMain = (Prc0912MyApplication) context.getApplication();
        prc0912ib_scan_pwd = prc0912view.findViewById(R.id.prc0912_ib_scan_pwd);
        prc0912btnAdd = prc0912view.findViewById(R.id.prc0912_btn_add);
        prc0912btnPlay = prc0912view.findViewById(R.id.prc0912_start_liveview);
        prc0912ib_scan_pwd.setOnClickListener(this);
        prc0912btnAdd.setOnClickListener(this);
        prc0912btnPlay.setOnClickListener(this);
        prc0912listView = prc0912view.findViewById(R.id.prc0912_lvLive);
        prc0912swipeLayout = prc0912view.findViewById(R.id.prc0912_swipe_container);
        prc0912swipeLayout.setOnRefreshListener(this);
        prc0912swipeLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The adapter is given the play button so it can work with it alongside the list.
        prc0912selectChannelAdapter = new SelectChannelAdapter(context, false,this);
        prc0912selectChannelAdapter.setPlayButton(prc0912btnPlay);
        prc0912listView.setOnItemClickListener(this);
        prc0912listView.setOnItemLongClickListener(this);
        prc0912listView.setAdapter(prc0912selectChannelAdapter);
        initPopupAddMode();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The layout is measured before setRefreshing(true) so the indicator can show before the
        // first layout pass.
        prc0912swipeLayout.measure(0, 0);
        prc0912swipeLayout.setRefreshing(true);
        // The first list load starts as soon as the view is set up. It also starts the status
        // polling through onDevListResponse.
        onRefresh();

    }

    /**
     * Finds a node's snapshot file or returns null. DVR nodes use their own id with channel 0, and
     * other nodes use their parent id and channel number. Example: a channel node with parent P,
     * channel 3, connection mode 2 and umid U looks for <snapshot dir>P/U_3.png. Any other mode
     * looks for ip_port_3.png instead.
     */
    public String snapFilePath(Prc0912PlayNode node) {
        String saveIDCode;
        int channel = 0;
        if (node.isDvr()) {
            saveIDCode = node.getNodeId();
        } else {
            channel = node.getDev_ch_no();
            saveIDCode = node.getParentId();
        }
        String path = FileUtil.getSnapshotDir() + saveIDCode + "/";
        String fileName;
        if (node.getConnMode() == 2) {
            fileName = node.getUmid() + "_" + channel + ".png";
        }else{
            fileName = node.getIp() + "_" + node.getPort() + "_" + channel + ".png";
        }
        File file = new File(path + fileName);
        // Without the exact file, it returns the first file in the folder whose path contains
        // "DevChNo=" plus the node's channel. listFiles gives no fixed order.
        if (file.exists()) {
            return file.getAbsolutePath();
        } else {
            File folder = new File(path);
            if (!folder.exists()) {
                // A missing folder or an unreadable listing means the node has no thumbnail.
                return null;
            }
            final File[] list = folder.listFiles();
            if (list == null) {
                return null;
            }
            for (int j = 0; j < list.length; ++j) {
                String filePath = list[j].toString();
                TDevNodeInfor nodeInfo = TDevNodeInfor.changeToTDevNodeInfor(
                        node.getConnParams(), node.node.iConnMode);
                if (filePath.contains("DevChNo=" + nodeInfo.iChNo)) {
                    return filePath;
                }
            }
        }
        return null;
    }

    /**
     * Fills each shown node's thumbnail path and image time off the main thread, then redraws the
     * adapter once.
     */
    public class SnapThumbnailTask extends AsyncTask<Void, Void, Void> {
        public SnapThumbnailTask() {

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            // One read of the field, so a list swapped in meanwhile cannot split size and get.
            List<Prc0912PlayNode> nodes = prc0912nodeList;
            if (nodes == null) {
                return null;
            }
            for (int i = 0; i < nodes.size(); i++) {
                Prc0912PlayNode node = nodes.get(i);
                // The path is set even when it is null, so a thumbnail that has gone away is
                // cleared from the node.
                node.thumbFile = snapFilePath(node);
                if (!TextUtils.isEmpty(node.thumbFile)) {
                    File snapFile = new File(node.thumbFile);
                    // lastModified gives milliseconds since the epoch, or 0 if the file vanished
                    // after the path was found.
                    long t = snapFile.lastModified();
                    node.setImgTime(t);
                }
            }
            // One progress update after all nodes, so the adapter is notified once, on the main
            // thread.
            publishProgress();
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... progress) {
            prc0912selectChannelAdapter.notifyDataSetChanged();
            super.onProgressUpdate(progress);
        }
    }

    /**
     * onPreExecute runs on the main thread and swaps in the list from getChildNodes(0).
     * doInBackground does nothing. onPostExecute stops the spinner, gives the adapter the new list
     * and then starts the thumbnail lookup.
     */
    public class LoadNodeListTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            prc0912nodeList = prc0912appMain.getChildNodes(0);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            if (prc0912swipeLayout.isRefreshing()) {
                prc0912swipeLayout.setRefreshing(false);
            }
            // The adapter and prc0912nodeList get the same list, so click positions match the rows
            // shown.
            prc0912selectChannelAdapter.setNodeList(prc0912nodeList);
            SnapThumbnailTask task = new SnapThumbnailTask();
            task.execute();

            super.onPostExecute(result);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Same camera permission flow as the popup's scan option, but without closing any
            // panel.
            case R.id.prc0912_ib_scan_pwd:
                if (prc0912checkPermissions(R.string.permissions_camera,
                        prc0912RC_CAMERA,
                        new PermissionCallback() {
                            @Override
                            public void onPermissionsDenied(int requestCode, List<String> perms) {
                                prc0912toast(getString(R.string.permission_prc0912_camrea));
                            }

                            @Override
                            public void onPermissionsGranted(int requestCode, List<String> perms) {
                                Prc0912ScanQRCodeActivity.launch(getActivity());
                            }
                        },
                        Manifest.permission.CAMERA
                )) {
                    Prc0912ScanQRCodeActivity.launch(getActivity());
                }
                break;
            case R.id.prc0912_btn_add:
                test();
                showAddPanel(true);
                break;
            // Plays every camera in the application's list whose selectState is 1. With none
            // selected, it opens the add-device screen instead.
            case R.id.prc0912_start_liveview:
                List<Prc0912PlayNode> nodes = prc0912appMain.getNodeList();
                ArrayList<Prc0912PlayNode> selectedNodes = new ArrayList<>();
                for (int i = 0; i < nodes.size(); i++) {
                    Prc0912PlayNode node = nodes.get(i);
                    if (node.isCamera() && node.selectState == 1) {
                        selectedNodes.add(node);
                    }
                }
                if (selectedNodes.size() > 0) {

                    Prc0912PlayActivity.playNodes(getActivity(), selectedNodes);
                } else {
                    Prc0912ChooseAddDevActivity.launch(getActivity());
                }
                break;
        }
    }

    /**
     * Called by a swipe, by prc0912initWidget and by DevListChangedEvent. It resets the play
     * button label to the add-device text and re-fetches from the server.
     */
    @Override
    public void onRefresh() {
        prc0912btnPlay.setText(getString(R.string.add_prc0912_device));
        reGetDevList();
    }

    /**
     * An expanded DVR collapses at once. A collapsed one loads its channels through
     * LoadChannelTask and then toggles open. A full camera loads its channels and then plays. A
     * plain camera plays directly. Any other node kind is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        final Prc0912PlayNode node = prc0912nodeList.get(position);
        if (node.isDvr()) {
            if (node.isExpanded) {
                node.isExpanded = false;
                RefreshListView();
            } else {
                LoadChannelTask.Callback runnable = () -> {
                    node.isExpanded = !node.isExpanded;
                    RefreshListView();
                };
                if (node.node.iConnMode == 0) {
                    new LoadChannelTask(requireActivity(), node, runnable)
                            .execute();
                } else {
                    new LoadChannelTask(requireActivity(), node, runnable)
                            .execute();
                }
            }
        } else if (node.isFullCamera()) {
            LoadChannelTask.Callback runnable = () -> {
                ArrayList<Prc0912PlayNode> selectedNodes = new ArrayList<>();
                selectedNodes.add(node);
                Prc0912PlayActivity.playNodes(getActivity(), selectedNodes);
            };
            if (node.node.iConnMode == 0) {
                new LoadChannelTask(requireActivity(), node, runnable)
                        .execute();
            } else {
                new LoadChannelTask(requireActivity(), node, runnable)
                        .execute();
            }
        } else if (node.isCamera()) {
            ArrayList<Prc0912PlayNode> selectedNodes = new ArrayList<>();
            selectedNodes.add(node);
            Prc0912PlayActivity.playNodes(getActivity(), selectedNodes);
        }
    }
    /**
     * Long press asks to delete the node. Returning true consumes the event, so onItemClick does
     * not fire as well.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Prc0912PlayNode deleNode = prc0912nodeList.get(position);
        deleteNode(deleNode);
        return true;
    }

    /**
     * The loading dialog is created once and reused. Nothing is shown while the activity is
     * finishing. deleteNode passes a null message.
     */
    @Override
    public void prc0912showProgressDialog(String msg) {
        if (!getActivity().isFinishing()) {
            if (prc0912progressDialog == null) {
                prc0912progressDialog = new LoadingDialog(getActivity());
                prc0912progressDialog.setCanceledOnTouchOutside(false);
            }
            prc0912progressDialog.setMessage(msg);
            prc0912progressDialog.show();
        }
    }

    /**
     * Dismisses only a dialog that exists and is showing, and does nothing while the activity is
     * finishing.
     */
    @Override
    public void prc0912dismissProgressDialog() {
        if (!getActivity().isFinishing()) {
            if (prc0912progressDialog != null && prc0912progressDialog.isShowing()) {
                prc0912progressDialog.dismiss();
            }
        }
    }
}
