/*
 * Exercises the quality callbacks used when a title has several stream qualities: StreamSelector
 * and QualitySelectCallback on home rows, and QualityPickerCallback on a new-episode row. When the
 * boolean flag is true, a dialog lists the qualities and pick chooses one by index; when it is
 * false, the first entry is used without a list. The stored player and playerMode settings decide
 * whether the player chooser appears or playback starts at once, and those settings persist until
 * the next settings call. A casting stub records the URL handed to casting, a null list toasts
 * "NULL", and onError toasts "Error".
 */
package app.streams.ui;

import static app.TestSupport.holder;
import static app.TestSupport.choose;
import static app.TestSupport.media;
import static app.TestSupport.next;
import static app.TestSupport.pick;
import static app.TestSupport.played;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.episode.LatestEpisodes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.TestSupport;
import app.ads.config.AdConfig;
import app.model.ListItem;
import app.ui.main.HomeFragment;
import settings.SettingItem;

@RunWith(RobolectricTestRunner.class)
public class QualityFlowsTest {
    /**
     * Set by row(), so row() must run before settings() or any check that uses activity.
     */
    private HomeFragment home;
    private Activity activity;

    /**
     * Every entry gets the label "Normal", so entries differ only by URL. pick(1) selects the
     * second URL given.
     */
    private static ArrayList<ListItem> qualities(String... urls) {
        ArrayList<ListItem> list = new ArrayList<>();
        for (String url : urls) {
            ListItem item = new ListItem();
            item.label = "Normal";
            item.url = url;
            list.add(item);
        }
        return list;
    }

    private void settings(int player, int playerMode) {
        AdConfig config = new AdConfig(activity);
        SettingItem settings = config.getSettings();
        settings.player = player;
        settings.playerMode = playerMode;
        config.saveSettings(settings);
    }

    /**
     * Loads the home screen and returns its first series row holder, which the callbacks receive
     * as their view context.
     */
    private MediaSectionAdapter.MediaSectionHolder row() throws Exception {
        home = TestSupport.home();
        activity = home.requireActivity();
        return (MediaSectionAdapter.MediaSectionHolder) holder(home.binding.series, 0);
    }

