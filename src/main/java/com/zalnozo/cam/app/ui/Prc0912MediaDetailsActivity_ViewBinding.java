/*
 * Binds the media details screen's pager and its two header labels to the activity's fields by
 * resource id, and sends share and delete clicks to onViewClicked; unbind undoes both.
 */
package com.zalnozo.cam.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.TsSdklibs.widget.Prc0912MediaViewPager;
import com.zalnozo.cam.R;

public class Prc0912MediaDetailsActivity_ViewBinding implements Unbinder
{
  public Prc0912MediaDetailsActivity target;

  public View shareView;

  public View deleteView;

  @UiThread
  public Prc0912MediaDetailsActivity_ViewBinding(Prc0912MediaDetailsActivity target)
  {
    // Uses the window's decor view as the root when searching for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Prc0912MediaDetailsActivity_ViewBinding(final Prc0912MediaDetailsActivity target,
      View source)
  {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text only names the member in that error.
    target.mediaViewPager = Utils.findRequiredViewAsType(source, R.id.prc0912_viewPager, "field 'prc0912viewPager'", Prc0912MediaViewPager.class);
    target.indexText = Utils.findRequiredViewAsType(source, R.id.prc0912_tv_index, "field 'prc0912index'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.prc0912_tv_name, "field 'prc0912tv_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.prc0912_iv_share, "method 'onViewClicked'");
    shareView = view;
    // The debouncing listener ignores a click that arrives right after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_iv_delete, "method 'onViewClicked'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    Prc0912MediaDetailsActivity target = this.target;
    // The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mediaViewPager = null;
    target.indexText = null;
    target.nameText = null;

    // The listeners are detached so that the views stop referring back to the activity.
    shareView.setOnClickListener(null);
    shareView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
