package com.zalnozo.cam.app.json;

/**
 * The decrypted QR code a camera shows to recover its super password.
 */
public class Prc0912DevQRCodeInfo {
    private int type;
    private String mac;
    private String time;
    private String email;
    private String area;
    private String phone;

    public int getType() {
        return type;
    }

    public String getMac() {
        return mac;
    }

    public String getTime() {
        return time;
    }

    public String getEmail() {
        return email;
    }

    public String getArea() {
        return area;
    }

    public String getPhone() {
        return phone;
    }
}
