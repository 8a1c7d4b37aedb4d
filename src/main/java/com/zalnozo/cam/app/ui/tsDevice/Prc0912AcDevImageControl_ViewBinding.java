/*
 * Connects the image-control activity to its layout. The constructor finds the flip, inversion and
 * anti-flicker rows and four switches by id and stores them in the activity's public fields. It
 * also gives each switch a debounced click listener that forwards to onViewClicked. unbind undoes
 * this by clearing those fields and listeners, and it may run only once.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Prc0912AcDevImageControl_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also serves as the flag that bindings were already cleared.
     */
    public Prc0912AcDevImageControl target;

    /**
     * The switch views are kept here so that unbind can remove their click listeners.
     */
    public View antiFlickerView;
    public View inversionView;
    public View mirrorFlipView;
    public View pictureFlipView;

    @UiThread
    public Prc0912AcDevImageControl_ViewBinding(Prc0912AcDevImageControl target) {
        // Uses the window's decor view as the search root, so any id in the activity's layout can
        // be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Prc0912AcDevImageControl_ViewBinding(final Prc0912AcDevImageControl target, View source) {
        this.target = target;

        View view;
        // The findRequired and castView helpers throw if an id is absent or of another type, so
        // binding fails at once when the layout lacks one of these views.
        target.flipLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_flip, "field 'prc0912_ll_flip'", LinearLayout.class);
        target.inversionLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_inversion, "field 'prc0912_ll_inversion'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.prc0912_switch_picture_flip, "field 'prc0912switch_picture_flip' and method 'onViewClicked'");
        target.pictureFlipSwitch = Utils.castView(view, R.id.prc0912_switch_picture_flip, "field 'prc0912switch_picture_flip'", SwitchCompat.class);
        pictureFlipView = view;
        // Debounced so that rapid repeated taps are not each forwarded as a separate save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_switch_mirror_flip, "field 'prc0912switch_mirror_flip' and method 'onViewClicked'");
        target.mirrorFlipSwitch = Utils.castView(view, R.id.prc0912_switch_mirror_flip, "field 'prc0912switch_mirror_flip'", SwitchCompat.class);
        mirrorFlipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_switch_inversion, "field 'prc0912_switch_inversion' and method 'onViewClicked'");
        target.inversionSwitch = Utils.castView(view, R.id.prc0912_switch_inversion, "field 'prc0912_switch_inversion'", SwitchCompat.class);
        inversionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The anti-flicker row is bound here even though onLoadResponse may hide it later.
        target.antiFlickerLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_ll_anti_flicker, "field 'prc0912_ll_anti_flicker'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.prc0912_switch_anti_flicker, "field 'prc0912_switch_anti_flicker' and method 'onViewClicked'");
        target.antiFlickerSwitch = Utils.castView(view, R.id.prc0912_switch_anti_flicker, "field 'prc0912_switch_anti_flicker'", SwitchCompat.class);
        antiFlickerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Prc0912AcDevImageControl target = this.target;
        // A second call to unbind throws here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flipLayout = null;
        target.inversionLayout = null;
        target.pictureFlipSwitch = null;
        target.mirrorFlipSwitch = null;
        target.inversionSwitch = null;
        target.antiFlickerLayout = null;
        target.antiFlickerSwitch = null;

        // Listeners are removed so that the switches no longer reference the activity through the
        // callbacks.
        pictureFlipView.setOnClickListener(null);
        pictureFlipView = null;
        mirrorFlipView.setOnClickListener(null);
        mirrorFlipView = null;
        inversionView.setOnClickListener(null);
        inversionView = null;
        antiFlickerView.setOnClickListener(null);
        antiFlickerView = null;
    }
}
