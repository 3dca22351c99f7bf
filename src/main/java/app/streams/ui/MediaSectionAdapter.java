/*
 * A paged home row of titles of one type, fixed when the adapter is built; all holders share its
 * context, repository, ad settings and scratch fields. Binding sets the title and poster, a tap
 * that records history and opens the title, possibly after an interstitial, and, depending on
 * type, a long press for the action sheet, a watchlist button, a favourite toggle and a
 * first-episode play button. Favourite state is read from the repository on each bind and again
 * after each toggle, whose database write runs in the background.
 */
package app.streams.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.appnext.core.callbacks.OnAdError;
import com.drama.fansub.data.local.entity.Animes;
import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.local.entity.Series;
import com.drama.fansub.databinding.ItemPosterBinding;
import com.google.android.gms.cast.framework.CastSession;
import com.google.gson.Gson;

import app.ads.config.AdConfig;
import app.data.repository.MediaRepository;
import app.image.ImageLoader;
import app.media.model.MediaSource;
import app.media.intent.MediaModel;
import app.model.episode.EpisodeItem;
import app.player.quality.QualityFetcher;
import app.ui.DialogHelper;
import app.ui.TitleHolder;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * A home row of titles of one type ("movie", "serie", "anime" or "streaming"), page by page. Series
 * and anime can be kept as favourites and play their first episode, series put on the watchlist; a long
 * press on a movie or serie shows its actions.
 */
public class MediaSectionAdapter extends PagedListAdapter<Media, MediaSectionAdapter.MediaSectionHolder> {
    /**
     * Items match, and count as unchanged, when their ids are equal; no other field is compared,
     * and id must not be null.
     */
    private static final DiffUtil.ItemCallback<Media> SAME_ID = new DiffUtil.ItemCallback<Media>() {
        @Override
        public boolean areItemsTheSame(@NonNull Media a, @NonNull Media b) {
            return a.id.equals(b.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Media a, @NonNull Media b) {
            return a.id.equals(b.id);
        }
    };

    public final Context context;
    public final String type;
    /** The row's type as the player's models carry it. */
    public final String mediaType;
    public final String mediaCategory;
    public final String playerExtra;
    public final String rowType;
    public final AdConfig settingsManager;
    public final AdConfig settings;
    public final AdConfig prefs;
    /** The model of what the row plays last. */
    public MediaModel mediaModel;
    public MediaModel playbackKey;
    public final MediaRepository repository;
    /** The row's last favourite change: the title and its status. */
    public History history;
    /**
     * Written by toggleFavorite on an IO thread just before its DatabaseTask runs; shared by all
     * holders of the row, so each toggle overwrites the values of the one before.
     */
    public Animes anime;
    public Series series;
    public boolean isFavorite;
    /** The cast framework's current session, handed to the rows' stream choices. */
    public CastSession castSession;

    public MediaSectionAdapter(Context context, String type) {
        super(SAME_ID);
        this.context = context;
        // All five type strings hold the same value, the type passed in.
        this.type = mediaType = mediaCategory = playerExtra = rowType = type;
        // The three settings fields are one and the same instance.
        settingsManager = settings = prefs = new AdConfig(context);
        repository = MediaRepository.get(context);
    }

    @NonNull
    @Override
    public MediaSectionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaSectionHolder(this, ItemPosterBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaSectionHolder holder, int position) {
        // getItem on a paged list can also trigger loading around this position.
        holder.bind(getItem(position));
    }

    /** The media as another of its entity kinds. */
    public static <T> T copy(Media media, Class<T> type) {
        // Converts through a JSON round trip, so only fields whose names match in T carry over;
        // the others keep T's defaults.
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(media), type);
    }

    public static class MediaSectionHolder extends TitleHolder {
        public static int counter;
        public static int adCounter;
        public final MediaSectionAdapter outer;
        public final MediaSectionAdapter adapter;
        public final MediaSectionAdapter fragment;
        public final ItemPosterBinding binding;

        public MediaSectionHolder(MediaSectionAdapter outer, ItemPosterBinding binding) {
            super(binding.root, outer.context);
            // adapter and fragment are the same object as outer.
            this.outer = adapter = fragment = outer;
            this.binding = binding;
        }

        /** Plays the episode's link on the cast device of the session. */
        public void startCast(EpisodeItem episode, CastSession session, String url, Media media) {
            // Only the session, the url and the episode's name reach the cast.
            DialogHelper.cast(session, url, episode.getName());
        }

        public void play(EpisodeItem episode, CastSession session, String url, Media media) {
            startCast(episode, session, url, media);
        }

