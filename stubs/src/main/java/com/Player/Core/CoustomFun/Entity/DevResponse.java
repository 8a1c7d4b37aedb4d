package com.Player.Core.CoustomFun.Entity;

/**
 * Stand-in for the vendor player SDK's custom-function reply (DeviceClient.callCustomFunc):
 * ret -1 = the call did not reach the camera, otherwise responseJson is the camera's JSON answer.
 */
public class DevResponse {
    public int ret;
    public String responseJson;

    public DevResponse(int ret, String responseJson) {
        this.ret = ret;
        this.responseJson = responseJson;
    }
}
