/*
 * Dialog button listener that closes its dialog whichever button was pressed, because onClick
 * ignores the which value.
 */
package com.zalnozo.cam.app.ui.play;

import android.content.DialogInterface;

public class DismissDialogListener implements android.content.DialogInterface.OnClickListener {

    private final Prc0912PlayActivity activity;

    public DismissDialogListener(Prc0912PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
