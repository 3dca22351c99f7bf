/*
 * Base title screen that subclasses extend. onCreate shows the title carried in the intent at
 * once, and load later replaces it with the one the view model fetches and then calls show.
 * Subclasses add rows through show, showList and showRelated, and add the favourite button through
 * showFavorite. The screen registers with CastQueueManager while resumed and keeps whatever
 * session it is handed. playEpisode saves the history entry in the background and starts playback,
 * while locked gates premium titles.
 */
package com.drama.fansub.ui.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.appnext.core.callbacks.OnAdError;
import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.ui.animes.AnimeDetailsActivity;
import com.drama.fansub.ui.viewmodels.BaseViewModel;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.IntroductoryOverlay;

import java.util.List;

import app.ads.config.AdConfig;
import app.cast.CastQueueManager;
import app.data.StatusResponse;
import app.data.repository.MediaRepository;
import app.image.ImageLoader;
import app.model.group.EpisodeGroup;
import app.streams.ui.AdOpenedHandler;
import app.streams.ui.AppnextAdClickListener;
import app.ui.AdClosedListener;
import app.ui.DialogHelper;
import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/** A title's screen: it opens from an intent carrying the title as "movie" and shows its name and poster. */
public class DetailsActivity extends AppCompatActivity implements CastQueueManager.Screen {
    public MenuItem castMenuItem;
    public IntroductoryOverlay introductoryOverlay;
    public Media media;
    /**
     * Ad settings for this screen, built in onCreate.
     */
    public AdConfig settingsManager;
    /** The view model that loads the title. */
    public BaseViewModel viewModel;
    /** The cast framework's current session, handed on as the screen shows and as sessions start or end; none without a cast module. */
    public CastSession castSession;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Media's CREATOR rebuilds the subclass that was sent. Without the extra, media is null
        // and showTitle throws.
        media = getIntent().getParcelableExtra("movie");
        // Shows the passed-in copy at once, so the header is filled before the full title arrives.
        showTitle();
        settingsManager = new AdConfig(this);
        // A subclass turns the opening interstitial on by returning a listener from adError; the
        // interstitial is also skipped when ads are off.
        if (adError() != null && DialogHelper.adsOn(this)) {
            DialogHelper.appnext(this, AdClosedListener.INSTANCE, null, AdOpenedHandler.primary, AppnextAdClickListener.NOOP, adError());
        }
    }

    /** Shows the title once the view model has loaded it by id: its name, poster and what the screen shows of it. */
    protected void load(BaseViewModel model, LiveData<Media> loaded, Bundle savedInstanceState) {
        viewModel = model;
        // Every emission replaces media and calls show again, so later calls to locked, the
        // favourite tap and playEpisode see the fetched title.
        loaded.observe(this, title -> {
            media = title;
            showTitle();
            show(savedInstanceState);
        });
    }

    private void showTitle() {
        ((TextView) findViewById(R.id.title)).setText(DialogHelper.titleOf(media));
        ImageLoader.with(this).load(media.getPosterPath()).into((ImageView) findViewById(R.id.poster));
    }

    /** Shows the rows of the loaded title; none by default. */
    protected void show(Bundle savedInstanceState) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // show and hide are paired with resume and pause, so the screen is registered only between
        // those two calls.
        CastQueueManager.show(this, this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        CastQueueManager.hide(this, this);
    }

    @Override
    public void setCastSession(CastSession session) {
        castSession = session;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.details, menu);
        castMenuItem = menu.findItem(R.id.media_route_menu_item);
        // If castIntro returns null, the introduction is skipped even when the cast button is
        // shown.
        Runnable intro = castIntro();
        if (intro != null && DialogHelper.castButton(castMenuItem)) {
            new Handler(Looper.getMainLooper()).post(intro);
        }
        return true;
    }

    /** The task that introduces the cast button on this screen; none by default. */
    protected Runnable castIntro() {
        return null;
    }

    /** The screen's listener for the interstitial shown as it opens while ads are on; none by default. */
    protected OnAdError adError() {
        return null;
    }

    /** True, after showing the premium dialog, when the title is premium and the user is not. */
    public boolean locked() {
        // Reads the premium flag of media, so the check follows whichever title was loaded last.
        return DialogHelper.locked(this, media.getPremium());
    }

    /** Plays an episode's link in the app's player with the title; the title is saved to the history. */
    public static void playEpisode(DetailsActivity owner, String url, History history, EpisodeGroup group, Media media) {
        MediaRepository repository = MediaRepository.get(owner);
        // The history save runs on the io scheduler and is not awaited; errors are only logged,
        // and playback starts either way.
        Completable.fromAction(() -> repository.historyDao.saveHistory(history)).subscribeOn(Schedulers.io())
                .subscribe(() -> { }, Timber::e);
        // The type passed is "anime" on anime screens and "1" everywhere else.
        DialogHelper.play(owner, url, media.getId(), owner instanceof AnimeDetailsActivity ? "anime" : "1",
                DialogHelper.titleOf(media), group.name, media.getBackdropPath(), media);
    }

    /** Shows the favourite button: a tap adds the title to the favourites, or takes it off when it is one. */
    protected void showFavorite(Action add, Action remove) {
        MediaRepository repository = MediaRepository.get(this);
        Button button = findViewById(R.id.favorite);
        button.setVisibility(View.VISIBLE);
        // Status 1 means the title is a favourite, so the button offers removal; any other value
        // offers adding.
        Consumer<StatusResponse> shown = status -> button.setText(status.status == 1 ? R.string.remove_favorite : R.string.add_favorite);
        // The first label comes from a status query run on the io scheduler and delivered on the
        // main thread.
        repository.favoriteStatus(media.getId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(shown, Timber::e);
        // A tap counts the id across all four favourite tables on the io thread. A count above 0
        // runs remove and anything else runs add; then the status is read again and the label is
        // updated on the main thread. For example, a title held only in the movies table counts 1,
        // so a tap on the anime screen runs remove.
        button.setOnClickListener(v -> Completable.fromAction(() -> (repository.mediaDao.countFavorite(media.getId()) > 0 ? remove : add).run())
                .andThen(repository.favoriteStatus(media.getId())).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(shown, Timber::e));
    }

    /** Shows the adapter's rows under the title. */
    protected void showList(RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(R.id.related);
        // The rows scroll sideways in one horizontal line.
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
    }

    /** Lists the titles of the kind that share this one's first genre. */
    protected void showRelated(RecyclerView.Adapter<?> adapter, String kind, Consumer<List<Media>> show) {
        showList(adapter);
        // The related query runs on the io scheduler and show receives the list on the main
        // thread; errors are only logged.
        MediaRepository.get(this).related(kind, media).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(show, Timber::e);
    }
}
