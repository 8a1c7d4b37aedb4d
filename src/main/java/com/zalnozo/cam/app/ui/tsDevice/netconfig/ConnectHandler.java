/*
 * Receives the message sent when the phone has joined the device's access point and picks the next
 * step. In hotspot mode it builds the default camera node and asks the device for its ability
 * level through the activity. Otherwise it starts sending the home Wi-Fi credentials to the
 * device. Its handleMessage ignores the message fields.
 */
package com.zalnozo.cam.app.ui.tsDevice.netconfig;

import android.os.Handler;
import android.os.Message;

import com.Player.web.response.DevItemInfo;
import com.TsSdklibs.play.Prc0912PlayNode;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import network.NetworkUtil;

public class ConnectHandler extends Handler {
    public final Prc0912APSet2Activity activity;

    public ConnectHandler(Prc0912APSet2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (activity.isWifiConnect) {// 直接创建
            // The one-second delay runs on this handler's looper before the node is built, so the
            // first device request waits one second after the notice.
            postDelayed(this::createDefaultNode, 1000);
        } else {// 配置Wifi
            activity.startWifiSetup();
        }
    }

    // 创建设备节点

    public final void createDefaultNode() {
        // A new list is built on every call. AbilityLevelCallback receives it and may add a second
        // node.
        ArrayList<Prc0912PlayNode> list = new ArrayList<>();

        DevItemInfo info = new DevItemInfo();
        info.port = 5800;
        info.dev_id = String.valueOf(System.currentTimeMillis());
        // This is channel 0 and node id "1". The second-eye node made in AbilityLevelCallback uses
        // channel 1 and node id "2".
        info.dev_ch_no = 0;
        info.dev_ch_num = 1;
        info.conn_mode = 0;
        info.dev_stream_no = 0;
        info.ip = "172.20.120.1";
        info.dev_passaword = "admin123";
        info.dev_user = "admin";
        info.dev_type = 1;
        info.node_id = "1";
        info.parent_node_id = "0";
        info.conn_params = DevItemInfo.toConnectParams(1009,
                "", info.ip, info.port, "admin", "admin123", 1, 0, 0);
        // The node is named after the Wi-Fi network the phone is joined to at this moment.
        info.node_name = NetworkUtil.getWifiSsid(Prc0912APSet2Activity.getActivityForNodeName(activity));
        info.node_type = 2;
        Prc0912PlayNode node = Prc0912PlayNode.ChangeData(info);
        // The route is set to the node name, so a one-node route is just its own name.
        node.setRoute(node.getName());
        list.add(node);
        //获取设备类型
        Prc0912APSet2Activity.requestNodeAbilityLevel(activity, node, new AbilityLevelCallback(this, node, info, list));
    }
}
