/*
 * Connects AcCustomAudio to its layout. It looks up eight views and stores them in the activity's
 * fields. The three buttons are routed to the activity's onClick through debounced click
 * listeners, and the talk button is routed to onTalkTouch for every touch event. unbind clears all
 * of this and may be called only once per binding.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.widget.CircularProgressBar;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AcCustomAudio_ViewBinding implements Unbinder {
    public AcCustomAudio target;

    public View btnListen;
    public View btnUpdate;
    public View btnRestore;
    public View btnCustomTalk;

    @UiThread
    public AcCustomAudio_ViewBinding(AcCustomAudio target) {
        // The activity's decor view is the root used for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public AcCustomAudio_ViewBinding(final AcCustomAudio target, View source) {
        this.target = target;

        // Each required lookup throws when the id is missing or the view has the wrong type; the
        // text names the field in that error.
        target.userDefineText = Utils.findRequiredViewAsType(source, R.id.tv_user_define, "field 'tv_user_define'", EditText.class);
        target.userDefineSpinner = Utils.findRequiredViewAsType(source, R.id.sp_user_define, "field 'sp_user_define'", Spinner.class);
        target.voice1Radio = Utils.findRequiredViewAsType(source, R.id.rb_voice1, "field 'rb_voice1'", RadioButton.class);
        target.ttsRadio = Utils.findRequiredViewAsType(source, R.id.rb_tts, "field 'rb_tts'", RadioButton.class);
        target.selectGroup = Utils.findRequiredViewAsType(source, R.id.rg_select, "field 'rg_select'", RadioGroup.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.audioImage = Utils.findRequiredViewAsType(source, R.id.img_audio, "field 'img_audio'", ImageView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_circular, "field 'progress_circular'", CircularProgressBar.class);

        View view;
        view = Utils.findRequiredView(source, R.id.btn_listen, "method 'onClick'");
        btnListen = view;
        // The debouncing listener drops clicks that arrive right after an earlier one, so a quick
        // double tap does not start two uploads or two restores.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_update, "method 'onClick'");
        btnUpdate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_restore, "method 'onClick'");
        btnRestore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_custom_talk, "method 'onTalkTouch'");
        btnCustomTalk = view;
        // Returning true claims the whole gesture, so the release and cancel events that stop
        // recording reach onTalkTouch after the press.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View touchedView, MotionEvent event) {
                target.onTalkTouch(touchedView, event);
                return true;
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AcCustomAudio target = this.target;
        // A second unbind throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the view references and listeners lets the views be released along with the
        // activity.
        target.userDefineText = null;
        target.userDefineSpinner = null;
        target.voice1Radio = null;
        target.ttsRadio = null;
        target.selectGroup = null;
        target.timeText = null;
        target.audioImage = null;
        target.progressBar = null;

        btnListen.setOnClickListener(null);
        btnListen = null;
        btnUpdate.setOnClickListener(null);
        btnUpdate = null;
        btnRestore.setOnClickListener(null);
        btnRestore = null;
        btnCustomTalk.setOnTouchListener(null);
        btnCustomTalk = null;
    }
}
