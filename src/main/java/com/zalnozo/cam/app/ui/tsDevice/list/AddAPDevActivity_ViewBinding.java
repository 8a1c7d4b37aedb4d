package com.zalnozo.cam.app.ui.tsDevice.list;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.cam.R;

import d.c1_2;
import d.i_2;

import d7.c_2;
import d7.g_2;
import d7.h_2;

/**
 * Wires AddAPDevActivity's name field, room grid and add button. The one-argument constructor
 * searches the whole window decor view.
 */
public class AddAPDevActivity_ViewBinding implements g_2 {

    public AddAPDevActivity target;

    @c1_2
    public AddAPDevActivity_ViewBinding(AddAPDevActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @c1_2
    public AddAPDevActivity_ViewBinding(AddAPDevActivity target, View source) {
        this.target = target;

        target.etName = h_2.f(source, R.id.et_name, "field 'etName'", EditText.class);
        target.recyclerView = h_2.f(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View view;
        // A click on the add button runs addDevice. The view is kept in btnAdd so a() can detach
        // the listener.
        view = h_2.e(source, R.id.btn_add, "method 'onViewClicked'");
        btnAdd = view;
        view.setOnClickListener(new c_2() {
            @Override
            public void b(View v) {
                target.addDevice();
            }
        });
    }

    public View btnAdd;

    @Override
    @i_2
    public void a() {
        AddAPDevActivity target = this.target;
        // a() may run only once, and a second call throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.recyclerView = null;
        btnAdd.setOnClickListener(null);
        btnAdd = null;
    }
}
