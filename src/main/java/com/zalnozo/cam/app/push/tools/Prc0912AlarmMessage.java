package com.zalnozo.cam.app.push.tools;

import java.io.Serializable;

/**
 * One alarm push: the data pairs of the message (keys as the fields are named), its notification
 * title and body, and the id of the notification shown for it.
 */
public class Prc0912AlarmMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	/** AlarmEvent of a device calling the user (the device's call command is cmd 4). */
	public static final int EVENT_CALL = 4;

	public String DevUmid;
	public String CameraId;
	public String CameraName;
	public String AlarmId;
	public int AlarmEvent;
	public String AlarmTime;
	public int DevChNo;
	public String AlarmSmallImg;
	public String title;
	public String body;
	/** The notification shown for this alarm; 0 = none. */
	public int notificationId;

	@Override
	public String toString() {
		return "AlarmMessage{DevUmid=" + DevUmid + ", CameraId=" + CameraId + ", CameraName=" + CameraName
				+ ", AlarmId=" + AlarmId + ", AlarmEvent=" + AlarmEvent + ", AlarmTime=" + AlarmTime
				+ ", DevChNo=" + DevChNo + ", title=" + title + ", body=" + body + "}";
	}
}
