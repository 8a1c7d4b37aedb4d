/*
 * Dialog button handler that finishes the given AcDeviceVersion activity and then dismisses the
 * dialog, whichever button was pressed.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.content.DialogInterface;

public class FinishDialogListener implements DialogInterface.OnClickListener {

    private final AcDeviceVersion activity;

    public FinishDialogListener(AcDeviceVersion activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        this.activity.finish();

        dialog.dismiss();

    }
}
