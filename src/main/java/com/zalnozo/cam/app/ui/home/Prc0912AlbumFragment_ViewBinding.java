/*
 * Connects layout views to Prc0912AlbumFragment: the constructor looks up each view in source and
 * assigns the fragment fields, and unbind() later undoes this. Unbinding nulls the fragment's view
 * fields and removes all five click listeners. A second call to unbind() throws.
 */
package com.zalnozo.cam.app.ui.home;

import androidx.annotation.CallSuper;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.CommonTabLayout;
import com.zalnozo.cam.R;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the album fragment's views by id and routes five buttons to onViewClicked. Each clickable
 * view is also kept here so unbind() can detach its listener.
 */
public class Prc0912AlbumFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which uses it as the marker that the bindings were already cleared.
   */
  public Prc0912AlbumFragment target;

  public View ibEditView;

  public View editSelectView;

  public View editDeleteView;

  public View editShareView;

  public View editCancelView;

  @UiThread
  public Prc0912AlbumFragment_ViewBinding(final Prc0912AlbumFragment target, View source) {
    this.target = target;

    View view;
    // Looks up the view and checks its type; the quoted text appears in the library's error
    // message if the id is missing from the layout or the view is of the wrong type.
    target.prc0912mViewPager = Utils.findRequiredViewAsType(source, R.id.prc0912_viewPager, "field 'prc0912mViewPager'", ViewPager.class);
    target.prc0912mTabLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_tabLayout, "field 'prc0912mTabLayout'", CommonTabLayout.class);
    target.prc0912rl_menu_local_media = Utils.findRequiredView(source, R.id.prc0912_rl_menu_local_media, "field 'prc0912rl_menu_local_media'");
    // This button is both a fragment field and a click target, so the same view is stored on the
    // fragment and in ibEditView.
    view = Utils.findRequiredView(source, R.id.prc0912_ib_edit, "field 'prc0912ib_edit' and method 'onViewClicked'");
    target.prc0912ib_edit = view;
    ibEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.prc0912fl_tab = Utils.findRequiredView(source, R.id.prc0912_fl_tab, "field 'prc0912fl_tab'");
    // The select, delete, share and cancel buttons are not fragment fields; they are kept only
    // here, so unbind() can clear their listeners.
    view = Utils.findRequiredView(source, R.id.prc0912_edit_select, "method 'onViewClicked'");
    editSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_edit_delete, "method 'onViewClicked'");
    editDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_edit_share, "method 'onViewClicked'");
    editShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_edit_cancle, "method 'onViewClicked'");
    editCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Prc0912AlbumFragment target = this.target;
    // Fails fast on a repeated unbind instead of dereferencing view fields that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prc0912mViewPager = null;
    target.prc0912mTabLayout = null;
    target.prc0912rl_menu_local_media = null;
    target.prc0912ib_edit = null;
    target.prc0912fl_tab = null;

    // Removing the listeners stops the views from calling back into the fragment after it has been
    // unbound.
    ibEditView.setOnClickListener(null);
    ibEditView = null;
    editSelectView.setOnClickListener(null);
    editSelectView = null;
    editDeleteView.setOnClickListener(null);
    editDeleteView = null;
    editShareView.setOnClickListener(null);
    editShareView = null;
    editCancelView.setOnClickListener(null);
    editCancelView = null;
  }
}
