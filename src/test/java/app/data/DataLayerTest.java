/*
 * Checks the data layer against the local content server. View models post server results into
 * their LiveData, and callback consumers pick a cast by an int code. Failed requests surface on
 * each model's error, genre paging returns server pages and settings cleanup empties chosen
 * tables. Values that arrive later are read through value, which waits via await until the
 * LiveData holds something.
 */
package app.data;

import static app.TestSupport.await;
import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.PagedList;

import com.drama.fansub.data.local.entity.Animes;
import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.local.entity.Series;
import com.drama.fansub.data.model.genres.GenresByID;
import com.drama.fansub.data.model.media.Resume;
import com.drama.fansub.ui.viewmodels.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.TestSupport;
import app.data.repository.MediaRepository;
import app.media.util.LiveDataHelper;
import app.media.util.MediaViewBinder;
import app.model.group.EpisodeGroup;
import app.ui.AppConstants;
import app.viewmodel.callbacks.GenresPagedListFunction;
import app.viewmodel.callbacks.LiveDataPostConsumer;
import app.viewmodel.callbacks.MediaLiveDataConsumer;
import app.viewmodel.callbacks.UpcomingLiveDataPostConsumer;
import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import lists.ListItem;
import server.ContentServer;
import settings.SettingItem;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private MediaRepository repo;

    @Before
    public void setUp() throws Exception {
        // Re-points BASE_URL at the shared server before fetching the repository, since a test may
        // have left it on a stopped one.
        TestSupport.serve();
        repo = MediaRepository.get(ctx);
    }

    /**
     * Waits only for a non-null value, so a LiveData that already holds one returns it at once.
     */
    private static <T> T value(LiveData<T> data) {
        await(() -> data.getValue() != null);
        return data.getValue();
    }

    @Test
    public void viewModelsPostApiResultsToTheirLiveData() {
        MovieDetailViewModel movie = new MovieDetailViewModel(repo);
        movie.getMovieDetails("101");
        assertEquals("The Quiet Harbour", value(movie.movie).getTitle());
        // Video links come back built on the server's base URL, so the check follows whatever
        // address the server runs on.
        assertEquals(AppConstants.BASE_URL + "video/101.mp4", movie.movie.getValue().getVideos().get(0).getLink());
        SerieDetailViewModel serie = new SerieDetailViewModel(repo);
        serie.getSerieDetails("201");
        assertEquals("Storm Warning", value(serie.serie).getMediaSources().get(0).getEpisodes().get(1).getName());
        UpcomingViewModel upcoming = new UpcomingViewModel(repo);
        upcoming.getUpcoming();
        assertEquals("103", value(upcoming.upcoming).upcoming.get(0).getId());
        assertEquals(1, value(upcoming.upcoming).upcoming.size());
        SettingsViewModel settings = new SettingsViewModel(repo);
        settings.getSettings();
        assertEquals("FansubPlayer/1.0", value(settings.settings).getUserAgent());
        LoginViewModel login = new LoginViewModel(repo);
        login.login("demo@fansub.local", "demo1234");
        assertEquals(0, value(login.user).premium);
        assertEquals("demo@fansub.local", login.user.getValue().getEmail());
    }

    @Test
    public void consumersCastByCode() throws Exception {
        MutableLiveData<Object> data = new MutableLiveData<>();
        SettingItem settings = new SettingItem();
        // With code 27 and a settings item, the value is set at once on the calling thread, so the
        // next line sees it without waiting.
        new LiveDataPostConsumer(data, 27).accept(settings);
        assertSame(settings, data.getValue());
        Throwable[] offMain = new Throwable[1];
        // The same call from a plain thread must throw IllegalStateException, as LiveData.setValue
        // does off the main thread; the error is captured and checked after join.
        Thread t = new Thread(() -> {
            try {
                new LiveDataPostConsumer(data, 27).accept(settings);
            } catch (Throwable e) {
                offMain[0] = e;
            }
        });
        t.start();
        t.join();
        assertTrue(offMain[0] instanceof IllegalStateException);
        ListItem item = new ListItem();
        // Both consumers must accept a list item under these codes; the value is awaited, so a
        // posted update passes too.
        new LiveDataPostConsumer(data, 99).accept(item);
        new MediaLiveDataConsumer(data, 24).accept(item);
        await(() -> data.getValue() == item);
        // A code whose cast does not fit the argument, here a plain Media, throws
        // ClassCastException rather than being ignored.
        assertThrows(ClassCastException.class, () -> new LiveDataPostConsumer(data, -1).accept(new Media()));
        assertThrows(ClassCastException.class, () -> new MediaLiveDataConsumer(data, 27).accept(new Media()));
        EpisodeGroup group = new EpisodeGroup();
        // Code 0 takes an episode group, while code 3 with a Media fails the cast again.
        new UpcomingLiveDataPostConsumer(data, 0).accept(group);
        await(() -> data.getValue() == group);
        assertThrows(ClassCastException.class, () -> new UpcomingLiveDataPostConsumer(data, 3).accept(new Media()));
    }

    @Test
    public void apiFailuresReachHandleError() throws Exception {
        // Starting and at once stopping a server leaves a URL with nothing serving it, so every
        // request below fails.
        ContentServer gone = new ContentServer();
        gone.stop();
        AppConstants.BASE_URL = gone.url();
        // Built after BASE_URL was switched, and handed to every model below.
        MediaRepository dead = new MediaRepository(ctx);
        List<BaseViewModel> models = new ArrayList<>();
        AnimeViewModel anime = new AnimeViewModel(dead);
        anime.getAnimeDetails("301");
        models.add(anime);
        HomeViewModel home = new HomeViewModel(dead);
        home.loadHome();
        models.add(home);
        LoginViewModel login = new LoginViewModel(dead);
        login.login("a", "b");
        models.add(login);
        MovieDetailViewModel movie = new MovieDetailViewModel(dead);
        movie.getMovieDetails("101");
        models.add(movie);
        PlayerViewModel player = new PlayerViewModel(dead);
        player.getNextMedia("101");
        models.add(player);
        SerieDetailViewModel serie = new SerieDetailViewModel(dead);
        serie.getSerieDetails("201");
        models.add(serie);
        SettingsViewModel settings = new SettingsViewModel(dead);
        settings.getSettings();
        models.add(settings);
        StreamingDetailViewModel stream = new StreamingDetailViewModel(dead);
        stream.getStreamDetails("401");
        models.add(stream);
        UpcomingViewModel upcoming = new UpcomingViewModel(dead);
        upcoming.getUpcoming();
        models.add(upcoming);
        // Each model must report a non-null error; value waits up to ten seconds per model.
        for (BaseViewModel model : models) {
            assertNotNull(value(model.error));
        }
        // Back on the live server, a wrong password must also land in error while user stays null.
        TestSupport.serve();
        LoginViewModel refused = new LoginViewModel(new MediaRepository(ctx));
        refused.login("demo@fansub.local", "wrong");
        assertNotNull(value(refused.error));
        assertNull(refused.user.getValue());
    }

    private static List<String> ids(LiveData<PagedList> pages) {
        // Paged LiveData computes only while it is observed, so an empty observer keeps it active
        // until the first page arrives.
        pages.observeForever(p -> { });
        await(() -> pages.getValue() != null && pages.getValue().size() > 0);
        List<String> ids = new ArrayList<>();
        for (Object m : pages.getValue()) {
            ids.add(((Media) m).getId());
        }
        return ids;
    }

    @Test
    public void genrePagesComeFromTheServer() {
        GenresViewModel genres = new GenresViewModel(repo);
        genres.genre.setValue("1");
        // The int passed to getPages changes which ids come back, and in what order, for the same
        // genre, as the three expected lists show.
        assertEquals(List.of("101", "103", "201"), ids(genres.getPages(0)));
        assertEquals(List.of("201"), ids(genres.getPages(1)));
        assertEquals(List.of("101", "103"), ids(genres.getPages(3)));
        // Changing the genre before getPages is enough, because the next call reads the new value.
        genres.genre.setValue("4");
        assertEquals(List.of("301"), ids(genres.getPages(2)));
        StreamingGenresViewModel streams = new StreamingGenresViewModel(repo);
        streams.genre.setValue("5");
        assertEquals(List.of("401", "402"), ids(streams.getPages(0)));
        assertEquals(List.of("401", "402"), ids(streams.getPages(1)));
        // With the paging config cleared, applying the function fails with an
        // IllegalArgumentException whose message is checked.
        genres.genrePagedListConfig = null;
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> new GenresPagedListFunction(genres, 0).apply("1"));
        assertEquals("PagedList.Config must be provided", e.getMessage());
    }

    private int count(String table) {
        // Opens the app's media.db file directly to count rows; the table name is concatenated, so
        // only the fixed names below are passed.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(ctx.getDatabasePath("media.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
             Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void cleanupClearsOneStore() {
        // Inserts one row into each of five tables on the io scheduler and blocks until done, so
        // the counts below start from known values.
        Completable.fromAction(() -> {
            Media movie = new Media();
            movie.id = "101";
            repo.mediaDao.saveMedia(movie);
            Animes anime = new Animes();
            anime.id = "301";
            repo.animeDao.insertAnime(anime);
            Series serie = new Series();
            serie.id = "201";
            repo.seriesDao.insertSeries(serie);
            History history = new History();
            history.id = "101";
            repo.historyDao.saveHistory(history);
            Resume resume = new Resume();
            resume.id = "101";
            repo.resumeDao.saveResume(resume);
        }).subscribeOn(Schedulers.io()).blockingAwait();
        SettingsViewModel settings = new SettingsViewModel(repo);
        // Code 1 empties history only, and the three title tables keep their three rows.
        settings.clear(1);
        await(() -> count("history") == 0);
        assertEquals(3, count("movies") + count("animes") + count("series"));
        // Code 0 empties movies, animes and series while resume keeps its row; code 7 then empties
        // resume.
        settings.clear(0);
        await(() -> count("movies") + count("animes") + count("series") == 0);
        assertEquals(1, count("resume"));
        settings.clear(7);
        await(() -> count("resume") == 0);
    }

    @Test
    public void genresOfAnItemAndItsCount() {
        // Loads the genres for item 101 through the repository; the second genre is expected to be
        // Mystery.
        LiveData<GenresByID> genres = LiveDataHelper.loadGenres(new EpisodeItem("101", "", ""), repo);
        assertEquals("Mystery", value(genres).genres.get(1).getName());
        TextView count = new TextView(ctx);
        Media media = new Media();
        media.count = 120;
        // bindCount writes the count as plain digits, so 120 becomes "120".
        MediaViewBinder.bindCount(media, count);
        assertEquals("120", count.getText().toString());
    }
}
