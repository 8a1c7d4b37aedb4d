package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

/**
 * One row per sensor type name; the row position is the type's 0-based index.
 */
public class SensorTypeAdapter extends ArrayAdapter<String> {

    public SensorTypeAdapter(Context context, String[] sensorTypes) {
        super(context, android.R.layout.simple_list_item_1, sensorTypes);
    }
}
