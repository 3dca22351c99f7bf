/*
 * Shows the latest serie episodes as posters. Binding sets a click listener that has the holder
 * fetch the episode's serie by its media id in the background and pass the result to
 * SerieDetailsObserver. The holder also offers playEpisode, which sends a given URL to the player
 * together with the adapter's ad settings.
 */
package app.streams.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.databinding.ItemPosterBinding;

import app.ads.config.AdConfig;
import app.data.repository.MediaRepository;
import app.ui.DialogHelper;
import app.ui.PosterListAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** The latest serie episodes; tapping one opens its serie. */
public class LatestEpisodesAdapter extends PosterListAdapter<LatestEpisodes, LatestEpisodesAdapter.SeriesActionsHandler> {
    /**
     * Handed to the player by playEpisode; binding does not read it.
     */
    public final AdConfig adConfig;

    public LatestEpisodesAdapter(Context context) {
        super(context);
        adConfig = new AdConfig(context);
    }

    @NonNull
    @Override
    public SeriesActionsHandler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SeriesActionsHandler(this, inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull SeriesActionsHandler holder, int position) {
        LatestEpisodes episode = items.get(position);
        show(holder.binding, episode.name, episode.stillPath);
        // Set on each bind, so a recycled holder opens the serie of the episode it now shows.
        holder.itemView.setOnClickListener(v -> holder.openSerie(episode));
    }

    public static class SeriesActionsHandler extends RecyclerView.ViewHolder {
        public final LatestEpisodesAdapter owner;
        public final ItemPosterBinding binding;

        public SeriesActionsHandler(LatestEpisodesAdapter owner, ItemPosterBinding binding) {
            super(binding.root);
            this.owner = owner;
            this.binding = binding;
        }

        /** Plays the episode's link in the app's player. */
        public void playEpisode(LatestEpisodes episode, String url, int position) {
            // The url argument, not the episode's own link, is what plays.
            DialogHelper.openLatestEpisodeInPlayer(owner.context, url, episode, owner.adConfig);
        }

        void openSerie(LatestEpisodes episode) {
            // The serie is looked up by the episode's mediaId on the IO scheduler; the observer
            // runs on the main thread with this holder.
            MediaRepository.get(owner.context).apiService.getSerie(episode.mediaId).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new SerieDetailsObserver(this));
        }
    }
}
