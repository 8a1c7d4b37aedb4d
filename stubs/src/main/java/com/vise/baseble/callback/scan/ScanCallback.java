package com.vise.baseble.callback.scan;

import com.vise.baseble.model.BluetoothLeDeviceStore;

/**
 * Stand-in for ViseBle's (vise baseble) scan callback: one scan's listener and the devices it
 * found. ViseBle.startScan runs it.
 */
public class ScanCallback {
    final IScanCallback listener;
    final BluetoothLeDeviceStore store = new BluetoothLeDeviceStore();

    public ScanCallback(IScanCallback listener) {
        this.listener = listener;
    }

    public IScanCallback getScanCallback() {
        return listener;
    }

    public BluetoothLeDeviceStore getDeviceStore() {
        return store;
    }
}
