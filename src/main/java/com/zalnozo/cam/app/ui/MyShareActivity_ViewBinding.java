/*
 * Connects MyShareActivity's recyclerView to the view with id recyclerView, searching a given root
 * or, by default, the activity window's decor view. unbind clears that field and the stored
 * target.
 */
package com.zalnozo.cam.app.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyShareActivity_ViewBinding implements Unbinder {
    private MyShareActivity target;

    @UiThread
    public MyShareActivity_ViewBinding(MyShareActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyShareActivity_ViewBinding(MyShareActivity target, View source) {
        this.target = target;
        // The description string names the field in the error ButterKnife raises when the view is
        // missing or has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyShareActivity target = this.target;
        // Because target is nulled on the first call, a second unbind throws instead of silently
        // repeating.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerView = null;
        }
    }
}
