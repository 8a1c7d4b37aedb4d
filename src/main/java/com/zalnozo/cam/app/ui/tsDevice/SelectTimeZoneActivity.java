/*
 * Builds a picker list from every city time zone the runtime knows and returns the one the user
 * taps to the caller as the activity result. initView sets the list's select and cancel callbacks,
 * and initData fills the list. The labels carry each zone's offset at the moment the list is
 * built.
 */
package com.zalnozo.cam.app.ui.tsDevice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.cretin.tools.select.model.SelectModel;
import com.cretin.tools.select.view.SelectView;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import listener.CitySelectListener;

/**
 * Time-zone picker by city. Returns the choice under extra "model" with RESULT_OK: its name is the
 * label, its extra the zone ID (e.g. "Europe/Berlin"). Cancel finishes without a result.
 */
public class SelectTimeZoneActivity extends Prc0912WithBackActivity {

    public SelectView zoneSelectView;

    /**
     * Started for a result; the answer arrives in the caller's onActivityResult under requestCode.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SelectTimeZoneActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_time_zone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        zoneSelectView = findViewById(R.id.time_zone_view);
        zoneSelectView.setOnCitySelectListener(new CitySelectListener() {
            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onSelect(SelectModel selectModel) {
                Intent intent = new Intent();
                intent.putExtra("model", selectModel);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        zoneSelectView.setData(cityZones());
    }

    /** The city zones ("Region/City"), each labelled "City, Region (GMT+hh:mm)" with today's offset. */
    private static List<SelectModel> cityZones() {
        List<SelectModel> zones = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String id : TimeZone.getAvailableIDs()) {
            int slash = id.indexOf('/');
            // IDs without a slash, such as "UTC", and the Etc/ and SystemV/ groups are skipped,
            // which leaves the Region/City zones.
            if (slash < 0 || id.startsWith("Etc/") || id.startsWith("SystemV/")) continue;
            // getOffset(now) includes any daylight saving in force now, so a zone's label can
            // change with the season: America/New_York gives -300 minutes in winter, shown as
            // GMT-05:00.
            int minutes = TimeZone.getTimeZone(id).getOffset(now) / 60000;
            // The city comes before the region, with underscores turned into spaces. The sign is
            // chosen separately from the hours and minutes of the absolute offset, so -330 minutes
            // shows as GMT-05:30.
            String label = String.format(Locale.ROOT, "%s, %s (GMT%s%02d:%02d)", id.substring(slash + 1).replace('_', ' '),
                    id.substring(0, slash), minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
            zones.add(new SelectModel(label, id));
        }
        return zones;
    }
}
