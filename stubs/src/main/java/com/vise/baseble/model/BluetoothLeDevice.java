/*
 * Holds a BluetoothDevice, the advertised name and an RSSI, takes the address from the device, and
 * parcels the three fields in constructor order.
 */
package com.vise.baseble.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for ViseBle's (vise baseble) scanned device: the phone's BluetoothDevice and the name it
 * advertised.
 */
public class BluetoothLeDevice implements Parcelable {
    private final BluetoothDevice device;
    private final String name;
    private final int rssi;

    public BluetoothLeDevice(BluetoothDevice device, String name, int rssi) {
        this.device = device;
        this.name = name;
        this.rssi = rssi;
    }

    protected BluetoothLeDevice(Parcel in) {
        device = in.readParcelable(BluetoothDevice.class.getClassLoader());
        name = in.readString();
        rssi = in.readInt();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** The advertised name. */
    public String getName() {
        return name;
    }

    public String getAddress() {
        return device.getAddress();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(device, flags);
        dest.writeString(name);
        dest.writeInt(rssi);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BluetoothLeDevice> CREATOR = new Creator<BluetoothLeDevice>() {
        @Override
        public BluetoothLeDevice createFromParcel(Parcel in) {
            return new BluetoothLeDevice(in);
        }

        @Override
        public BluetoothLeDevice[] newArray(int size) {
            return new BluetoothLeDevice[size];
        }
    };
}
