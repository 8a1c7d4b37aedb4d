package com.vise.baseble.callback;

import com.vise.baseble.core.DeviceMirror;
import com.vise.baseble.exception.BleException;

/**
 * Stand-in for ViseBle's (vise baseble) connect listener.
 */
public interface IConnectCallback {
    void onConnectSuccess(DeviceMirror deviceMirror);

    void onConnectFailure(BleException exception);

    void onDisconnect(boolean isActive);
}
