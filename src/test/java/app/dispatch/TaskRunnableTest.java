/*
 * Drives the main screens and helpers under Robolectric's simulated main looper, moving the clock
 * by hand so delayed work runs only when a test asks. One test opens every screen with a cast
 * route present and checks that each shows the cast introduction once and drops it on a tap.
 * Others check that the player re-hides the system bars and fades its title, that the web loader
 * blanks the view before reporting a video link, and that the ad loaders report success or
 * failure. The last test hands TaskRunnable a range of targets; it checks the state of some and
 * only that the rest run without throwing.
 */
package app.dispatch;

import static app.TestSupport.hasText;
import static app.TestSupport.media;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;
import androidx.preference.PreferenceManager;

import com.criteo.publisher.advancednative.CriteoNativeLoader;
import com.drama.fansub.R;
import com.drama.fansub.ui.animes.AnimeDetailsActivity;
import com.drama.fansub.ui.base.BaseActivity;
import com.drama.fansub.ui.base.DetailsActivity;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.moviedetails.MovieNotificationLaunchActivity;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;
import com.drama.fansub.ui.seriedetails.SerieDetailsActivity;
import com.drama.fansub.ui.streaming.StreamingetailsActivity;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.spherical.SphericalGLSurfaceView;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.framework.IntroductoryOverlay;
import com.google.firebase.installations.FirebaseInstallations;
import com.smaato.sdk.core.ad.AdInteractor;
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler;
import com.smaato.sdk.core.util.OneTimeAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.TestSupport;
import com.drama.fansub.data.local.entity.Media;
import app.ads.BannerAdLoader;
import app.ads.InterstitialAdLoader;
import app.ads.NativeAdLoader;
import app.ads.RewardedAdLoader;
import app.media.intent.MediaIntentFactory;
import app.media.intent.MediaModel;
import app.signal.StopFlag;
import app.ui.AppConstants;
import app.ui.SystemUiVisibilityListener;
import app.web.WebLoader;

