package event;

import com.TsSdklibs.play.Prc0912PlayNode;

/**
 * Posted after one device's settings (its name) changed; the device list updates that node.
 */
public class NodeChangedEvent {

    private final Prc0912PlayNode node;

    public NodeChangedEvent(Prc0912PlayNode node) {
        this.node = node;
    }

    public Prc0912PlayNode getNode() {
        return node;
    }
}
