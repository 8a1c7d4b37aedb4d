/*
 * Binds ten clickable layouts of the multi-alarm settings screen to its activity, in the Butter
 * Knife style. The constructor looks up each view by id under a root view and gives it a debounced
 * click listener that forwards the clicked view to the activity. Two layouts go to setClick and
 * the eight timer layouts go to setTimer. unbind reverses this work, and it may run only once per
 * binding.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import android.view.View;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AcMultiAlarmSettings_ViewBinding implements Unbinder {
  /**
   * Doubles as the "still bound" flag: unbind nulls it and refuses to run a second time.
   */
  public AcMultiAlarmSettings target;

  public View defineAudioLayout;

  public View humanMotionRelayLayout;

  public View videoHideTimerLayout;

  public View humanMotionTimerLayout;

  public View motionTimerLayout;

  public View helmetTimerLayout;

  public View flameTimerLayout;

  public View ebikeTimerLayout;

  public View tripWireTimerLayout;

  public View faceDetectTimerLayout;

  @UiThread
  public AcMultiAlarmSettings_ViewBinding(AcMultiAlarmSettings target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout. This means setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcMultiAlarmSettings_ViewBinding(final AcMultiAlarmSettings target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent from the layout, so a layout edit that drops
    // this view fails at bind time instead of later. The quoted text names the binding in that
    // error.
    defineAudioLayout = Utils.findRequiredView(source, R.id.ll_define_audio, "method 'setClick'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a fast double tap calls setClick once.
    defineAudioLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    humanMotionRelayLayout = Utils.findRequiredView(source, R.id.ll_human_motion_relay, "method 'setClick'");
    humanMotionRelayLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setClick(p0);
      }
    });
    // All eight timer rows share setTimer. Each passes its own view, so the one handler can serve
    // every row.
    videoHideTimerLayout = Utils.findRequiredView(source, R.id.ll_video_hide_timer, "method 'setTimer'");
    videoHideTimerLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    humanMotionTimerLayout = Utils.findRequiredView(source, R.id.ll_human_motion_timer, "method 'setTimer'");
    humanMotionTimerLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    motionTimerLayout = Utils.findRequiredView(source, R.id.ll_motion_timer, "method 'setTimer'");
    motionTimerLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    helmetTimerLayout = Utils.findRequiredView(source, R.id.ll_helmet_timer, "method 'setTimer'");
    helmetTimerLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    flameTimerLayout = Utils.findRequiredView(source, R.id.ll_flame_timer, "method 'setTimer'");
    flameTimerLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    ebikeTimerLayout = Utils.findRequiredView(source, R.id.ll_ebike_timer, "method 'setTimer'");
    ebikeTimerLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    tripWireTimerLayout = Utils.findRequiredView(source, R.id.ll_TripWire_timer, "method 'setTimer'");
    tripWireTimerLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
    faceDetectTimerLayout = Utils.findRequiredView(source, R.id.ll_face_detect_timer, "method 'setTimer'");
    faceDetectTimerLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setTimer(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call fails fast here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each anonymous listener captures the activity, so clearing the listeners ends the views'
    // hold on it. The field is nulled afterward for the same reason.
    defineAudioLayout.setOnClickListener(null);
    defineAudioLayout = null;
    humanMotionRelayLayout.setOnClickListener(null);
    humanMotionRelayLayout = null;
    videoHideTimerLayout.setOnClickListener(null);
    videoHideTimerLayout = null;
    humanMotionTimerLayout.setOnClickListener(null);
    humanMotionTimerLayout = null;
    motionTimerLayout.setOnClickListener(null);
    motionTimerLayout = null;
    helmetTimerLayout.setOnClickListener(null);
    helmetTimerLayout = null;
    flameTimerLayout.setOnClickListener(null);
    flameTimerLayout = null;
    ebikeTimerLayout.setOnClickListener(null);
    ebikeTimerLayout = null;
    tripWireTimerLayout.setOnClickListener(null);
    tripWireTimerLayout = null;
    faceDetectTimerLayout.setOnClickListener(null);
    faceDetectTimerLayout = null;
  }
}
