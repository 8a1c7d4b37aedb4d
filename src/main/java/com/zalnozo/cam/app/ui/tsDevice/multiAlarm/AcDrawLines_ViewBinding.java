/*
 * Connects AcDrawLines to its layout. The constructor finds the drawing view and the background
 * image, and checks that the wire-number view is a Button before storing it, since the activity
 * sets its text. It then makes each of the five buttons call the activity's onClick through a
 * debouncing listener. unbind undoes this exactly once, clearing the activity's fields and
 * removing every listener.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.widget.DrawLinesView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AcDrawLines_ViewBinding implements Unbinder {
    public AcDrawLines target;
    /**
     * Kept so that unbind can remove its listener; the same view is also stored as the activity's
     * wireNumButton.
     */
    public View wireNumButtonView;
    public View directionButton;
    public View restoreButton;
    public View restore1Button;
    public View saveButton;

    @UiThread
    public AcDrawLines_ViewBinding(AcDrawLines target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AcDrawLines_ViewBinding(final AcDrawLines target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text only names the field in that error.
        target.drawLinesView = Utils.findRequiredViewAsType(source, R.id.drawLines, "field 'drawLinesView'", DrawLinesView.class);
        target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.drawAreaBackground, "field 'drawAreaBackground'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.prc0912_btn_wire_num, "field 'btnNum' and method 'onClick'");
        // castView checks that the found view is a Button and throws otherwise.
        target.wireNumButton = Utils.castView(view, R.id.prc0912_btn_wire_num, "field 'btnNum'", Button.class);
        wireNumButtonView = view;
        // The debouncing listener ignores further clicks until a re-enable it posts to the main
        // thread has run, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_btn_direction, "method 'onClick'");
        directionButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_btn_restore, "method 'onClick'");
        restoreButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_btn_restore1, "method 'onClick'");
        restore1Button = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.prc0912_btn_save, "method 'onClick'");
        saveButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AcDrawLines target = this.target;
        // A second call finds target null and throws, so unbind must be called only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.drawLinesView = null;
        target.backgroundImage = null;
        // After this, the activity's view fields are null and its code must not touch them.
        target.wireNumButton = null;

        // The listeners are removed because each one holds the activity.
        wireNumButtonView.setOnClickListener(null);
        wireNumButtonView = null;
        directionButton.setOnClickListener(null);
        directionButton = null;
        restoreButton.setOnClickListener(null);
        restoreButton = null;
        restore1Button.setOnClickListener(null);
        restore1Button = null;
        saveButton.setOnClickListener(null);
        saveButton = null;
    }
}
