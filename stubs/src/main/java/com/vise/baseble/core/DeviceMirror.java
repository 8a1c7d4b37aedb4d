package com.vise.baseble.core;

import com.vise.baseble.model.BluetoothLeDevice;

import device.StandInCamera;

/**
 * Stand-in for ViseBle's (vise baseble) connection to one device. A write goes to the stand-in
 * camera with that Bluetooth address (device.StandInCamera).
 */
public class DeviceMirror {
    private final BluetoothLeDevice device;
    private boolean connected = true;

    public DeviceMirror(BluetoothLeDevice device) {
        this.device = device;
    }

    /** Writes one payload; false when the connection was closed or the device refused it. */
    public boolean writeData(byte[] data) {
        return connected && StandInCamera.bleWrite(device.getAddress(), data);
    }

    public void close() {
        connected = false;
    }
}
