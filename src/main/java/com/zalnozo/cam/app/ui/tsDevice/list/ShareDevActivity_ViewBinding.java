/*
 * Connects `ShareDevActivity` to its layout by assigning the recycler view field and routing
 * debounced clicks on the account-share view to `openAccountShare`. The one-argument constructor
 * binds against the window's decor view. `unbind` clears the field and detaches the listener; it
 * may run once, because a second call finds `target` null and throws.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareDevActivity_ViewBinding implements Unbinder {
  private ShareDevActivity target;

  private View accountShareView;

  @UiThread
  public ShareDevActivity_ViewBinding(ShareDevActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDevActivity_ViewBinding(final ShareDevActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, quoting the given description, when the id is missing from the
    // layout or is not a `RecyclerView`.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.account_share_tv, "method 'openAccountShare'");
    accountShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.openAccountShare();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDevActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    accountShareView.setOnClickListener(null);
    accountShareView = null;
  }
}
