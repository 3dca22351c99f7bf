/*
 * Shows featured titles as posters, each with three actions. A tap goes through
 * FeaturedClickBinder. A long press fetches the title and offers its links in the player chooser,
 * after an interstitial while ads are on. While a cast session is connected, the corner button
 * opens a menu that queues the title on the cast device. castSession is set from outside and read
 * at bind and at click time. The row handler carries the fetch and chooser steps.
 */
package app.streams.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.featureds.Featured;
import com.drama.fansub.databinding.ItemPosterBinding;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.framework.CastSession;

import java.util.ArrayList;

import app.ads.config.AdConfig;
import app.data.api.ApiService;
import app.data.repository.MediaRepository;
import app.episodes.EpisodeAdapter;
import app.media.util.DialogAnimator;
import app.media.util.DialogLayoutParamsFactory;
import app.media.util.DialogUtils;
import app.media.util.DialogWindowHelper;
import app.model.ListItem;
import app.ui.DialogHelper;
import app.ui.PosterListAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import mediafiles.MediaFile;
import timber.log.Timber;

/** The featured titles at the top of the home screen; with a cast session each can be queued on the cast device. */
public class FeaturedAdapter extends PosterListAdapter<Featured, FeaturedAdapter.MediaActionsHandler> {
    /**
     * Created once per adapter, from the context given to the constructor.
     */
    public final AdConfig settingsManager;
    /**
     * May be null; a null or disconnected session hides every cast button at the next bind.
     */
    public CastSession castSession;

    public FeaturedAdapter(Context context) {
        super(context);
        settingsManager = new AdConfig(context);
    }

    @NonNull
    @Override
    public MediaActionsHandler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaActionsHandler(this, inflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull MediaActionsHandler holder, int position) {
        Featured featured = items.get(position);
        show(holder.binding, featured.title, featured.posterPath);
        FeaturedClickBinder.bindFeaturedClick(holder, featured, position, holder.binding.poster);
        holder.binding.poster.setOnLongClickListener(v -> {
            holder.offerLinks(featured);
            // Returning true consumes the long press, so the poster's tap listener does not also
            // run.
            return true;
        });
        // Decided at bind time, so a session that connects or drops shows up only after the rows
        // are bound again.
        boolean casting = castSession != null && castSession.isConnected();
        holder.binding.favoriteButton.setVisibility(casting ? View.VISIBLE : View.GONE);
        // The icon and listener are set even while the button is hidden, so a recycled row never
        // keeps an earlier row's listener.
        holder.binding.favoriteButton.setImageResource(R.drawable.ic_cast);
        holder.binding.favoriteButton.setOnClickListener(v -> {
            PopupMenu menu = new PopupMenu(context, v);
            menu.inflate(R.menu.cast_queue);
            // The MediaInfo uses featured.id as its content id with a buffered stream type. The
            // remote media client is taken from castSession when the button is clicked.
            menu.setOnMenuItemClickListener(new CastQueueMenuListener(holder,
                    new MediaInfo.Builder(featured.id).setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).build(),
                    castSession.getRemoteMediaClient(), 0));
            menu.show();
        });
    }

    public static class MediaActionsHandler extends RecyclerView.ViewHolder {
        public final FeaturedAdapter outer;
        public final ItemPosterBinding binding;

        public MediaActionsHandler(FeaturedAdapter outer, ItemPosterBinding binding) {
            super(binding.root);
            this.outer = outer;
            this.binding = binding;
        }

        /** Fetches the featured title, then offers its links; an interstitial ad comes first while ads are on. */
        void offerLinks(Featured featured) {
            if (DialogHelper.adsOn(outer.context)) {
                // fetchLinks runs as the ad's continuation, and AdErrorToastListener receives the
                // ad errors.
                DialogHelper.appnext(outer.context, () -> fetchLinks(featured), null, null, null, new AdErrorToastListener(this));
            } else {
                fetchLinks(featured);
            }
        }

        private void fetchLinks(Featured featured) {
            // Type "anime" fetches an anime, "serie" a serie, and any other value, null included,
            // a movie. equals is called on the literal, so a null type does not throw. The result
            // reaches the chooser on the main thread, and errors are only logged.
            ApiService api = MediaRepository.get(outer.context).apiService;
            ("anime".equals(featured.type) ? api.getAnime(featured.id) : "serie".equals(featured.type)
                    ? api.getSerie(featured.id) : api.getMovie(featured.id)).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(media -> new MediaSectionItemHolder(this).show(media), Timber::e);
        }

        /** Plays the link in the app's player, labelled. */
        public static void playMediaLink(MediaActionsHandler handler, Media media, String link, String label, int position) {
            // The label is passed along with the media's id and backdrop path.
            DialogHelper.play(handler.outer.context, link, media.getId(), label, media.getBackdropPath(), media);
        }

        /** The player chooser for a featured title's links; premium titles for premium users only. */
        public static class MediaSectionItemHolder {
            public final MediaActionsHandler outer;

            public MediaSectionItemHolder(MediaActionsHandler outer) {
                this.outer = outer;
            }

            void show(Media media) {
                Context context = outer.outer.context;
                // Returns before any dialog is built when the title is locked for this user.
                if (DialogHelper.locked(context, media.getPremium())) {
                    return;
                }
                ArrayList<ListItem> links = new ArrayList<>();
                // A non-empty videos list is used first, and each MediaFile becomes one entry with
                // its server as the label and its link as the url. Example: two files give two
                // entries, in the same order.
                if (media.getVideos() != null && !media.getVideos().isEmpty()) {
                    for (MediaFile file : media.getVideos()) {
                        ListItem link = new ListItem();
                        link.label = file.getServer();
                        link.url = file.getLink();
                        links.add(link);
                    }
                } else {
                    // Otherwise the first episode of the first media source supplies the links.
                    // Such a title therefore needs at least one source with at least one episode,
                    // or get(0) throws.
                    links = EpisodeAdapter.links(media.getMediaSources().get(0).getEpisodes().get(0));
                }
                Dialog dialog = new Dialog(context);
                WindowManager.LayoutParams params = DialogLayoutParamsFactory.create(0,
                        DialogUtils.setupWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialog_bottom_stream, false));
                DialogWindowHelper.prepare(dialog, params);
                // Full width is set before DialogAnimator.show receives the params.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Every chooser listener gets the full links list and the media; only the int
                // arguments differ from button to button.
                dialog.findViewById(R.id.easyplexPlayer).setOnClickListener(new DialogOptionClickListener(this, links, media, dialog, 0));
                dialog.findViewById(R.id.vlc).setOnClickListener(new DialogOptionClickListener(this, links, media, dialog, 1));
                dialog.findViewById(R.id.mxPlayer).setOnClickListener(new DialogActionClickListener(this, links, 0, media, dialog, 1));
                dialog.findViewById(R.id.webCast).setOnClickListener(new DialogActionClickListener(this, media, links, 0, dialog));
                DialogAnimator.show(dialog, 25, dialog.findViewById(R.id.bt_close), params);
            }
        }
    }
}
