/*
 * Chooses an ad network by the rewarded network name in the app settings and starts that network's
 * ad with a listener or handler that carries the player and media. Names are compared exactly, so
 * a null or unmatched name shows no ad.
 */
package app.media.util;

import android.app.Dialog;
import android.view.View;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;
import com.ironsource.mediationsdk.IronSource;

import app.ads.AdPlayer;
import app.player.handlers.NoOpAdLoadCallback;
import app.player.handlers.PlayerAdListener;
import app.player.handlers.PlayerInterstitialListener;
import app.player.handlers.RewardedAdHandler;
import settings.SettingItem;

/** Closes the unlock dialog and shows an ad of the settings' network; the ad's end plays the media. */
public class WatchAdsClickListener implements View.OnClickListener {
    public final EasyPlexMainPlayer player;
    public final Media media;
    public final Dialog dialog;

    public WatchAdsClickListener(EasyPlexMainPlayer player, Media media, Dialog dialog) {
        this.player = player;
        this.media = media;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first on every path, even when no ad follows.
        dialog.dismiss();
        SettingItem settings = player.settingsManager.getSettings();
        String network = settings.getRewardedNetwork();
        // If the AppLovin interstitial isn't ready, the chain moves on, and because that name
        // matches neither literal, nothing is shown.
        if (player.getString(R.string.applovin).equals(network) && player.maxInterstitialAd.isReady()) {
            player.maxInterstitialAd.setListener(new PlayerAdListener(player, media));
            player.maxInterstitialAd.showAd();
        } else if ("Ironsource".equals(network)) {
            IronSource.setInterstitialListener(new PlayerInterstitialListener(player, media));
            IronSource.loadInterstitial();
        } else if ("Vungle".equals(network)) {
            // The Vungle ad is loaded and then played at once, both with the same placement.
            AdPlayer.loadAd(settings.getVunglePlacement(), new NoOpAdLoadCallback(player));
            AdPlayer.playAd(settings.getVunglePlacement(), new RewardedAdHandler(player, media));
        }
    }
}
