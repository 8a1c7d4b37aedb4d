/*
 * Binds the video call screen's title, play layout, preview and four image buttons onto the
 * activity. Clicks on those buttons and on the hang-up button are routed to onViewClicked through
 * debounced listeners. The hang-up button gets a listener but no activity field. unbind nulls
 * every bound field, then detaches all five listeners, and may run only once.
 */
package com.zalnozo.cam.app.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.camera.view.PreviewView;

import com.TsSdklibs.play.Prc0912PlayLayout;
import com.zalnozo.cam.R;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoCallActivity_ViewBinding implements Unbinder {
  public VideoCallActivity target;

  public View openTalkView;

  public View openCameraView;

  public View switchCameraView;

  public View openSoundView;

  public View hangUpView;

  @UiThread
  public VideoCallActivity_ViewBinding(VideoCallActivity target) {
    // The one-argument form searches the activity window's decor view for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCallActivity_ViewBinding(final VideoCallActivity target, View source) {
    this.target = target;

    View view;
    // These lookups throw if an id is missing or its view is not of the given class, so the layout
    // must supply each view with the matching type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.prc0912_title, "field 'tvTitle'", TextView.class);
    target.playLayout = Utils.findRequiredViewAsType(source, R.id.prc0912_playLayout, "field 'playLayout'", Prc0912PlayLayout.class);
    target.previewView = Utils.findRequiredViewAsType(source, R.id.view_finder, "field 'previewView'", PreviewView.class);
    view = Utils.findRequiredView(source, R.id.btnOpenTalk, "field 'btnOpenTalk' and method 'onViewClicked'");
    // The same view serves as the button field and the click target; castView checks that it is an
    // ImageButton.
    target.openTalkButton = Utils.castView(view, R.id.btnOpenTalk, "field 'btnOpenTalk'", ImageButton.class);
    // Each clickable view is kept so unbind() can detach its listener.
    openTalkView = view;
    // Each listener forwards to the same onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenCamera, "field 'btnOpenCamera' and method 'onViewClicked'");
    target.openCameraButton = Utils.castView(view, R.id.btnOpenCamera, "field 'btnOpenCamera'", ImageButton.class);
    openCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSwitchCamera, "field 'btnSwitchCamera' and method 'onViewClicked'");
    target.switchCameraButton = Utils.castView(view, R.id.btnSwitchCamera, "field 'btnSwitchCamera'", ImageButton.class);
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOpenSound, "field 'btnOpenSound' and method 'onViewClicked'");
    target.openSoundButton = Utils.castView(view, R.id.btnOpenSound, "field 'btnOpenSound'", ImageButton.class);
    openSoundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Looked up only for its click; the activity keeps no field for this button.
    view = Utils.findRequiredView(source, R.id.btnHangup, "method 'onViewClicked'");
    hangUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCallActivity target = this.target;
    // unbind() may run only once; target is cleared before the fields, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, titleView and playLayout are null in the activity, so startCall skips the title
    // and postCallState drops call states.
    target.titleView = null;
    target.playLayout = null;
    target.previewView = null;
    target.openTalkButton = null;
    target.openCameraButton = null;
    target.switchCameraButton = null;
    target.openSoundButton = null;

    // Detaching the listeners keeps late clicks from reaching onViewClicked after the fields are
    // cleared.
    openTalkView.setOnClickListener(null);
    openTalkView = null;
    openCameraView.setOnClickListener(null);
    openCameraView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    openSoundView.setOnClickListener(null);
    openSoundView = null;
    hangUpView.setOnClickListener(null);
    hangUpView = null;
  }
}
