/*
 * Keeps an activity's context, preferences, ad settings and an interstitial that starts loading at
 * construction, plus a handler that carries out watching a live stream. watch checks the premium
 * lock, fetches the stream by id in the background and hands it to MediaResultObserver. playMedia
 * builds a MediaModel and starts the player; showDialog offers the in-app player, two external
 * players and web cast for the first link of a stream's first source.
 */
package app.streams.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.Window;
import android.view.WindowManager;

import androidx.preference.PreferenceManager;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;

import app.ads.config.AdConfig;
import app.data.repository.MediaRepository;
import app.media.intent.MediaIntentFactory;
import app.media.intent.MediaModel;
import app.media.util.DialogAnimator;
import app.media.util.DialogLayoutParamsFactory;
import app.media.util.DialogUtils;
import app.media.util.DialogWindowHelper;
import app.ui.DialogHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The live stream screen's watch action; the ad and premium rules decide how a stream plays. */
public class MediaActions {
    public final Context context;
    public final SharedPreferences prefsContext;
    public final AdConfig prefs;
    public final MaxInterstitialAd adManager;
    /**
     * Written into both category slots of the player's model by playMedia.
     */
    public final String mediaCategory = "streaming";
    /**
     * Built during field initialisation, before the constructor body sets context and prefs; the
     * handler reads those fields only when its methods are called.
     */
    public final MediaActionsHandler handler = new MediaActionsHandler(this);
    public CountDownTimer adTimer;
    public boolean adLoaded;
    /**
     * Overwritten by each playMedia call, so it holds the model of the stream started last.
     */
    public MediaModel mediaModel;

    public MediaActions(Activity activity) {
        context = activity;
        prefsContext = PreferenceManager.getDefaultSharedPreferences(activity);
        prefs = new AdConfig(activity);
        // The unit id comes from the ad settings, and loading begins as soon as the object is
        // built.
        adManager = new MaxInterstitialAd(prefs.getSettings().getApplovinInterstitialUnitid(), activity);
        adManager.loadAd();
    }

    public static class MediaActionsHandler {
        public final MediaActions fragment;

        public MediaActionsHandler(MediaActions fragment) {
            this.fragment = fragment;
        }

        /** Fetches the stream, then plays it as the rules allow; premium streams for premium users only. */
        public void watch(Media stream) {
            // Returning before the request means a locked stream makes no network call.
            if (DialogHelper.locked(fragment.context, stream.getStreamPremium())) {
                return;
            }
            MediaRepository.get(fragment.context).apiService.getStream(stream.getId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new MediaResultObserver(this));
        }

        /** Plays the stream in the app's player. */
        public void playMedia(Media media) {
            // Only the id, title, stream URL, backdrop, media type, poster, name and vote average
            // are filled, with 0 in the numeric slot; every other slot is null.
            fragment.mediaModel = MediaIntentFactory.create(media.getId(), null, null, fragment.mediaCategory,
                    media.getTitle(), media.getStreamUrl(), media.getBackdropPath(), null, null, null, null, null, null,
                    null, null, null, media.getMediaType(), 0, null, media.getPosterPath(), null, null, null,
                    fragment.mediaCategory, media.getName(), media.getVoteAverage());
            // The stream travels twice: as the model under easyplex_media_key and as the Media
            // itself under movie.
            fragment.context.startActivity(new Intent(fragment.context, EasyPlexMainPlayer.class)
                    .putExtra("easyplex_media_key", fragment.mediaModel).putExtra("movie", media));
        }

        /** The player chooser for the stream's first source; a stream without sources plays its stream URL. */
        public static void showDialog(MediaActionsHandler handler, Media media, String type) {
            // A null list and an empty list both fall back to the stream URL, before any dialog is
            // created.
            if (media.getMediaSources() == null || media.getMediaSources().isEmpty()) {
                handler.playMedia(media);
                return;
            }
            Context context = handler.fragment.context;
            // Expects the first source to have an episode with a source; only index 0 at each
            // level is offered, so later sources and episodes are unreachable from this dialog.
            String url = media.getMediaSources().get(0).getEpisodes().get(0).getSources().get(0).getLink();
            Dialog dialog = new Dialog(context);
            // The same params object is adjusted after prepare and then passed on to
            // DialogAnimator.show.
            WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0,
                    DialogUtils.setupWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_bottom_stream, false));
            DialogWindowHelper.prepare(dialog, params);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The in-app choice receives the Media, type and the dialog, not the resolved url.
            dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new PlayerLaunchClickListener2(handler, media, null,
                    type, media.getTitle(), 0, media.getBackdropPath(), null, null, null, null, null, null, null, 0, null,
                    null, null, media.getVoteAverage(), dialog));
            dialog.findViewById(R.id.vlc).setOnClickListener(v -> {
                // Both external choices use the same url and differ only in the player constant;
                // each hides the dialog rather than dismissing it.
                DialogHelper.external(context, url, DialogHelper.VLC, media.getTitle(), media.getPosterPath(), handler.fragment.prefs);
                dialog.hide();
            });
            dialog.findViewById(R.id.mxPlayer).setOnClickListener(v -> {
                DialogHelper.external(context, url, DialogHelper.MX_PLAYER, media.getTitle(), media.getPosterPath(), handler.fragment.prefs);
                dialog.hide();
            });
            dialog.findViewById(R.id.webCast).setOnClickListener(v -> {
                // Web cast gets only the link, with no title or poster.
                DialogHelper.web(context, url);
                dialog.hide();
            });
            DialogAnimator.show(dialog, 28, dialog.findViewById(R.id.bt_close), params);
        }
    }
}
