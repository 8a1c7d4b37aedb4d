/*
 * Gathers the five info labels of AcChannelInfo into its infoTexts array and clears that array on
 * unbind.
 */
package com.zalnozo.cam.app.ui.tsDevice.extra;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.zalnozo.cam.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AcChannelInfo_ViewBinding implements Unbinder {
  public AcChannelInfo target;

  @UiThread
  public AcChannelInfo_ViewBinding(AcChannelInfo target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AcChannelInfo_ViewBinding(AcChannelInfo target, View source) {
    this.target = target;

    // Each view is required, so a missing id throws here. arrayFilteringNull therefore keeps all
    // five, in order tv_info1 to tv_info5.
    target.infoTexts = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_info1, "field 'tv_infos'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_info2, "field 'tv_infos'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_info3, "field 'tv_infos'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_info4, "field 'tv_infos'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_info5, "field 'tv_infos'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    AcChannelInfo target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.infoTexts = null;
  }
}
