/*
 * Shared helpers for the Robolectric tests. One local content server has its URL written into the
 * app's base URL. Loaders fetch settings or open the main screen and wait for its rows, and probes
 * read started intents, dialogs and view texts. Most helpers rely on await, which idles the main
 * looper in a loop so that posted callbacks and results from background threads are delivered
 * before a check passes.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.cast.MediaLoadRequestData;
import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;
import app.media.intent.MediaModel;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.ui.base.BaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import app.ads.config.AdConfig;
import app.data.repository.MediaRepository;
import app.ui.AppConstants;
import app.ui.main.HomeFragment;
import server.ContentServer;

/** Runs the local content server for the tests and waits for work the app hands to other threads. */
public final class TestSupport {
    /**
     * Static, so one server serves every test in the run; the code here only creates it and never
     * stops it.
     */
    private static ContentServer server;

    /** Starts the server once and points the app at it. */
    public static void serve() throws IOException {
        if (server == null) {
            server = new ContentServer();
        }
        // Set on every call, because a test may point BASE_URL elsewhere, as DataLayerTest does
        // with a stopped server, and serve must restore it.
        AppConstants.BASE_URL = server.url();
    }

    /** Saves the server's settings as the start does. */
    public static void settings() throws IOException {
        serve();
        Context context = RuntimeEnvironment.getApplication();
        // Fetches the settings synchronously with blockingFirst and stores them through AdConfig,
        // so screens opened later find them already saved.
        new AdConfig(context).saveSettings(MediaRepository.get(context).apiService.getSettings().blockingFirst());
    }

    /** Saves the server's settings, then opens the main screen and waits for its rows. */
    public static HomeFragment home() throws IOException {
        settings();
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Waits until every adapter holds exactly the row count the local server's content
        // produces; if any count differs, await fails after ten seconds.
        await(() -> home.featuredAdapter.getItemCount() == 3 && home.gridAdapter.getItemCount() == 3
                && home.listAdapter.getItemCount() == 1 && home.secondaryListAdapter.getItemCount() == 1
                && home.categoryAdapter.getItemCount() == 2 && home.latestAdapter.getItemCount() == 1
                && home.topAdapter.getItemCount() == 4 && home.upcomingAdapter.getItemCount() == 1
                && home.newEpisodesAdapter.getItemCount() == 2);
        return home;
    }

    /** The holder at the position, after laying the list out. */
    public static RecyclerView.ViewHolder holder(RecyclerView view, int position) {
        // Measures at an exact width of 1000 pixels with unbounded height so all rows get laid
        // out; without a layout pass findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        view.layout(0, 0, 1000, view.getMeasuredHeight());
        return view.findViewHolderForAdapterPosition(position);
    }

    /** The next screen the activity started: its class and the id of the title it carries as "movie". */
    public static String opened(Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Media media = intent.getParcelableExtra("movie");
        String screen = intent.getComponent().getClassName();
        // Keeps only the simple class name, so an intent for MovieDetailsActivity carrying media
        // 101 yields "MovieDetailsActivity 101", and one without a "movie" extra yields just the
        // name.
        return screen.substring(screen.lastIndexOf('.') + 1) + (media == null ? "" : " " + media.getId());
    }

    /** Whether the latest dialog shows the text. */
    public static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && hasText(dialog.getWindow().getDecorView(), text);
    }

    public static boolean hasText(View view, String text) {
        // Matches whole text only, not substrings; contentEquals compares against any
        // CharSequence, including styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Idles the main looper until done holds; fails after ten seconds. */
    public static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /**
     * Checks done before each idle, so a condition that already holds returns at once without
     * running queued tasks; the deadline is only checked between polls.
     */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Media media(String kind, String id) {
        // Looks the title up on page 1 of the "all" listing for the kind; get throws
        // NoSuchElementException when no item there has the id.
        return MediaRepository.get(RuntimeEnvironment.getApplication()).apiService.getByGenre(kind, "all", 1)
                .blockingFirst().data.stream().filter(m -> m.getId().equals(id)).findFirst().get();
    }

    /** Picks the row of the latest list dialog. */
    public static void pick(int row) {
        await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && ((AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null);
        AlertDialog list = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks with a null view, passing the row as both the position and the id.
        list.getListView().performItemClick(null, row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the option of the player chooser shown last. */
    public static void choose(int option) {
        // Takes the option as a view id inside the latest dialog; if it is absent, findViewById
        // returns null and the click throws.
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent next(Activity activity) {
        // Takes the intent off the shadow's queue, so a second call sees the following one, and
        // fails the test if none was started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    public static String played(Activity activity) {
        Intent intent = next(activity);
        // Asserts that the player screen was the one started, then returns the link carried by the
        // parcelled media model under its key.
        assertEquals("com.drama.fansub.ui.player.activities.EasyPlexMainPlayer", intent.getComponent().getClassName());
        return ((MediaModel) intent.getParcelableExtra("easyplex_media_key")).url;
    }

    /** A cast device's session that is connected; its client records the links loaded. */
    public static class Casting extends CastSession {
        /**
         * Shared by every client from getRemoteMediaClient, since each call builds a new client
         * that appends here.
         */
        public final java.util.List<String> loaded = new java.util.ArrayList<>();

        public Casting() {
            super(RuntimeEnvironment.getApplication(), "cast", "session", new CastOptions.Builder().build(), null);
        }

        @Override
        public boolean isConnected() {
            return true;
        }

        @Override
        public RemoteMediaClient getRemoteMediaClient() {
            return new RemoteMediaClient(new com.google.android.gms.cast.internal.zzap(null)) {
                @Override
                public PendingResult<MediaChannelResult> load(MediaLoadRequestData request) {
                    loaded.add(request.getMediaInfo().getContentId());
                    return null;
                }
            };
        }
    }

}
