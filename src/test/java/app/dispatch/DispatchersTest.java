/*
 * Drives app screens end to end under Robolectric against the local server to check where taps
 * lead. Favourite buttons and favourite lists write and remove database rows, and rewarded plays
 * start the player with the right episode. Host pages turn into quality rows, and subtitle
 * archives are unpacked under a chosen name or produce a toast for an unknown format. The
 * downloads screen picks a folder, cancels and deletes entries, and resumes queued work when the
 * network returns. Database reads go through db so they run off the main thread, and screens are
 * built with setup so they reach the resumed state before any click.
 */
package app.dispatch;

import static app.TestSupport.await;
import static app.TestSupport.holder;
import static app.TestSupport.media;
import static app.TestSupport.played;
import static app.TestSupport.read;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.data.local.dao.MediaDao;
import com.drama.fansub.data.local.entity.Animes;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.local.entity.Series;
import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.ui.animes.AnimeDetailsActivity;
import com.drama.fansub.ui.downloadmanager.core.model.DownloadQueueManager;
import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadViewModel;
import com.drama.fansub.ui.downloadmanager.ui.main.DownloadsActivity;
import com.drama.fansub.ui.favorites.FavoritesActivity;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;
import com.drama.fansub.ui.seriedetails.EpisodeDetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;
import com.drama.fansub.ui.streaming.StreamingetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.TestSupport;
import app.ads.config.AdConfig;
import app.data.repository.MediaRepository;
import app.media.intent.MediaIntentFactory;
import app.model.ListItem;
import app.player.quality.QualityFetcher;
import app.player.handlers.DeduplicatingSubtitleObserver;
import app.player.handlers.SubtitleSelectionObserver;
import app.streams.ui.CallbackTask;
import app.streams.ui.EpisodeActions;
import app.streams.ui.MediaSectionAdapter;
import app.ui.AppConstants;
import app.ui.main.HomeFragment;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import settings.DownloadSettingsFragment;
import settings.SettingItem;
import subtitles.SubtitleManager;

