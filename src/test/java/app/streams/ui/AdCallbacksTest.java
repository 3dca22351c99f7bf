/*
 * Robolectric tests of what happens after an ad. They cover close handlers that open a details
 * screen by media type, play an episode or load the next one in the player. They also cover reward
 * callbacks, and error listeners that toast the ad error for the row or screen that owns them.
 * Most tests start from the home fragment or a details screen and then call a listener directly
 * with its owner. Each one checks the screen opened, the link played or the toast shown. The
 * rewarded network is switched by rewriting the stored settings, so the switch applies to taps
 * made afterwards.
 */
package app.streams.ui;

import static app.TestSupport.await;
import static app.TestSupport.dialogShows;
import static app.TestSupport.holder;
import static app.TestSupport.media;
import static app.TestSupport.opened;
import static app.TestSupport.played;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.moviedetails.MovieNotificationLaunchActivity;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;
import com.drama.fansub.ui.seriedetails.EpisodeDetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;
import com.drama.fansub.ui.streaming.StreamingetailsActivity;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.TestSupport;
import app.ads.config.AdConfig;
import app.media.intent.MediaIntentFactory;
import app.model.group.EpisodeGroup;
import app.ui.AppConstants;
import app.ui.main.HomeFragment;
import app.ui.media.SearchActivity;
import app.ui.media.SearchAdapter;
import settings.SettingItem;

@RunWith(RobolectricTestRunner.class)
public class AdCallbacksTest {
    /**
     * Returns as soon as setup finishes, without waiting for the screen's media to change.
     */
    private static <T extends Activity> T screen(Class<T> type, Media media) {
        return Robolectric.buildActivity(type, new Intent().putExtra("movie", media)).setup().get();
    }

    /**
     * Only the rewarded network changes; the other stored settings are read back and kept.
     */
    private static void network(Activity activity, String name) {
        AdConfig config = new AdConfig(activity);
        SettingItem settings = config.getSettings();
        settings.rewardedNetwork = name;
        config.saveSettings(settings);
    }

    private static String url(String path) {
        return AppConstants.BASE_URL + path;
    }

    @Test
    public void closedAdsOpenOrPlayWhatTheyHeld() throws Exception {
        HomeFragment home = TestSupport.home();
        FragmentActivity activity = home.requireActivity();
        holder(home.binding.movies, 0).itemView.performClick();
        assertEquals("MovieDetailsActivity 101", opened(activity));
        MediaSectionAdapter.MediaSectionHolder row = (MediaSectionAdapter.MediaSectionHolder) holder(home.binding.movies, 0);
        Media movie = media("movies", "101");
        // The close handler picks the screen from its type string. "anime" and "2" open
        // AnimeDetailsActivity and "streaming" opens the streaming screen. "9" opens nothing, and
        // "show" on a section row throws IllegalStateException.
        new AdCloseHandler(row, "anime", movie).onAdClosed();
        assertEquals("AnimeDetailsActivity 101", opened(activity));
        assertThrows(IllegalStateException.class, () -> new AdCloseHandler(row, "show", movie).onAdClosed());

        // A fresh search adapter makes a holder, with the movies list as parent, only so it can
        // own the handler.
        SearchAdapter.SearchHolder result = new SearchAdapter(activity).onCreateViewHolder(home.binding.movies, 0);
        new AdCloseHandler(result, "2", movie).onAdClosed();
        assertEquals("AnimeDetailsActivity 101", opened(activity));
        new AdCloseHandler(result, "streaming", movie).onAdClosed();
        assertEquals("StreamingetailsActivity 101", opened(activity));
        new AdCloseHandler(result, "9", movie).onAdClosed();
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Under AppNext, the action on episode row 1 plays 2011.mp4 once the looper idles. A
        // direct close for row 0 plays 2012.mp4.
        network(activity, "AppNext");
        holder(home.binding.newEpisodes, 1).itemView.findViewById(R.id.action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url("video/2011.mp4"), played(activity));
        EpisodeActions.EpisodeActionsHandler episodes = (EpisodeActions.EpisodeActionsHandler) holder(home.binding.newEpisodes, 0);
        LatestEpisodes latest = home.newEpisodesAdapter.items.get(0);
        new AdClosedListener(episodes, "anime", latest, 0).onAdClosed();
        assertEquals(url("video/2012.mp4"), played(activity));
        // Under Admob, the same action on row 0 plays 2012.mp4. A reward earned with a null reward
        // plays it again.
        network(activity, "Admob");
        holder(home.binding.newEpisodes, 0).itemView.findViewById(R.id.action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url("video/2012.mp4"), played(activity));
        new RewardTrackCallback((SeriesEpisodesPresenter.EpisodeActionsHandler) episodes, "anime", latest, 0).onUserEarnedReward(null);
        assertEquals(url("video/2012.mp4"), played(activity));

        // A long press opens the episode details. Once its related season list holds both
        // episodes, tapping row 1 there plays 2011.mp4.
        holder(home.binding.newEpisodes, 0).itemView.performLongClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent detailsIntent = shadowOf(activity).getNextStartedActivity();
        EpisodeDetailsActivity details = Robolectric.buildActivity(EpisodeDetailsActivity.class, detailsIntent).setup().get();
        RecyclerView season = details.findViewById(R.id.related);
        await(() -> season.getAdapter().getItemCount() == 2);
        holder(season, 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url("video/2011.mp4"), played(details));
    }

