/*
 * Reads the saved user status and, only when it is 0, registers an InterstitialAdListener with
 * IronSource and starts loading an interstitial.
 */
package helper;

import android.content.Context;

import androidx.preference.PreferenceManager;

import com.ironsource.mediationsdk.IronSource;

import app.media.util.PrefUtils;
import app.ui.InterstitialAdListener;

/** Shows an interstitial ad to users who are not premium; it shows as soon as it loads. */
public final class AdHelper {
    public static void showAd(Context context) {
        if (PrefUtils.getUserStatus(PreferenceManager.getDefaultSharedPreferences(context)) == 0) {
            // The listener is set before loading starts so that it receives the callbacks of that
            // load.
            IronSource.setInterstitialListener(new InterstitialAdListener());
            IronSource.loadInterstitial();
        }
    }
}
