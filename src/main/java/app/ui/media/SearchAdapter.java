/*
 * Poster grid adapter for search results. A tap routes by the result's media kind: movies open
 * their screen at once, while other kinds first fetch full details, tagged with the result's kind,
 * and hand them to a kind-specific observer. The movie-only download button fetches details for
 * DownloadMediaObserver. SearchHolder also carries the actions those observers and the ad flow
 * call back into: the ad-first path, download, episode chooser and two play paths.
 */
package app.ui.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.databinding.ItemPosterBinding;
import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadDialog;

import app.ads.config.AdConfig;
import app.data.api.ApiService;
import app.data.repository.MediaRepository;
import app.streams.ui.AdClickAction;
import app.streams.ui.AdCloseHandler;
import app.streams.ui.AdErrorToastListener;
import app.streams.ui.AdLoadedTracker;
import app.streams.ui.AdOpenedTracker;
import app.ui.DialogHelper;
import app.ui.PosterListAdapter;
import app.ui.TitleHolder;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Search results. A movie opens its screen, its download button downloads it; a serie or anime
 * offers its first episode's links; a stream plays. The premium and ad rules come first.
 */
public class SearchAdapter extends PosterListAdapter<Media, SearchAdapter.SearchHolder> {
    /**
     * Default shared preferences of the context, read once at construction.
     */
    public final SharedPreferences preferences;
    public final AdConfig settingsManager;
    /**
     * One Controller per adapter, but the counter it resets is static and shared.
     */
    public final Controller controller = new Controller();

    public SearchAdapter(Context context) {
        super(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        settingsManager = new AdConfig(context);
    }

    /** Readies playback for a premium user: no ads are due. */
    public static final class Controller {
        public void prepare() {
            // Resets the shared static counter, so every holder in the app sees zero.
            SearchHolder.adCounter = 0;
        }
    }

    @NonNull
    @Override
    public SearchHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchHolder(this, inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchHolder holder, int position) {
        Media media = items.get(position);
        show(holder.binding, DialogHelper.titleOf(media), media.getPosterPath());
        // Click listeners are replaced on every bind, since holders are recycled and must act on
        // the title now shown.
        holder.itemView.setOnClickListener(v -> holder.select(media));
        boolean movie = "movie".equals(media.getMediaKind());
        // Only movies show the button, labeled download whatever the layout's default text.
        holder.binding.watchlist.setVisibility(movie ? View.VISIBLE : View.GONE);
        holder.binding.watchlist.setText(R.string.download);
        // The click fetches full details first; DownloadMediaObserver receives them.
        holder.binding.watchlist.setOnClickListener(v -> holder.fetch(media, new DownloadMediaObserver(holder)));
    }

    public static class SearchHolder extends TitleHolder {
        /**
         * Static like adCounter, so its value is shared across all holders and adapters.
         */
        public static int counter;
        public static int adCounter;
        public final SearchAdapter outer;
        public final ItemPosterBinding binding;

        public SearchHolder(SearchAdapter outer, ItemPosterBinding binding) {
            super(binding.root, outer.context);
            this.outer = outer;
            this.binding = binding;
        }

        void select(Media media) {
            // Any kind other than movie or streaming, serie and anime included, fetches details
            // for SourceMediaObserver.
            switch (media.getMediaKind()) {
                case "movie": openMovie(media); break;
                case "streaming": fetch(media, new StreamMediaObserver(this)); break;
                default: fetch(media, new SourceMediaObserver(this));
            }
        }

        /** Fetches the title's details for the observer. */
        void fetch(Media media, Observer<Object> observer) {
            ApiService api = MediaRepository.get(outer.context).apiService;
            Observable<Media> details;
            switch (media.getMediaKind()) {
                case "movie": details = api.getMovie(media.getId()); break;
                case "serie": details = api.getSerie(media.getId()); break;
                case "anime": details = api.getAnime(media.getId()); break;
                // Any kind not listed, streaming included, fetches stream details.
                default: details = api.getStream(media.getId());
            }
            // Details are tagged with the list item's kind before they arrive, so mediaKind
            // matches the search result; the call runs on the io scheduler and delivers on the
            // main thread.
            details.doOnNext(d -> d.mediaKind = media.getMediaKind()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }

        /** An interstitial ad comes first; then the title opens: "0" a movie, "1" a serie, "2" an anime, else a stream. */
        public static void loadWithAd(SearchHolder owner, Media media, String code) {
            // The close, loaded, opened, click and error hooks all go to the ad helper in one
            // call; the code travels with the close handler.
            DialogHelper.appnext(owner.outer.context, new AdCloseHandler(owner, code, media), AdLoadedTracker.fifth,
                    AdOpenedTracker.fifth, AdClickAction.fifthAd, new AdErrorToastListener(owner));
        }

        /** Offers the movie's first link for download. */
        public void startDownload(Media media) {
            // Casts the adapter context, so the adapter must be built on a FragmentActivity;
            // SearchActivity passes itself, an AppCompatActivity, which is one.
            startDownload((FragmentActivity) outer.context, media);
        }

        public static void startDownload(FragmentActivity activity, Media media) {
            // Expects at least one video; only the first one's link is offered.
            AddDownloadDialog.newInstance(media.getVideos().get(0).getLink())
                    .show(activity.getSupportFragmentManager(), "add_download");
        }

        /** The player chooser for the links of the title's first episode. */
        public void playEpisode(Media media) {
            new ActionDialogHolder(this).show(media);
        }

        public void playStream(Media media) {
            // Plays the title's stream URL under its own title and backdrop.
            DialogHelper.play(outer.context, media.getStreamUrl(), media.getId(), media.getTitle(), media.getBackdropPath(), media);
        }

        public void playFromLink(Media media, String url, String title) {
            // A null title falls back to the media's name, so playFromLink(m, url, null) shows
            // m.getName().
            DialogHelper.play(outer.context, url, media.getId(), title != null ? title : media.getName(), media.getBackdropPath(), media);
        }
    }
}
