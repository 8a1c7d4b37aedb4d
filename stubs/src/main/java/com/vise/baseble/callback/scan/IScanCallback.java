package com.vise.baseble.callback.scan;

import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

/**
 * Stand-in for ViseBle's (vise baseble) scan listener: each device found, then the end of the scan.
 */
public interface IScanCallback {
    void onDeviceFound(BluetoothLeDevice bluetoothLeDevice);

    /** The scan time ran out with devices found. */
    void onScanFinish(BluetoothLeDeviceStore bluetoothLeDeviceStore);

    /** The scan time ran out with none found. */
    void onScanTimeout();
}
