package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * Single-choice list of screen-off times: one row per label, the selected row shows a check mark.
 * No row is selected until the device's current time is known.
 */
public class CloseScreenAdapter extends BaseAdapter {
    private final Context context;
    private final String[] labels;
    private int selectedIndex = -1;

    public CloseScreenAdapter(Context context, String[] labels) {
        this.context = context;
        this.labels = labels;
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
    public int getCount() {
        return labels == null ? 0 : labels.length;
    }

    @Override
    public String getItem(int position) {
        return labels[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView row = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        row.setText(labels[position]);
        row.setChecked(position == selectedIndex);
        return convertView;
    }
}
