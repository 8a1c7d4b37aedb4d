package utils;

import com.Player.web.response.UserInfo;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.app.Prc0912MyApplication;

import util.AppEnv;

/**
 * Finds the camera an alarm or call names among the signed-in user's device list.
 */
public class PlayNodeFinder {

    /** The camera or channel whose node id is cameraId, else the camera with that UMID; null without a user or a match. */
    public static Prc0912PlayNode find(UserInfo user, String cameraId) {
        if (user == null || cameraId == null) return null;
        Prc0912PlayNode byUmid = null;
        for (Prc0912PlayNode node : ((Prc0912MyApplication) AppEnv.getContext()).getNodeList()) {
            if (!node.isCamera()) continue;
            if (cameraId.equals(node.getNodeId())) return node;
            if (byUmid == null && cameraId.equalsIgnoreCase(node.getUmid())) byUmid = node;
        }
        return byUmid;
    }
}