    /**
     * With the flag true, the qualities dialog is titled select_qualities. Picking index 1 and the
     * built-in player plays b.mp4.
     */
    @Test
    public void selectorOffersQualitiesChooserOrPlayer() throws Exception {
        MediaSectionAdapter.MediaSectionHolder row = row();
        Media serie = media("series", "201");
        ArrayList<ListItem> list = qualities("http://q/a.mp4", "http://q/b.mp4");
        StreamSelector selector = new StreamSelector(row, null, serie, "src", "1", "ref", 0, "Title", 1, "poster",
                "overview", "2020", "Drama", "40", "tag", 0, null, 1, 2, 8f);
        selector.onQualitiesLoaded(list, true);
        assertEquals(activity.getString(R.string.select_qualities), dialogTitle());
        pick(1);
        choose(R.id.easyplexPlayer);
        assertEquals("http://q/b.mp4", played(activity));
        // After settings(1, 0), picking a quality plays it directly, with no player chooser in
        // between.
        settings(1, 0);
        selector.onQualitiesLoaded(list, true);
        pick(1);
        assertEquals("http://q/b.mp4", played(activity));

        // With the flag false, the chooser works on the first URL. VLC yields a.mp4, the built-in
        // player starts an intent carrying the series as the "movie" extra, and web cast gets
        // a.mp4 as data.
        selector.onQualitiesLoaded(list, false);
        choose(R.id.vlc);
        assertEquals("http://q/a.mp4", played(activity));
        selector.onQualitiesLoaded(list, false);
        choose(R.id.easyplexPlayer);
        Intent player = next(activity);
        assertEquals("201", ((Media) player.getParcelableExtra("movie")).getId());
        selector.onQualitiesLoaded(list, false);
        choose(R.id.webCast);
        assertEquals("http://q/a.mp4", next(activity).getDataString());
        // With player 0 and playerMode 0, the false path plays a.mp4 at once.
        settings(0, 0);
        selector.onQualitiesLoaded(list, false);
        assertEquals("http://q/a.mp4", played(activity));

        // The second selector, built with the casting stub, hands exactly one URL, b.mp4, to
        // casting.
        TestSupport.Casting casting = new TestSupport.Casting();
        new StreamSelector(row, casting, serie, "src", "1", "ref", 1, "Title", 1, "poster", "overview", "2020",
                "Drama", "40", "tag", 0, null, 1, 2, 8f).onQualitiesLoaded(list, false);
        assertEquals(List.of("http://q/b.mp4"), casting.loaded);
        selector.onQualitiesLoaded(null, true);
        assertEquals("NULL", ShadowToast.getTextOfLatestToast());
        selector.onError();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A series row's play button first plays video/2011.mp4 directly. The loop then covers both
     * the series row and the first anime row.
     */
    @Test
    public void serieAndAnimeRowsPlayTheirFirstEpisode() throws Exception {
        MediaSectionAdapter.MediaSectionHolder serie = row();
        String base = app.ui.AppConstants.BASE_URL;
        serie.binding.play.performClick();
        assertEquals(base + "video/2011.mp4", played(activity));
        for (MediaSectionAdapter.MediaSectionHolder row : List.of(serie, (MediaSectionAdapter.MediaSectionHolder) holder(home.binding.animes, 0))) {
            Media media = row.outer.getCurrentList().get(0);
            app.model.episode.EpisodeItem first = media.getMediaSources().get(0).getEpisodes().get(0);
            // Once the first episode's link is rewritten to an embed URL, play goes through the
            // in_app_player chooser. The built-in player then receives video/<episode id>.mp4, and
            // the row's media model takes the media's name as its title.
            first.link = base + "embed/" + first.id;
            row.binding.play.performClick();
            TestSupport.await(() -> TestSupport.dialogShows(activity.getString(R.string.in_app_player)));
            choose(R.id.easyplexPlayer);
            assertEquals(base + "video/" + first.id + ".mp4", played(activity));
            assertEquals(media.getName(), row.outer.mediaModel.title);
            // Marking the media premium makes the same play button stop at premium_only.
            media.premium = 1;
            row.binding.play.performClick();
            assertTrue(TestSupport.dialogShows(activity.getString(R.string.premium_only)));
        }
    }

    /**
     * Reads the title view of the latest dialog; the cast fails if the latest dialog is not an
     * AppCompat AlertDialog.
     */
    private static String dialogTitle() {
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        return ((android.widget.TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void animeQualitiesPlayThroughTheirChooser() throws Exception {
        MediaSectionAdapter.MediaSectionHolder row = row();
        Media anime = media("animes", "301");
        ArrayList<ListItem> list = qualities("http://q/a.mp4", "http://q/b.mp4");
        QualitySelectCallback callback = new QualitySelectCallback(row, null, anime, 0, "anime", "src", "1", 1,
                "Title", "poster", "backdrop", "overview", "Fantasy", "en", "HD", 24, 0, 8f);
        // The anime callback offers the player chooser after a pick. VLC and MX Player are
        // addressed by package.
        callback.onQualitiesLoaded(list, true);
        pick(1);
        choose(R.id.easyplexPlayer);
        assertEquals("http://q/b.mp4", played(activity));
        callback.onQualitiesLoaded(list, true);
        pick(0);
        choose(R.id.vlc);
        assertEquals("org.videolan.vlc", next(activity).getPackage());
        callback.onQualitiesLoaded(list, false);
        choose(R.id.easyplexPlayer);
        assertEquals("http://q/a.mp4", played(activity));
        callback.onQualitiesLoaded(list, false);
        choose(R.id.mxPlayer);
        assertEquals("com.mxtech.videoplayer.ad", next(activity).getPackage());
        // After settings(1, 0), both the direct path and the pick path play without the chooser.
        settings(1, 0);
        callback.onQualitiesLoaded(list, false);
        assertEquals("http://q/a.mp4", played(activity));
        callback.onQualitiesLoaded(list, true);
        pick(1);
        assertEquals("http://q/b.mp4", played(activity));
        // This casting stub receives a.mp4, the first URL.
        TestSupport.Casting casting = new TestSupport.Casting();
        new QualitySelectCallback(row, casting, anime, 0, "anime", "src", "1", 1, "Title", "poster", "backdrop",
                "overview", "Fantasy", "en", "HD", 24, 0, 8f).onQualitiesLoaded(list, false);
        assertEquals(List.of("http://q/a.mp4"), casting.loaded);
        callback.onQualitiesLoaded(null, true);
        assertEquals("NULL", ShadowToast.getTextOfLatestToast());
        callback.onError();
        assertEquals("Error", ShadowToast.getTextOfLatestToast());

        // The settings(1, 0) call above still applies, so the episode picker plays the picked
        // quality directly. With the flag false it plays a.mp4.
        LatestEpisodesAdapter.SeriesActionsHandler episodes =
                (LatestEpisodesAdapter.SeriesActionsHandler) holder(home.binding.newEpisodes, 0);
        LatestEpisodes episode = home.newEpisodesAdapter.items.get(0);
        QualityPickerCallback picker = new QualityPickerCallback(episodes, episode);
        picker.onQualitiesLoaded(list, true);
        pick(1);
        assertEquals("http://q/b.mp4", played(activity));
        picker.onQualitiesLoaded(list, false);
        assertEquals("http://q/a.mp4", played(activity));
        picker.onQualitiesLoaded(null, true);
        assertEquals("NULL", ShadowToast.getTextOfLatestToast());
    }
}
