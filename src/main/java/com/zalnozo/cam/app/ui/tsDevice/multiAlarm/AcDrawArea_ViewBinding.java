/*
 * Connects AcDrawArea to its layout. The constructor finds the drawing view and the background
 * image and stores them in the activity's fields. It then gives the direction, restore, restore1
 * and save buttons click listeners that all call the activity's onClick, which tells them apart by
 * id. unbind undoes this exactly once, clearing the activity's fields and removing the listeners.
 */
package com.zalnozo.cam.app.ui.tsDevice.multiAlarm;

import android.view.View;
import android.widget.ImageView;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.widget.DrawAreaView;

import androidx.annotation.UiThread;
import androidx.annotation.CallSuper;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AcDrawArea_ViewBinding implements Unbinder {
    public AcDrawArea target;
        /**
         * These button views are kept only so that unbind can remove their listeners.
         */
        public View directionButton;
        public View restoreButton;
        public View restore1Button;
        public View saveButton;

    @UiThread
    public AcDrawArea_ViewBinding(AcDrawArea target) {
            // Uses the window's decor view as the search root, so the activity's content must
            // already be set when this runs.
            this(target, target.getWindow().getDecorView());
        }

    @UiThread
    public AcDrawArea_ViewBinding(final AcDrawArea target, View source) {
            this.target = target;

            // findRequiredViewAsType throws if the id is missing or the view has another type; the
            // quoted text only names the field in that error.
            target.drawAreaView = Utils.findRequiredViewAsType(source, R.id.drawLines, "field 'drawAreaView'", DrawAreaView.class);
            target.backgroundImage = Utils.findRequiredViewAsType(source, R.id.drawAreaBackground, "field 'drawAreaBackground'", ImageView.class);
            View view = Utils.findRequiredView(source, R.id.prc0912_btn_direction, "method 'onClick'");
            directionButton = view;
            // The debouncing listener ignores further clicks until a re-enable it posts to the
            // main thread has run. This keeps a quick double tap from calling onClick twice.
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
            // A second call finds target null and throws, so unbind must be called only once per
            // binding.
            AcDrawArea target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;

            target.drawAreaView = null;
            // After this, the activity's view fields are null and must not be used.
            target.backgroundImage = null;

            // The listeners are removed because each anonymous listener holds a reference to the
            // activity.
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
