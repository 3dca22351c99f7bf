/*
 * Handles a broadcast in one of two ways, chosen by the mode fixed at construction. Mode 0 passes
 * connectivity-change broadcasts on to the download queue manager. Any other mode reads a JSON
 * array of device token info from the broadcast's result extras and stores it.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.drama.fansub.ui.downloadmanager.core.model.DownloadQueueManager;

import tokens.DeviceTokenStore;

import org.json.JSONArray;

public class NetworkChangeReceiver extends BroadcastReceiver {

    public static final int DEFAULT_MODE = 0;
    public final int mode;

    public NetworkChangeReceiver(int mode) {
        this.mode = mode;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // The default label comes first, but Java matches case labels regardless of order, so it
        // only catches modes other than DEFAULT_MODE.
        switch (mode)
        {
            default:
            {
                // Passing true makes Android create an empty Bundle when there are no result
                // extras, so a missing key ends at the null check on the string.
                Bundle extras = getResultExtras(true);
                if (extras != null) {
                    String deviceTokenJson = extras.getString("device_token_info_list");
                    if (deviceTokenJson != null) {
                        // A string that is not a JSON array throws here and is dropped, so it
                        // never reaches DeviceTokenStore.
                        try {
                            JSONArray arr = new JSONArray(deviceTokenJson);
                            DeviceTokenStore.save(context, arr);
                        } catch (Exception ignored) {
                        }
                    }
                }
                break;
            }
            case DEFAULT_MODE:
            {
                final String action = intent.getAction();
                if (action!= null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                    DownloadQueueManager.getInstance(context).handleConnectivityChange();
                }
                break;
            }
        }

    }
}
