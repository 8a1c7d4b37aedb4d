package com.TsSdklibs.play;

import com.Player.Source.TDateTime;
import com.Player.Source.TVideoFile;

import java.util.ArrayList;
import java.util.List;

import device.DeviceClient;

/**
 * The recordings a play-back search found for one node, handed to the play-back screen as an extra.
 */
public class Prc0912VideoListResult implements java.io.Serializable {
    public Prc0912PlayNode node;
    public ArrayList<TVideoFile> files = new ArrayList<>();
    /** The device did not answer the search. */
    public boolean offline;

    /** Searches the node's SD-card recordings from start to end, of fileType (-1 any, 0 timed, 1 alarm). Blocks. */
    public static Prc0912VideoListResult search(DeviceClient client, Prc0912PlayNode node, TDateTime start, TDateTime end, int fileType) {
        Prc0912VideoListResult result = new Prc0912VideoListResult();
        result.node = node;
        List<TVideoFile> found = client.searchRecFile(node.getConnParams(), node.getDev_ch_no(), start, end, fileType);
        result.offline = found == null;
        if (found != null) result.files.addAll(found);
        return result;
    }
}
