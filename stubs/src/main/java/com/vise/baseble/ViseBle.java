/*
 * Replays StandInCamera.bleAdvertisers on a main-thread Handler. While the default adapter is on,
 * startScan posts each advertiser as found FOUND_AFTER_MS later. At SCAN_TIME_MS it posts
 * onScanFinish or onScanTimeout. All these posts use the callback as token, so stopScan drops
 * them. connect succeeds only for an advertised address, and disconnect closes the kept mirror and
 * calls onDisconnect(true).
 */
package com.vise.baseble;

import android.bluetooth.BluetoothAdapter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.vise.baseble.callback.IConnectCallback;
import com.vise.baseble.callback.scan.ScanCallback;
import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;
import com.vise.baseble.model.BluetoothLeDevice;
import com.vise.baseble.model.BluetoothLeDeviceStore;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import device.StandInCamera;

/**
 * Stand-in for ViseBle (vise baseble): BLE scan and connect. What advertises is the stand-in
 * cameras (device.StandInCamera.bleAdvertisers), heard only while the phone's Bluetooth is on.
 * Every result is posted to the main thread.
 */
public class ViseBle {
    /** A device is heard this long after the scan starts. */
    public static final long FOUND_AFTER_MS = 300;
    /** A scan ends after this long. */
    public static final long SCAN_TIME_MS = 10000;
    private static final ViseBle INSTANCE = new ViseBle();

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, Object[]> connections = new LinkedHashMap<>();

    public static ViseBle getInstance() {
        return INSTANCE;
    }

    public void startScan(ScanCallback callback) {
        stopScan(callback);
        BluetoothLeDeviceStore store = callback.getDeviceStore();
        store.clear();
        long now = SystemClock.uptimeMillis();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null && adapter.isEnabled()) {
            JSONArray ads = StandInCamera.bleAdvertisers();
            for (int i = 0; i < ads.length(); i++) {
                JSONObject ad = ads.optJSONObject(i);
                BluetoothLeDevice device = new BluetoothLeDevice(adapter.getRemoteDevice(ad.optString("mac")), ad.optString("name"), -50);
                main.postAtTime(() -> {
                    store.addDevice(device);
                    callback.getScanCallback().onDeviceFound(device);
                }, callback, now + FOUND_AFTER_MS);
            }
        }
        main.postAtTime(() -> {
            if (store.getDeviceList().isEmpty()) {
                callback.getScanCallback().onScanTimeout();
            } else {
                callback.getScanCallback().onScanFinish(store);
            }
        }, callback, now + SCAN_TIME_MS);
    }

    public void stopScan(ScanCallback callback) {
        main.removeCallbacksAndMessages(callback);
    }

    /** Connects to a device that advertises; the callback hears the result on the main thread. */
    public void connect(BluetoothLeDevice device, IConnectCallback callback) {
        main.post(() -> {
            JSONArray ads = StandInCamera.bleAdvertisers();
            for (int i = 0; i < ads.length(); i++) {
                if (device.getAddress().equalsIgnoreCase(ads.optJSONObject(i).optString("mac"))) {
                    DeviceMirror mirror = new DeviceMirror(device);
                    synchronized (connections) {
                        connections.put(device.getAddress(), new Object[]{mirror, callback});
                    }
                    callback.onConnectSuccess(mirror);
                    return;
                }
            }
            callback.onConnectFailure(new BleException("no answer from " + device.getAddress()));
        });
    }

    public void disconnect(BluetoothLeDevice device) {
        Object[] c;
        synchronized (connections) {
            c = connections.remove(device.getAddress());
        }
        close(c);
    }

    /** Closes every connection. */
    public void disconnect() {
        List<Object[]> all;
        synchronized (connections) {
            all = new ArrayList<>(connections.values());
            connections.clear();
        }
        for (Object[] c : all) close(c);
    }

    private void close(Object[] c) {
        if (c == null) return;
        ((DeviceMirror) c[0]).close();
        ((IConnectCallback) c[1]).onDisconnect(true);
    }
}
