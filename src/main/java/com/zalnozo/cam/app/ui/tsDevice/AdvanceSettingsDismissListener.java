/*
 * A dialog button listener that only dismisses the dialog it is attached to. The advance settings
 * screen uses it for the confirm button of its reboot notice.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.content.DialogInterface;

public class AdvanceSettingsDismissListener implements DialogInterface.OnClickListener {
    final private Prc0912DevAdvanceSettings advanceSettings;

    public AdvanceSettingsDismissListener(Prc0912DevAdvanceSettings advanceSettings) {
        this.advanceSettings = advanceSettings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
