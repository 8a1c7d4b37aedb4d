package com.zalnozo.cam.app;

import android.app.Application;

import com.Player.web.response.UserInfo;
import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.app.ui.Prc0912LaunchActivity;

import java.util.ArrayList;
import java.util.List;

import device.DeviceClient;
import util.AppEnv;

/**
 * The app's Application, named in the manifest; screens reach the shared state through it.
 */
public class Prc0912MyApplication extends Application {
    /** The shared camera client; the launch screen creates it. */
    public static DeviceClient deviceClient;

    /** Every node of the account's device tree (devices and channels). */
    private volatile List<Prc0912PlayNode> nodeList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        AppEnv.init(this);
        // Consent given at an earlier start: the launch screen skips the init on that path.
        if (getSharedPreferences("showPolicyPrivacy", MODE_PRIVATE).getBoolean("IS_AGREE", false)) {
            Prc0912LaunchActivity.initApplication(this);
        }
    }

    /** The shared camera client; made here if the app was restarted past the launch screen. */
    public DeviceClient getDeviceClient() {
        if (deviceClient == null) {
            deviceClient = new DeviceClient();
        }
        return deviceClient;
    }

    /** The signed-in user (saved by the login), or null. */
    public UserInfo getCurrentUser() {
        return UserInfo.getUserInfo(this);
    }

    public List<Prc0912PlayNode> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<Prc0912PlayNode> nodeList) {
        this.nodeList = nodeList == null ? new ArrayList<>() : nodeList;
    }

    /** The nodes whose parent id is parentId (0 = the top level), in list order. */
    public List<Prc0912PlayNode> getChildNodes(int parentId) {
        return getChildNodes(String.valueOf(parentId));
    }

    public List<Prc0912PlayNode> getChildNodes(String parentId) {
        List<Prc0912PlayNode> children = new ArrayList<>();
        for (Prc0912PlayNode node : nodeList) {
            if (parentId.equals(node.getParentId())) {
                children.add(node);
            }
        }
        return children;
    }
}
