/*
 * Listens to an AppLovin MAX interstitial shown before playing one media item. Only closing the ad
 * has an effect: the player loads its next interstitial and then continues with this media through
 * playAfterAd. Loading, display, click and failure callbacks do nothing.
 */
package app.player.handlers;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

public class PlayerAdListener implements MaxAdListener {

  public final Media media;

  public final EasyPlexMainPlayer player;

  public PlayerAdListener(
    EasyPlexMainPlayer epMain, Media media
  ) {
    this.player = epMain;
    this.media = media;
  }

  @Override
  public void onAdLoaded(MaxAd ad) {
  }

  @Override
  public void onAdDisplayed(MaxAd ad) {
  }

  @Override
  public void onAdHidden(MaxAd ad) {
    EasyPlexMainPlayer epMain = this.player;
    final Media media = this.media;
    // The next interstitial loads as this one closes, so the next unlock finds one ready.
    epMain.maxInterstitialAd.loadAd();
    // Playback resumes only after the reload has been requested.
    epMain.playAfterAd(media);
  }

  @Override
  public void onAdClicked(MaxAd ad) {
  }

  @Override
  public void onAdLoadFailed(String adUnitId, MaxError error) {
  }

  @Override
  public void onAdDisplayFailed(MaxAd ad, MaxError error) {
  }

}
