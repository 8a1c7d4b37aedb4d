/*
 * Click listener for the reboot notice's button: it holds the settings activity it was created
 * with and dismisses the dialog on click.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.content.DialogInterface;

public class RebootDismissListener implements DialogInterface.OnClickListener {
    public final Prc0912ChAdvanceSettings settings;

    public RebootDismissListener(Prc0912ChAdvanceSettings activity) {
        this.settings = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
