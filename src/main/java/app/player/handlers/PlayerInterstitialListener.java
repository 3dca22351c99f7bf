/*
 * Listens to an ironSource interstitial for one media item. The ad is shown as soon as it reports
 * ready, and once it closes the player continues with the media through playAfterAd. All other
 * callbacks, failures included, do nothing.
 */
package app.player.handlers;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class PlayerInterstitialListener implements InterstitialListener {

  public final EasyPlexMainPlayer player;
  public final Media media;

  public PlayerInterstitialListener(
    final EasyPlexMainPlayer epMain, final Media media
  ) {
    this.player = epMain;
    this.media = media;
  }

  @Override
  public void onInterstitialAdReady() {
    // The placement name is read from the player's current settings each time an ad becomes ready.
    IronSource.showInterstitial(player.settingsManager.getSettings().getIronsourceInterstitialPlacement()); }

  @Override
  public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
  }

  @Override
  public void onInterstitialAdOpened() {
  }

  @Override
  public void onInterstitialAdClosed() {
    EasyPlexMainPlayer epMain = this.player;
    final Media media = this.media;
    epMain.playAfterAd(media);
  }

  @Override
  public void onInterstitialAdShowSucceeded() {
  }

  @Override
  public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
  }

  @Override
  public void onInterstitialAdClicked() {
  }
}
