package app.player.handlers;

import com.appodeal.ads.Appodeal;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import app.ads.config.AdConfig;

/**
 * Utility for initializing the Appodeal ad SDK with a provided configuration.
 */
public final class AppodealHelper {

  /**
   * Starts Appodeal for the given ad type with the app key from the config settings.
   * config.getSettings() must not be null.
   */
  public static void initAppodeal(
    final AdConfig config,
    final EasyPlexMainPlayer activity,
    final int adType
  ) {
    Appodeal.initialize(
      activity,
      config.getSettings().getAppodealAppKey(),
      adType);
  }
}
