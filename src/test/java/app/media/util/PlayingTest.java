/*
 * Robolectric tests that drive the series and anime detail screens through their play button and
 * episode rows, then check which external app, browser intent or in-app player receives each
 * episode link. setUp fetches a SettingItem from the API and saves it through AdConfig, and set
 * changes and saves that same object again. Each play action runs in a fixed order: click, pick
 * the first link, then choose a player. With playerChooser at 0 the choose step is left out and
 * the pick alone plays the link. The cast test replaces the chooser with a connected cast session,
 * then ends the session to bring the chooser back.
 */
package app.media.util;

import static app.TestSupport.await;
import static app.TestSupport.dialogShows;
import static app.TestSupport.choose;
import static app.TestSupport.holder;
import static app.TestSupport.media;
import static app.TestSupport.next;
import static app.TestSupport.pick;
import static app.TestSupport.played;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.animes.AnimeDetailsActivity;
import com.drama.fansub.ui.base.DetailsActivity;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;
import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Consumer;

import app.TestSupport;
import app.ads.config.AdConfig;
import app.cast.CastQueueManager;
import app.data.repository.MediaRepository;
import app.media.intent.MediaModel;
import app.ui.AppConstants;
import settings.SettingItem;

@RunWith(RobolectricTestRunner.class)
public class PlayingTest {
    /**
     * Holds the settings fetched in setUp; set changes this one object and saves it again, so
     * changes add up within a test until set puts a value back.
     */
    private SettingItem settings;

    @Before
    public void setUp() throws Exception {
        TestSupport.serve();
        // blockingFirst waits for the first emitted settings and throws if the request fails, so a
        // broken settings response stops every test here in setUp.
        settings = MediaRepository.get(RuntimeEnvironment.getApplication()).apiService.getSettings().blockingFirst();
        // Stored through AdConfig, the same way set stores every later change.
        new AdConfig(RuntimeEnvironment.getApplication()).saveSettings(settings);
    }

    /**
     * The chooser test calls this twice, switching playerChooser to 0 and back to 1, so the steps
     * after it see the chooser again.
     */
    private void set(Consumer<SettingItem> change) {
        change.accept(settings);
        new AdConfig(RuntimeEnvironment.getApplication()).saveSettings(settings);
    }

    /**
     * Waits until the screen's media field holds a different object from the one passed in the
     * "movie" extra. The cast to DetailsActivity means callers must pass a DetailsActivity
     * subclass.
     */
    static <T extends Activity> T details(Class<T> screen, Media media) {
        T details = Robolectric.buildActivity(screen, new Intent().putExtra("movie", media)).setup().get();
        await(() -> ((DetailsActivity) details).media != media);
        return details;
    }

