package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

/**
 * Single-choice list of screen-off times: one row per label, the selected row shows a check mark.
 * No row is selected until the device's current time is known.
 */
public class CloseScreenAdapter extends ArrayAdapter<String> {
    private int selectedIndex = -1;

    public CloseScreenAdapter(Context context, String[] labels) {
        super(context, android.R.layout.simple_list_item_single_choice, labels);
    }

    /** Marks the row that matches the device's current setting. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    /** Marks the row the user tapped. */
    public void selectItem(int position) {
        setSelectedIndex(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) super.getView(position, convertView, parent);
        row.setChecked(position == selectedIndex);
        return row;
    }
}