@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    private static final int HIDDEN = View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE;
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Runs every main-looper task due within the given span and advances the fake clock by it, so
     * posted delays expire as if that much time had passed.
     */
    private static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Any screen that is not a BaseActivity is cast to DetailsActivity, so this works only for the
     * two screen families the cast test builds.
     */
    private static IntroductoryOverlay intro(Activity screen) {
        return screen instanceof BaseActivity ? ((BaseActivity) screen).introductoryOverlay : ((DetailsActivity) screen).introductoryOverlay;
    }

    /**
     * Polls up to 10 times at 500 ms steps, about 5 s of fake time, until the screen has built its
     * overlay; if none appears it returns null and the caller fails on its first use.
     */
    private static View shownIntro(Activity screen) {
        for (int i = 0; i < 10 && intro(screen) == null; i++) {
            idleFor(500);
        }
        return (View) intro(screen);
    }

    /** A TV on the network that plays cast media. */
    private void castDevice() {
        IntentFilter cast = new IntentFilter();
        cast.addCategory(CastMediaControlIntent.categoryForCast(CastMediaControlIntent.DEFAULT_MEDIA_RECEIVER_APPLICATION_ID));
        MediaRouteProvider tv = new MediaRouteProvider(ctx) { };
        tv.setDescriptor(new MediaRouteProviderDescriptor.Builder()
                .addRoute(new MediaRouteDescriptor.Builder("tv", "TV").addControlFilter(cast).build()).build());
        MediaRouter.getInstance(ctx).addProvider(tv);
    }

    /**
     * Builds a model for a single video on the test server; only the id, label, title and URL are
     * set, and every other argument is null or zero.
     */
    private static MediaModel model(String title) {
        return MediaIntentFactory.create("101", null, "Main", "0", title, AppConstants.BASE_URL + "video/101.mp4", null, null,
                null, null, null, null, null, null, null, null, null, 0, null, null, null, null, null, null, null, 0f);
    }

    /**
     * The player reads its model from this extra when created; setup() takes it through create,
     * start and resume.
     */
    private EasyPlexMainPlayer player() {
        return Robolectric.buildActivity(EasyPlexMainPlayer.class, new Intent().putExtra("easyplex_media_key", model("The Quiet Harbour")))
                .setup().get();
    }

    @Test
    public void withACastDeviceEachScreenIntroducesTheCastButtonOnce() throws Exception {
        // With no cast device the menu item stays hidden and no overlay is built, which is the
        // baseline before the route is added.
        TestSupport.serve();
        BaseActivity alone = Robolectric.buildActivity(BaseActivity.class).setup().get();
        assertFalse(alone.castMenuItem.isVisible());
        assertNull(alone.introductoryOverlay);
        castDevice();
        // The intro pulses while it shows, so frames run only as the test moves the clock on.
        ShadowChoreographer.setPaused(true);
        // Each row pairs a screen with the media it is opened with; the first screen takes none.
        Object[][] screens = {{BaseActivity.class, null}, {AnimeDetailsActivity.class, media("animes", "301")},
                {SerieDetailsActivity.class, media("series", "201")}, {MovieDetailsActivity.class, media("movies", "101")},
                {MovieNotificationLaunchActivity.class, media("movies", "101")}, {StreamingetailsActivity.class, media("streams", "401")}};
        for (Object[] entry : screens) {
            // Clearing preferences forgets that an earlier screen already showed the intro, so
            // each screen gets its own first showing.
            PreferenceManager.getDefaultSharedPreferences(ctx).edit().clear().commit();
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) entry[0];
            Activity screen = Robolectric.buildActivity(type, new Intent().putExtra("movie", (Media) entry[1])).setup().get();
            // The simple name in the message shows which screen failed.
            View overlay = shownIntro(screen);
            assertTrue(type.getSimpleName(), overlay.isAttachedToWindow());
            assertTrue(hasText(overlay, screen.getString(R.string.introducing_cast)));
            long now = SystemClock.uptimeMillis();
            // The overlay's first child is the highlighted area; a down and up at (5, 500) make
            // one tap on it, which dismisses the intro.
            View highlight = ((ViewGroup) overlay).getChildAt(0);
            highlight.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 500, 0));
            highlight.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 500, 0));
            // After a second of fake time the dismissal has run: the screen's field is cleared and
            // the view is detached.
            idleFor(1000);
            assertNull(intro(screen));
            assertFalse(overlay.isAttachedToWindow());
        }
        // Preferences were not cleared after the last screen, so a fresh screen still records the
        // intro as seen; it is expected to build the overlay but not attach it.
        assertFalse(shownIntro(Robolectric.buildActivity(BaseActivity.class).setup().get()).isAttachedToWindow());
    }

    @Test
    public void playerBarsHideAgainAtOnceOrAfterTheDelay() throws Exception {
        TestSupport.serve();
        EasyPlexMainPlayer player = player();
        View decor = player.getWindow().getDecorView();
        // After setup the player has already hidden the status and navigation bars.
        assertEquals(HIDDEN, decor.getSystemUiVisibility());
        show(decor, View.SYSTEM_UI_FLAG_VISIBLE);
        // The player waits 5000 ms before hiding the bars again: at 4900 ms they still show, and
        // 100 ms later they are hidden.
        idleFor(4900);
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, decor.getSystemUiVisibility());
        idleFor(100);
        assertEquals(HIDDEN, decor.getSystemUiVisibility());
        // With the flag set to true the listener skips the wait: a change to VISIBLE is hidden at
        // once, while LOW_PROFILE is left as it is.
        decor.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(player, true, new Handler(Looper.getMainLooper()), 5000));
        show(decor, View.SYSTEM_UI_FLAG_LOW_PROFILE);
        idleFor(0);
        assertEquals(View.SYSTEM_UI_FLAG_LOW_PROFILE, decor.getSystemUiVisibility());
        show(decor, View.SYSTEM_UI_FLAG_VISIBLE);
        idleFor(0);
        assertEquals(HIDDEN, decor.getSystemUiVisibility());
    }

    /** The user brings the bars back; the system tells the window what shows. */
    private static void show(View decor, int visibility) {
        // Setting the flags and then dispatching the change by hand stands in for the system, so
        // the listener both sees the new value and can read it back from the decor view.
        decor.setSystemUiVisibility(visibility);
        decor.dispatchSystemUiVisibilityChanged(visibility);
    }

    @Test
    public void playerTitleFadesOutOnceTheVideoIsFirstReady() throws Exception {
        TestSupport.serve();
        EasyPlexMainPlayer player = player();
        View title = player.binding.overlayView;
        assertTrue(hasText(title, "The Quiet Harbour"));
        long start = SystemClock.uptimeMillis();
        // The player registers a prepared listener on its video view; calling it directly acts as
        // the video becoming ready.
        shadowOf(player.binding.videoView).getOnPreparedListener().onPrepared(null);
        // idle() runs every due task and moves the clock along, so the elapsed uptime measures the
        // fade delay, expected to be 500 ms within 50 ms.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(500, SystemClock.uptimeMillis() - start, 50);
        title.setVisibility(View.VISIBLE);
        // A second ready signal leaves the title shown, so the fade runs only after the first one.
        shadowOf(player.binding.videoView).getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, title.getVisibility());
        player.mediaModel = model("Night Circuit");
        // Running a task on the player options copies the title from the player's current model.
        new TaskRunnable(player.getPlayerOptions()).run();
        assertEquals("Night Circuit", player.getPlayerOptions().getCurrentTitle());
    }

    @Test
    public void aVideoLinkThePageLoadsReachesTheCallbackAfterTheViewIsBlanked() throws Exception {
        TestSupport.serve();
        WebView view = new WebView(ctx);
        List<String> seen = new ArrayList<>();
        // The callback records the URL the view last loaded at the moment it is called, which
        // shows what the view held when the link came through.
        WebLoader.load(view, AppConstants.BASE_URL + "webview", url -> seen.add(shadowOf(view).getLastLoadedUrl() + " " + url));
        assertEquals(AppConstants.BASE_URL + "webview", shadowOf(view).getLastLoadedUrl());
        // A stylesheet request is passed over; only the video URL reaches the callback.
        shadowOf(view).getWebViewClient().onLoadResource(view, AppConstants.BASE_URL + "style.css");
        shadowOf(view).getWebViewClient().onLoadResource(view, AppConstants.BASE_URL + "video/101.mp4");
        // The report is posted to the main looper, so it arrives only once the looper runs.
        idleFor(0);
        // The recorded pair shows the view had already loaded about:blank when the callback got
        // the video URL.
        assertEquals(List.of("about:blank " + AppConstants.BASE_URL + "video/101.mp4"), seen);
    }

    @Test
    public void adLoadersReportWhetherTheirAdLoaded() {
        List<Boolean> done = new ArrayList<>();
        // Each loader reports through its callback only after the main looper runs; the four true
        // values arrive in the order the loads were started.
        new BannerAdLoader(done::add).load("banner");
        new InterstitialAdLoader(done::add).load("interstitial");
        new NativeAdLoader(done::add).load("native");
        new RewardedAdLoader(done::add).load("rewarded");
        idleFor(0);
        // An error reported to a banner listener passes false to the loader's callback.
        new BannerAdLoader.AdListener(new BannerAdLoader(done::add)).onError("banner", null);
        assertEquals(List.of(true, true, true, true, false), done);
    }

    @Test
    public void smallTasksAndLibraryCodesRunOnTheirTargets() {
        // TaskRunnable picks its work from the type of its target; for a tracker state it resets
        // the position to -1.
        Tracker.State state = new Tracker.State();
        state.position = 3;
        new TaskRunnable(state).run();
        assertEquals(-1, state.position);
        StopFlag stop = new StopFlag();
        new TaskRunnable(stop).run();
        assertTrue(stop.stopped);
        WorkInitializer work = new WorkInitializer();
        TransportContext context = new TransportContext();
        // Each active context is scheduled once, so the scheduler's count for the added context is
        // 1.
        work.activeContexts.add(context);
        new TaskRunnable(work).run();
        assertEquals(Integer.valueOf(1), work.scheduler.scheduled.get(context));
        // The targets from here on are only checked to run without throwing.
        new TaskRunnable(new DefaultTimeBar()).run();
        new TaskRunnable(new FirebaseInstallations()).run();
        new TaskRunnable(new ImaAdsLoader()).run();
        new TaskRunnable(new AdInteractor()).run();
        new TaskRunnable(new AppBackgroundAwareHandler()).run();
        new TaskRunnable(new CriteoNativeLoader()).run();
        new TaskRunnable(new OneTimeAction()).run();
        new TaskRunnable(new SphericalGLSurfaceView()).run();
        new TaskRunnable(new SsMediaSource()).run();
        new TaskRunnable((com.google.android.exoplayer2.source.ads.AdsLoader) () -> { }).run();
    }
}

