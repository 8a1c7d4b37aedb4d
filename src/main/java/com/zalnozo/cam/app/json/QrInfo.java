package com.zalnozo.cam.app.json;

/**
 * A QR code the app reads from a picture.
 */
public class QrInfo implements java.io.Serializable {
    /** 1 = a device to add. */
    public int qrCodeType;
}
