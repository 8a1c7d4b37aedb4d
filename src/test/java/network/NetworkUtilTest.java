/*
 * Checks that NetworkUtil.getWifiSsid returns the connected network name without quotes, and an
 * empty string when the connection info carries no SSID. Robolectric shadows set the WifiInfo that
 * the Wi-Fi manager reports.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

    /** AP setup matches the camera's hotspot name in the SSID and names the new node after it. */
    @Test
    public void ssidComesWithoutQuotesAndEmptyWhenUnknown() {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The shadow is given a bare name, and the test expects exactly that name back.
        shadowOf(info).setSSID("TSAP_123456");
        shadowOf(wifi).setConnectionInfo(info);
        assertEquals("TSAP_123456", NetworkUtil.getWifiSsid(context));

        // A fresh WifiInfo has no SSID set, and the result must then be an empty string rather
        // than whatever the platform reports for an unknown network.
        shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance());
        assertEquals("", NetworkUtil.getWifiSsid(context));
    }
}
