/*
 * Handles taps in a media action dialog. Kind 0, which the four-argument constructor always sets,
 * shows a loading toast and then a rewarded ad from the network named in the owner's ad settings.
 * The media and url go to that network's handler method or reward listener, and the dialog is then
 * dismissed. Kind 1 opens the url in an external player and any other kind in a cast app, both
 * through DialogHelper, and the dialog is then hidden.
 */
package app.streams.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.base.BaseActivity;

import app.ui.DialogHelper;

import java.util.Random;

public final class RewardAdClickListener implements View.OnClickListener {
    public final int kind;
    public final MediaActionsFragment.MediaActionsHandler handler;
    public final Media media;
    public final String url;
    public final Dialog dialog;

    /**
     * Fixes kind at 0, so instances built here always take the rewarded-ad path.
     */
    public RewardAdClickListener(MediaActionsFragment.MediaActionsHandler handler, Media media, String url, Dialog dialog) {
        this.kind = 0;
        this.handler = handler;
        this.media = media;
        this.url = url;
        this.dialog = dialog;
    }

    /**
     * Takes url before media, the reverse of the other constructor. A kind of 0 passed here also
     * leads to the ad path.
     */
    public RewardAdClickListener(MediaActionsFragment.MediaActionsHandler handler, String url, Media media, Dialog dialog, int kind) {
        this.kind = kind;
        this.handler = handler;
        this.url = url;
        this.media = media;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                final MediaActionsFragment.MediaActionsHandler handlerCast = (MediaActionsFragment.MediaActionsHandler) handler;
                Media m = media;
                String u = url;
                Dialog d = dialog;
                Toast.makeText(handlerCast.owner.context, R.string.loading_rewards, Toast.LENGTH_SHORT).show();
                // The network name is matched by exact, case-sensitive equals, one branch per
                // name. A null name, or one that matches no branch, shows no ad but still reaches
                // the dismiss below.
                String adNetwork = handlerCast.owner.adConfig.getSettings().getRewardedNetwork();
                // AppLovin is the only network whose name is read from a string resource rather
                // than a literal.
                if (handlerCast.owner.context.getString(R.string.applovin).equals(adNetwork)) {
                    if (handlerCast.owner.rewardAd.isReady()) {
                        handlerCast.owner.rewardAd.showAd();
                    }
                    handlerCast.owner.rewardAd.setListener(new AppLovinRewardListener(handlerCast, u, m));
                } else if ("Vungle".equals(adNetwork)) {
                    handlerCast.showVungleAd(m, u);
                } else if ("Ironsource".equals(adNetwork)) {
                    handlerCast.showIronSourceAd(m, u);
                } else if ("AppNext".equals(adNetwork)) {
                    handlerCast.showAppNextAd(m, u);
                } else if ("StartApp".equals(adNetwork)) {
                    handlerCast.showStartAppAd(m, u);
                } else if ("UnityAds".equals(adNetwork)) {
                    handlerCast.showUnityAd(m, u);
                } else if ("Admob".equals(adNetwork)) {
                    handlerCast.showAdmobAd(m, u);
                } else if ("Facebook".equals(adNetwork)) {
                    handlerCast.showFacebookAd(m, u);
                } else if ("Appodeal".equals(adNetwork)) {
                    // Appodeal is given the context cast to BaseActivity, which throws
                    // ClassCastException if the owner's context is not one.
                    Appodeal.show((BaseActivity) handlerCast.owner.context, Appodeal.REWARDED_VIDEO);
                    Appodeal.setRewardedVideoCallbacks(new AppodealRewardCallback(handlerCast, u, m));
                } else if ("Auto".equals(adNetwork)) {
                    // nextInt(High - Low) + Low is nextInt(7), giving 0 to 6, and each value picks
                    // one network. For example, a draw of 2 shows an Appodeal rewarded video with
                    // its callbacks.
                    Random r = new Random();
                    final int Low = 0;
                    final int High = 7;
                    int result = r.nextInt(High - Low) + Low;
                    switch (result) {
                        case 0:
                            handlerCast.showStartAppAd(m, u);
                            break;
                        case 1:
                            handlerCast.showUnityAd(m, u);
                            break;
                        case 2:
                            Appodeal.show((BaseActivity) handlerCast.owner.context, Appodeal.REWARDED_VIDEO);
                            Appodeal.setRewardedVideoCallbacks(new AppodealRewardCallback(handlerCast, u, m));
                            break;
                        case 3:
                            handlerCast.showFacebookAd(m, u);
                            break;
                        case 4:
                            handlerCast.showVungleAd(m, u);
                            break;
                        case 5:
                            handlerCast.showAppNextAd(m, u);
                            break;
                        case 6:
                            handlerCast.showIronSourceAd(m, u);
                            break;
                        default:
                            handlerCast.showAdmobAd(m, u);
                            break;
                    }
                }
                // Runs after every network branch, including when none matched, so the dialog
                // closes once the ad request has been made, whether or not an ad was shown.
                d.dismiss();
                break;
            case 1:
                final MediaActionsFragment.MediaActionsHandler handlerCast2 = (MediaActionsFragment.MediaActionsHandler) handler;
                String link = url;
                Media m2 = media;
                Dialog d2 = dialog;
                DialogHelper.openMovieInExternalPlayer(handlerCast2.owner.context, link, m2, handlerCast2.owner.adConfig);
                // The player paths hide the dialog, which keeps the instance, while the ad path
                // dismisses it.
                d2.hide();
                break;
            default:
                final MediaActionsFragment.MediaActionsHandler handlerCast3 = (MediaActionsFragment.MediaActionsHandler) handler;
                String link2 = url;
                Media m3 = media;
                Dialog d3 = dialog;
                DialogHelper.openMovieInCastApp(handlerCast3.owner.context, link2, m3, handlerCast3.owner.adConfig);
                d3.hide();
        }
    }
}
