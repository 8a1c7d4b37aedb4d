/*
 * Binds the scanner screen's barcode and viewfinder views onto the activity. It wires the
 * add-device and flash buttons to onViewClicked through debounced listeners. unbind clears the
 * activity's view fields and detaches both listeners. It may run only once, because target is
 * cleared first and a second call throws.
 */
package com.zalnozo.cam.app.ui;

import android.view.View;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.ViewfinderView;
import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912ScanQRCodeActivity_ViewBinding implements Unbinder {
  public Prc0912ScanQRCodeActivity target;

  public View addDevView;

  public View flashView;

  @UiThread
  public Prc0912ScanQRCodeActivity_ViewBinding(Prc0912ScanQRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Prc0912ScanQRCodeActivity_ViewBinding(final Prc0912ScanQRCodeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, so the layout must contain all four
    // views.
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.prc0912_decoratedBarcodeView, "field 'prc0912barcodeScannerView'", DecoratedBarcodeView.class);
    target.viewfinderView = Utils.findRequiredViewAsType(source, R.id.prc0912_zxing_viewfinder_view, "field 'prc0912viewfinderView'", ViewfinderView.class);
    view = Utils.findRequiredView(source, R.id.prc0912_ib_add_dev, "method 'onViewClicked'");
    // Kept so unbind() can detach the click listener.
    addDevView = view;
    // Both buttons share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_bt_flash, "method 'onViewClicked'");
    flashView = view;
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
    Prc0912ScanQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.barcodeView = null;
    target.viewfinderView = null;

    // Removing the listeners keeps late clicks from calling onViewClicked after the activity's
    // fields are cleared.
    addDevView.setOnClickListener(null);
    addDevView = null;
    flashView.setOnClickListener(null);
    flashView = null;
  }
}
