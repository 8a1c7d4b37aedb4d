/*
 * Binds AcChannelAudio's views from a layout root and routes clicks on the save button and the
 * mode row to its onViewClicked. The views it finds are written straight into the activity's
 * fields. unbind clears those fields and removes the click listeners, and it may run only once.
 */
package com.zalnozo.cam.app.ui.tsDevice.extra;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcChannelAudio_ViewBinding implements Unbinder {
  public AcChannelAudio target;

  public View saveView;

  public View audioModeView;

  @UiThread
  public AcChannelAudio_ViewBinding(AcChannelAudio target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcChannelAudio_ViewBinding(final AcChannelAudio target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so these
    // fields are not left null after construction.
    target.audioModeText = Utils.findRequiredViewAsType(source, R.id.tv_audio_mode, "field 'tv_audio_mode'", TextView.class);
    target.audioOutText = Utils.findRequiredViewAsType(source, R.id.tv_audio_out, "field 'tv_audio_out'", TextView.class);
    target.audioOutSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_audio_out, "field 'seekbar_audio_out'", AppCompatSeekBar.class);
    target.audioInText = Utils.findRequiredViewAsType(source, R.id.tv_audio_in, "field 'tv_audio_in'", TextView.class);
    target.audioInSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar_audio_in, "field 'seekbar_audio_in'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.prc0912_btnSave, "method 'onViewClicked'");
    saveView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_audio_mode, "method 'onViewClicked'");
    audioModeView = view;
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
    AcChannelAudio target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.audioModeText = null;
    target.audioOutText = null;
    target.audioOutSeekBar = null;
    target.audioInText = null;
    target.audioInSeekBar = null;

    saveView.setOnClickListener(null);
    saveView = null;
    audioModeView.setOnClickListener(null);
    audioModeView = null;
  }
}
