/*
 * Binds the device search screen's views and click handlers in ButterKnife style. The constructor
 * looks up each required view under the given root, assigns four of them to the activity's fields,
 * and wires seven debounced click listeners to the activity's handler methods. Each clickable view
 * is also kept here so unbind can detach its listener. unbind may be called only once; it clears
 * the activity's fields and every listener.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.cam.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912ChooseAddDevActivity_ViewBinding implements Unbinder {
    public Prc0912ChooseAddDevActivity target;

    public View btnResearchView;

    public View addNvrDevView;

    public View addCloudDevView;

    public View addOutdoorDevView;

    public View add4gDevView;

    public View addDoubleScreenDevView;

    public View searchHelpView;

    @UiThread
    public Prc0912ChooseAddDevActivity_ViewBinding(Prc0912ChooseAddDevActivity target) {
        // Uses the window's decor view as root, so IDs are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Prc0912ChooseAddDevActivity_ViewBinding(final Prc0912ChooseAddDevActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted description when an ID is missing from the
        // layout, so a layout that drops one of these views fails here at binding time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // The retry button is looked up once and serves both as the activity's btnResearch field
        // and as a click target.
        view = Utils.findRequiredView(source, R.id.btn_research, "field 'btn_research' and method 'btn_research'");
        target.btnResearch = Utils.castView(view, R.id.btn_research, "field 'btn_research'", Button.class);
        btnResearchView = view;
        // The debouncing listener drops clicks that arrive in quick succession, so one fast double
        // tap runs btn_research once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn_research(view);
            }
        });
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_search, "field 'pb_search'", ProgressBar.class);
        target.statusText = Utils.findRequiredViewAsType(source, R.id.tv_search_state, "field 'tv_search_state'", TextView.class);
        // The five add-device entries share onViewClicked, which tells them apart by view ID.
        view = Utils.findRequiredView(source, R.id.prc0912_add_NVR_dev, "method 'onViewClicked'");
        addNvrDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_add_cloud_dev, "method 'onViewClicked'");
        addCloudDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_add_outdoor_dev, "method 'onViewClicked'");
        addOutdoorDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_add_4g_dev, "method 'onViewClicked'");
        add4gDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_add_double_screen_dev, "method 'onViewClicked'");
        addDoubleScreenDevView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_help, "method 'tv_search_help'");
        searchHelpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.tv_search_help(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Prc0912ChooseAddDevActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields drops its references to the bound layout.
        target.recyclerView = null;
        target.btnResearch = null;
        target.progressBar = null;
        target.statusText = null;

        // Each listener captures the activity as target, so it is detached before the view
        // reference is cleared.
        btnResearchView.setOnClickListener(null);
        btnResearchView = null;
        addNvrDevView.setOnClickListener(null);
        addNvrDevView = null;
        addCloudDevView.setOnClickListener(null);
        addCloudDevView = null;
        addOutdoorDevView.setOnClickListener(null);
        addOutdoorDevView = null;
        add4gDevView.setOnClickListener(null);
        add4gDevView = null;
        addDoubleScreenDevView.setOnClickListener(null);
        addDoubleScreenDevView = null;
        searchHelpView.setOnClickListener(null);
        searchHelpView = null;
    }
}
