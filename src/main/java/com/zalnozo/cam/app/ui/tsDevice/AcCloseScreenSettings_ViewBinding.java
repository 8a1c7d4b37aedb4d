/*
 * Connects AcCloseScreenSettings to its layout by finding the required listView and storing it in
 * target.listView. unbind clears that reference and throws if it is called a second time, because
 * target is already null.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AcCloseScreenSettings_ViewBinding implements Unbinder {
    public AcCloseScreenSettings target;

    @UiThread
    public AcCloseScreenSettings_ViewBinding(AcCloseScreenSettings target) {
        // With no view given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcCloseScreenSettings_ViewBinding(AcCloseScreenSettings target, View source) {
        this.target = target;

        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AcCloseScreenSettings target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.listView = null;
    }
}
