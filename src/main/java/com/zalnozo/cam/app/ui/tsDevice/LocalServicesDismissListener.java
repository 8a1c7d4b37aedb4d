/*
 * A dialog button listener that only dismisses the dialog it is attached to. The local services
 * screen uses it for the confirm button of its reboot notice.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.content.DialogInterface;

public class LocalServicesDismissListener implements DialogInterface.OnClickListener {
    final private Prc0912DevLocalServicesSettings localServices;

    public LocalServicesDismissListener(Prc0912DevLocalServicesSettings localServices) {
        this.localServices = localServices;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
