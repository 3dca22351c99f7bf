/*
 * Drives every play entry point the app exposes and checks which link is played, which external
 * intent is started or which dialog appears under each ad and premium setting. The entry points
 * are home row action sheets, featured posters, new-episode buttons, episode details, stream
 * details and search results. Settings go through set, which reads the stored SettingItem, changes
 * one or two fields and saves it back. Each change therefore persists for the rest of a test, and
 * later steps rely on what earlier steps left behind. Premium status is written straight into
 * default shared preferences by premium. Rows are found with holder, player options picked with
 * choose, and results read with played and next.
 */
package app.streams.ui;

import static app.TestSupport.await;
import static app.TestSupport.choose;
import static app.TestSupport.dialogShows;
import static app.TestSupport.holder;
import static app.TestSupport.media;
import static app.TestSupport.next;
import static app.TestSupport.opened;
import static app.TestSupport.played;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.ui.seriedetails.EpisodeDetailsActivity;
import com.drama.fansub.ui.downloadmanager.ui.adddownload.AddDownloadDialog;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.streaming.StreamingetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;

import app.TestSupport;
import app.ads.config.AdConfig;
import app.media.util.PrefUtils;
import app.ui.AppConstants;
import app.ui.main.HomeFragment;
import app.ui.media.SearchActivity;
import settings.SettingItem;

@RunWith(RobolectricTestRunner.class)
public class LinksAndRulesTest {
    /**
     * Loads the current settings from AdConfig, lets the lambda change only the fields it touches
     * and saves the whole object back, so every other field keeps its earlier value.
     */
    private static void set(Activity activity, Consumer<SettingItem> change) {
        AdConfig config = new AdConfig(activity);
        SettingItem settings = config.getSettings();
        change.accept(settings);
        config.saveSettings(settings);
    }

