/*
 * Static helpers that adapters and listeners call for ad gating and for launching playback. The ad
 * checks are locked, admob, adsOn and appnext, all driven by AdConfig settings and the user status
 * in default preferences. Launching goes through four routes: play starts the in-app player with a
 * model from MediaIntentFactory, external sends a video intent to another app, web hands over the
 * bare link, and cast loads it on a Cast session. The many open, start and launch methods only
 * choose one of these routes and take the id, title and artwork from their item.
 */
package app.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.MenuItemCompat;
import androidx.mediarouter.app.MediaRouteActionProvider;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.preference.PreferenceManager;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.ads.config.AdConfig;
import app.image.ImageLoader;
import app.media.intent.MediaIntentFactory;
import app.media.util.PrefUtils;
import app.model.episode.EpisodeItem;
import mediafiles.MediaFile;

/** The app shell's shared ad state and screen helpers. */
public class DialogHelper {
    /** Screens opened since the last interstitial ad showed. */
    public static int interstitialCounter;
    /**
     * Package names that startVlc and startMxPlayer pass to external. If the package is not
     * installed, its store page opens instead.
     */
    public static final String VLC = "org.videolan.vlc";
    public static final String MX_PLAYER = "com.mxtech.videoplayer.ad";

    public static void loadLogo(Context context, ImageView imageView) {
        imageView.setImageResource(R.drawable.logo);
    }

