/*
 * Binds the scanner screen's barcode view, viewfinder and two add buttons by id and routes clicks
 * on the manual-add, add-from-picture and flash views to onViewClicked, which chooses its action
 * by view id. The three clickable views are kept in fields only so unbind can detach their
 * listeners. unbind clears the four activity fields and the three view fields, and throws if
 * called a second time.
 */
package com.zalnozo.cam.app.ui;

import android.view.View;
import android.widget.TextView;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912CustomCaptureActivity_ViewBinding implements Unbinder {
    private Prc0912CustomCaptureActivity target;

    private View addManualView;
    private View addFromPicView;
    private View flashView;

    @UiThread
    public Prc0912CustomCaptureActivity_ViewBinding(Prc0912CustomCaptureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public Prc0912CustomCaptureActivity_ViewBinding(final Prc0912CustomCaptureActivity target, View source) {
        this.target = target;

        View view;
        // These lookups throw if the layout lacks the id or the view has another type, so the
        // scanner layout must contain both views.
        target.barcodeView = Utils.findRequiredViewAsType(source, R.id.prc0912_decoratedBarcodeView, "field 'prc0912barcodeScannerView'", DecoratedBarcodeView.class);
        target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.prc0912_zxing_viewfinder_view, "field 'prc0912viewfinderView'", ViewfinderView.class);
        // One lookup serves both the button field and its click listener; castView then checks
        // that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.btn_add_manual, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add_manual, "field 'btnAdd'", TextView.class);
        addManualView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is passed through so onViewClicked can switch on its id.
                target.onViewClicked(v);
            }
        });
        // The picture button is bound the same way, so onViewClicked sees the btn_add_from_pic id
        // and starts the image picker.
        view = Utils.findRequiredView(source, R.id.btn_add_from_pic, "field 'btn_add_from_pic' and method 'onViewClicked'");
        target.btnAddFromPic = Utils.castView(view, R.id.btn_add_from_pic, "field 'btn_add_from_pic'", TextView.class);
        addFromPicView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The flash button has no activity field; only its listener is attached, and the view is
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.prc0912_bt_flash, "method 'onViewClicked'");
        flashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Prc0912CustomCaptureActivity target = this.target;
        // Clearing target first makes any second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.barcodeView = null;
        target.viewfinderView = null;
        target.btnAdd = null;
        target.btnAddFromPic = null;

        // Detaching the listeners drops the anonymous classes that hold the activity, so the views
        // stop referencing it after unbinding.
        addManualView.setOnClickListener(null);
        addManualView = null;
        addFromPicView.setOnClickListener(null);
        addFromPicView = null;
        flashView.setOnClickListener(null);
        flashView = null;
    }
}
