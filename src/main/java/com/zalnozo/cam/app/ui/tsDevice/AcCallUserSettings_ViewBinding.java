/*
 * Connects AcCallUserSettings to its layout. The constructor finds the listView RecyclerView and
 * stores it in target.recyclerView, and it wires btnSetUser to onSaveClicked through a debouncing
 * click listener. unbind clears these references and the listener, and it may run only once,
 * because a second call finds target null and throws.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcCallUserSettings_ViewBinding implements Unbinder {
    public AcCallUserSettings target;

    public View setUserButton;

    @UiThread
    public AcCallUserSettings_ViewBinding(AcCallUserSettings target) {
        // With no view given, the window's decor view is used as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcCallUserSettings_ViewBinding(final AcCallUserSettings target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btnSetUser, "method 'onViewClicked'");
        setUserButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSaveClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AcCallUserSettings target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;

        // The listener is removed before the button reference is dropped, so the view no longer
        // holds a path back to the activity.
        setUserButton.setOnClickListener(null);
        setUserButton = null;
    }
}
