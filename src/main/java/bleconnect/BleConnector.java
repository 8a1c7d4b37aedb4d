package bleconnect;

import android.content.Context;

import com.vise.baseble.ViseBle;
import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;

import java.nio.charset.StandardCharsets;

/**
 * The app's BLE link to a camera in setup: connect, hand it one payload, let go.
 */
public class BleConnector {
    private static final BleConnector INSTANCE = new BleConnector();

    public interface SendCallback {
        void onSent();

        void onFailed();
    }

    public static BleConnector getInstance() {
        return INSTANCE;
    }

    /** Drops any BLE connection left from an earlier setup. */
    public void release(Context context) {
        ViseBle.getInstance().disconnect();
    }

    /** Connects to the device and writes payload (UTF-8); the callback runs on the main thread. */
    public void send(BluetoothLeDevice device, String payload, SendCallback callback) {
        ViseBle.getInstance().connect(device, new IConnectCallback() {
            @Override
            public void onConnectSuccess(DeviceMirror deviceMirror) {
                boolean written = deviceMirror.writeData(payload.getBytes(StandardCharsets.UTF_8));
                ViseBle.getInstance().disconnect(device);
                if (written) {
                    callback.onSent();
                } else {
                    callback.onFailed();
                }
            }

            @Override
            public void onConnectFailure(BleException exception) {
                callback.onFailed();
            }

            @Override
            public void onDisconnect(boolean isActive) {
            }
        });
    }
}
