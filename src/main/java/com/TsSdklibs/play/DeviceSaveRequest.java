package com.TsSdklibs.play;

/**
 * Body of the cloud's "update device" request: the edited node.
 */
public class DeviceSaveRequest implements java.io.Serializable {
    private Prc0912PlayNode node;

    public Prc0912PlayNode getNode() {
        return node;
    }

    public void setNode(Prc0912PlayNode node) {
        this.node = node;
    }
}
