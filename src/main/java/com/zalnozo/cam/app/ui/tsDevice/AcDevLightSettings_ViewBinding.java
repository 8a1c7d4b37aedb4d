/*
 * Binds the light-settings screen's views to fields on an AcDevLightSettings instance, and unbind
 * undoes all of it. The constructor looks up each view by resource id inside a root view and
 * assigns it to the matching field. The two night-time labels and the confirm button also get
 * click listeners that forward to onClick or onViewClicked. The binding keeps its own references
 * to those three clickable views so that unbind can detach their listeners after the target's
 * fields are cleared. Construct it on the UI thread after the layout is inflated, and call unbind
 * at most once.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Implements Unbinder so the owner can release every bound view reference with one call.
 */
public class AcDevLightSettings_ViewBinding implements Unbinder {

  /**
   * Set to null once unbind has run, and unbind checks it to detect a second call.
   */
  public AcDevLightSettings target;

  /**
   * Kept only so unbind can remove this view's listener; the same object is also stored in the
   * target's tvNightStartTime.
   */
  public View nightStartTimeView;

  public View nightEndTimeView;

  public View sureView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public AcDevLightSettings_ViewBinding(final AcDevLightSettings settings) {
    this(settings, settings.getWindow().getDecorView());
  }

  @UiThread
  public AcDevLightSettings_ViewBinding(final AcDevLightSettings settings, View view) {
    target = settings;

    // Each required lookup throws if the id is absent from the root or the view has a different
    // type. A layout change that drops or retypes one of these ids therefore fails here at bind
    // time, not later as a null field. The quoted string only names the field in that error
    // message.
    settings.llContent = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    settings.spLightPanel = Utils.findRequiredViewAsType(view, R.id.sp_light_panel, "field 'sp_light_panel'", Spinner.class);
    settings.spLightPhotosensitive = Utils.findRequiredViewAsType(view, R.id.sp_light_photosensitive, "field 'sp_light_photosensitive'", Spinner.class);
    settings.spFlashLight = Utils.findRequiredViewAsType(view, R.id.sp_flash_light, "field 'sp_flash_light'", Spinner.class);
    settings.spLightEnable = Utils.findRequiredViewAsType(view, R.id.sp_light_enable, "field 'sp_light_enable'", Spinner.class);
    settings.flNightTime = Utils.findRequiredViewAsType(view, R.id.fl_night_time, "field 'fl_night_time'", LinearLayout.class);
    settings.spNightTime = Utils.findRequiredViewAsType(view, R.id.sp_night_time, "field 'sp_night_time'", Spinner.class);
    settings.llNightStartTime = Utils.findRequiredViewAsType(view, R.id.ll_night_start_time, "field 'll_night_start_time'", LinearLayout.class);
    // Looked up as a plain View first because it serves two roles: it is cast to TextView for the
    // field and kept as nightStartTimeView for removing the listener.
    View startTime = Utils.findRequiredView(view, R.id.tv_night_start_time, "field 'tv_night_start_time' and method 'onClick'");
    settings.tvNightStartTime = Utils.castView(startTime, R.id.tv_night_start_time, "field 'tv_night_start_time'", TextView.class);
    nightStartTimeView = startTime;
    // The debouncing listener drops rapid repeated taps. Both night-time labels go to the same
    // onClick, so that handler must tell them apart by view id.
    startTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        settings.onClick(view);
      }
    });
    // Same pattern as the start-time label: a layout field, then a clickable label kept both as a
    // field and as nightEndTimeView.
    settings.llNightEndTime = Utils.findRequiredViewAsType(view, R.id.ll_night_end_time, "field 'll_night_end_time'", LinearLayout.class);
    View endTime = Utils.findRequiredView(view, R.id.tv_night_end_time, "field 'tv_night_end_time' and method 'onClick'");
    settings.tvNightEndTime = Utils.castView(endTime, R.id.tv_night_end_time, "field 'tv_night_end_time'", TextView.class);
    nightEndTimeView = endTime;
    endTime.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        settings.onClick(view);
      }
    });
    settings.flLightType = Utils.findRequiredViewAsType(view, R.id.fl_light_type, "field 'fl_light_type'", LinearLayout.class);
    settings.flPhotosensitive = Utils.findRequiredViewAsType(view, R.id.fl_photosensitive, "field 'fl_photosensitive'", LinearLayout.class);
    settings.flFlashLightModel = Utils.findRequiredViewAsType(view, R.id.fl_flash_light_model, "field 'fl_flash_light_model'", LinearLayout.class);
    settings.flLightEnable = Utils.findRequiredViewAsType(view, R.id.fl_light_enable, "field 'fl_light_enable'", LinearLayout.class);
    settings.flLightBrightness = Utils.findRequiredViewAsType(view, R.id.fl_light_brightness, "field 'fl_light_brightness'", LinearLayout.class);
    settings.flOpenTime = Utils.findRequiredViewAsType(view, R.id.fl_open_time, "field 'fl_open_time'", LinearLayout.class);
    settings.seekbarLight = Utils.findRequiredViewAsType(view, R.id.prc0912_seekbar_light, "field 'prc0912_seekbar_light'", SeekBar.class);
    settings.seekbarLightBrightness = Utils.findRequiredViewAsType(view, R.id.prc0912_seekbar_light_brightness, "field 'prc0912_seekbar_light_brightness'", SeekBar.class);
    settings.tvLightTime = Utils.findRequiredViewAsType(view, R.id.prc0912_tv_light_time, "field 'tv_light_time'", TextView.class);
    settings.tvLightBrightness = Utils.findRequiredViewAsType(view, R.id.prc0912_tv_light_brightness, "field 'tv_light_brightness'", TextView.class);
    settings.flLightSensorOpen = Utils.findRequiredViewAsType(view, R.id.fl_light_sensor_open, "field 'fl_light_sensor_open'", LinearLayout.class);
    settings.seekbarLightSensorOpen = Utils.findRequiredViewAsType(view, R.id.prc0912_seekbar_light_sensor_open, "field 'seekbar_light_sensor_open'", SeekBar.class);
    settings.flLightSensorClose = Utils.findRequiredViewAsType(view, R.id.fl_light_sensor_close, "field 'fl_light_sensor_close'", LinearLayout.class);
    settings.seekbarLightSensorClose = Utils.findRequiredViewAsType(view, R.id.prc0912_seekbar_light_sensor_close, "field 'seekbar_light_sensor_close'", SeekBar.class);
    settings.tvLightSensorOpen = Utils.findRequiredViewAsType(view, R.id.prc0912_tv_light_sensor_open, "field 'tv_light_sensor_open'", TextView.class);
    settings.tvLightSensorClose = Utils.findRequiredViewAsType(view, R.id.prc0912_tv_light_sensor_close, "field 'tv_light_sensor_close'", TextView.class);
    settings.flLightCloseTime = Utils.findRequiredViewAsType(view, R.id.fl_light_close_time, "field 'fl_light_close_time'", LinearLayout.class);
    settings.etLightCloseTime = Utils.findRequiredViewAsType(view, R.id.et_light_close_time, "field 'et_light_close_time'", EditText.class);
    // The confirm button has no field on the target. Only its click is bound, and it goes to
    // onViewClicked rather than onClick.
    sureView = Utils.findRequiredView(view, R.id.btn_sure, "method 'onViewClicked'");
    sureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        settings.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing it first makes a second unbind throw instead of
    // clearing the fields twice.
    AcDevLightSettings settings = target;
    if (settings == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // After this block every bound field on the target is null, so any target code that runs after
    // unbind must not touch these views.
    settings.llContent = null;
    settings.spLightPanel = null;
    settings.spLightPhotosensitive = null;
    settings.spFlashLight = null;
    settings.spLightEnable = null;
    settings.flNightTime = null;
    settings.spNightTime = null;
    settings.llNightStartTime = null;
    settings.tvNightStartTime = null;
    settings.llNightEndTime = null;
    settings.tvNightEndTime = null;
    settings.flLightType = null;
    settings.flPhotosensitive = null;
    settings.flFlashLightModel = null;
    settings.flLightEnable = null;
    settings.flLightBrightness = null;
    settings.flOpenTime = null;
    settings.seekbarLight = null;
    settings.seekbarLightBrightness = null;
    settings.tvLightTime = null;
    settings.tvLightBrightness = null;
    settings.flLightSensorOpen = null;
    settings.seekbarLightSensorOpen = null;
    settings.flLightSensorClose = null;
    settings.seekbarLightSensorClose = null;
    settings.tvLightSensorOpen = null;
    settings.tvLightSensorClose = null;
    settings.flLightCloseTime = null;
    settings.etLightCloseTime = null;

    // Listeners are removed through the binding's own references because the target's fields for
    // these views are already null here. Detaching them stops the views from holding anonymous
    // listeners that reference the target.
    nightStartTimeView.setOnClickListener(null);
    nightStartTimeView = null;
    nightEndTimeView.setOnClickListener(null);
    nightEndTimeView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
