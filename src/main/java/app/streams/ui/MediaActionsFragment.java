/*
 * A bottom sheet for one title, built from a Media stored as a parcelable argument. onCreateView
 * sets up its state, wires the details, trailer and play buttons to an inner handler, and fills a
 * horizontal list with related movies fetched in the background. The handler fetches the full
 * movie or serie for details and trailer, and for play opens a player dialog whose buttons either
 * play at once or go through a rewarded ad. RewardedPlay is the single callback given to each ad
 * network; whichever completion event it receives plays the first file with the chosen link.
 */
package app.streams.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClosed;
import com.drama.fansub.data.local.entity.Media;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import app.ads.AdPlayer;
import app.ads.callback.RewardedAdCallback;
import app.ads.config.AdConfig;
import app.ads.error.AdError;
import app.data.api.ApiService;
import app.data.repository.MediaRepository;
import app.media.util.DialogAnimator;
import app.media.util.DialogLayoutParamsFactory;
import app.media.util.DialogUtils;
import app.media.util.DialogWindowHelper;
import app.ui.AppDialogs;
import app.ui.DialogHelper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/** A title's actions, shown as a sheet: play it, its details, its trailer and movies like it. */
public class MediaActionsFragment extends DialogFragment {
    public Context context;
    public SharedPreferences prefs;
    public Media media;
    public MediaActionsHandler handler;
    public AdConfig adConfig;
    public MaxRewardedAd rewardAd;