        /**
         * Runs on every bind, so a recycled view gets fresh listeners; the type is fixed per
         * adapter, so the long-press choice is the same for every bind in one row.
         */
        void bind(Media media) {
            binding.title.setText(DialogHelper.titleOf(media));
            ImageLoader.with(outer.context).load(media.getPosterPath()).into(binding.poster);
            binding.root.setOnClickListener(v -> open(media));
            if (outer.type.equals("movie") || outer.type.equals("serie")) {
                binding.root.setOnLongClickListener(v -> {
                    MediaActionsFragment.newInstance(media).show(
                            ((FragmentActivity) outer.context).getSupportFragmentManager(), "actions");
                    return true;
                });
            }
            // The watchlist listener is set even where the button is hidden, but only serie rows
            // can be tapped.
            binding.watchlist.setVisibility(outer.type.equals("serie") ? View.VISIBLE : View.GONE);
            binding.watchlist.setOnClickListener(new WatchlistToggleListener(this, media));
            boolean favorite = outer.type.equals("anime") || outer.type.equals("serie");
            binding.favoriteButton.setVisibility(favorite ? View.VISIBLE : View.GONE);
            // The play button follows the favourite rule, so a first-episode play is only
            // reachable from anime and serie rows.
            binding.play.setVisibility(favorite ? View.VISIBLE : View.GONE);
            binding.play.setOnClickListener(v -> playFirstEpisode(media));
            if (favorite) {
                binding.favoriteButton.setOnClickListener(v -> toggleFavorite(media));
                // Queried on every bind; the status goes to FavoriteStatusObserver on the main
                // thread together with this holder.
                outer.repository.favoriteStatus(media.id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new FavoriteStatusObserver(this));
            }
        }

        /** Saves the title to the history, then opens it, after an interstitial ad while ads are on. */
        void open(Media media) {
            // The history entry is stored on the adapter before DatabaseTask 0 runs in the
            // background; opening the title does not wait for that write.
            outer.history = History.of(media, outer.type);
            run(new DatabaseTask(this, 0));
            // One close handler serves both paths: with ads on the interstitial receives it, with
            // ads off its close runs at once.
            AdCloseHandler opening = new AdCloseHandler(this, outer.type, media);
            if (DialogHelper.adsOn(outer.context)) {
                DialogHelper.appnext(outer.context, opening, AdLoadedTracker.first, AdOpenedTracker.first,
                        AdClickAction.firstAd, adError());
            } else {
                opening.onAdClosed();
            }
        }

        /**
         * Plays the title's first episode, premium titles for premium users only; a video host's link
         * goes through the host's qualities.
         */
        void playFirstEpisode(Media media) {
            if (DialogHelper.locked(outer.context, media.getPremium())) {
                return;
            }
            // Expects at least one media source with one episode, and, for a host link, one
            // source; any empty list here makes get(0) throw.
            MediaSource season = media.getMediaSources().get(0);
            EpisodeItem episode = season.getEpisodes().get(0);
            String link = episode.getLink();
            // Links that are not on a video host play directly; host links are resolved by
            // QualityFetcher, with StreamSelector for serie rows (using the first source's server)
            // and QualitySelectCallback for anime.
            if (!QualityFetcher.isHost(link)) {
                DialogHelper.openEpisodeInPlayer(outer.context, link, episode, outer.settings);
            } else if (outer.type.equals("serie")) {
                QualityFetcher.fetch(outer.context, link, new StreamSelector(this, outer.castSession, media,
                        episode.getSources().get(0).getServer(), link, media.getName(), 0, episode.getStillPath(),
                        episode.getEpisodeNumber(), season.name, episode.getOverview(), media.getReleaseDate(),
                        media.getGenreName(), null, null, 0, media.getPosterPath(), null, null, media.getVoteAverage()));
            } else {
                QualityFetcher.fetch(outer.context, link, new QualitySelectCallback(this, outer.castSession, media, 0,
                        outer.type, media.getName(), episode.getStillPath(), episode.getEpisodeNumber(), season.name,
                        media.getPosterPath(), media.getBackdropPath(), episode.getOverview(), media.getGenreName(), null,
                        media.getPosterPath(), null, null, media.getVoteAverage()));
            }
        }

        /** The row's listener for ad errors; none by default. */
        OnAdError adError() {
            return null;
        }

        /** Adds the title to the favourites, or removes it when it is one. */
        void toggleFavorite(Media media) {
            boolean anime = outer.type.equals("anime");
            // The count, both copies and the write run in one background action, and andThen
            // re-reads the status only once the write is done. Example: an existing anime
            // favourite gives code 1 and a new one 2; for other types the codes are 3 and 4.
            Completable.fromAction(() -> {
                outer.isFavorite = outer.repository.mediaDao.countFavorite(media.id) > 0;
                outer.anime = copy(media, Animes.class);
                outer.series = copy(media, Series.class);
                // Runs synchronously inside the action, so the status re-read that follows sees
                // its result.
                new DatabaseTask(this, outer.isFavorite ? (anime ? 1 : 3) : (anime ? 2 : 4)).run();
            }).andThen(outer.repository.favoriteStatus(media.id)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new FavoriteStatusObserver(this));
        }

        /**
         * Fire-and-forget on the IO scheduler: errors are only logged and callers never wait.
         */
        private static void run(DatabaseTask task) {
            Completable.fromAction(task).subscribeOn(Schedulers.io()).subscribe(() -> { }, Timber::e);
        }
    }
}
