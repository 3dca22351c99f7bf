/*
 * Receives events from a rewarded ad shown before one media item. Only the three-argument onAdEnd
 * acts, sending the player on to this media through playAfterAd. The single-argument onAdEnd and
 * every other callback, errors included, do nothing.
 */
package app.player.handlers;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import app.ads.callback.RewardedAdCallback;
import app.ads.error.AdError;

public class RewardedAdHandler implements RewardedAdCallback {

  public final EasyPlexMainPlayer player;
  public final Media media;

  public RewardedAdHandler(
    final EasyPlexMainPlayer epMain, Media media
  ) {
    this.player = epMain;
    this.media = media;
  }

  @Override
  public void creativeId(String creativeId) {

  }

  @Override
  public void onAdStart(String messagePlacement) {

  }

  @Override
  public void onAdEnd(String messagePlacement) {

  }

  @Override
  public void onAdEnd(String error, boolean completed, boolean clicked) {

    // The error text and the completed and clicked flags are not checked, so an ad that ends with
    // completed false still leads to playback.
    EasyPlexMainPlayer epMain = this.player;
    final Media media = this.media;
    epMain.playAfterAd(media);
  }

  @Override
  public void onAdClick(String messagePlacement) {

  }

  @Override
  public void onAdRewarded(String messagePlacement) {

  }

  @Override
  public void onAdLeftApplication(String messagePlacement) {

  }

  @Override
  public void onAdViewed(String messagePlacement) {

  }

  @Override
  public void onError(String error, AdError e) {

  }

}