@RunWith(RobolectricTestRunner.class)
public class DispatchersTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private MediaDao dao;

    @Before
    public void setUp() throws Exception {
        // Saves the server's settings before each test, since the screens read them from storage,
        // and keeps the repository's media DAO for direct checks.
        TestSupport.settings();
        dao = MediaRepository.get(app).mediaDao;
    }

    private static <T> T db(Callable<T> work) {
        // Runs work on the io scheduler and blocks the test thread until it returns; any exception
        // it throws fails the test.
        return Single.fromCallable(work).subscribeOn(Schedulers.io()).blockingGet();
    }

    private <T extends Activity> T open(Class<T> screen, Media media) {
        // Puts the media under "movie", the same key TestSupport.opened reads, and builds the
        // screen through to resume.
        return Robolectric.buildActivity(screen, new Intent(app, screen).putExtra("movie", media)).setup().get();
    }

    private void network(String name) {
        // Changes only the rewarded network name in the stored settings and saves them back, so
        // screens opened afterwards see it.
        AdConfig config = new AdConfig(app);
        SettingItem settings = config.getSettings();
        settings.rewardedNetwork = name;
        config.saveSettings(settings);
    }

    @Test
    public void favouriteRowsTakeTheirTitleOffTheList() {
        // Seeds one favourite of each kind; anime and series are first copied from Media into
        // their own entity types.
        db(() -> {
            dao.saveMedia(media("movies", "101"));
            dao.saveAnime(MediaSectionAdapter.copy(media("animes", "301"), Animes.class));
            dao.insertSeries(MediaSectionAdapter.copy(media("series", "201"), Series.class));
            return 0;
        });
        FavoritesActivity screen = Robolectric.buildActivity(FavoritesActivity.class).setup().get();
        for (int id : new int[] {R.id.movies, R.id.series, R.id.animes}) {
            RecyclerView list = screen.findViewById(id);
            await(() -> list.getAdapter().getItemCount() == 1);
            // Series and anime rows open their details screen on tap; the test builds that screen
            // from the started intent and waits for its single episode list to fill before
            // removing the favourite.
            if (id != R.id.movies) {
                holder(list, 0).itemView.performClick();
                Class<? extends Activity> type = id == R.id.series ? SerieDetailsActivity.class : AnimeDetailsActivity.class;
                ViewGroup episodes = Robolectric.buildActivity(type, shadowOf(screen).getNextStartedActivity()).setup().get().findViewById(R.id.actions);
                await(() -> episodes.getChildCount() == 1 && ((RecyclerView) episodes.getChildAt(0)).getAdapter().getItemCount() > 0);
            }
            // The row's action view removes the favourite, and the list must drop to empty in
            // response.
            holder(list, 0).itemView.findViewById(R.id.action).performClick();
            await(() -> list.getAdapter().getItemCount() == 0);
        }
        // Sums the favourite counts for all three ids, so any leftover row fails the test.
        assertEquals(0, (int) db(() -> dao.countFavorite("101") + dao.countFavorite("301") + dao.countFavorite("201")));
    }

    @Test
    public void detailsFavouriteButtonAddsAndRemovesAndMoviesGoToTheHistory() {
        Object[][] screens = {{MovieDetailsActivity.class, "movies", "101"}, {AnimeDetailsActivity.class, "animes", "301"},
                {SerieDetailsActivity.class, "series", "201"}, {StreamingetailsActivity.class, "streams", "401"}};
        String add = app.getString(R.string.add_favorite);
        String remove = app.getString(R.string.remove_favorite);
        for (Object[] entry : screens) {
            @SuppressWarnings("unchecked")
            Button button = open((Class<Activity>) entry[0], media((String) entry[1], (String) entry[2])).findViewById(R.id.favorite);
            String id = (String) entry[2];
            // The label starts as add, switches to remove after the first tap and back after the
            // second, and the database count follows it each time.
            await(() -> button.getText().toString().equals(add));
            button.performClick();
            await(() -> button.getText().toString().equals(remove));
            assertEquals(1, (int) db(() -> dao.countFavorite(id)));
            button.performClick();
            await(() -> button.getText().toString().equals(add));
            assertEquals(0, (int) db(() -> dao.countFavorite(id)));
        }
        // Of the four screens, only the movie's is expected to leave a history row, with id 101.
        await(() -> db(() -> MediaRepository.get(app).historyDao.getHistory().size()) == 1);
        assertEquals("101", db(() -> MediaRepository.get(app).historyDao.getHistory().get(0).getId()));
    }

    @Test
    public void earnedRewardsOpenTheNewestEpisodeTheRowsEpisodeAndTheStream() {
        // Switches the stored rewarded network before any screen opens.
        network("Admob");
        EpisodeDetailsActivity details = open(EpisodeDetailsActivity.class, media("series", "201"));
        View play = details.findViewById(R.id.play);
        await(() -> play.getVisibility() == View.VISIBLE);
        play.performClick();
        // The click alone starts nothing; the player intent appears only after the main looper
        // idles, so the start is posted.
        assertNull(shadowOf(details).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // The play button plays the newest episode, video 2012, while row 1 of the related list
        // plays episode 2011.
        assertEquals(AppConstants.BASE_URL + "video/2012.mp4", played(details));
        holder(details.findViewById(R.id.related), 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AppConstants.BASE_URL + "video/2011.mp4", played(details));

        open(StreamingetailsActivity.class, media("streams", "401")).findViewById(R.id.play).performClick();
        // The streaming screen shows no dialog straight after the click; one appears only once
        // waiting idles the looper.
        assertNull(ShadowDialog.getLatestDialog());
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hostJsonBecomesNormalRowsInOneCall() throws Exception {
        List<List<String>> calls = new ArrayList<>();
        boolean[] failed = {false};
        // Records each onQualitiesLoaded call as label-and-link rows and flags onError, so the
        // test can count calls and failures.
        QualityFetcher.ListDialogHolder holder = new QualityFetcher.ListDialogHolder() {
            @Override
            public void onQualitiesLoaded(ArrayList<ListItem> list, boolean chooser) {
                List<String> rows = new ArrayList<>();
                list.forEach(item -> rows.add(item.label + " " + item.url));
                calls.add(rows);
            }

            @Override
            public void onError() {
                failed[0] = true;
            }
        };
        QualityFetcher.fetch(app, AppConstants.BASE_URL + "embed/102", holder);
        // The host page must produce exactly one call with two Normal rows, one per video link.
        await(() -> calls.size() == 1);
        assertEquals(List.of("Normal " + AppConstants.BASE_URL + "video/102.mp4", "Normal " + AppConstants.BASE_URL + "video/102b.mp4"),
                calls.get(0));
        // A response whose auto list is empty reports an error instead of delivering an empty
        // list.
        new TaskDispatcher(new ArrayList(), holder).onResponse("{\"qualities\":{\"auto\":[]}}");
        assertTrue(failed[0]);
        failed[0] = false;
        // An unknown embed page fails too and adds no call, so calls stays at one.
        QualityFetcher.fetch(app, AppConstants.BASE_URL + "embed/999", holder);
        await(() -> failed[0]);
        assertEquals(1, calls.size());

        HomeFragment home = TestSupport.home();
        LatestEpisodes hosted = new LatestEpisodes();
        hosted.link = AppConstants.BASE_URL + "embed/102";
        ((EpisodeActions.EpisodeActionsHandler) holder(home.binding.newEpisodes, 0)).playSerieEpisode(hosted, 0);
        await(() -> shadowOf(home.requireActivity()).peekNextStartedActivity() != null);
        assertEquals(AppConstants.BASE_URL + "video/102.mp4", played(home.requireActivity()));
        assertNull(shadowOf(home.requireActivity()).peekNextStartedActivity());
    }

    @Test
    public void modelSubtitleIsUnpackedByItsFormatOrToasted() throws Exception {
        // Every format is tried with the same archive; the subtitle link is the eighth argument of
        // create and the format is the nineteenth.
        String zip = AppConstants.BASE_URL + "subs/101-es.zip";
        String[] formats = {"vtt", "ass", "srt", "xyz"};
        for (String format : formats) {
            Intent intent = new Intent(app, EasyPlexMainPlayer.class).putExtra("easyplex_media_key",
                    MediaIntentFactory.create("101", null, null, "0", "Harbour", AppConstants.BASE_URL + "video/101.mp4",
                            null, zip, null, null, null, null, null, null, null, null, null, 0, format, null, null,
                            null, null, null, null, 0f));
            EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, intent).setup().get();
            // An unknown format shows the cannot-load toast instead of writing a file.
            if (format.equals("xyz")) {
                await(() -> ShadowToast.getLatestToast() != null);
                assertEquals(app.getString(R.string.cannot_load_subs), ShadowToast.getTextOfLatestToast());
            } else {
                // Known formats write 1.<format> in the subtitle folder; the content starts with
                // WEBVTT whatever the extension, so the file name follows the requested format,
                // not the data.
                File out = new File(SubtitleManager.dir(player), "1." + format);
                await(out::exists);
                assertTrue(read(out).startsWith("WEBVTT") && read(out).endsWith("Spanish\n"));
            }
        }
    }

    @Test
    public void subtitleZipIsUnpackedByTheEntryFormatOrAlwaysAsSrt() throws Exception {
        Intent intent = new Intent(app, EasyPlexMainPlayer.class).putExtra("easyplex_media_key",
                MediaIntentFactory.create("101", null, null, "0", "Harbour", AppConstants.BASE_URL + "video/101.mp4",
                        null, null, null, null, null, null, null, null, null, null, null, 0, null, null, null,
                        null, null, null, null, 0f));
        EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, intent).setup().get();
        // The same entry list and index go to both tasks, so only the observer differs between the
        // two runs.
        ArrayList<Object> entries = new ArrayList<>(MediaRepository.get(app).apiService.getSubtitles("101").blockingFirst());
        // The archive is copied into the subtitle folder first, since onDownloadCompleted receives
        // a local file.
        File zip = new File(SubtitleManager.dir(player), "es.zip");
        try (InputStream in = new URL(AppConstants.BASE_URL + "subs/101-es.zip").openStream()) {
            Files.copy(in, zip.toPath());
        }
        // With the selection observer the entry's format decides the name, giving 1.vtt; the
        // deduplicating observer always writes 1.srt even though the content is WebVTT.
        new CallbackTask(new SubtitleSelectionObserver(player), entries, 3).onDownloadCompleted(zip);
        assertTrue(read(new File(SubtitleManager.dir(player), "1.vtt")).endsWith("Spanish\n"));
        new CallbackTask(new DeduplicatingSubtitleObserver(player), entries, 3).onDownloadCompleted(zip);
        assertTrue(read(new File(SubtitleManager.dir(player), "1.srt")).startsWith("WEBVTT"));
    }

    /** Clicks the first item of the popup menu the row's tap opened. */
    private static void popupFirstItem(RecyclerView list, int row) {
        holder(list, row).itemView.performClick();
        // The tap opens a popup menu, and Robolectric's application shadow keeps the latest popup
        // window.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = find(window.getContentView());
        // Clicks the first menu entry, then idles so its action runs before the caller checks.
        items.performItemClick(items.getChildAt(0), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first ListView found, or null when the tree has none.
     */
    private static ListView find(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void downloadsScreenCancelsDeletesAndHearsFinishedDownloads() throws Exception {
        // A temporary folder with one finished file, old.mp4, gives the list a row that is not a
        // queued download.
        File dir = Files.createTempDirectory("dl").toFile();
        Files.write(new File(dir, "old.mp4").toPath(), new byte[] {1});
        DownloadsActivity screen = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        DownloadSettingsFragment settings = (DownloadSettingsFragment) screen.getSupportFragmentManager().findFragmentById(R.id.settings);
        String key = app.getString(R.string.pref_key_save_downloads_in);
        Preference folder = settings.findPreference(key);
        // Tapping the folder preference remembers its key and starts a document-tree picker for a
        // result; feeding back the folder's URI must store it as the download folder and show it
        // as the summary.
        folder.performClick();
        assertEquals(key, settings.pendingPreferenceKey);
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(dir)));
        assertEquals(Uri.fromFile(dir), AddDownloadViewModel.folder(app));
        assertEquals(Uri.fromFile(dir).toString(), folder.getSummary().toString());

        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // Marking the network disconnected keeps the two added downloads queued, so the list shows
        // them plus old.mp4, three rows in all.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        DownloadQueueManager queue = DownloadQueueManager.getInstance(app);
        queue.add(new DownloadQueueManager.Download(AppConstants.BASE_URL + "subs/101-en.zip", Uri.fromFile(dir), 1));
        queue.add(new DownloadQueueManager.Download(AppConstants.BASE_URL + "subs/101-fr.zip", Uri.fromFile(dir), 1));
        screen.refresh();
        RecyclerView list = screen.findViewById(R.id.downloads);
        assertEquals(3, list.getAdapter().getItemCount());
        // The first popup entry on row 0 cancels one queued download; on row 1 it deletes old.mp4
        // from disk, leaving one row.
        popupFirstItem(list, 0);
        assertEquals(1, queue.queued.size());
        popupFirstItem(list, 1);
        assertFalse(new File(dir, "old.mp4").exists());
        assertEquals(1, list.getAdapter().getItemCount());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Restoring the network and reporting the change lets the remaining queued download run;
        // its row must end up with a file named 101-fr.zip.
        queue.handleConnectivityChange();
        await(() -> list.getAdapter().getItemCount() == 1 && screen.adapter.items.get(0).file != null);
        assertEquals("101-fr.zip", screen.adapter.items.get(0).file.getName());
    }

    @Test
    public void firstDownloadSendsTheSeededSystemAgent() throws Exception {
        String agent = System.getProperty("http.agent");
        System.setProperty("http.agent", "SystemAgent/1.0");
        // A synchronized Vector, because the server's handler adds from its own thread while await
        // reads on the test thread.
        List<String> agents = new java.util.Vector<>();
        // Port 0 lets the system pick a free port; the handler records the User-Agent header and
        // answers 200 with no body.
        com.sun.net.httpserver.HttpServer http = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("localhost", 0), 0);
        http.createContext("/", exchange -> {
            agents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        http.start();
        try {
            DownloadQueueManager.getInstance(app).add(new DownloadQueueManager.Download("http://localhost:"
                    + http.getAddress().getPort() + "/a.mp4", Uri.fromFile(Files.createTempDirectory("dl").toFile()), 1));
            await(() -> !agents.isEmpty());
            // Exactly one request is expected, and it must carry the agent taken from the system
            // property.
            assertEquals(List.of("SystemAgent/1.0"), agents);
        } finally {
            http.stop(0);
            if (agent == null) {
                System.clearProperty("http.agent");
            } else {
                System.setProperty("http.agent", agent);
            }
        }
    }
}
