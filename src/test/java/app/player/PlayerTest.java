/*
 * Robolectric tests of the in-app player. They cover the player's start on a given link and the
 * up-next countdown near a title's end. They also check how that countdown ends: an unlock dialog,
 * a premium-only or no-stream message, or the next title playing. Further tests cover rewarded-ad
 * unlocks, the subtitle and quality lists, and trailers. Time is advanced by idling the main
 * looper's clock for set spans instead of waiting in real time. The helpers keep one player alive
 * at a time through current.
 */
package app.player;

import static app.TestSupport.await;
import static app.TestSupport.choose;
import static app.TestSupport.pick;
import static app.TestSupport.read;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.appodeal.ads.Appodeal;
import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.TestSupport;
import app.ui.AppConstants;
import app.ads.config.AdConfig;
import app.data.api.ApiService;
import app.data.repository.MediaRepository;
import app.media.intent.MediaIntentFactory;
import app.media.intent.MediaModel;
import app.media.util.PrefUtils;
import app.model.ListItem;
import app.model.episode.EpisodeItem;
import app.player.handlers.MediaCountdownTimer;
import app.player.handlers.QualitySelectionHandler;
import app.player.handlers.SubtitleLoadTask;
import app.player.handlers.SubtitleSelectionObserver;
import app.player.handlers.UpNextTimer;
import com.drama.fansub.ui.trailer.TrailerPreviewActivity;
import settings.SettingItem;
import subtitles.SubtitleManager;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private ApiService api;
    private SettingItem settings;
    /**
     * The controller of the player built last. play destroys it before building another, and
     * tearDown destroys it at the end, so every test must leave a controller here or tearDown
     * fails.
     */
    private ActivityController<EasyPlexMainPlayer> current;

    @Before
    public void setUp() throws Exception {
        TestSupport.serve();
        api = MediaRepository.get(ctx).apiService;
        settings = api.getSettings().blockingFirst();
        new AdConfig(ctx).saveSettings(settings);
    }

    @After
    public void tearDown() {
        current.destroy();
    }

    /**
     * Apart from the id, "Main", the type, the title and the url, every model field is null or
     * zero. The media is also sent under "movie" next to the model under "easyplex_media_key".
     */
    private EasyPlexMainPlayer play(Media media, String type, String url) {
        if (current != null) {
            current.destroy();
        }
        MediaModel model = MediaIntentFactory.create(media.getId(), null, "Main", type, media.getTitle(), url, null,
                null, null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null, null, 0f);
        current = Robolectric.buildActivity(EasyPlexMainPlayer.class, new Intent(ctx, EasyPlexMainPlayer.class)
                .putExtra("easyplex_media_key", model).putExtra("movie", media)).setup();
        return current.get();
    }

    private Media movie(String id) {
        return api.getMovie(id).blockingFirst();
    }

    /**
     * Reads the URI the shadowed video view was last given; the tests treat it as the link being
     * played.
     */
    private static String playing(EasyPlexMainPlayer player) {
        return shadowOf(player.binding.videoView).getVideoURIString();
    }

    /**
     * Moves the main looper's clock forward by whole seconds and runs every task due within that
     * time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Plays to eight seconds before the end and one second into the up-next countdown. */
    private static void nearEnd(EasyPlexMainPlayer player) {
        // A 60 000 ms duration with a seek to 52 000 ms leaves 8 000 ms. After one idle second the
        // tests below read "Up Next in : 9 s".
        shadowOf(player.binding.videoView).setDuration(60_000);
        player.binding.videoView.seekTo(52_000);
        idle(1);
        // Waits on the timer field rather than on a fixed time, so the idle second that follows
        // falls inside the countdown.
        await(() -> player.upNextTimer != null);
        idle(1);
    }

    /** Plays the movie to the end of the countdown to the next one. */
    private EasyPlexMainPlayer finish(String id) {
        EasyPlexMainPlayer player = play(movie(id), "0", "video");
        nearEnd(player);
        // Ten more seconds outlast a countdown read at 9 s, so whatever ends it has already
        // happened when this returns.
        idle(10);
        return player;
    }

    /**
     * findViewsWithText matches views whose text contains the string, ignoring case. The dialog
     * must also still be showing.
     */
    private static boolean shows(Dialog dialog, Context ctx, int text) {
        ArrayList<View> found = new ArrayList<>();
        dialog.getWindow().getDecorView().findViewsWithText(found, ctx.getString(text), View.FIND_VIEWS_WITH_TEXT);
        return dialog.isShowing() && !found.isEmpty();
    }

    /**
     * Any dialog that isn't an AlertDialog keeps the wait going, so a list shown later is still
     * found.
     */
    private static AlertDialog list() {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Every row gets the label "Normal" and only the url differs, so the tests tell qualities
     * apart by the played link.
     */
    private static ArrayList<ListItem> rows(String... urls) {
        ArrayList<ListItem> rows = new ArrayList<>();
        for (String url : urls) {
            ListItem row = new ListItem();
            row.label = "Normal";
            row.url = url;
            rows.add(row);
        }
        return rows;
    }

    @Test
    public void movieCountsDownToTheNextTitleAndPlaysIt() {
        // With watchAdsToUnlock at 0 this countdown ends by playing the next title. The next test
        // keeps the served value and gets the unlock dialog instead.
        settings.watchAdsToUnlock = 0;
        new AdConfig(ctx).saveSettings(settings);
        EasyPlexMainPlayer player = play(movie("103"), "0", "video/103.mp4");
        assertEquals("video/103.mp4", playing(player));
        assertEquals("appodeal-demo-key", Appodeal.appKey);
        nearEnd(player);
        // The card for movie 103 describes movie 101, the title whose link plays once the
        // countdown ends.
        assertEquals("Up Next in : 9 s", player.binding.upNextCountdown.getText().toString());
        assertEquals("The Quiet Harbour", player.binding.upNextTitle.getText().toString());
        assertEquals("2021", player.binding.upNextReleaseYear.getText().toString());
        assertEquals("Mystery", player.binding.upNextGenre.getText().toString());
        assertEquals("120", player.binding.upNextVoteAverage.getText().toString());
        assertEquals(3.7f, player.binding.upNextRatingBar.getRating(), 0.01f);
        // While the card is up, the controls are hidden.
        assertEquals(View.GONE, player.binding.controllerLayout.getVisibility());
        assertEquals(View.VISIBLE, player.binding.upNextCard.getVisibility());
        // The next title plays from its start, far from its end.
        player.binding.videoView.seekTo(0);
        // Ten seconds finish the countdown. Movie 101's first video then replaces 103's link, and
        // the up-next container is hidden.
        idle(10);
        assertEquals(movie("101").getVideos().get(0).getLink(), playing(player));
        assertEquals(View.GONE, player.binding.upNextContainer.getVisibility());
    }

    @Test
    public void countdownEndsInTheFirstOutcomeThatHolds() {
        // With the served settings, 103's countdown shows the unlock dialog, and go-pro closes it
        // and opens the premium-only one.
        finish("103");
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(shows(unlock, ctx, R.string.watch_to_unlock));
        unlock.findViewById(R.id.text_view_go_pro).performClick();
        assertFalse(unlock.isShowing());
        assertTrue(shows(ShadowDialog.getLatestDialog(), ctx, R.string.premium_only));
        // Counting down from 101 goes straight to premium-only, and from 102 to no-stream. The
        // user status stays 0 through all three.
        finish("101");
        assertTrue(shows(ShadowDialog.getLatestDialog(), ctx, R.string.premium_only));
        finish("102");
        assertTrue(shows(ShadowDialog.getLatestDialog(), ctx, R.string.no_stream));
        assertEquals(0, PrefUtils.getUserStatus(PreferenceManager.getDefaultSharedPreferences(ctx)));

        // commit writes PREMIUM 1 at once, before the next player is built, so 101's countdown
        // then plays 102's first video.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putInt(PrefUtils.PREMIUM, 1).commit();
        assertEquals(movie("102").getVideos().get(0).getLink(), playing(finish("101")));
    }

    @Test
    public void watchedAdResumesTheNextTitle() {
        // Each rewarded network is saved before finish builds its player. The network name is the
        // assertion message, so a failure names the network.
        for (String network : new String[] {"AppLovin", "Ironsource", "Vungle"}) {
            settings.rewardedNetwork = network;
            new AdConfig(ctx).saveSettings(settings);
            EasyPlexMainPlayer player = finish("103");
            // Watching the ad plays 101, the title after 103; the looper is idled so anything the
            // click posted runs before the check.
            ShadowDialog.getLatestDialog().findViewById(R.id.view_watch_ads_to_play).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(network, movie("101").getVideos().get(0).getLink(), playing(player));
            // A second unlock in the same player plays its title too.
            player.binding.videoView.stopPlayback();
            new MediaCountdownTimer(player, 0, 1000, movie("101")).onFinish();
            ShadowDialog.getLatestDialog().findViewById(R.id.view_watch_ads_to_play).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(network, player.binding.videoView.isPlaying());
        }
    }

    @Test
    public void episodeCountsDownToTheNextOfItsSeason() {
        Media serie = api.getSerie("201").blockingFirst();
        // Counting down from the first episode should offer the second episode of the first
        // season.
        EpisodeItem next = serie.getMediaSources().get(0).getEpisodes().get(1);
        Activity screen = Robolectric.buildActivity(SerieDetailsActivity.class, new Intent().putExtra("movie", serie)).setup().get();
        screen.findViewById(R.id.play).performClick();
        pick(0);
        choose(R.id.easyplexPlayer);
        // The player is built from the intent that the series screen started, so its model comes
        // from the screen's own episode flow. The controller is kept in current for tearDown.
        current = Robolectric.buildActivity(EasyPlexMainPlayer.class, shadowOf(screen).getNextStartedActivity()).setup();
        EasyPlexMainPlayer player = current.get();
        assertEquals("Harbour Lights", player.binding.overlayView.getText().toString());
        nearEnd(player);
        // For episodes, the release-year view holds the season line and the genre view is hidden.
        assertEquals("Seasons: Season 1", player.binding.upNextReleaseYear.getText().toString());
        assertTrue(player.upNextTimer instanceof UpNextTimer);
        assertEquals("Up Next in : 9 s", player.binding.upNextCountdown.getText().toString());
        assertEquals("EP2 : Storm Warning", player.binding.upNextTitle.getText().toString());
        assertEquals("8.4", player.binding.upNextVoteAverage.getText().toString());
        assertEquals(4.2f, player.binding.upNextRatingBar.getRating(), 0.01f);
        assertEquals(next.getOverview(), player.binding.upNextOverview.getText().toString());
        assertEquals(View.GONE, player.binding.upNextGenre.getVisibility());
        assertEquals(View.GONE, player.binding.controllerLayout.getVisibility());
        assertEquals(View.VISIBLE, player.binding.upNextCard.getVisibility());
        // Pausing first shows that the next episode starts on its own when the countdown runs out;
        // the timer field is then cleared.
        player.binding.videoView.pause();
        idle(10);
        assertEquals(next.getLink(), playing(player));
        assertTrue(player.binding.videoView.isPlaying());
        assertNull(player.upNextTimer);
    }

    @Test
    public void subtitlesListHdSrtEntriesAndApplyThePick() throws Exception {
        Media harbour = movie("101");
        String url = harbour.getVideos().get(0).getLink();
        // Both types show the same two-entry list. Picking row 1 writes 1.srt, ending in French,
        // into SubtitleManager's directory. It also records the file on the model and queues it on
        // the video view, without changing the link.
        for (String type : new String[] {"0", "1"}) {
            EasyPlexMainPlayer player = play(harbour, type, url);
            player.binding.subtitlesButton.performClick();
            AlertDialog list = list();
            assertEquals(2, list.getListView().getCount());
            assertEquals("English", list.getListView().getItemAtPosition(0).toString());
            list.getListView().performItemClick(null, 1, 1);
            // The pick is checked by waiting on the subtitle state, not by a fixed idle.
            await(() -> "French".equals(player.getPlayerOptions().subtitleState.value));
            assertTrue(read(new File(SubtitleManager.dir(player), "1.srt")).endsWith("French\n"));
            assertEquals("French", player.mediaModel.subtitleName);
            assertTrue(player.mediaModel.subtitle.endsWith("/data/1.srt"));
            assertEquals(url, playing(player));
            // mPendingSubtitleTracks is VideoView's private queue of added subtitle streams, read
            // here by reflection.
            List<Pair<InputStream, ?>> added = ReflectionHelpers.getField(player.binding.videoView, "mPendingSubtitleTracks");
            assertTrue(new String(added.get(0).first.readAllBytes()).endsWith("French\n"));
            // Clearing the dialogs makes list in the next round wait for the new dialog instead of
            // returning the old one.
            ShadowDialog.reset();
        }
        // Uses the player left by the type "1" round.
        EasyPlexMainPlayer player = current.get();
        String[] files = {"1.srt", "1.vtt", "1.ssa"};
        String[] types = {MediaFormat.MIMETYPE_TEXT_SUBRIP, MediaFormat.MIMETYPE_TEXT_VTT, "text/x-ssa"};
        // Kinds 0, 1 and 2 create 1.srt, 1.vtt or 1.ssa first. The load task for entry 0 then
        // points the model at that file and adds a track whose MIME type matches the kind. The
        // state goes back to English, entry 0.
        for (int kind = 0; kind < 3; kind++) {
            new File(SubtitleManager.dir(player), files[kind]).createNewFile();
            ArrayList<Object> entries = new ArrayList<>(api.getSubtitles("101").blockingFirst());
            new SubtitleLoadTask(new SubtitleSelectionObserver(player), entries, 0, kind).run();
            assertTrue(player.mediaModel.subtitle.endsWith(files[kind]));
            List<Pair<InputStream, MediaFormat>> tracks = ReflectionHelpers.getField(player.binding.videoView, "mPendingSubtitleTracks");
            assertEquals(types[kind], tracks.get(tracks.size() - 1).second.getString(MediaFormat.KEY_MIME));
            assertEquals("English", player.getPlayerOptions().subtitleState.value);
        }

        Media night = movie("102");
        // Movie 102 has no subtitles. Presses on a type "1" player and then a type "0" player give
        // exactly one toast between them and no dialog; the dialogs were cleared in the loop
        // above.
        play(night, "1", "video").binding.subtitlesButton.performClick();
        play(night, "0", "video").binding.subtitlesButton.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("No Substitles Found for this media", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void qualityListPlaysThePickedQuality() {
        Media harbour = movie("101");
        EasyPlexMainPlayer player = play(harbour, "0", "video");
        // The handler is fed a loaded list directly. true shows the choice dialog, and false plays
        // the first entry at once.
        QualitySelectionHandler handler = new QualitySelectionHandler(player, harbour, 0);
        ArrayList<ListItem> qualities = rows("video/101-720.mp4", "video/101-1080.mp4");
        handler.onQualitiesLoaded(qualities, true);
        AlertDialog list = list();
        assertEquals(ctx.getString(R.string.select_qualities),
                ((android.widget.TextView) list.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("Normal", list.getListView().getItemAtPosition(1).toString());
        list.getListView().performItemClick(null, 1, 1);
        assertEquals("video/101-1080.mp4", playing(player));
        handler.onQualitiesLoaded(qualities, false);
        assertEquals("video/101-720.mp4", playing(player));
        // A null list shows the toast "NULL", and onError shows "Error".
        handler.onQualitiesLoaded(null, true);
        assertEquals("NULL", ShadowToast.getTextOfLatestToast());
        handler.onError();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pickedTrailerOpensThePlayerOnItsLink() {
        Activity details = Robolectric.buildActivity(TrailerPreviewActivity.class,
                new Intent().putExtra("movie", movie("101"))).setup().get();
        // Picking the first trailer starts the player with a model of type trailer, and the built
        // player plays the teaser path under BASE_URL.
        details.findViewById(R.id.play).performClick();
        TestSupport.pick(0);
        Intent intent = shadowOf(details).getNextStartedActivity();
        MediaModel model = intent.getParcelableExtra("easyplex_media_key");
        assertEquals("trailer", model.type);
        assertEquals("The Quiet Harbour", model.title);
        current = Robolectric.buildActivity(EasyPlexMainPlayer.class, intent).setup();
        assertEquals(AppConstants.BASE_URL + "video/101-teaser.mp4", playing(current.get()));
    }
}
