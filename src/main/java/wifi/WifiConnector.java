/*
 * Call attach before connect, because connect takes the application context from the attached
 * activity. From Android 10 it registers a network request whose callback binds the process once
 * the network is up, and only the latest callback is kept. Before 10 it adds a network entry and
 * switches the radio to it.
 */
package wifi;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;

/**
 * Joins a Wi-Fi network from the app (a camera's setup hotspot). From Android 10 the system asks
 * the user to confirm, and once joined the process sends its traffic there until
 * bindProcessToNetwork(null); before 10 the network is added and enabled.
 */
public class WifiConnector {
    private Activity activity;
    /**
     * The callback of the last request from Android 10 on, kept so that a later connect can
     * unregister it before it makes a new request.
     */
    private ConnectivityManager.NetworkCallback callback;

    public void attach(Activity activity) {
        this.activity = activity;
    }

    /** pwd "" joins an open network. */
    @SuppressWarnings("deprecation")
    public void connect(String ssid, String pwd) {
        Context app = activity.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            WifiNetworkSpecifier.Builder spec = new WifiNetworkSpecifier.Builder().setSsid(ssid);
            // With no passphrase the specifier describes an open network.
            if (!TextUtils.isEmpty(pwd)) spec.setWpa2Passphrase(pwd);
            // Removing NET_CAPABILITY_INTERNET means the request does not require the network to
            // offer internet access.
            NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .removeCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .setNetworkSpecifier(spec.build())
                    .build();
            ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (callback != null) {
                try {
                    // Unregistering a callback the system has already released throws
                    // IllegalArgumentException, which is ignored.
                    cm.unregisterNetworkCallback(callback);
                } catch (IllegalArgumentException e) {
                    // already released
                }
            }
            callback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    cm.bindProcessToNetwork(network);
                }
            };
            cm.requestNetwork(request, callback);
        } else {
            WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            WifiConfiguration config = new WifiConfiguration();
            // WifiConfiguration needs the SSID and key in double quotes, so the SSID Cam1 becomes
            // "Cam1".
            config.SSID = "\"" + ssid + "\"";
            if (TextUtils.isEmpty(pwd)) {
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            } else {
                config.preSharedKey = "\"" + pwd + "\"";
            }
            int id = wifi.addNetwork(config);
            // addNetwork returns -1 when it fails, and then the current Wi-Fi connection is left
            // as it is.
            if (id != -1) {
                wifi.disconnect();
                wifi.enableNetwork(id, true);
                wifi.reconnect();
            }
        }
    }
}
