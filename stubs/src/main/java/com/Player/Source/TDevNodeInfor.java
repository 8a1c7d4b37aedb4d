package com.Player.Source;

import java.util.Map;

import device.StandInCamera;

/**
 * Stand-in for the vendor player SDK's device-tree node struct: one device or channel, and the
 * parser of a connection-parameter string ("UMID=..;IP=..;Port=..;User=..;Password=..;DevChNo=..").
 */
public class TDevNodeInfor implements java.io.Serializable {
    public String dwNodeId;
    public String dwParentNodeId;
    /** The device id (UMID). */
    public String sDevId;
    /** Online state as the cloud reports it. */
    public int ucDevState;
    /** 0 = by IP address, 2 = by UMID. */
    public int iConnMode;
    /** Channel number. */
    public int iChNo;

    public static TDevNodeInfor changeToTDevNodeInfor(String connParams, int connMode) {
        Map<String, String> params = StandInCamera.parseConnParams(connParams);
        TDevNodeInfor info = new TDevNodeInfor();
        info.iConnMode = connMode;
        info.sDevId = params.get("umid");
        try {
            info.iChNo = Integer.parseInt(params.getOrDefault("devchno", "0"));
        } catch (NumberFormatException e) {
            info.iChNo = 0;
        }
        return info;
    }
}
