/*
 * Serializable push body holding the alert text, a sound string and a badge count.
 */
package com.zalnozo.cam.app.push.tools;

import java.io.Serializable;

public class Prc0912AlarmMessageBody implements Serializable {
	private static final long serialVersionUID = 7911065643097681072L;
	public Prc0912AlarmMessageBodyAlert alert;
	public String sound;
	public int badge;
}
