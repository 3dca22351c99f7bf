/*
 * Shows the latest anime episodes as posters and wires two taps on each. A poster tap either opens
 * a non-cancelable web ad dialog, whose countdown timer later opens the episode, or fetches the
 * episode's anime at once. The play button checks the premium lock first, then plays directly or
 * routes through the rewarded network named in the ad settings. The adapter keeps the ad settings
 * and the latest countdown; every holder reaches them through its outer reference.
 */
package app.streams.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.appodeal.ads.Appodeal;
import com.drama.fansub.R;
import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.databinding.ItemPosterBinding;

import app.ads.config.AdConfig;
import app.data.repository.MediaRepository;
import app.ui.DialogHelper;
import app.ui.PosterListAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The latest anime episodes. Tapping one opens its anime, after a web ad while ads are on; its play
 * button plays it, after the configured network's rewarded ad while ads are on.
 */
public class HomeAdapter extends PosterListAdapter<LatestEpisodes, HomeAdapter.HomeHolder> {
    /**
     * Read on each play tap for the rewarded network's name, and handed to the player with every
     * episode.
     */
    public final AdConfig settingsManager;
    public boolean webViewLoaded;
    /**
     * Shared by all holders of this adapter, so each new web ad replaces the reference to the
     * previous timer.
     */
    public CountDownTimer countDownTimer;

    public HomeAdapter(Context context) {
        super(context);
        settingsManager = new AdConfig(context);
    }

    @NonNull
    @Override
    public HomeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each holder keeps the adapter to reach its context, ad settings and timer field.
        return new HomeHolder(this, inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeHolder holder, int position) {
        holder.bind(items.get(position));
    }

    public static class HomeHolder extends RecyclerView.ViewHolder {
        public final HomeAdapter outer;
        public final ItemPosterBinding binding;

        public HomeHolder(HomeAdapter outer, ItemPosterBinding binding) {
            super(binding.root);
            this.outer = outer;
            this.binding = binding;
        }

        /**
         * Runs on every bind, so a recycled holder's listeners are replaced and capture the
         * episode now shown.
         */
        void bind(LatestEpisodes episode) {
            outer.show(binding, episode.name, episode.stillPath);
            binding.root.setOnClickListener(v -> {
                // The ads check runs at tap time, not at bind time, so a change in ad state
                // applies to rows already on screen.
                if (DialogHelper.adsOn(outer.context)) {
                    showWebAd(episode);
                } else {
                    openEpisode(episode);
                }
            });
            // In this list the favourite button is reused as the play button.
            binding.favoriteButton.setImageResource(R.drawable.ic_play);
            binding.favoriteButton.setVisibility(View.VISIBLE);
            binding.favoriteButton.setOnClickListener(v -> play(episode));
        }

        /** The web ad runs ten seconds in a dialog; then the episode opens. */
        private void showWebAd(LatestEpisodes episode) {
            Dialog dialog = new Dialog(outer.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.episode_webview);
            // Back presses and outside taps cannot close it, so only the timer ends the ad.
            dialog.setCancelable(false);
            dialog.show();
            // 10000 ms in 1000 ms ticks; the timer receives the dialog and the episode, so opening
            // the episode is left to it.
            outer.countDownTimer = new AdCountDownTimer(this, 10000, 1000, dialog, episode).start();
        }

        private void play(LatestEpisodes episode) {
            // The lock check comes before any ad, so a locked episode never shows one.
            if (DialogHelper.locked(outer.context, episode.premium)) {
                return;
            }
            String network = outer.settingsManager.getSettings().getRewardedNetwork();
            // With ads off, the configured network is ignored.
            if (!DialogHelper.adsOn(outer.context)) {
                playEpisode(episode);
            } else if ("AppLovin".equals(network)) {
                MaxRewardedAd ad = new MaxRewardedAd();
                ad.setListener(new RewardedAdListener(this, episode));
                ad.showAd();
            } else if ("AppNext".equals(network)) {
                DialogHelper.appnext(outer.context, () -> playEpisode(episode), null, null, null, new AdErrorToastListener(this));
            } else if ("Appodeal".equals(network)) {
                Appodeal.setRewardedVideoCallbacks(new AppodealRewardListener(this, episode));
                // The adapter's context must be an Activity here, or the cast throws
                // ClassCastException.
                Appodeal.show((Activity) outer.context, Appodeal.REWARDED_VIDEO);
            } else {
                playEpisode(episode);
            }
        }

        /** Fetches the episode's anime and opens its screen. */
        public void openEpisode(LatestEpisodes episode) {
            // The request runs on the IO scheduler and its result arrives on the main thread,
            // where the observer gets this holder.
            MediaRepository.get(outer.context).apiService.getAnime(episode.mediaId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new AnimeDetailsObserver2(this));
        }

        public void playEpisode(LatestEpisodes episode) {
            // The episode's own link is the URL that plays.
            DialogHelper.openLatestEpisodeInPlayer(outer.context, episode.getLink(), episode, outer.settingsManager);
        }
    }
}
