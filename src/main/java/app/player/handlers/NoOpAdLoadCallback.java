/*
 * Ad load callback that keeps no reference to the player it is given and does nothing on load or
 * on error.
 */
package app.player.handlers;

import app.ads.callback.AdLoadCallback;
import app.ads.error.AdError;

import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

public class NoOpAdLoadCallback implements AdLoadCallback {

  public NoOpAdLoadCallback(EasyPlexMainPlayer player) {
  }

  @Override
  public void onAdLoad(String messagePlacement) {

  }

  @Override
  public void onError(String error, AdError e) {

  }
}
