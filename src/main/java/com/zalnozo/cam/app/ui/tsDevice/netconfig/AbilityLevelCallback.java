/*
 * Handles the device's reply to the ability-level query made after joining its hotspot, then opens
 * playback. On a valid reply it may add a second node for a two-eye device. It then stores the
 * node list in the application and starts playback. Finally it finishes the setup activity owned
 * by the ConnectHandler. The node, its DevItemInfo and the list are created by
 * ConnectHandler.createDefaultNode, and this callback mutates them.
 */
package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.web.response.DevItemInfo;
import com.TsSdklibs.play.Prc0912DevAbilityLevel;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.TsSdklibs.play.ToastUtils;
import com.alibaba.fastjson.JSON;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.Prc0912MyApplication;
import com.zalnozo.cam.app.ui.play.Prc0912PlayActivity;

import api.ApiCallbacks;

import util.Logger;

import java.util.ArrayList;

import network.NetworkUtil;

public class AbilityLevelCallback implements ApiCallbacks.ResultCallback<DevResponse, Integer> {
    /**
     * Gives access to the setup activity, which is used for dialogs, toasts, the application
     * object and finishing.
     */
    public final ConnectHandler connectHandler;
    public final Prc0912PlayNode node;
    public final DevItemInfo info;
    /**
     * The list already holds the default node. This callback may append to it before handing it to
     * the application and playback.
     */
    public final ArrayList<Prc0912PlayNode> list;

    public AbilityLevelCallback(ConnectHandler connectHandler, Prc0912PlayNode node, DevItemInfo info, ArrayList<Prc0912PlayNode> list) {
        this.connectHandler = connectHandler;
        this.node = node;
        this.info = info;
        this.list = list;
    }

    @Override
    public void onSuccess(DevResponse response) {
        // Hides the wait dialog before anything else, so it is closed on both the accepted path
        // and the rejected path.
        Prc0912APSet2Activity.hideWaitDialog(connectHandler.activity);
        Logger.log("getDevAbilityLevel" + response.responseJson + "   " + response.ret);
        Prc0912DevAbilityLevel abilityLevel = JSON.parseObject(response.responseJson, Prc0912DevAbilityLevel.class);
        // The reply counts only when it parses, has result 1 and carries a value. A null parse
        // result or any other result code falls to the connect-fail toast.
        if (abilityLevel != null && abilityLevel.getResult() == 1 && abilityLevel.getValue() != null) {
            //获取到有双目的情况下
            if (abilityLevel.getValue().getEyes() == 2) {
                // This retypes the already-created first node in place. That change reaches
                // playback because the same object is in the list.
                node.dev_type = 8;
                DevItemInfo newInfo = new DevItemInfo();
                newInfo.port = 5800;
                newInfo.dev_id = String.valueOf(System.currentTimeMillis());
                // The copy differs from the default node in its channel number (1 rather than 0),
                // its node id and its type. Its connection parameters reuse the first node's
                // address, port and login, with one flag changed.
                newInfo.dev_ch_no = 1;
                newInfo.dev_ch_num = 1;
                newInfo.conn_mode = 0;
                newInfo.dev_stream_no = 0;
                newInfo.ip = "172.20.120.1";
                newInfo.dev_passaword = "admin123";
                newInfo.dev_user = "admin";
                newInfo.dev_type = 8;
                newInfo.node_id = "2";
                newInfo.parent_node_id = "0";
                newInfo.conn_params = DevItemInfo.toConnectParams(1009,
                        "", info.ip, info.port, info.dev_user, info.dev_passaword, 1, 1, 0);
                newInfo.node_name = NetworkUtil.getWifiSsid(Prc0912APSet2Activity.getActivityForNodeType(connectHandler.activity));
                newInfo.node_type = 2;
                Prc0912PlayNode node2 = Prc0912PlayNode.ChangeData(newInfo);
                node2.setRoute(node2.getName());
                list.add(node2);
            }
            Prc0912MyApplication app = (Prc0912MyApplication) connectHandler.activity.getApplication();
            // The list is stored on the application before playback starts, so other screens see
            // the same nodes.
            app.setNodeList(list);
            Prc0912PlayActivity.playNodes(connectHandler.activity, list);
            // Finishing here ends the hotspot setup screen once playback has been launched.
            connectHandler.activity.finish();
        } else {
            ToastUtils.show(Prc0912APSet2Activity.getActivityForConnectFail(connectHandler.activity), R.string.prc0912_connect_fail);
        }
    }

    @Override
    public void onFailure(Integer errorCode) {
        // The error code is handed to the toast as is. The wait dialog stays open on this path.
        ToastUtils.show(Prc0912APSet2Activity.getActivityForAbilityError(connectHandler.activity), errorCode);
    }
}
