/*
 * Binds the local-device search screen. It stores the device list and refresh layout in the
 * activity and routes clicks on the retry and "not found" views to the activity's onViewClicked.
 * Unbind nulls those fields and removes both listeners, and it may be called only once.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class Prc0912SearchLocalDevActivity_ViewBinding implements Unbinder {
  public Prc0912SearchLocalDevActivity target;

  public View viewSearchAgain;

  public View viewNoFound;

  @UiThread
  public Prc0912SearchLocalDevActivity_ViewBinding(Prc0912SearchLocalDevActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Prc0912SearchLocalDevActivity_ViewBinding(final Prc0912SearchLocalDevActivity target,
      View source) {
    this.target = target;

    // The quoted descriptions name fields other than the ones assigned. They only appear in the
    // exception message if a view is missing.
    target.deviceList = Utils.findRequiredViewAsType(source, R.id.prc0912_rv_dev, "field 'prc0912mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_srl, "field 'prc0912srl'", SwipeRefreshLayout.class);
    View view;
    // Both views are bound only for their click method, so this binder keeps the sole references
    // that unbind uses.
    view = Utils.findRequiredView(source, R.id.btn_search_again, "method 'onViewClicked'");
    viewSearchAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_tv_no_found, "method 'onViewClicked'");
    viewNoFound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912SearchLocalDevActivity target = this.target;
    // Target is cleared on the first call, so a repeated unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceList = null;
    target.refreshLayout = null;

    viewSearchAgain.setOnClickListener(null);
    viewSearchAgain = null;
    viewNoFound.setOnClickListener(null);
    viewNoFound = null;
  }
}