    /**
     * Beyond the view intent's package, data and title, the HTTP headers bundle must carry the
     * fixed User-Agent. If that bundle is missing, the headers lookup fails before any assertion.
     */
    static void assertExternal(Intent intent, String pkg, String link, String title) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(pkg, intent.getPackage());
        assertEquals(link, intent.getDataString());
        assertEquals(title, intent.getStringExtra("title"));
        Bundle headers = intent.getBundleExtra("android.media.intent.extra.HTTP_HEADERS");
        assertEquals("FansubPlayer/1.0", headers.getString("User-Agent"));
    }

    private static String url(String path) {
        return AppConstants.BASE_URL + path;
    }

    @Test
    public void episodeLinksOfferTheChooserOrPlay() {
        // Series 201's first link is 2011.mp4 titled Harbour Lights; it is sent first to VLC, then
        // to the in-app player.
        SerieDetailsActivity serie = details(SerieDetailsActivity.class, media("series", "201"));
        serie.findViewById(R.id.play).performClick();
        pick(0);
        choose(R.id.vlc);
        assertExternal(next(serie), "org.videolan.vlc", url("video/2011.mp4"), "Harbour Lights");
        serie.findViewById(R.id.play).performClick();
        pick(0);
        choose(R.id.easyplexPlayer);
        assertEquals(url("video/2011.mp4"), played(serie));

        // The episode list is the first child of the actions container; row 1 carries 2012.mp4.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) serie.findViewById(R.id.actions)).getChildAt(0);
        holder(list, 1).itemView.performClick();
        pick(0);
        choose(R.id.webCast);
        // The web choice yields a view intent with no package, so no app is fixed for it.
        Intent web = next(serie);
        assertEquals(url("video/2012.mp4"), web.getDataString());
        assertNull(web.getPackage());
        // The watchlist button inside a row goes through the same pick-and-choose path as a tap on
        // the row itself.
        holder(list, 1).itemView.findViewById(R.id.watchlist).performClick();
        pick(0);
        choose(R.id.easyplexPlayer);
        assertEquals(url("video/2012.mp4"), played(serie));

        set(s -> s.playerChooser = 0);
        // With playerChooser 0 the pick alone plays 2011.mp4 in the app, with no choose step; the
        // value is set back to 1 straight after so the anime steps still meet the chooser.
        holder(list, 0).itemView.performClick();
        pick(0);
        assertEquals(url("video/2011.mp4"), played(serie));
        set(s -> s.playerChooser = 1);

        AnimeDetailsActivity anime = details(AnimeDetailsActivity.class, media("animes", "301"));
        // With activity checks on, Robolectric starts only intents that resolve, and the only one
        // registered is the MX Player market page. So choosing MX Player ends on that store link,
        // while both VLC choices below start nothing on the anime screen.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        android.content.pm.ResolveInfo store = new android.content.pm.ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "store";
        store.activityInfo.name = "Store";
        shadowOf(anime.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("market://details?id=com.mxtech.videoplayer.ad")), store);
        anime.findViewById(R.id.play).performClick();
        pick(0);
        choose(R.id.mxPlayer);
        assertEquals("market://details?id=com.mxtech.videoplayer.ad", next(anime).getDataString());
        anime.findViewById(R.id.play).performClick();
        pick(0);
        choose(R.id.vlc);
        serie.findViewById(R.id.play).performClick();
        pick(0);
        choose(R.id.vlc);
        assertNull(shadowOf(anime).getNextStartedActivity());
        // With checks off, unresolved intents are recorded again, so the remaining choices can be
        // read back through next.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        anime.findViewById(R.id.play).performClick();
        pick(0);
        choose(R.id.webCast);
        assertEquals(url("video/3011.mp4"), next(anime).getDataString());
        // The latest dialog is no longer showing once the web choice is made.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        anime.findViewById(R.id.play).performClick();
        pick(0);
        choose(R.id.vlc);
        assertExternal(next(anime), "org.videolan.vlc", url("video/3011.mp4"), "Sky Lantern");
        // Anime 301 has its only link at row 0. The row tap and its watchlist button both reach
        // VLC, MX Player and the in-app player, each with the title Sky Lantern.
        RecyclerView animeList = (RecyclerView) ((android.view.ViewGroup) anime.findViewById(R.id.actions)).getChildAt(0);
        holder(animeList, 0).itemView.performClick();
        pick(0);
        choose(R.id.mxPlayer);
        assertExternal(next(anime), "com.mxtech.videoplayer.ad", url("video/3011.mp4"), "Sky Lantern");
        holder(animeList, 0).itemView.findViewById(R.id.watchlist).performClick();
        pick(0);
        choose(R.id.vlc);
        assertExternal(next(anime), "org.videolan.vlc", url("video/3011.mp4"), "Sky Lantern");
        holder(animeList, 0).itemView.findViewById(R.id.watchlist).performClick();
        pick(0);
        choose(R.id.easyplexPlayer);
        assertEquals(url("video/3011.mp4"), played(anime));
    }

    @Test
    public void connectedCastSessionCastsTheEpisode() {
        SerieDetailsActivity serie = details(SerieDetailsActivity.class, media("series", "201"));
        // The test session is handed to the queue manager as a started session. While it is
        // connected, picking a link loads that link on the session and no chooser step is needed.
        TestSupport.Casting casting = new TestSupport.Casting();
        CastQueueManager.getInstance(serie).onSessionStarted(casting, "session");
        serie.findViewById(R.id.play).performClick();
        pick(0);
        assertEquals(java.util.List.of(url("video/2011.mp4")), casting.loaded);
        assertNull(shadowOf(serie).getNextStartedActivity());
        // After the session ends, the same play button leads to the chooser again, and the in-app
        // player gets the link.
        CastQueueManager.getInstance(serie).onSessionEnded(casting, 0);
        serie.findViewById(R.id.play).performClick();
        pick(0);
        choose(R.id.easyplexPlayer);
        assertEquals(url("video/2011.mp4"), played(serie));
    }
}
