package com.Player.web.response;

/**
 * Stand-in for the vendor cloud SDK's share-list row: one shared node. node_type 1 = shared by me
 * to share_to, 2 = shared to me; a recorder's channels follow it as rows with its parent_node_id.
 */
public class ShareDeviceBean implements java.io.Serializable {
    public String node_id;
    public String parent_node_id;
    public String node_name;
    public int node_type;
    /** The other account (its name): the one shared to, or for type 2 the owner. */
    public String share_to;
    public String share_time;
}
