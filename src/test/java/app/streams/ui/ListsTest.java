/*
 * Checks that list rows on the home screen, on the details screens and in the actions sheet show
 * the expected titles, ranks, genres, badges and counts. It also checks that a long press shows
 * the title toast and that a tap opens the right screen, read back by opened as the class name and
 * media id. Details screens are built from media fetched through the repository's API service
 * after TestSupport.serve, so their related lists fill in asynchronously and are awaited. The
 * actions-sheet test also covers the interstitial counter, the wifi-only download preference and a
 * media id with no data.
 */
package app.streams.ui;

import static app.TestSupport.await;
import static app.TestSupport.dialogShows;
import static app.TestSupport.holder;
import static app.TestSupport.opened;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.downloadmanager.ui.main.DownloadsActivity;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;
import com.drama.fansub.ui.streaming.StreamingetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.TestSupport;
import app.data.repository.MediaRepository;
import app.ui.AppConstants;
import app.ui.DialogHelper;
import app.ui.history.HistoryAdapter;
import app.ui.main.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {
    /**
     * Reads a TextView by id; the cast fails if the id points at another view type.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * In the top list, the first row shows rank "TOP 1" with its badge hidden. The third row
     * (index 2) shows its badge and a count of 45.
     */
    @Test
    public void homeListRowsShowTheirTitlesAndOpenThem() throws Exception {
        HomeFragment home = TestSupport.home();
        Activity activity = home.requireActivity();
        View first = holder(home.binding.top, 0).itemView;
        assertEquals("TOP 1", text(first, R.id.rank));
        assertEquals("Harbour Lights", text(first, R.id.title));
        assertEquals(View.GONE, first.findViewById(R.id.badge).getVisibility());
        View premium = holder(home.binding.top, 2).itemView;
        assertEquals("Night Circuit", text(premium, R.id.title));
        assertEquals(View.VISIBLE, premium.findViewById(R.id.badge).getVisibility());
        assertEquals("45", text(premium, R.id.count));
        // Long-pressing a row returns false and shows its title as a toast. Long-pressing the
        // poster image shows "null" instead of a title.
        assertFalse(premium.performLongClick());
        assertEquals("Night Circuit", ShadowToast.getTextOfLatestToast());
        assertFalse(first.performLongClick());
        assertEquals("Harbour Lights", ShadowToast.getTextOfLatestToast());
        assertFalse(first.findViewById(R.id.poster_image).performLongClick());
        assertEquals("null", ShadowToast.getTextOfLatestToast());
        premium.performClick();
        assertEquals("MovieDetailsActivity 102", opened(activity));
        first.performClick();
        assertEquals("SerieDetailsActivity 201", opened(activity));

        // The upcoming row's image path is the base URL plus images/103.png.
        View soon = holder(home.binding.upcoming, 0).itemView;
        assertEquals("Paper Moons", text(soon, R.id.title));
        assertEquals("Drama", text(soon, R.id.genre));
        assertEquals("0", text(soon, R.id.count));
        assertEquals(AppConstants.BASE_URL + "images/103.png", home.upcomingAdapter.items.get(0).getImagePath());
        Media moons = home.upcomingAdapter.items.get(0);
        app.media.util.MediaAdapter.MediaViewHolder soonRow = (app.media.util.MediaAdapter.MediaViewHolder) holder(home.binding.upcoming, 0);
        // Rebinding the same holder after changing the model shows that the badge follows the
        // badge field. It also shows that an empty genre list renders an empty genre text, not a
        // stale value.
        moons.badge = 1;
        home.upcomingAdapter.onBindViewHolder(soonRow, 0);
        assertEquals(View.VISIBLE, soon.findViewById(R.id.badge).getVisibility());
        moons.badge = 0;
        moons.genres = new java.util.ArrayList<>();
        home.upcomingAdapter.onBindViewHolder(soonRow, 0);
        assertEquals(View.GONE, soon.findViewById(R.id.badge).getVisibility());
        assertEquals("", text(soon, R.id.genre));
        soon.performClick();
        assertEquals("MovieDetailsActivity 103", opened(activity));

        holder(home.binding.newEpisodes, 0).itemView.performClick();
        assertEquals("SerieDetailsActivity 201", opened(activity));

        // Opening a movie records it in history. The await keeps reloading history from the DAO on
        // the io scheduler and pushing it into the view model until the adapter shows exactly one
        // entry, because the write is not guaranteed to have finished yet.
        holder(home.binding.movies, 0).itemView.performClick();
        opened(activity);
        await(() -> {
            home.homeViewModel.history.setValue(io.reactivex.Observable.fromCallable(MediaRepository.get(activity).historyDao::getHistory)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst());
            return home.historyAdapter.getItemCount() == 1;
        });
        HistoryAdapter.HistoryHolder watched = (HistoryAdapter.HistoryHolder) holder(home.binding.history, 0);
        // A history row's long press toasts the media id, "101", not a title.
        assertFalse(watched.itemView.performLongClick());
        assertEquals("101", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fetches page 1 of the "all" genre list for the given kind and launches the screen with the
     * matching media as the "movie" extra. get() throws if no item has that id.
     */
    private static <T extends Activity> T details(Class<T> screen, String kind, String id) throws Exception {
        TestSupport.serve();
        Media media = MediaRepository.get(org.robolectric.RuntimeEnvironment.getApplication()).apiService
                .getByGenre(kind, "all", 1).blockingFirst().data.stream().filter(m -> m.getId().equals(id)).findFirst().get();
        return Robolectric.buildActivity(screen, new Intent().putExtra("movie", media)).setup().get();
    }

    /**
     * Waits until the related list has both an adapter and exactly count items, since both arrive
     * only after loading.
     */
    private static RecyclerView related(Activity activity, int count) {
        RecyclerView related = activity.findViewById(R.id.related);
        await(() -> related.getAdapter() != null && related.getAdapter().getItemCount() == count);
        return related;
    }

    @Test
    public void detailsScreensListRelatedTitles() throws Exception {
        // Movie 101 lists two related titles: a movie at index 0 and a series at index 1, each
        // opening its own details screen.
        MovieDetailsActivity movie = details(MovieDetailsActivity.class, "movies", "101");
        assertEquals("The Quiet Harbour", ((TextView) movie.findViewById(R.id.title)).getText().toString());
        RecyclerView related = related(movie, 2);
        View serie = holder(related, 1).itemView;
        assertEquals("Harbour Lights", text(serie, R.id.title));
        assertFalse(serie.performLongClick());
        assertEquals("Harbour Lights", ShadowToast.getTextOfLatestToast());
        serie.performClick();
        assertEquals("SerieDetailsActivity 201", opened(movie));
        holder(related, 0).itemView.performClick();
        assertEquals("MovieDetailsActivity 103", opened(movie));

        SerieDetailsActivity series = details(SerieDetailsActivity.class, "series", "201");
        View film = holder(related(series, 2), 0).itemView;
        assertEquals("The Quiet Harbour", text(film, R.id.title));
        assertEquals("Mystery", text(film, R.id.genre));
        assertFalse(film.performLongClick());
        assertEquals("The Quiet Harbour", ShadowToast.getTextOfLatestToast());
        film.performClick();
        assertEquals("MovieDetailsActivity 101", opened(series));

        // Stream 401 has one related stream, 402, and tapping it opens another stream details
        // screen.
        StreamingetailsActivity stream = details(StreamingetailsActivity.class, "streams", "401");
        View weather = holder(related(stream, 1), 0).itemView;
        assertFalse(weather.performLongClick());
        assertEquals("Coast Weather", ShadowToast.getTextOfLatestToast());
        weather.performClick();
        assertEquals("StreamingetailsActivity 402", opened(stream));
    }

    /**
     * Builds a sheet for a media object that has only an id and a title, shows it under the
     * "actions" tag and idles the looper so its view exists when it is returned.
     */
    private static MediaActionsFragment sheet(FragmentActivity activity, String id) {
        Media media = new Media();
        media.id = id;
        media.title = "Sheet";
        MediaActionsFragment sheet = MediaActionsFragment.newInstance(media);
        sheet.show(activity.getSupportFragmentManager(), "actions");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void actionsSheetOpensDetailsTrailerAndSimilarMovies() throws Exception {
        HomeFragment home = TestSupport.home();
        FragmentActivity activity = home.requireActivity();
        // Unlike the list rows, a home movie row reports its long press as handled, because it
        // opens the actions sheet.
        assertTrue(holder(home.binding.movies, 0).itemView.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        MediaActionsFragment sheet = (MediaActionsFragment) activity.getSupportFragmentManager().findFragmentByTag("actions");
        RecyclerView similar = sheet.requireView().findViewById(R.id.related);
        await(() -> similar.getAdapter().getItemCount() == 1);
        View like = holder(similar, 0).itemView;
        assertFalse(like.performLongClick());
        assertEquals("Paper Moons", ShadowToast.getTextOfLatestToast());
        like.performClick();
        assertEquals("MovieDetailsActivity 103", opened(activity));
        sheet.requireView().findViewById(R.id.details).performClick();
        assertEquals("MovieDetailsActivity 101", opened(activity));

        // With the interstitial counter at 4, opening the trailer must reset it to 0 once the
        // looper runs.
        DialogHelper.interstitialCounter = 4;
        sheet.requireView().findViewById(R.id.trailer).performClick();
        assertEquals("TrailerPreviewActivity 101", opened(activity));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, DialogHelper.interstitialCounter);

        assertTrue(holder(home.binding.series, 0).itemView.performLongClick());
        shadowOf(Looper.getMainLooper()).idle();
        View serie = ((MediaActionsFragment) activity.getSupportFragmentManager().findFragmentByTag("actions")).requireView();
        serie.findViewById(R.id.details).performClick();
        assertEquals("SerieDetailsActivity 201", opened(activity));
        serie.findViewById(R.id.trailer).performClick();
        assertEquals("TrailerPreviewActivity 201", opened(activity));

        // Opens the downloads screen from the menu and clicks the wifi_check preference. With no
        // active network, tapping the trailer on the first sheet then shows the wifi_only dialog.
        shadowOf(activity).clickMenuItem(R.id.downloads);
        DownloadsActivity downloads = Robolectric.buildActivity(DownloadsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((PreferenceFragmentCompat) downloads.getSupportFragmentManager().findFragmentById(R.id.settings)).findPreference("wifi_check").performClick();
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        sheet.requireView().findViewById(R.id.trailer).performClick();
        await(() -> dialogShows(activity.getString(R.string.wifi_only)));

        // Id 999 gives the no_stream dialog when the details button is tapped.
        MediaActionsFragment missing = sheet(activity, "999");
        missing.requireView().findViewById(R.id.details).performClick();
        await(() -> dialogShows(activity.getString(R.string.no_stream)));
    }

    /**
     * The first tap adds the series and toasts its name; the second removes it. The awaits allow
     * for asynchronous storage.
     */
    @Test
    public void watchlistToggleAddsThenRemoves() throws Exception {
        HomeFragment home = TestSupport.home();
        View watchlist = holder(home.binding.series, 0).itemView.findViewById(R.id.watchlist);
        assertEquals(View.VISIBLE, watchlist.getVisibility());
        watchlist.performClick();
        await(() -> "Added Harbour Lights To Watchlist".equals(ShadowToast.getTextOfLatestToast()));
        watchlist.performClick();
        await(() -> "Removed From Watchlist".equals(ShadowToast.getTextOfLatestToast()));
    }
}
