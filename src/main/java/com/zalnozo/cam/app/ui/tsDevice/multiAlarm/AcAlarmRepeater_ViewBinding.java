/*
 * Binds `AcAlarmRepeater` to its layout. Debounced clicks on the save button call `saveRepeater`,
 * and the three switch views are gathered into `enableSwitches` in the order `switch00`,
 * `switch1`, `switch2`. That order fixes which repeat entry each switch shows and edits. The
 * one-argument constructor searches the window's decor view. `unbind` nulls the array and detaches
 * the click listener; a second call throws because `target` is already cleared.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AcAlarmRepeater_ViewBinding implements Unbinder {
  private AcAlarmRepeater target;

  private View saveView;

  @UiThread
  public AcAlarmRepeater_ViewBinding(AcAlarmRepeater target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcAlarmRepeater_ViewBinding(final AcAlarmRepeater target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.prc0912_btn_save, "method 'saveRepeater'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.saveRepeater();
      }
    });
    // Each lookup is required and throws on a missing id before `arrayFilteringNull` runs. The
    // array therefore holds exactly three switches, which `applyRepeater` and `saveRepeater` index
    // from 0 to 2.
    target.enableSwitches = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.prc0912_toggle_action_switch00, "field 'scEnables'", SwitchCompat.class), 
        Utils.findRequiredViewAsType(source, R.id.prc0912_toggle_action_switch1, "field 'scEnables'", SwitchCompat.class), 
        Utils.findRequiredViewAsType(source, R.id.prc0912_toggle_action_switch2, "field 'scEnables'", SwitchCompat.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AcAlarmRepeater target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the array lets the switch views be released. Calling `saveRepeater` after this
    // point would no longer find the switches.
    target.enableSwitches = null;

    saveView.setOnClickListener(null);
    saveView = null;
  }
}
