/*
 * Builder stores the title and the items array as arguments. onCreateView turns each item into a
 * RadioButton in the group and checks any whose text equals selectedItem. A tap stores that entry,
 * closes the dialog and reports its index and text. The selected entry and the listener are fields
 * that the caller sets, not arguments.
 */
package dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.zalnozo.cam.R;

/**
 * A title and a list of single-choice items. Picking an item closes the dialog and reports it;
 * Cancel (or Back, when cancelable) reports onCancel.
 */
public class OptionDialog extends DialogFragment {
    private static final String KEY_TITLE = "title";
    private static final String KEY_ITEMS = "items";

    public interface Listener {
        void onCancel();

        void onItemSelected(int index, String entry);
    }

    private Listener listener;
    /**
     * Compared with equals against each entry; while it is null, no button starts checked.
     */
    private String selectedItem;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** The entry shown as checked the next time the dialog opens. */
    public void setSelectedItem(String entry) {
        // Read only in onCreateView, so setting it while the dialog shows leaves the checked
        // button as it is.
        this.selectedItem = entry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        View root = inflater.inflate(R.layout.dialog_option, container, false);
        TextView title = root.findViewById(R.id.dialog_option_title);
        title.setText(args.getString(KEY_TITLE));
        title.setVisibility(TextUtils.isEmpty(args.getString(KEY_TITLE)) ? View.GONE : View.VISIBLE);
        RadioGroup group = root.findViewById(R.id.dialog_option_items);
        String[] items = args.getStringArray(KEY_ITEMS);
        // A null items array gives an empty list with only the Cancel button.
        for (int i = 0; items != null && i < items.length; i++) {
            final int index = i;
            final String entry = items[i];
            RadioButton button = new RadioButton(requireContext());
            // RadioGroup.check works by view id, so each button needs its own id to be the one
            // that gets checked.
            button.setId(View.generateViewId());
            button.setText(entry);
            group.addView(button);
            // If entries repeat, each equal one is checked in turn, and the last one stays checked
            // because the group keeps only one.
            if (entry.equals(selectedItem)) group.check(button.getId());
            button.setOnClickListener(v -> {
                // Remembered so that reopening this same instance shows the picked entry as
                // checked.
                selectedItem = entry;
                dismiss();
                // The index is the position in the items array; for items {"A","B","C"}, tapping
                // "B" reports (1, "B").
                if (listener != null) listener.onItemSelected(index, entry);
            });
        }
        root.findViewById(R.id.dialog_option_cancel).setOnClickListener(v -> {
            // The Cancel button closes the dialog even when it is not cancelable; Back or a touch
            // outside reaches onCancel only when it is cancelable.
            dismiss();
            if (listener != null) listener.onCancel();
        });
        return root;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) listener.onCancel();
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        if (isAdded()) return;
        super.show(manager, tag);
    }

    public static class Builder {
        private final Bundle args = new Bundle();
        /**
         * Cancelable unless the caller turns it off.
         */
        private boolean cancelable = true;

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            args.putString(KEY_TITLE, title);
            return this;
        }

        public Builder setItems(String[] items) {
            args.putStringArray(KEY_ITEMS, items);
            return this;
        }

        public OptionDialog build() {
            OptionDialog dialog = new OptionDialog();
            dialog.setArguments(new Bundle(args));
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
