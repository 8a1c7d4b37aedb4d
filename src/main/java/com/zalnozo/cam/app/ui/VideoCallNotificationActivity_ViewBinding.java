/*
 * Looks up the call screen's title view and its answer and hang-up buttons. Clicks on both buttons
 * go to onViewClicked through debouncing listeners. unbind reverses this: it clears the activity's
 * title field and detaches both listeners, and it may run only once.
 */
package com.zalnozo.cam.app.ui;

import android.view.View;
import android.widget.TextView;

import com.zalnozo.cam.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoCallNotificationActivity_ViewBinding implements Unbinder {
  public VideoCallNotificationActivity target;

  public View viewAnswer;

  public View viewHangup;

  @UiThread
  public VideoCallNotificationActivity_ViewBinding(VideoCallNotificationActivity target) {
    // Binds against the window's decor view, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallNotificationActivity_ViewBinding(final VideoCallNotificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.prc0912_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnAnswer, "method 'onViewClicked'");
    // Kept so unbind can detach this listener later.
    viewAnswer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnHangup, "method 'onViewClicked'");
    viewHangup = view;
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
    VideoCallNotificationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    viewAnswer.setOnClickListener(null);
    viewAnswer = null;
    viewHangup.setOnClickListener(null);
    viewHangup = null;
  }
}
