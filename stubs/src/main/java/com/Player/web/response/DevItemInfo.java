package com.Player.web.response;

/**
 * Stand-in for the vendor cloud SDK's device-list record, and its builder of the connection
 * parameters the player SDK takes ("Key=Value" pairs joined by ';', parsed by
 * com.Player.Source.TDevNodeInfor and the stand-in camera).
 */
public class DevItemInfo implements java.io.Serializable {
    public String node_id;
    public String parent_node_id;
    public String node_name;
    /** 0 = recorder, 1 = recorder channel, 2 = camera (see Prc0912PlayNode). */
    public int node_type;
    /** The UMID. */
    public String dev_id;
    public int dev_type;
    public int dev_ch_no;
    public int dev_ch_num;
    public int dev_stream_no;
    /** 0 = by IP address, 2 = by UMID. */
    public int conn_mode;
    public String conn_params;
    public String ip;
    public int port;
    public String dev_user;
    public String dev_passaword;

    /** A camera reached by LAN or hotspot address (UMID may be empty). */
    public static String toConnectParams(int vendorId, String umid, String ip, int port, String user, String password,
                                         int streamNo, int channelNo, int direct) {
        return "ConnMode=0;Vendor=" + vendorId + ";UMID=" + umid + ";IP=" + ip + ";Port=" + port + ";User=" + user
                + ";Password=" + password + ";StreamNo=" + streamNo + ";DevChNo=" + channelNo + ";Direct=" + direct;
    }

    /** A camera reached through the cloud by its UMID. */
    public static String toConnectParams(String umid, String userId, String password, int channelNum, int streamChannels,
                                         int devType, int modifyPwd, int aggregate, String pk) {
        return "ConnMode=2;UMID=" + umid + ";UserId=" + userId + ";DevPassword=" + password + ";ChNum=" + channelNum
                + ";Streams=" + streamChannels + ";DevType=" + devType + ";ModifyPwd=" + modifyPwd
                + ";Aggregate=" + aggregate + ";Pk=" + pk + ";DevChNo=0";
    }
}
