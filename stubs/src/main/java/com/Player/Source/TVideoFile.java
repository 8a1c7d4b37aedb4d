package com.Player.Source;

import java.io.Serializable;

/**
 * Stand-in for the vendor player SDK's record-file struct: one recording on a device's SD card, as
 * the record search (device.DeviceClient.searchRecFile) finds it.
 */
public class TVideoFile implements Serializable {
    public String sFileName;
    public int iChNo;
    public TDateTime startTime;
    public TDateTime endTime;
    /** 0 timed recording, 1 alarm recording. */
    public int nFileType;
}