    @Test
    public void episodeRowsDownloadOrStreamAfterTheAd() throws Exception {
        TestSupport.settings();
        SerieDetailsActivity serie = screen(SerieDetailsActivity.class, media("series", "201"));
        ViewGroup actions = serie.findViewById(R.id.actions);
        // The episode list is added to the actions container later, so the test waits for it.
        await(() -> actions.getChildCount() == 1);
        RecyclerView episodes = (RecyclerView) actions.getChildAt(0);
        holder(episodes, 0).itemView.findViewById(R.id.action).performClick();
        // The download action shows the add_download fragment. Activities it started are drained
        // one by one, with the looper idled between them, before the stream step.
        await(() -> serie.getSupportFragmentManager().findFragmentByTag("add_download") != null);
        while (shadowOf(serie).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Row 1 then streams 2012.mp4 in the app after the chooser.
        holder(episodes, 1).itemView.performClick();
        TestSupport.pick(0);
        TestSupport.choose(R.id.easyplexPlayer);
        assertEquals(url("video/2012.mp4"), played(serie));
    }

    @Test
    public void playerPlaysOrLoadsTheNextEpisodeByPlaybackMode() throws Exception {
        TestSupport.serve();
        Media serie = media("series", "201");
        // The first season of series 201; index 1 in it is the episode at 2012.mp4.
        EpisodeGroup group = app.episodes.EpisodeAdapter.firstSeason(serie);
        for (String mode : new String[] {"1", "0"}) {
            EasyPlexMainPlayer player = Robolectric.buildActivity(EasyPlexMainPlayer.class, new Intent()
                    .putExtra("easyplex_media_key", MediaIntentFactory.create("201", null, "Main", mode, "Arrival",
                            url("video/2011.mp4"), null, null, null, null, null, null, null, null, null, null, null, 0,
                            null, null, null, null, null, null, null, 0f)).putExtra("movie", serie)).setup().get();
            // Pausing first lets isPlaying show whether closing the ad restarted playback. Mode
            // "1" plays the next episode, and mode "0" only loads it.
            player.binding.videoView.pause();
            new AdCloseAction(player, group, 1).onAdClosed();
            assertEquals(url("video/2012.mp4"), shadowOf(player.binding.videoView).getVideoURIString());
            assertEquals(mode.equals("1"), player.binding.videoView.isPlaying());
        }
    }

    @Test
    public void adErrorsAreToldOnTheirOwnScreen() throws Exception {
        HomeFragment home = TestSupport.home();
        FragmentActivity activity = home.requireActivity();
        Media movie = media("movies", "101");
        // One owner of each kind: three home rows, a search holder and five screens.
        Object[] owners = {holder(home.binding.latestEpisodes, 0), holder(home.binding.featuredRecyclerView, 0),
                holder(home.binding.series, 0), new SearchAdapter(activity).onCreateViewHolder(home.binding.movies, 0),
                screen(MovieDetailsActivity.class, movie), screen(MovieNotificationLaunchActivity.class, movie),
                screen(EpisodeDetailsActivity.class, media("series", "201")), screen(SerieDetailsActivity.class, media("series", "201")),
                screen(StreamingetailsActivity.class, media("streams", "401"))};
        for (Object owner : owners) {
            // The constructor is looked up by the owner's runtime class, so each owner type needs
            // a matching constructor or the lookup throws NoSuchMethodException.
            AdErrorToastListener listener = AdErrorToastListener.class.getConstructor(owner.getClass()).newInstance(owner);
            listener.adError("No fill");
            assertEquals("No fill", ShadowToast.getTextOfLatestToast());
            // A null message is toasted as the text "null".
            listener.adError(null);
            assertEquals("null", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void trackSelectionReachesTheBuilder() {
        DefaultTrackSelector selector = new DefaultTrackSelector();
        List<String> overrides = List.of("1080p");
        // Renderer index 2, the disabled flag and the same overrides list reach the selector; the
        // list is checked by identity, not by content.
        new RewardTrackCallback(selector, new DefaultTrackSelector.Parameters(), 2, new TrackGroupArray()).onTracksSelected(true, overrides);
        assertEquals(2, selector.rendererIndex);
        assertTrue(selector.rendererDisabled);
        assertSame(overrides, selector.overrides);
    }
}
