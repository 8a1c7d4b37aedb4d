package task;

import android.app.Activity;

import com.TsSdklibs.play.Prc0912PlayNode;
import com.zalnozo.cam.app.Prc0912MyApplication;

import java.util.ArrayList;
import java.util.List;

import util.BackgroundTasks;

/**
 * Makes sure the app's node list holds the channel nodes of a recorder or camera (one per
 * channel of its channel count, unless the cloud list already has them), then calls back on the
 * UI thread.
 */
public class LoadChannelTask {

    public interface Callback {
        void onLoaded();
    }

    private final Activity activity;
    private final Prc0912PlayNode node;
    private final Callback callback;

    public LoadChannelTask(Activity activity, Prc0912PlayNode node, Callback callback) {
        this.activity = activity;
        this.node = node;
        this.callback = callback;
    }

    public void execute() {
        Prc0912MyApplication app = (Prc0912MyApplication) activity.getApplication();
        BackgroundTasks.execute(() -> {
            if (app.getChildNodes(node.getNodeId()).isEmpty()) {
                List<Prc0912PlayNode> nodes = new ArrayList<>(app.getNodeList());
                for (int ch = 0; ch < Math.max(1, node.getDev_ch_num()); ch++) {
                    nodes.add(node.channelNode(ch));
                }
                app.setNodeList(nodes);
            }
            activity.runOnUiThread(() -> {
                if (!activity.isFinishing()) {
                    callback.onLoaded();
                }
            });
        });
    }
}