    /**
     * The Media goes into the arguments rather than a constructor, so it comes back when the
     * system re-creates the fragment.
     */
    public static MediaActionsFragment newInstance(Media media) {
        MediaActionsFragment fragment = new MediaActionsFragment();
        Bundle args = new Bundle();
        args.putParcelable("movie", media);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All state is built here, so it is rebuilt with each new view; requireActivity throws if
        // the fragment is not attached.
        context = requireActivity();
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        adConfig = new AdConfig(context);
        rewardAd = new MaxRewardedAd();
        // Read back under the same key newInstance used.
        media = requireArguments().getParcelable("movie");
        handler = new MediaActionsHandler(this);
        View view = inflater.inflate(R.layout.fragment_media_actions, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(DialogHelper.titleOf(media));
        view.findViewById(R.id.details).setOnClickListener(v -> handler.openDetails(media));
        view.findViewById(R.id.trailer).setOnClickListener(v -> handler.openTrailer(media));
        view.findViewById(R.id.play).setOnClickListener(v -> handler.choosePlayer(media));
        MovieListAdapter similar = new MovieListAdapter(context);
        RecyclerView list = view.findViewById(R.id.related);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(similar);
        // Related items always use the movies category, whatever kind the title is; errors are
        // only logged.
        MediaRepository.get(context).related("movies", media).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(similar::setItems, Timber::e);
        return view;
    }

    /**
     * Holds the fragment for its context, ad settings and strings; every action on the sheet
     * starts from here.
     */
    public static class MediaActionsHandler {
        public final MediaActionsFragment owner;

        public MediaActionsHandler(MediaActionsFragment owner) {
            this.owner = owner;
        }

        /** Fetches the movie, or the serie (a name and no title), then opens its screen. */
        void openDetails(Media media) {
            // Whether a title exists picks the request; both kinds of result go to the same
            // observer.
            ApiService api = MediaRepository.get(owner.context).apiService;
            (media.getTitle() != null ? api.getMovie(media.getId()) : api.getSerie(media.getId())).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new MovieDetailsObserver(this));
        }

        /**
         * The player chooser for the title's first link, premium titles for premium users only. A movie's
         * in-app play earns its link with the configured network's rewarded ad while ads are on.
         */
        void choosePlayer(Media media) {
            // The lock check comes first, so a locked title neither opens the dialog nor shows the
            // empty-links message.
            if (DialogHelper.locked(owner.context, media.getPremium())) {
                return;
            }
            // Files take priority: a title with any file never uses its media sources here.
            boolean files = media.getFiles() != null && !media.getFiles().isEmpty();
            // Example: null files and an empty source list show the message and no dialog; empty
            // files with one source take the sources branch below.
            if (!files && (media.getMediaSources() == null || media.getMediaSources().isEmpty())) {
                AppDialogs.showEmptyLinks(owner.context);
                return;
            }
            Dialog dialog = new Dialog(owner.context);
            WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0,
                    DialogUtils.setupWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_bottom_stream, false));
            DialogWindowHelper.prepare(dialog, params);
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The last argument is the action code each listener gets; in this branch the two
            // external players share code 1.
            if (!files) {
                dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new SourceClickListener(this, media, 0, dialog, 0));
                dialog.findViewById(R.id.vlc).setOnClickListener(new SourceClickListener(this, media, 0, dialog, 1));
                dialog.findViewById(R.id.mxPlayer).setOnClickListener(new SourceClickListener(this, media, 0, dialog, 1));
                dialog.findViewById(R.id.webCast).setOnClickListener(new SourceClickListener(this, media, 0, dialog, 2));
            } else {
                // Only the first file's link is offered on every button.
                String url = media.getFiles().get(0).getLink();
                // Read once when the dialog opens, so the choice holds for as long as this dialog
                // is shown.
                boolean ads = DialogHelper.adsOn(owner.context);
                // With ads on, in-app play goes through the rewarded ad; with ads off it uses the
                // plain listener with code 6.
                dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(ads ? new RewardAdClickListener(this, media, url, dialog)
                        : new SourceClickListener(this, media, 0, dialog, 6));
                dialog.findViewById(R.id.vlc).setOnClickListener(new SourceClickListener(this, media, 0, dialog, 7));
                // This button always uses the rewarded listener, through its other constructor
                // (url before media, plus a 1), whatever the ad state.
                dialog.findViewById(R.id.mxPlayer).setOnClickListener(new RewardAdClickListener(this, url, media, dialog, 1));
                dialog.findViewById(R.id.webCast).setOnClickListener(new SourceClickListener(this, media, 0, dialog, 8));
            }
            DialogAnimator.show(dialog, 27, dialog.findViewById(R.id.bt_close), params);
        }

        /** Plays the movie's link in the app's player. */
        public void playMedia(Media media, int position, String url) {
            // position indexes the title's files; the file there is sent together with url, which
            // comes from the caller.
            DialogHelper.openMovieInPlayer(owner.context, url, media, media.getFiles().get(position));
        }

        public void showVungleAd(Media media, String url) {
            // The placement comes from the ad settings; RewardedPlay plays only when onAdEnd
            // reports the ad completed.
            AdPlayer.playAd(owner.adConfig.getSettings().getVunglePlacement(), new RewardedPlay(this, media, url));
        }

        public void showIronSourceAd(Media media, String url) {
            // The listener is set before loading, because readiness is what triggers showing:
            // onInterstitialAdReady shows the ad and its close plays.
            IronSource.setInterstitialListener(new RewardedPlay(this, media, url));
            IronSource.loadInterstitial();
        }

        public void showAppNextAd(Media media, String url) {
            // The app_name string is passed as the ad's id.
            Interstitial ad = new Interstitial(owner.context, owner.getString(R.string.app_name));
            // Playing follows the close, whether or not the ad was watched to its end.
            ad.setOnAdClosedCallback(new RewardedPlay(this, media, url));
            ad.showAd();
        }

        public void showAdmobAd(Media media, String url) {
            // The ad is shown as soon as it loads, and playing follows onUserEarnedReward.
            RewardedAd.load(owner.context, owner.getString(R.string.app_name), new AdRequest.Builder().build(),
                    new RewardedAdLoadCallback() {
                        @Override
                        public void onAdLoaded(RewardedAd ad) {
                            // The fragment must still be attached when the ad loads, since
                            // requireActivity runs at that moment.
                            ad.show(owner.requireActivity(), new RewardedPlay(MediaActionsHandler.this, media, url));
                        }
                    });
        }

        /** The app names no SDK for these networks: their ads fail. */
        public void showStartAppAd(Media media, String url) {
            AppDialogs.showAdsFailedDialog(owner.context);
        }

        public void showUnityAd(Media media, String url) {
            AppDialogs.showAdsFailedDialog(owner.context);
        }

        public void showFacebookAd(Media media, String url) {
            AppDialogs.showAdsFailedDialog(owner.context);
        }

        /** Fetches the movie, or the serie (a name and no title), then opens its trailer. */
        void openTrailer(Media media) {
            // Picks the request exactly as openDetails does; only the observer differs.
            ApiService api = MediaRepository.get(owner.context).apiService;
            (media.getTitle() != null ? api.getMovie(media.getId()) : api.getSerie(media.getId())).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new TrailerObserver(this));
        }
    }

    /** Plays the movie's link once a network's ad was watched to its end. */
    static final class RewardedPlay implements RewardedAdCallback, InterstitialListener, OnAdClosed, OnUserEarnedRewardListener {
        final MediaActionsHandler handler;
        final Media media;
        final String url;

        RewardedPlay(MediaActionsHandler handler, Media media, String url) {
            this.handler = handler;
            this.media = media;
            this.url = url;
        }

        /**
         * Always plays the first file (position 0) with the link captured at construction.
         */
        private void play() {
            handler.playMedia(media, 0, url);
        }

        /**
         * Only a completed view plays; an ad that ends early plays nothing.
         */
        @Override public void onAdEnd(String id, boolean completed, boolean clicked) { if (completed) play(); }
        /**
         * Showing is chained from readiness, so one call to loadInterstitial leads to the ad
         * appearing.
         */
        @Override public void onInterstitialAdReady() { IronSource.showInterstitial(); }
        /**
         * A closed interstitial plays whether or not it was watched through.
         */
        @Override public void onInterstitialAdClosed() { play(); }
        @Override public void onAdClosed() { play(); }
        /**
         * AdMob's reward event is the only one it handles; its close alone does not play.
         */
        @Override public void onUserEarnedReward(RewardItem reward) { play(); }
        /**
         * Events that need no action are left empty.
         */
        @Override public void creativeId(String id) { }
        @Override public void onAdStart(String id) { }
        @Override public void onAdEnd(String id) { }
        @Override public void onAdClick(String id) { }
        @Override public void onAdRewarded(String id) { }
        @Override public void onAdLeftApplication(String id) { }
        @Override public void onAdViewed(String id) { }
        /**
         * Every failure path shows the same failed-ads dialog and plays nothing.
         */
        @Override public void onError(String id, AdError error) { AppDialogs.showAdsFailedDialog(handler.owner.context); }
        @Override public void onInterstitialAdLoadFailed(IronSourceError error) { AppDialogs.showAdsFailedDialog(handler.owner.context); }
        @Override public void onInterstitialAdOpened() { }
        @Override public void onInterstitialAdShowSucceeded() { }
        @Override public void onInterstitialAdShowFailed(IronSourceError error) { AppDialogs.showAdsFailedDialog(handler.owner.context); }
        @Override public void onInterstitialAdClicked() { }
    }
}
