/*
 * Lets a dialog button close the video call screen: a click dismisses the dialog first, then
 * finishes the VideoCallActivity given at construction.
 */
package com.zalnozo.cam.app.ui;

import android.content.DialogInterface;

public class HangUpDialogListener implements DialogInterface.OnClickListener {

    public final VideoCallActivity activity;

    public HangUpDialogListener(VideoCallActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        activity.finish();

    }

}
