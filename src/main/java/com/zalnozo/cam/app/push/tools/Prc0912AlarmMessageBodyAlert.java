/*
 * Serializable alert part of a push body, holding the title and body text.
 */
package com.zalnozo.cam.app.push.tools;

import java.io.Serializable;

public class Prc0912AlarmMessageBodyAlert implements Serializable {

	private static final long serialVersionUID = 338345599901643267L;
	public String body;
	public String title;
}
