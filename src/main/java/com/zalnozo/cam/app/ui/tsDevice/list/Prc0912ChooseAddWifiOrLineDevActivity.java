/*
 * Offers the ways to add a device of a type given by the caller. start stores the type as an
 * intent extra, onCreate reads it to pick the title and to hide the QR option for type 4, and
 * onViewClicked passes it to the AP and preparation screens.
 */
package com.zalnozo.cam.app.ui.tsDevice.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalnozo.cam.R;
import com.zalnozo.cam.app.ui.Prc0912WithBackActivity;
import com.zalnozo.cam.app.ui.tsDevice.netconfig.Prc0912APSet1Activity;
import com.zalnozo.cam.app.ui.tsDevice.netconfig.Prc0912DevPrepareActivity;
import com.zalnozo.cam.app.ui.tsDevice.netconfig.Prc0912QRSet1Activity;

import androidx.annotation.NonNull;

public class Prc0912ChooseAddWifiOrLineDevActivity extends Prc0912WithBackActivity {
    public int devType;
    public TextView titleView;

    public static void start(Context context, int devType) {
        context.startActivity(new Intent(context, Prc0912ChooseAddWifiOrLineDevActivity.class)
                .putExtra("devType", devType));
    }


    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_choose_add_unline_dev;
    }

    @Override
    public void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra defaults to 1, which takes the cloud-title branch. titleView must
        // already be bound by super.onCreate.
        devType = getIntent().getIntExtra("devType", 1);
        // Only types 1 and 4 change the title; any other value keeps the layout's own title.
        if (devType == 4) {
            titleView.setText(getString(R.string.outdoor_prc0912_dev));
            findViewById(R.id.prc0912_qr_set_net).setVisibility(View.GONE);
        } else if (devType == 1) {
            titleView.setText(getString(R.string.cloud_prc0912_dev));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.prc0912_qr_set_net:
                // The QR screen is started without the device type.
                Prc0912QRSet1Activity.start(getActivity());
                break;
            case R.id.prc0912_AP_connect:
                Prc0912APSet1Activity.launch(getActivity(), devType);
                break;
            case R.id.prc0912_add_line_dev:
                Prc0912DevPrepareActivity.start(getActivity(), null, null, null, devType);
                break;
        }
    }
}
