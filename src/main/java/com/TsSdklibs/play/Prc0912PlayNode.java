package com.TsSdklibs.play;

import com.Player.Source.TDevNodeInfor;
import com.Player.web.response.DevItemInfo;

import java.io.Serializable;

/**
 * One node of the device tree: a recorder (DVR/NVR) with channels, one of its channels, or a
 * camera on its own. Built from the cloud's DevItemInfo; connParams addresses it for device calls.
 */
public class Prc0912PlayNode implements Serializable {
    /** node_type of a recorder whose channels are child nodes. */
    public static final int TYPE_DVR = 0;
    /** node_type of one channel of a recorder. */
    public static final int TYPE_CHANNEL = 1;
    /** node_type of a camera that is a device of its own. */
    public static final int TYPE_CAMERA = 2;

    /** Ids, device id, connection mode, channel and online state. */
    public TDevNodeInfor node = new TDevNodeInfor();
    public String umid;
    public String connParams;
    public int dev_ch_no;
    public int dev_type;
    /** 2 hides the device user and password from editing. */
    public int changeDevicePwd;
    /** Snapshot file shown as the thumbnail, or null. */
    public String thumbFile;
    /** A recorder whose channels are shown. */
    public boolean isExpanded;
    /** 1 = picked for live view. */
    public int selectState;

    private String name;
    private String ip;
    private int port;
    private int dev_ch_num;
    private String dev_user;
    private String dev_passaword;
    private int dev_stream_no;
    private int nodeType;
    private String route;
    private long imgTime;

    public static Prc0912PlayNode ChangeData(DevItemInfo info) {
        Prc0912PlayNode playNode = new Prc0912PlayNode();
        playNode.node.dwNodeId = info.node_id;
        playNode.node.dwParentNodeId = info.parent_node_id;
        playNode.node.sDevId = info.dev_id;
        playNode.node.iConnMode = info.conn_mode;
        playNode.node.iChNo = info.dev_ch_no;
        playNode.umid = info.dev_id;
        playNode.connParams = info.conn_params;
        playNode.dev_ch_no = info.dev_ch_no;
        playNode.dev_type = info.dev_type;
        playNode.name = info.node_name;
        playNode.ip = info.ip;
        playNode.port = info.port;
        playNode.dev_ch_num = info.dev_ch_num;
        playNode.dev_user = info.dev_user;
        playNode.dev_passaword = info.dev_passaword;
        playNode.dev_stream_no = info.dev_stream_no;
        playNode.nodeType = info.node_type;
        return playNode;
    }

    /**
     * A channel node of this recorder or camera: the same device, addressed at channel ch.
     */
    public Prc0912PlayNode channelNode(int ch) {
        Prc0912PlayNode child = new Prc0912PlayNode();
        child.node.dwNodeId = getNodeId() + "_" + ch;
        child.node.dwParentNodeId = getNodeId();
        child.node.sDevId = node.sDevId;
        child.node.iConnMode = node.iConnMode;
        child.node.iChNo = ch;
        child.node.ucDevState = node.ucDevState;
        child.umid = umid;
        if (connParams != null) {
            child.connParams = connParams.matches("(?is).*DevChNo=.*")
                    ? connParams.replaceAll("(?i)DevChNo=\\d*", "DevChNo=" + ch) : connParams + ";DevChNo=" + ch;
        }
        child.dev_ch_no = ch;
        child.dev_type = dev_type;
        child.name = name + " CH" + (ch + 1);
        child.ip = ip;
        child.port = port;
        child.dev_ch_num = dev_ch_num;
        child.dev_user = dev_user;
        child.dev_passaword = dev_passaword;
        child.dev_stream_no = dev_stream_no;
        child.nodeType = TYPE_CHANNEL;
        return child;
    }

    public boolean isDvr() {
        return nodeType == TYPE_DVR;
    }

    /** A camera that is a device of its own; its channel is loaded before it plays. */
    public boolean isFullCamera() {
        return nodeType == TYPE_CAMERA;
    }

    /** Anything that plays video: a recorder channel or a camera. */
    public boolean isCamera() {
        return nodeType == TYPE_CHANNEL || nodeType == TYPE_CAMERA;
    }

    public String getConnParams() {
        return connParams;
    }

    public int getDev_ch_no() {
        return dev_ch_no;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNodeId() {
        return node.dwNodeId;
    }

    public String getParentId() {
        return node.dwParentNodeId;
    }

    public String getDevId() {
        return node.sDevId;
    }

    public String getUmid() {
        return umid;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /** 0 = by IP address, 2 = by UMID. */
    public int getConnMode() {
        return node.iConnMode;
    }

    public int getDev_ch_num() {
        return dev_ch_num;
    }

    public String getDev_user() {
        return dev_user;
    }

    public void setDev_user(String dev_user) {
        this.dev_user = dev_user;
    }

    public String getDev_passaword() {
        return dev_passaword;
    }

    public void setDev_passaword(String dev_passaword) {
        this.dev_passaword = dev_passaword;
    }

    public int getDev_stream_no() {
        return dev_stream_no;
    }

    public void setDev_stream_no(int dev_stream_no) {
        this.dev_stream_no = dev_stream_no;
    }

    /** The path shown for this node in the live view (the hotspot camera is named by its SSID). */
    public void setRoute(String route) {
        this.route = route;
    }

    /** Time of the thumbnail snapshot, ms. */
    public void setImgTime(long imgTime) {
        this.imgTime = imgTime;
    }
}
