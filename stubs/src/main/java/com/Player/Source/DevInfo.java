package com.Player.Source;

/**
 * Stand-in for the vendor player SDK's device-info struct that DeviceClient.getDevInfo fills.
 */
public class DevInfo {
    /** Firmware version number of the camera. */
    public int usDevVerNo;
}
