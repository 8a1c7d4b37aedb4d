package com.zalnozo.cam.app.ui.tsDevice.list;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Wires AddAPDevActivity's name field, room grid and add button. The one-argument constructor
 * searches the whole window decor view.
 */
public class AddAPDevActivity_ViewBinding implements Unbinder {

    public AddAPDevActivity target;

    @UiThread
    public AddAPDevActivity_ViewBinding(AddAPDevActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddAPDevActivity_ViewBinding(AddAPDevActivity target, View source) {
        this.target = target;

        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View view;
        // A click on the add button runs addDevice. The view is kept in btnAdd so unbind() can detach
        // the listener.
        view = Utils.findRequiredView(source, R.id.btn_add, "method 'addDevice'");
        btnAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addDevice();
            }
        });
    }

    public View btnAdd;

    @Override
    @CallSuper
    public void unbind() {
        AddAPDevActivity target = this.target;
        // unbind() may run only once, and a second call throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.recyclerView = null;
        btnAdd.setOnClickListener(null);
        btnAdd = null;
    }
}
