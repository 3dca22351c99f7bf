/*
 * Shows a serie's latest episodes as posters. A tap runs a sequence of checks before playback.
 * Premium titles can stop it with a dialog. An AdMob rewarded ad can take over, with CallbackTask
 * handling what happens next. An Appnext interstitial can play first, with AdCloseAction opening
 * the episode once it closes. If none of these apply, the episode opens straight away through the
 * holder's openEpisode.
 */
package app.streams.ui;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.databinding.ItemPosterBinding;

import app.ads.config.AdConfig;
import app.ui.DialogHelper;
import app.ui.PosterListAdapter;

/** A serie's latest episodes; tapping one plays it, after an interstitial ad while ads are on. */
public class SeasonAdapter extends PosterListAdapter<LatestEpisodes, SeasonAdapter.SeasonHolder> {
    /**
     * Built once per adapter from the context. It supplies the user agent and other settings that
     * openEpisode passes to the player helpers.
     */
    public final AdConfig settingsManager;

    public SeasonAdapter(Context context) {
        super(context);
        settingsManager = new AdConfig(context);
    }

    @NonNull
    @Override
    public SeasonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeasonHolder(this, inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull SeasonHolder holder, int position) {
        LatestEpisodes episode = items.get(position);
        show(holder.binding, episode.name, episode.stillPath);
        holder.itemView.setOnClickListener(v -> {
            // The || short-circuits, so a locked title shows only the premium dialog and no ad
            // loads. When admob returns true, playback is left to CallbackTask, because the return
            // value comes back as soon as the ad starts loading.
            if (DialogHelper.locked(context, episode.premium) || DialogHelper.admob((Activity) context, new CallbackTask(holder, episode, position))) {
                return;
            }
            // This branch is reached when ads are on but AdMob is not the rewarded network, since
            // admob returns true whenever ads are on and the network is AdMob.
            if (DialogHelper.adsOn(context)) {
                DialogHelper.appnext(context, new AdCloseAction(holder, episode, position), AdLoadedCallback.first,
                        AdOpenedCallback.first, AdClickHandler.firstAd, null);
            } else {
                holder.openEpisode(episode, position);
            }
        });
    }

    public static class SeasonHolder extends RecyclerView.ViewHolder {
        public static int counter;
        public static int adCounter;
        public final SeasonAdapter outer;
        public final ItemPosterBinding binding;

        public SeasonHolder(SeasonAdapter outer, ItemPosterBinding binding) {
            super(binding.root);
            this.outer = outer;
            this.binding = binding;
        }

        /**
         * The episode's own link is played with its mediaId, name and still image. No Media is
         * passed, so the player gets no "movie" extra.
         */
        public void openEpisode(LatestEpisodes episode, int position) {
            DialogHelper.openLatestEpisodeInPlayer(outer.context, episode.getLink(), episode, outer.settingsManager);
        }

        public void playEpisodeAt(LatestEpisodes episode, int position) {
            openEpisode(episode, position);
        }
    }
}
