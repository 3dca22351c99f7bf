/*
 * Plain holder for the API's settings: ad keys and placements, links, player choices and flags.
 * Every field is public and has a getter that returns it unchanged. Nothing here checks or
 * converts a value, so a field that is never set stays null for text and 0 for numbers.
 */
package settings;

/** The app's settings as the API serves them. */
public class SettingItem {
    public String appVersion;
    public String privacyPolicy;
    public String userAgent;
    public String adUrl;
    public String adWebViewUrl;
    public String appodealAppKey;
    public String ironsourceInterstitialPlacement;
    public String rewardedNetwork;
    public String applovinInterstitialUnitid;
    public String vunglePlacement;
    /**
     * The int fields carry modes and flags whose meaning is decided by the code that reads them.
     */
    public int adWaitMode;
    public int adsMode;
    public int movieAdMode;
    public int watchAdsToUnlock;
    public int linkMode;
    public int player;
    public int playerChooser;
    public int playerMode;
    public int suggestAuth;

    public String getAppVersion() { return appVersion; }
    public String getPrivacyPolicy() { return privacyPolicy; }
    public String getUserAgent() { return userAgent; }
    public String getAdUrl() { return adUrl; }
    public String getAdWebViewUrl() { return adWebViewUrl; }
    public String getAppodealAppKey() { return appodealAppKey; }
    public String getIronsourceInterstitialPlacement() { return ironsourceInterstitialPlacement; }
    public String getRewardedNetwork() { return rewardedNetwork; }
    public String getApplovinInterstitialUnitid() { return applovinInterstitialUnitid; }
    public String getVunglePlacement() { return vunglePlacement; }
    public int getAdWaitMode() { return adWaitMode; }
    public int getAdsMode() { return adsMode; }
    public int getMovieAdMode() { return movieAdMode; }
    public int getWatchAdsToUnlock() { return watchAdsToUnlock; }
    public int getLinkMode() { return linkMode; }
    public int getPlayer() { return player; }
    public int getPlayerChooser() { return playerChooser; }
    public int getPlayerMode() { return playerMode; }
    public int getSuggestAuth() { return suggestAuth; }
}
