package com.vise.baseble.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for ViseBle's (vise baseble) store of the devices one scan found, one per address.
 */
public class BluetoothLeDeviceStore {
    private final Map<String, BluetoothLeDevice> devices = new LinkedHashMap<>();

    public void addDevice(BluetoothLeDevice device) {
        devices.put(device.getAddress(), device);
    }

    public void clear() {
        devices.clear();
    }

    public List<BluetoothLeDevice> getDeviceList() {
        return new ArrayList<>(devices.values());
    }

    @Override
    public String toString() {
        return "BluetoothLeDeviceStore" + devices.keySet();
    }
}
