package com.zalnozo.cam.app.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnozo.cam.R;
import com.zalnozo.cam.app.json.MultiChannelAlarm;

import java.util.Locale;

/**
 * One row per day of an alarm time plan (row position = day, named from R.array.weeks), showing
 * up to four time slots as "HH:mm-HH:mm". Each shown slot (ll00..ll03) is a registered child
 * view, so a tap on it reaches the screen's item-child listener; slots the day does not have are
 * hidden.
 */
public class AlarmTimerAdapter extends BaseQuickAdapter<MultiChannelAlarm.TimePlan, BaseViewHolder> {
    private static final int[] SLOT_VIEWS = {R.id.ll00, R.id.ll01, R.id.ll02, R.id.ll03};
    private static final int[] SLOT_TEXTS = {R.id.prc0912_tv_slot0, R.id.prc0912_tv_slot1, R.id.prc0912_tv_slot2, R.id.prc0912_tv_slot3};
    private final String[] days;

    public AlarmTimerAdapter(Context context) {
        super(R.layout.lay_prc0912item_alarm_timer);
        days = context.getResources().getStringArray(R.array.weeks);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiChannelAlarm.TimePlan item) {
        int day = getData().indexOf(item);
        helper.setText(R.id.prc0912_tv_day, day >= 0 && day < days.length ? days[day] : "");
        MultiChannelAlarm.TimeSlot[] slots = item.getTime();
        for (int i = 0; i < SLOT_VIEWS.length; i++) {
            View slotView = helper.getView(SLOT_VIEWS[i]);
            if (slots != null && i < slots.length && slots[i] != null) {
                slotView.setVisibility(View.VISIBLE);
                helper.setText(SLOT_TEXTS[i], format(slots[i].getStart()) + "-" + format(slots[i].getEnd()));
                helper.addOnClickListener(SLOT_VIEWS[i]);
            } else {
                slotView.setVisibility(View.GONE);
            }
        }
    }

    private static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds % 3600 / 60);
    }
}
