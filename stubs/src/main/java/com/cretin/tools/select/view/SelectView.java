// Stand-in for com.cretin.tools.select.view.SelectView (cretin select library, not served here): a
// picker with a search box, a cancel button and the entries sorted by name.
package com.cretin.tools.select.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cretin.tools.select.model.SelectModel;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import listener.CitySelectListener;

/**
 * Shows the entries given to setData, sorted by name, and keeps those whose name contains the
 * search text (ignoring case). Tapping an entry calls onSelect with it; the cancel button calls
 * onCancel.
 */
public class SelectView extends LinearLayout {

    private final List<SelectModel> all = new ArrayList<>();
    private final List<SelectModel> shown = new ArrayList<>();
    private final EditText searchEdit;
    private final ListView listView;
    private final EntryAdapter adapter = new EntryAdapter();
    private CitySelectListener listener;

    public SelectView(Context context) {
        this(context, null);
    }

    public SelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(8);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        searchEdit = new EditText(context);
        searchEdit.setSingleLine(true);
        searchEdit.setHint(android.R.string.search_go);
        bar.addView(searchEdit, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        bar.addView(cancel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onSelect(shown.get(position));
                }
            }
        });
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
    }

    public void setData(List<SelectModel> data) {
        all.clear();
        if (data != null) {
            all.addAll(data);
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(all, new Comparator<SelectModel>() {
            @Override
            public int compare(SelectModel a, SelectModel b) {
                return collator.compare(String.valueOf(a.getName()), String.valueOf(b.getName()));
            }
        });
        filter();
    }

    public void setOnCitySelectListener(CitySelectListener listener) {
        this.listener = listener;
    }

    private void filter() {
        String query = searchEdit.getText().toString().trim().toLowerCase(Locale.getDefault());
        shown.clear();
        for (SelectModel model : all) {
            String name = String.valueOf(model.getName()).toLowerCase(Locale.getDefault());
            if (query.isEmpty() || name.contains(query)) {
                shown.add(model);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private class EntryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return shown.size();
        }

        @Override
        public Object getItem(int position) {
            return shown.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                row.setPadding(dp(16), dp(12), dp(16), dp(12));
            }
            row.setText(shown.get(position).getName());
            return row;
        }
    }
}
