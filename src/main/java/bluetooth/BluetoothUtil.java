package bluetooth;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * The phone's Bluetooth adapter.
 */
@SuppressLint("MissingPermission")
public class BluetoothUtil {

    public static boolean isEnabled(Context context) {
        BluetoothAdapter adapter = adapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /** Asks the user to switch Bluetooth on; the answer comes to onActivityResult with requestCode. */
    public static void requestEnable(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), requestCode);
    }

    /** Switches Bluetooth off where apps still may: from Android 13 the system ignores it. */
    @SuppressWarnings("deprecation")
    public static void disable(Context context) {
        BluetoothAdapter adapter = adapter(context);
        if (adapter != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            adapter.disable();
        }
    }

    private static BluetoothAdapter adapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }
}
