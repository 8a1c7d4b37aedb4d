package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One row per sensor type name; the row position is the type's 0-based index.
 */
public class SensorTypeAdapter extends BaseAdapter {
    private final Context context;
    private final String[] sensorTypes;

    public SensorTypeAdapter(Context context, String[] sensorTypes) {
        this.context = context;
        this.sensorTypes = sensorTypes;
    }

    @Override
    public int getCount() {
        return sensorTypes == null ? 0 : sensorTypes.length;
    }

    @Override
    public String getItem(int position) {
        return sensorTypes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(sensorTypes[position]);
        return convertView;
    }
}
