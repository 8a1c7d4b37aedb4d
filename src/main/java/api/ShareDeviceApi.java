package api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.DevShareInfo;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevShareList;
import com.Player.web.response.ResponseShareList;
import com.Player.web.response.ShareDeviceBean;
import com.TsSdklibs.play.AddDeviceRequest;
import com.TsSdklibs.play.DevNodeInfo;
import com.TsSdklibs.play.DeviceSaveRequest;
import com.TsSdklibs.play.Prc0912LocalDevBean;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.regex.Matcher;

import config.AppConfig;
import device.DeviceClient;
import sdk.AppController;
import util.AppEnv;

/**
 * The account's devices and shares over the cloud client, and the LAN search. Callbacks run on
 * the main thread; their Integers are message resource ids.
 */
public class ShareDeviceApi {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** A reply with only a result: onSuccess(done) on 200, else onFailure with the code's message. */
    private static Handler onDone(ApiCallbacks.ResultCallback<Integer, Integer> callback, int done) {
        return new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                int code = msg.obj instanceof ResponseCommon ? ((ResponseCommon) msg.obj).h.e : msg.what;
                if (code == AppController.OK) {
                    callback.onSuccess(done);
                } else {
                    callback.onFailure(AppConfig.messageOf(code));
                }
            }
        };
    }

    /** Adds a camera (one channel) or a recorder (one node per channel) to the account. */
    public static void addDevice(Context context, AddDeviceRequest request, ApiCallbacks.ResultCallback<ApiCallbacks.Result, Integer> callback) {
        DevItemInfo info = new DevItemInfo();
        info.node_name = request.getName();
        info.dev_id = request.getUid();
        info.dev_type = request.getDevType();
        info.dev_ch_num = request.getChannelNum();
        info.node_type = request.getChannelNum() > 1 ? Prc0912PlayNode.TYPE_DVR : Prc0912PlayNode.TYPE_CAMERA;
        info.conn_mode = 2;
        info.dev_user = request.getUserId();
        info.dev_passaword = request.getPassword();
        info.conn_params = DevItemInfo.toConnectParams(request.getUid(), request.getUserId(), request.getPassword(),
                request.getChannelNum(), request.getStreamChannels(), request.getDevType(), request.getModifyPwd(),
                request.getAggregate(), request.getPk());
        AppController.getInstance().addNode(info, onDone(new ApiCallbacks.ResultCallback<Integer, Integer>() {
            @Override
            public void onSuccess(Integer message) {
                callback.onSuccess(new ApiCallbacks.Result(message));
            }

            @Override
            public void onFailure(Integer message) {
                callback.onFailure(message);
            }
        }, R.string.cloud_device_added));
    }

    /** Adds a device reached by its LAN address (conn_mode 0, info.conn_params) to the account. */
    public static void addLanDevice(DevItemInfo info, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        AppController.getInstance().addNode(info, onDone(callback, R.string.cloud_device_added));
    }

    /** Saves an edited node: its name, device user and password, and stream. */
    public static void updateDevice(DeviceSaveRequest request, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        Prc0912PlayNode node = request.getNode();
        DevItemInfo info = new DevItemInfo();
        info.node_id = node.getNodeId();
        info.node_name = node.getName();
        info.dev_user = node.getDev_user();
        info.dev_passaword = node.getDev_passaword();
        info.dev_stream_no = node.getDev_stream_no();
        String params = node.getConnParams();
        if (params != null) {
            params = setParam(params, "User", node.getDev_user());
            params = setParam(params, "Password", node.getDev_passaword());
            info.conn_params = setParam(params, "StreamNo", String.valueOf(node.getDev_stream_no()));
        }
        AppController.getInstance().modifyNode(info, onDone(callback, R.string.modify_prc0912_success));
    }

    /** Renames a node. */
    public static void updateDeviceInfo(DevNodeInfo nodeInfo, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        DevItemInfo info = new DevItemInfo();
        info.node_id = nodeInfo.node_id;
        info.node_name = nodeInfo.node_name;
        info.dev_stream_no = -1;
        AppController.getInstance().modifyNode(info, onDone(callback, R.string.modify_prc0912_success));
    }

    /** Deletes the device (with its channels) from the account, or gives back one shared to it. */
    public static void deleteDevice(Prc0912PlayNode node, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        AppController.getInstance().deleteNode(node.getNodeId(), onDone(callback, R.string.delete_prc0912_success));
    }

    /** The device tree the device list last loaded. */
    public static List<Prc0912PlayNode> getDeviceList() {
        return ((Prc0912MyApplication) AppEnv.getContext()).getNodeList();
    }

    /** Shares the nodes with another account (e-mail or phone with its area code). */
    public static void shareDevice(ArrayList<String> nodeIds, String account, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        AppController.getInstance().shareNodes(nodeIds, account, onDone(callback, R.string.cloud_shared));
    }

    public static void cancelShare(List<String> nodeIds, String toUser, ApiCallbacks.ResultCallback<Integer, Integer> callback) {
        AppController.getInstance().cancelShare(nodeIds, toUser, onDone(callback, R.string.cloud_share_cancelled));
    }

    /** type 1: the shares this account made, 2: those made to it, 3: both (see ShareDeviceBean.node_type). */
    public static void queryShareList(int type, ApiCallbacks.ResultCallback<List<ShareDeviceBean>, Integer> callback) {
        AppController.getInstance().requestShareList(type, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ResponseShareList res = (ResponseShareList) msg.obj;
                if (res != null && res.h.e == AppController.OK) {
                    callback.onSuccess(res.b);
                } else {
                    callback.onFailure(AppConfig.messageOf(res == null ? msg.what : res.h.e));
                }
            }
        });
    }

    /** The accounts the device (by UMID) is shared to. */
    public static void getShareList(String devId, ApiCallbacks.ResultCallback<List<DevShareInfo>, Integer> callback) {
        AppController.getInstance().requestDevShareList(devId, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                ResponseDevShareList res = (ResponseDevShareList) msg.obj;
                if (res != null && res.h.e == AppController.OK) {
                    callback.onSuccess(res.b);
                } else {
                    callback.onFailure(AppConfig.messageOf(res == null ? msg.what : res.h.e));
                }
            }
        });
    }

    /** Searches the LAN on executor: onProgress 0 and 100, then onResult with the cameras found. */
    public static void searchLocalDevices(Context context, ExecutorService executor,
                                          ApiCallbacks.ResultCallback<List<Prc0912LocalDevBean>, Integer> callback) {
        if (executor == null || executor.isShutdown()) return;
        executor.execute(() -> {
            MAIN.post(() -> callback.onProgress(0));
            String json = new DeviceClient().searchLocalDevices();
            List<Prc0912LocalDevBean> found = new Gson().fromJson(json, new TypeToken<ArrayList<Prc0912LocalDevBean>>() {
            }.getType());
            List<Prc0912LocalDevBean> list = found == null ? new ArrayList<>() : found;
            MAIN.post(() -> {
                callback.onProgress(100);
                callback.onResult(list);
            });
        });
    }

    /** Sets the value of key in connection parameters "K=V;K=V" where the key is there. */
    static String setParam(String params, String key, String value) {
        if (value == null) return params;
        return params.replaceAll("(^|;)" + key + "=[^;]*", "$1" + key + "=" + Matcher.quoteReplacement(value));
    }
}
