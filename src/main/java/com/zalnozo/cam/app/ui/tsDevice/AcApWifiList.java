package com.zalnozo.cam.app.ui.tsDevice;

import com.TsSdklibs.play.DevWifiList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnozo.cam.R;

/**
 * The access points a camera sees (its Wi-Fi scan), as listed on the network settings screen.
 */
public class AcApWifiList {

    /** One row per access point: its SSID, and a mark on the one the camera is joined to. */
    public static class AccessPointAdapter extends BaseQuickAdapter<DevWifiList.WifiInfo, BaseViewHolder> {

        public AccessPointAdapter() {
            super(R.layout.item_ap_wifi);
        }

        @Override
        protected void convert(BaseViewHolder helper, DevWifiList.WifiInfo item) {
            helper.setText(R.id.tv_ssid, item.Ssid)
                    .setChecked(R.id.ck_current, item.isCurrentSelect);
        }
    }
}