    /** Hides the status and navigation bars; when they come back they hide again, at once or after the delay. */
    public static void show(Activity activity, boolean immediately, int delayMillis) {
        // IMMERSIVE keeps the bars hidden until the user swipes them in. The listener is given a
        // handler on the main looper, so its re-hide runs on the UI thread.
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE);
        decor.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(activity, immediately,
                new Handler(Looper.getMainLooper()), delayMillis));
    }

    /** Lets the cast button look for cast devices; true when one is there, so the button shows. */
    public static boolean castButton(MenuItem item) {
        ((MediaRouteActionProvider) MenuItemCompat.getActionProvider(item)).setRouteSelector(new MediaRouteSelector.Builder()
                .addControlCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID))
                .build());
        // The selector only looks for receivers of the default media receiver app. The value
        // returned is the menu item's visibility as it stands once the selector is set.
        return item.isVisible();
    }

    public static int dpToPx(Context context, int dp) {
        // Converts by multiplying by screen density and rounding: 16 dp at density 2.625 gives 42
        // px, and 10 dp at 1.5 gives 15 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        ImageLoader.with(context).load(url).into(imageView);
    }

    /** Plays the link in the app's player; the title it belongs to goes along as "movie" when known. */
    public static void play(Context context, String link, String id, String title, String artwork, Media media) {
        // The type is fixed to "0" and the season to null, so links opened here never carry a
        // season name.
        play(context, link, id, "0", title, null, artwork, media);
    }

    /** Plays the link as a model of the type ("1" a serie's episode, "anime" an anime's) with the season's name. */
    public static void play(Context context, String link, String id, String type, String title, String season, String artwork, Media media) {
        // Only the id, type, title, link, artwork and season are filled in; every other argument
        // to MediaIntentFactory.create is null or zero.
        Intent intent = new Intent(context, EasyPlexMainPlayer.class).putExtra("easyplex_media_key",
                MediaIntentFactory.create(id, null, null, type, title, link, artwork, null, null, season, null, null, null,
                        null, null, null, null, 0, null, null, null, null, null, null, null, 0f));
        // putExtra returns the same intent, so both branches start the same Intent; a null media
        // simply leaves out the "movie" extra.
        context.startActivity(media == null ? intent : intent.putExtra("movie", media));
    }

    /**
     * Opens the link in an external video player (the package's, or any when null) with the title,
     * poster and the settings' user agent; without that player, its store page opens.
     */
    public static void external(Context context, String link, String pkg, String title, String poster, AdConfig settings) {
        Intent intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(link), "video/*")
                .putExtra("title", title).putExtra("poster", poster).putExtra("secure_uri", true);
        Bundle headers = new Bundle();
        // The user agent is read from the settings on every call. The same Bundle is stored under
        // both the platform's HTTP headers key and a plain "headers" key, so apps that read either
        // one see it.
        headers.putString("User-Agent", settings.getSettings().getUserAgent());
        intent.putExtra("android.media.intent.extra.HTTP_HEADERS", headers).putExtra("headers", headers);
        try {
            context.startActivity(pkg == null ? intent : intent.setPackage(pkg));
        } catch (ActivityNotFoundException e) {
            // Only a named package gets the store fallback. With a null package, a missing handler
            // ends the call with nothing opened.
            if (pkg != null) {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException noStore) {
                    // No app store either: nothing opens.
                }
            }
        }
    }

    /** Plays the link on the cast device of the session. */
    public static void cast(CastSession session, String link, String title) {
        MediaMetadata metadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_MOVIE);
        metadata.putString(MediaMetadata.KEY_TITLE, String.valueOf(title));
        // getRemoteMediaClient is called without a null check. QualityPlayCallback checks
        // isConnected before calling through startCast.
        session.getRemoteMediaClient().load(new MediaLoadRequestData.Builder().setMediaInfo(new MediaInfo.Builder(link)
                .setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).setContentType("video/*").setMetadata(metadata).build()).build());
    }

    /** True while the user, not premium, sees ads. */
    public static boolean adsOn(Context context) {
        // Both conditions must hold: ads mode 1 and user status 0. A new AdConfig is built on
        // every call.
        return new AdConfig(context).getSettings().getAdsMode() == 1
                && PrefUtils.getUserStatus(PreferenceManager.getDefaultSharedPreferences(context)) == 0;
    }

    /** True, after showing the premium dialog, when the title is premium and the user is not. */
    public static boolean locked(Context context, int premium) {
        // Only a premium value of 1 locks a title, and only for users with status 0. Every other
        // case returns false without showing a dialog.
        if (premium == 1 && PrefUtils.getUserStatus(PreferenceManager.getDefaultSharedPreferences(context)) == 0) {
            AppDialogs.showPremiumDialog(context);
            return true;
        }
        return false;
    }

    /** Shows an AdMob rewarded ad reporting to the listener, when ads are on and AdMob is the rewarded network. */
    public static boolean admob(Activity activity, OnUserEarnedRewardListener listener) {
        // Returns false without loading anything when ads are off or the rewarded network is not
        // exactly "Admob", so the caller moves on to its other ad or to the content.
        if (!adsOn(activity) || !"Admob".equals(new AdConfig(activity).getSettings().getRewardedNetwork())) {
            return false;
        }
        // The ad unit id is the app_name string. The true below is returned as soon as the load is
        // requested, so content must be started by the listener, which runs only after the reward
        // is earned.
        RewardedAd.load(activity, activity.getString(R.string.app_name), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        ad.show(activity, listener);
                    }
                });
        return true;
    }

    /** Loads and shows an Appnext interstitial reporting to the callbacks given (any may be null). */
    public static void appnext(Context context, OnAdClosed closed, OnAdLoaded loaded, OnAdOpened opened,
            OnAdClicked clicked, OnAdError error) {
        // A new Interstitial is made on each call, using app_name as its placement. Every callback
        // is set before loadAd, and null ones are passed through as they are.
        Interstitial ad = new Interstitial(context, context.getString(R.string.app_name));
        ad.setOnAdClosedCallback(closed);
        ad.setOnAdLoadedCallback(loaded);
        ad.setOnAdOpenedCallback(opened);
        ad.setOnAdClickedCallback(clicked);
        ad.setOnAdErrorCallback(error);
        ad.loadAd();
        ad.showAd();
    }

    /** Hands the link to a web or cast app. */
    public static void web(Context context, String link) {
        // No type or package is set, so any app that views the link's scheme can answer. Unlike
        // external, a missing handler's ActivityNotFoundException reaches the caller.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    /** The title's title; a serie or anime has a name instead. */
    public static String titleOf(Media media) {
        // For example, a serie whose title is null and whose name is "X" gives "X", while a movie
        // with a title keeps its title even if a name is also set.
        return media.getTitle() != null ? media.getTitle() : media.getName();
    }

    public static void playLink(Context context, String link, Media media, AdConfig settings) {
        // Uses the backdrop as artwork and passes the media along as the "movie" extra;
        // playLinkExternal uses the poster instead.
        play(context, link, media.getId(), titleOf(media), media.getBackdropPath(), media);
    }

    public static void playLinkExternal(Context context, String link, Media media, AdConfig settings) {
        external(context, link, null, titleOf(media), media.getPosterPath(), settings);
    }

    /**
     * launchPlayer, startInternalPlayer, launchExternalPlayer and startExternalPlayer lead to the
     * same two episode routes, so they open the same way.
     */
    public static void launchPlayer(Context context, String link, EpisodeItem episode, AdConfig settings) {
        openEpisodeInPlayer(context, link, episode, settings);
    }

    public static void launchExternalPlayer(Context context, String link, EpisodeItem episode, AdConfig settings) {
        openEpisodeInExternalPlayer(context, link, episode, settings);
    }

    /**
     * This and the other web and cast-app variants open only the link through web; the item and
     * settings do not change what opens.
     */
    public static void launchWebPlayer(Context context, String link, EpisodeItem episode, AdConfig settings) {
        web(context, link);
    }

    public static void openLatestEpisodeInPlayer(Context context, String link, LatestEpisodes episode, AdConfig settings) {
        // A latest episode plays with its mediaId, name and still image. Because media is null,
        // the player gets type "0", no season and no "movie" extra.
        play(context, link, episode.mediaId, episode.name, episode.stillPath, null);
    }

    public static void openLatestEpisodeInExternalPlayer(Context context, String link, LatestEpisodes episode, AdConfig settings) {
        external(context, link, null, episode.name, episode.stillPath, settings);
    }

    public static void openLatestEpisodeInCastApp(Context context, String link, LatestEpisodes episode, AdConfig settings) {
        web(context, link);
    }

    public static void openEpisodeInPlayer(Context context, String link, EpisodeItem episode, AdConfig settings) {
        // An EpisodeItem plays with its own id, name and still image, through the same type "0"
        // route that is used for a movie link.
        play(context, link, episode.id, episode.getName(), episode.getStillPath(), null);
    }

    public static void openEpisodeInExternalPlayer(Context context, String link, EpisodeItem episode, AdConfig settings) {
        external(context, link, null, episode.getName(), episode.getStillPath(), settings);
    }

    public static void openEpisodeInCastApp(Context context, String link, EpisodeItem episode, AdConfig settings) {
        web(context, link);
    }

    public static void openMovieInPlayer(Context context, String link, Media media, MediaFile file) {
        // Gives the same result as playLink: backdrop artwork, with the media as the "movie"
        // extra.
        play(context, link, media.getId(), titleOf(media), media.getBackdropPath(), media);
    }

    public static void openMovieInExternalPlayer(Context context, String link, Media media, AdConfig settings) {
        playLinkExternal(context, link, media, settings);
    }

    public static void openMovieInCastApp(Context context, String link, Media media, AdConfig settings) {
        web(context, link);
    }

    public static void startInternalPlayer(Context context, String link, EpisodeItem episode, AdConfig settings) {
        openEpisodeInPlayer(context, link, episode, settings);
    }

    public static void startExternalPlayer(Context context, String link, EpisodeItem episode, AdConfig settings) {
        openEpisodeInExternalPlayer(context, link, episode, settings);
    }

    public static void startWebPlayer(Context context, String link, EpisodeItem episode, AdConfig settings) {
        web(context, link);
    }

    public static void startVlc(Context context, String link, EpisodeItem episode, AdConfig settings) {
        // Targets the package in the VLC constant, so if that app is missing its store page opens
        // instead; startMxPlayer does the same with MX_PLAYER.
        external(context, link, VLC, episode.getName(), episode.getStillPath(), settings);
    }

    public static void startMxPlayer(Context context, String link, EpisodeItem episode, AdConfig settings) {
        external(context, link, MX_PLAYER, episode.getName(), episode.getStillPath(), settings);
    }

    public static void startWebCast(Context context, String link, EpisodeItem episode, AdConfig settings) {
        // QualityOptionClick uses this for every kind other than 0 and 1, handing the link to any
        // viewing app.
        web(context, link);
    }
}
