/*
 * Flattens a Prc0912PlayNode into flat fields: copyFrom reads its ids, name, channel and
 * connection values, and setNodeName then overrides the name, so a rename must come after copyFrom
 * or it is overwritten.
 */
package com.TsSdklibs.play;

/**
 * Body of the cloud's "update device info" request: a node's record under the cloud's keys.
 */
public class DevNodeInfo implements java.io.Serializable {
    public String node_id;
    public String parent_node_id;
    public String node_name;
    public String dev_id;
    public int dev_ch_no;
    public int dev_ch_num;
    public int conn_mode;
    public String conn_params;

    /**
     * Copies values, not the node, so later changes to the play node do not reach this record.
     */
    public void copyFrom(Prc0912PlayNode playNode) {
        node_id = playNode.getNodeId();
        parent_node_id = playNode.getParentId();
        node_name = playNode.getName();
        dev_id = playNode.getDevId();
        dev_ch_no = playNode.getDev_ch_no();
        dev_ch_num = playNode.getDev_ch_num();
        conn_mode = playNode.getConnMode();
        conn_params = playNode.getConnParams();
    }

    public void setNodeName(String nodeName) {
        node_name = nodeName;
    }
}
