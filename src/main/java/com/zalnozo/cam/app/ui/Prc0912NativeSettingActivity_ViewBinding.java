/*
 * Binds the native settings screen's views by resource id. Six switches are stored in the
 * activity's fields and wired to onViewClicked, the PTZ length row opens showPtzLengthDialog, and
 * the clear-cache row calls clearCache. The length label is stored but gets no listener. Every
 * click goes through a debouncing listener, and unbind clears the fields and listeners in a single
 * pass, so it can run only once per binding.
 */
package com.zalnozo.cam.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnozo.cam.R;

public class Prc0912NativeSettingActivity_ViewBinding implements Unbinder
{
  /**
   * Nulled on unbind; a null value marks the bindings as already released.
   */
  public Prc0912NativeSettingActivity target;

  /**
   * The clicked views are kept here so that unbind can remove their listeners; the activity's
   * switch fields are cleared separately.
   */
  public View playFluentView;

  public View noDisturbView;

  public View alarmSoundView;

  public View audioNoiseReduceView;

  public View playScaleView;

  public View engineeringModeView;

  public View ptzLengthView;

  public View clearCacheView;

  @UiThread
  public Prc0912NativeSettingActivity_ViewBinding(Prc0912NativeSettingActivity target)
  {
    // Searches for the views starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Prc0912NativeSettingActivity_ViewBinding(
      final Prc0912NativeSettingActivity target,
      View source)
  {
    this.target = target;

    View view;
    // Each switch is looked up once and used twice: it is cast into its activity field and given a
    // click listener. A missing id or a view of another type throws with the quoted description.
    view = Utils.findRequiredView(source, R.id.prc0912_switch_play_fluent, "field 'prc0912switch_play_fluent' and method 'onViewClicked'");
    target.playFluentSwitch = Utils.castView(view, R.id.prc0912_switch_play_fluent, "field 'prc0912switch_play_fluent'", SwitchCompat.class);
    playFluentView = view;
    // The debouncing listener ignores a click that closely follows another one.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_switch_no_disturb, "field 'prc0912switch_no_disturb' and method 'onViewClicked'");
    target.noDisturbSwitch = Utils.castView(view, R.id.prc0912_switch_no_disturb, "field 'prc0912switch_no_disturb'", SwitchCompat.class);
    noDisturbView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_switch_alarm_sound, "field 'prc0912switch_alarm_sound' and method 'onViewClicked'");
    target.alarmSoundSwitch = Utils.castView(view, R.id.prc0912_switch_alarm_sound, "field 'prc0912switch_alarm_sound'", SwitchCompat.class);
    alarmSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.prc0912_switch_audio_noise_reduce, "field 'prc0912switch_audio_noise_reduce' and method 'onViewClicked'");
    target.audioNoiseReduceSwitch = Utils.castView(view, R.id.prc0912_switch_audio_noise_reduce, "field 'prc0912switch_audio_noise_reduce'", SwitchCompat.class);
    audioNoiseReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    // These two ids lack the prefix the others carry; they must match the layout exactly as
    // written.
    view = Utils.findRequiredView(source, R.id.switch_play_scale, "field 'switch_play_scale' and method 'onViewClicked'");
    target.playScaleSwitch = Utils.castView(view, R.id.switch_play_scale, "field 'switch_play_scale'", SwitchCompat.class);
    playScaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_engineering_mode, "field 'switch_engineering_mode' and method 'onViewClicked'");
    target.engineeringModeSwitch = Utils.castView(view, R.id.switch_engineering_mode, "field 'switch_engineering_mode'", SwitchCompat.class);
    engineeringModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.onViewClicked(p0);
      }
    });
    // The label is only stored and gets no listener; its surrounding row, a separate view,
    // receives the click that opens the dialog.
    target.ptzLengthText = Utils.findRequiredViewAsType(source, R.id.tv_ptz_length, "field 'tv_ptz_length'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ptz_length, "method 'showPtzLengthDialog'");
    ptzLengthView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.showPtzLengthDialog();
      }
    });
    // The clear-cache row is not stored on the activity; only this binding keeps a reference to
    // it, for unbind.
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "method 'clearCache'");
    clearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View p0)
      {
        target.clearCache();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind()
  {
    Prc0912NativeSettingActivity target = this.target;
    // The first call nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are nulled first; then each clicked view's listener is detached and the
    // reference to the view is dropped.
    target.playFluentSwitch = null;
    target.noDisturbSwitch = null;
    target.alarmSoundSwitch = null;
    target.audioNoiseReduceSwitch = null;
    target.playScaleSwitch = null;
    target.engineeringModeSwitch = null;
    target.ptzLengthText = null;

    playFluentView.setOnClickListener(null);
    playFluentView = null;
    noDisturbView.setOnClickListener(null);
    noDisturbView = null;
    alarmSoundView.setOnClickListener(null);
    alarmSoundView = null;
    audioNoiseReduceView.setOnClickListener(null);
    audioNoiseReduceView = null;
    playScaleView.setOnClickListener(null);
    playScaleView = null;
    engineeringModeView.setOnClickListener(null);
    engineeringModeView = null;
    ptzLengthView.setOnClickListener(null);
    ptzLengthView = null;
    clearCacheView.setOnClickListener(null);
    clearCacheView = null;
  }
}