    /**
     * apply updates the in-memory preferences at once, so a read made right after this call
     * already sees the new status even though the disk write is asynchronous.
     */
    private static void premium(Activity activity, int status) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt(PrefUtils.PREMIUM, status).apply();
    }

    /**
     * Builds the expected link from the same base URL the app uses, for example
     * url("video/101.mp4") is BASE_URL followed by that path.
     */
    private static String url(String path) {
        return AppConstants.BASE_URL + path;
    }

    /**
     * Long-presses the first row of the given list and then taps play on the resulting sheet. The
     * looper is idled first because the sheet is shown through a fragment transaction that only
     * commits on the main looper; without the idle, the lookup by the "actions" tag would find
     * nothing.
     */
    private static MediaActionsFragment sheet(FragmentActivity activity, RecyclerView row) {
        holder(row, 0).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        MediaActionsFragment sheet = (MediaActionsFragment) activity.getSupportFragmentManager().findFragmentByTag("actions");
        sheet.requireView().findViewById(R.id.play).performClick();
        return sheet;
    }

    @Test
    public void movieSheetPlaysAfterTheRewardedAdOrDirectly() throws Exception {
        HomeFragment home = TestSupport.home();
        FragmentActivity activity = home.requireActivity();
        // Every network in this list must show the loading_rewards toast and then play the first
        // movie's link. The network name is the assertion message, so a failure says which network
        // broke.
        for (String network : new String[] {"AppLovin", "Appodeal", "Vungle", "Ironsource", "AppNext", "Admob"}) {
            set(activity, s -> s.rewardedNetwork = network);
            sheet(activity, home.binding.movies);
            choose(R.id.easyplexPlayer);
            assertEquals(activity.getString(R.string.loading_rewards), ShadowToast.getTextOfLatestToast());
            assertEquals(network, url("video/101.mp4"), played(activity));
        }
        set(activity, s -> s.rewardedNetwork = "UnityAds");
        sheet(activity, home.binding.movies);
        choose(R.id.easyplexPlayer);
        assertTrue(dialogShows(activity.getString(R.string.ads_failed)));
        sheet(activity, home.binding.movies);
        choose(R.id.mxPlayer);
        assertNull(next(activity).getPackage());

        set(activity, s -> s.adsMode = 0);
        sheet(activity, home.binding.movies);
        choose(R.id.easyplexPlayer);
        assertEquals(url("video/101.mp4"), played(activity));
        sheet(activity, home.binding.movies);
        choose(R.id.vlc);
        assertEquals(url("video/101.mp4"), next(activity).getDataString());
        sheet(activity, home.binding.movies);
        choose(R.id.webCast);
        assertNull(next(activity).getType());

        // A series row plays the link of its first episode, video/2011.mp4, both in the built-in
        // player and through web cast.
        sheet(activity, home.binding.series);
        choose(R.id.easyplexPlayer);
        assertEquals(url("video/2011.mp4"), played(activity));
        sheet(activity, home.binding.series);
        choose(R.id.webCast);
        assertEquals(url("video/2011.mp4"), next(activity).getDataString());

        // The third movie row (index 2) has no playable link, so tapping play must end in the
        // empty_links dialog.
        holder(home.binding.movies, 2).itemView.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((MediaActionsFragment) activity.getSupportFragmentManager().findFragmentByTag("actions")).requireView()
                .findViewById(R.id.play).performClick();
        assertTrue(dialogShows(activity.getString(R.string.empty_links)));
    }

    @Test
    public void featuredAndNewEpisodeLinksPlay() throws Exception {
        HomeFragment home = TestSupport.home();
        FragmentActivity activity = home.requireActivity();
        RecyclerView featured = home.binding.featuredRecyclerView;
        // Long-pressing a featured poster opens the in_app_player chooser asynchronously, hence
        // the await. The built-in player and web cast both play video/101.mp4.
        for (int option : new int[] {R.id.easyplexPlayer, R.id.webCast}) {
            ((FeaturedAdapter.MediaActionsHandler) holder(featured, 0)).binding.poster.performLongClick();
            await(() -> app.TestSupport.dialogShows(activity.getString(R.string.in_app_player)));
            choose(option);
            assertEquals(url("video/101.mp4"), played(activity));
        }
        for (int option : new int[] {R.id.vlc, R.id.mxPlayer}) {
            ((FeaturedAdapter.MediaActionsHandler) holder(featured, 0)).binding.poster.performLongClick();
            await(() -> app.TestSupport.dialogShows(activity.getString(R.string.in_app_player)));
            choose(option);
            assertEquals("video/*", next(activity).getType());
        }

        RecyclerView episodes = home.binding.newEpisodes;
        // With a rewarded network set, the action on the second new-episode row (index 1) plays
        // video/2011.mp4 after one looper idle, with no player choice.
        for (String network : new String[] {"AppLovin", "Appodeal"}) {
            set(activity, s -> s.rewardedNetwork = network);
            holder(episodes, 1).itemView.findViewById(R.id.action).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(network, url("video/2011.mp4"), played(activity));
        }
        set(activity, s -> s.adsMode = 0);
        holder(episodes, 0).itemView.findViewById(R.id.action).performClick();
        choose(R.id.easyplexPlayer);
        assertEquals(url("video/2012.mp4"), played(activity));
        holder(episodes, 0).itemView.findViewById(R.id.action).performClick();
        choose(R.id.vlc);
        assertEquals("video/*", next(activity).getType());
        holder(episodes, 0).itemView.findViewById(R.id.action).performClick();
        choose(R.id.webCast);
        assertEquals(url("video/2012.mp4"), next(activity).getDataString());
    }

    @Test
    public void premiumTitlesEpisodesAskForPremiumOnEveryPathAndFreeOnesPlay() throws Exception {
        HomeFragment home = TestSupport.home();
        FragmentActivity activity = home.requireActivity();
        // The series passed to the details screen is marked premium so that its play button is
        // gated as well.
        Media serie = media("series", "201");
        serie.premium = 1;
        EpisodeDetailsActivity details = Robolectric.buildActivity(EpisodeDetailsActivity.class,
                new Intent().putExtra("movie", serie)).setup().get();
        View play = details.findViewById(R.id.play);
        // The play button only becomes visible once the details screen has loaded, so clicking it
        // earlier would test nothing.
        await(() -> play.getVisibility() == View.VISIBLE);
        RecyclerView season = details.findViewById(R.id.related);
        // Holds the live item lists of the three episode adapters, so the premium flag can be
        // flipped in place on the same objects the rows are bound to.
        List<List<LatestEpisodes>> rows = List.of(home.latestAdapter.items, home.newEpisodesAdapter.items,
                ((SeasonAdapter) season.getAdapter()).items);
        // Four entry points in order: the latest-episodes favorite button, the new-episodes
        // action, the details play button and the first season row.
        Runnable[] paths = {() -> ((HomeAdapter.HomeHolder) holder(home.binding.latestEpisodes, 0)).binding.favoriteButton.performClick(),
                () -> holder(home.binding.newEpisodes, 0).itemView.findViewById(R.id.action).performClick(),
                play::performClick, () -> holder(season, 0).itemView.performClick()};
        // With every episode premium, each path must show premium_only. Dismissing the dialog
        // keeps the next path's check from matching the previous dialog.
        rows.forEach(row -> row.forEach(episode -> episode.premium = 1));
        for (Runnable path : paths) {
            path.run();
            assertTrue(dialogShows(activity.getString(R.string.premium_only)));
            ShadowDialog.getLatestDialog().dismiss();
        }
        // Neither the home activity nor the details screen may have started anything while every
        // path was blocked.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNull(shadowOf(details).peekNextStartedActivity());

        set(activity, s -> s.adsMode = 0);
        rows.forEach(row -> row.forEach(episode -> episode.premium = 0));
        details.media.premium = 0;
        paths[0].run();
        assertEquals(url("video/3011.mp4"), played(activity));
        paths[1].run();
        choose(R.id.easyplexPlayer);
        assertEquals(url("video/2012.mp4"), played(activity));
        paths[2].run();
        assertEquals(url("video/2012.mp4"), played(details));
        paths[3].run();
        assertEquals(url("video/2012.mp4"), played(details));
    }

    /**
     * Each call builds a fresh MediaActions handler for the screen and wraps it in a
     * MediaResultObserver. Calling onNext on it feeds a loaded stream into the same handling a
     * real result would take.
     */
    private static MediaResultObserver watching(StreamingetailsActivity screen) {
        return new MediaResultObserver(new MediaActions(screen).handler);
    }

    @Test
    public void streamWatchFollowsTheAdAndPremiumRules() throws Exception {
        TestSupport.serve();
        Media weather = media("streams", "402");
        StreamingetailsActivity screen = Robolectric.buildActivity(StreamingetailsActivity.class,
                new Intent().putExtra("movie", media("streams", "401"))).setup().get();
        set(screen, s -> { s.adWaitMode = 1; s.movieAdMode = 1; });
        screen.findViewById(R.id.play).performClick();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals(url("live/401.m3u8"), played(screen));

        set(screen, s -> s.adWaitMode = 0);
        watching(screen).onNext(weather);
        choose(R.id.easyplexPlayer);
        assertEquals(url("live/402b.m3u8"), played(screen));
        watching(screen).onNext(weather);
        choose(R.id.vlc);
        assertEquals("org.videolan.vlc", next(screen).getPackage());
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Stream 401 plays live/401.m3u8 straight away, with no chooser, while stream 402 still
        // needs one.
        watching(screen).onNext(media("streams", "401"));
        assertEquals(url("live/401.m3u8"), played(screen));
        set(screen, s -> s.movieAdMode = 0);
        watching(screen).onNext(weather);
        assertEquals(url("live/402.m3u8"), played(screen));
        set(screen, s -> s.movieAdMode = 1);
        // mediaType 1 gates the stream behind premium_only until the premium preference is 1.
        // After that it plays, unless streamUrl is empty, which gives the no_stream dialog
        // instead.
        weather.mediaType = 1;
        watching(screen).onNext(weather);
        assertTrue(dialogShows(screen.getString(R.string.premium_only)));
        premium(screen, 1);
        watching(screen).onNext(weather);
        assertEquals(url("live/402.m3u8"), played(screen));
        weather.streamUrl = "";
        watching(screen).onNext(weather);
        assertTrue(dialogShows(screen.getString(R.string.no_stream)));

        // With premium reset to 0 and the gated stream placed on the screen, the details play
        // button must show the same premium_only dialog as the observer path.
        premium(screen, 0);
        screen.media = weather;
        screen.findViewById(R.id.play).performClick();
        assertTrue(dialogShows(screen.getString(R.string.premium_only)));
    }

    /**
     * Waits until the adapter holds exactly count items and the first item's title and name,
     * joined and lowercased, contain the query. If the name is null, "Harbour Lights" joins to
     * "Harbour Lightsnull", which still contains "harbour".
     */
    private static void search(SearchActivity screen, String query, int count) {
        ((EditText) screen.findViewById(R.id.query)).setText(query);
        await(() -> screen.adapter.getItemCount() == count && String.valueOf(screen.adapter.items.get(0).getTitle()
                + screen.adapter.items.get(0).getName()).toLowerCase().contains(query));
    }

    @Test
    public void searchResultsFollowTheAdAndPremiumRules() throws Exception {
        TestSupport.serve();
        // With ads on, the watchlist button on the first "harbour" result starts the movie details
        // screen. That screen is rebuilt from the captured intent, and its download dialog must be
        // prefilled with video/101.mp4.
        SearchActivity screen = Robolectric.setupActivity(SearchActivity.class);
        set(screen, s -> s.adsMode = 1);
        RecyclerView results = screen.findViewById(R.id.results);
        search(screen, "harbour", 3);
        holder(results, 0).itemView.findViewById(R.id.watchlist).performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        MovieDetailsActivity movie = Robolectric.buildActivity(MovieDetailsActivity.class, next(screen)).setup().get();
        await(() -> movie.findViewById(R.id.download).getVisibility() == View.VISIBLE);
        movie.findViewById(R.id.download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url("video/101.mp4"), ((AddDownloadDialog) movie.getSupportFragmentManager().findFragmentByTag("add_download")).binding.url.getText().toString());
        next(screen);
        // Movie 102 is gated, so its download button must show premium_only instead of the
        // download dialog.
        MovieDetailsActivity premium = Robolectric.buildActivity(MovieDetailsActivity.class, new Intent().putExtra("movie", media("movies", "102"))).setup().get();
        await(() -> premium.findViewById(R.id.download).getVisibility() == View.VISIBLE);
        premium.findViewById(R.id.download).performClick();
        assertTrue(dialogShows(premium.getString(R.string.premium_only)));
        // A plain row tap opens the details screen that matches the result's kind: series 201,
        // movie 101, and anime 301 for the "lantern" query.
        holder(results, 1).itemView.performClick();
        assertEquals("SerieDetailsActivity 201", opened(screen));
        holder(results, 0).itemView.performClick();
        assertEquals("MovieDetailsActivity 101", opened(screen));
        search(screen, "lantern", 1);
        holder(results, 0).itemView.performClick();
        assertEquals("AnimeDetailsActivity 301", opened(screen));
        search(screen, "harbour", 3);

        set(screen, s -> s.adsMode = 0);
        holder(results, 0).itemView.findViewById(R.id.watchlist).performClick();
        await(() -> screen.getSupportFragmentManager().findFragmentByTag("add_download") != null);
        next(screen);
        holder(results, 1).itemView.performClick();
        await(() -> dialogShows(screen.getString(R.string.in_app_player)));
        choose(R.id.easyplexPlayer);
        // The built-in player's intent carries a MediaModel under easyplex_media_key, and its
        // title must be the series name.
        assertEquals("Harbour Lights", ((app.media.intent.MediaModel) shadowOf(screen).peekNextStartedActivity()
                .getParcelableExtra("easyplex_media_key")).title);
        assertEquals(url("video/2011.mp4"), played(screen));
        for (int option : new int[] {R.id.vlc, R.id.mxPlayer}) {
            holder(results, 1).itemView.performClick();
            await(() -> dialogShows(screen.getString(R.string.in_app_player)));
            choose(option);
            assertEquals("video/*", next(screen).getType());
        }

        // Each query yields one result with its own outcome: "paper" shows empty_links, "weather"
        // shows access_denied, and "news" plays live/401.m3u8.
        search(screen, "paper", 1);
        holder(results, 0).itemView.findViewById(R.id.watchlist).performClick();
        await(() -> dialogShows(screen.getString(R.string.empty_links)));
        search(screen, "weather", 1);
        holder(results, 0).itemView.performClick();
        await(() -> dialogShows(screen.getString(R.string.access_denied)));
        search(screen, "news", 1);
        holder(results, 0).itemView.performClick();
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(url("live/401.m3u8"), played(screen));
        // Replacing the first result's id with 999 must make each action end in the settings_error
        // toast. ShadowToast.reset clears the old toast so the await cannot pass on an earlier
        // one.
        for (String query : new String[] {"news", "lantern", "paper"}) {
            search(screen, query, 1);
            screen.adapter.items.get(0).id = "999";
            View row = holder(results, 0).itemView;
            ShadowToast.reset();
            (query.equals("paper") ? row.findViewById(R.id.watchlist) : row).performClick();
            await(() -> screen.getString(R.string.settings_error).equals(ShadowToast.getTextOfLatestToast()));
        }
    }
}
