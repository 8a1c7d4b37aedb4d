/*
 * Binds the search activity's recycler view and refresh layout by id from a source view, the
 * window's decor view by default, and clears both fields again on unbind. findRequiredViewAsType
 * throws when a view is missing or of another type, naming the field from the given description. A
 * second unbind throws IllegalStateException, because the first one nulls target.
 */
package com.zalnozo.cam.app.ui.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AcUm1012SearchLocalDevLogActivity_ViewBinding implements Unbinder {
  public AcUm1012SearchLocalDevLogActivity target;

  @UiThread
  public AcUm1012SearchLocalDevLogActivity_ViewBinding(AcUm1012SearchLocalDevLogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcUm1012SearchLocalDevLogActivity_ViewBinding(AcUm1012SearchLocalDevLogActivity target,
      View source) {
    this.target = target;

    target.devRecyclerView = Utils.findRequiredViewAsType(source, R.id.id__rv_dev_log, "field 'um1012mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.id__srl, "field 'um1012srl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcUm1012SearchLocalDevLogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.devRecyclerView = null;
    target.refreshLayout = null;
  }
}
