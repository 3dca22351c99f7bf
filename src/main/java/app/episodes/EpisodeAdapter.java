/*
 * Binds a season's episodes into poster rows and supplies the static helpers the source dialogs
 * share. firstSeason turns a title's first media source into an EpisodeGroup. links and labels
 * turn an episode's sources into parallel rows and dialog labels, and choose shows them. Each
 * bound row starts streaming on click, downloads from the repurposed favorite button and opens the
 * owner's source list from the watchlist button.
 */
package app.episodes;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.databinding.ItemPosterBinding;
import com.drama.fansub.ui.base.DetailsActivity;
import com.drama.fansub.ui.base.EpisodesFragment;

import java.util.ArrayList;

import adapters.EpisodeDownloads;
import adapters.EpisodeStreams;
import java.util.List;

import app.media.model.MediaSource;
import app.model.ListItem;
import app.model.episode.EpisodeItem;
import app.model.group.EpisodeGroup;
import app.ui.PosterListAdapter;
import episode.SourceItem;

/** The episodes of a season, each with its sources and a download button. */
public class EpisodeAdapter extends PosterListAdapter<EpisodeItem, EpisodeAdapter.EpisodeViewHolder> {
    public final EpisodesFragment owner;

    public EpisodeAdapter(EpisodesFragment owner) {
        super(owner.context);
        this.owner = owner;
        // Items are read from the owner's group once, here; a later change of group needs another
        // setItems call.
        setItems(owner.group.getEpisodes());
    }

    /** The title's first season as a group of episodes. */
    public static EpisodeGroup firstSeason(Media media) {
        // Only index 0 is used, and a title with no media sources throws IndexOutOfBoundsException
        // here.
        MediaSource season = media.getMediaSources().get(0);
        EpisodeGroup group = new EpisodeGroup();
        group.name = season.name;
        // The group shares the season's list object, so an edit made through either one shows in
        // both.
        group.episodes = season.getEpisodes();
        return group;
    }

    /** The episode's sources as list rows: the server shown, the link played. */
    public static ArrayList<ListItem> links(EpisodeItem episode) {
        ArrayList<ListItem> links = new ArrayList<>();
        // One row per source, in source order; an episode with no sources gives an empty list.
        for (SourceItem source : episode.getSources()) {
            ListItem link = new ListItem();
            link.label = source.getServer();
            link.url = source.getLink();
            links.add(link);
        }
        return links;
    }

    public static CharSequence[] labels(List<ListItem> links) {
        // labels[i] is links.get(i).label, so the index a dialog pick reports also indexes links.
        // Example: sources A and B give labels {A, B}; picking B reports 1, and links.get(1) holds
        // B's link.
        CharSequence[] labels = new CharSequence[links.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = links.get(i).label;
        }
        return labels;
    }

    /** A list dialog of the labels; a pick goes to the listener. */
    public static void choose(Context context, CharSequence[] labels, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context, R.style.MyAlertDialogTheme).setTitle(R.string.sources)
                .setItems(labels, listener).show();
    }

    @NonNull
    @Override
    public EpisodeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(this, inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull EpisodeViewHolder holder, int position) {
        EpisodeItem episode = items.get(position);
        show(holder.binding, episode.getName(), episode.getStillPath());
        // position is captured at bind time and passed along with the episode to the streamer.
        holder.itemView.setOnClickListener(v -> new EpisodeStreams.EpisodeStreamer(owner).stream(episode, position));
        holder.binding.favoriteButton.setVisibility(View.VISIBLE);
        // The favorite button is reused as the download button and given the download icon.
        holder.binding.favoriteButton.setImageResource(R.drawable.ic_download);
        holder.binding.favoriteButton.setOnClickListener(v -> new EpisodeDownloads.EpisodeDownloader(owner).download(episode, position));
        holder.binding.watchlist.setVisibility(View.VISIBLE);
        holder.binding.watchlist.setText(R.string.sources);
        holder.binding.watchlist.setOnClickListener(v -> owner.sources(holder, episode));
    }

    public static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        public final EpisodeAdapter parent;
        public final ItemPosterBinding binding;

        public EpisodeViewHolder(EpisodeAdapter parent, ItemPosterBinding binding) {
            super(binding.root);
            this.parent = parent;
            this.binding = binding;
        }

        /** Plays the link of a serie's episode in the app's player, the season going along. */
        public static void playStream(EpisodeAdapter parent, EpisodeGroup group, History history, int index, String url) {
            // Playback goes through the owner fragment's callback owner activity and carries the
            // fragment's media.
            DetailsActivity.playEpisode(parent.owner.callback.owner, url, history, group, parent.owner.media);
        }

        /** Plays the link of an anime's episode in the app's player, the season going along. */
        public static void playSource(EpisodeAdapter parent, EpisodeGroup group, History history, int index, String url) {
            playStream(parent, group, history, index, url);
        }
    }
}
