package com.zalnozo.cam.app.json;

/**
 * A QR code the app reads from a picture.
 */
public class QrInfo implements java.io.Serializable {
    /** 1 = a device to add. */
    public int qrCodeType;
    /** A device label (type 1): the device's UMID, login and device type. */
    public String umid;
    public String user;
    public String pwd;
    public int devType;
}
