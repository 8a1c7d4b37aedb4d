/*
 * Builder writes title, message and flags into a Bundle, and build hands a copy to the fragment as
 * its arguments. onCreateView reads those arguments back to fill the layout and to choose which
 * buttons show and whether OK closes the dialog. The listener is held only in a field, outside the
 * arguments, and each callback checks it for null before calling it.
 */
package dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalnozo.cam.R;

/**
 * A title, a message and Cancel/OK buttons. A force-update dialog has no Cancel button and stays
 * open after OK, so the user cannot go on without updating.
 */
public class ConfirmDialog extends DialogFragment {
    /**
     * Keys of the arguments Bundle: Builder writes them and onCreateView reads them back.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";
    private static final String KEY_FORCE_UPDATE = "forceUpdate";
    private static final String KEY_SHOW_CANCEL = "showCancel";

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }

    private ConfirmListener listener;

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No window title, because the layout has its own title view.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // A key that was never set reads as false, so a dialog built without setForceUpdate
        // behaves as a normal one.
        final boolean forceUpdate = args.getBoolean(KEY_FORCE_UPDATE);
        View root = inflater.inflate(R.layout.dialog_confirm, container, false);
        TextView title = root.findViewById(R.id.dialog_confirm_title);
        title.setText(args.getString(KEY_TITLE));
        // A null or empty title hides its view, so the message sits at the top.
        title.setVisibility(TextUtils.isEmpty(args.getString(KEY_TITLE)) ? View.GONE : View.VISIBLE);
        ((TextView) root.findViewById(R.id.dialog_confirm_message)).setText(args.getString(KEY_MESSAGE));
        View cancel = root.findViewById(R.id.dialog_confirm_cancel);
        // Cancel shows only when showCancel is true and forceUpdate is false; for example,
        // showCancel true with forceUpdate true gives GONE.
        cancel.setVisibility(args.getBoolean(KEY_SHOW_CANCEL) && !forceUpdate ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancel();
        });
        root.findViewById(R.id.dialog_confirm_ok).setOnClickListener(v -> {
            // With forceUpdate the dialog stays showing, so onConfirm runs again on each press of
            // OK.
            if (!forceUpdate) dismiss();
            if (listener != null) listener.onConfirm();
        });
        return root;
    }

    /** Back or a touch outside, when the dialog is cancelable. */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        // Runs only for a cancelable dialog; build makes a forced-update dialog not cancelable, so
        // Back never reaches this for one.
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }

    /** A dialog that is already showing is not added twice (e.g. a double click). */
    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // isAdded stays true from show until the fragment is removed, so a second call while it is
        // showing does nothing.
        if (isAdded()) return;
        super.show(manager, tag);
    }

    public static class Builder {
        private final Bundle args = new Bundle();
        private boolean cancelable = true;

        public Builder() {
            // Cancel is shown by default; only setShowCancel(false) hides it.
            args.putBoolean(KEY_SHOW_CANCEL, true);
        }

        public Builder setTitle(String title) {
            args.putString(KEY_TITLE, title);
            return this;
        }

        public Builder setMessage(String message) {
            args.putString(KEY_MESSAGE, message);
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            args.putBoolean(KEY_FORCE_UPDATE, forceUpdate);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowCancel(boolean showCancel) {
            args.putBoolean(KEY_SHOW_CANCEL, showCancel);
            return this;
        }

        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog();
            // The Bundle is copied, so changing the Builder after build does not change a dialog
            // that is already built.
            dialog.setArguments(new Bundle(args));
            // A forced update cannot be dismissed with Back either.
            dialog.setCancelable(cancelable && !args.getBoolean(KEY_FORCE_UPDATE));
            return dialog;
        }
    }
}
