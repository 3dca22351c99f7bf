/*
 * Exercises the home screen against the local content server: its rows and refresh, the drawer
 * dialogs, native and web ads, password reset, and the title and detail screens. It also covers
 * favourites, history and resume data with their clearing in settings, the Cast queue menu and
 * rewarded ads. Each test starts the server and reads the same settings the app fetches, and some
 * tests change those settings and save them back through AdConfig. launch builds the fragment and
 * its BaseActivity host. Navigation is read from the activity shadow, and asynchronous work is
 * awaited on a condition.
 */
package app.ui.main;

import static app.TestSupport.await;
import static app.TestSupport.holder;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drama.fansub.R;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.model.media.Resume;
import com.drama.fansub.ui.animes.AnimeDetailsActivity;
import com.drama.fansub.ui.base.BaseActivity;
import com.drama.fansub.ui.base.DetailsActivity;
import com.drama.fansub.ui.downloadmanager.ui.main.DownloadsActivity;
import com.drama.fansub.ui.moviedetails.MovieDetailsActivity;
import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;
import com.drama.fansub.ui.player.cast.ExpandedControlsActivity;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.api.PendingResult;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.TestSupport;
import app.ads.config.AdConfig;
import app.cast.CastQueueManager;
import app.data.AuthManager;
import app.media.intent.MediaModel;
import app.data.repository.MediaRepository;
import app.streams.ui.AdCountDownTimer;
import app.streams.ui.CastQueueMenuListener;
import app.streams.ui.FeaturedAdapter;
import app.streams.ui.HomeAdapter;
import app.ui.AppConstants;
import settings.SettingItem;
import state.ResultState;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private BaseActivity activity;
    private HomeFragment home;
    private SettingItem settings;

    @Before
    public void setUp() throws Exception {
        TestSupport.serve();
        // Settings come from the repository's API service, blocking on the first emission.
        // Expected values such as the privacy text then match what the app received.
        settings = MediaRepository.get(RuntimeEnvironment.getApplication()).apiService.getSettings().blockingFirst();
    }

    /**
     * launch is kept out of setUp so that a test can save a user before the fragment is built, as
     * the password reset test does.
     */
    private void launch() throws Exception {
        home = TestSupport.home();
        activity = (BaseActivity) home.requireActivity();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call uses up one navigation.
     * The null check turns a missing navigation into a clear failure instead of a later
     * NullPointerException.
     */
    private Intent started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /**
     * Checks the target screen class and the id of the Media in the "movie" extra. For example,
     * the first featured title must open MovieDetailsActivity with id 101.
     */
    private void assertOpens(Class<?> screen, String id) {
        Intent intent = started();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, ((Media) intent.getParcelableExtra("movie")).getId());
    }

    @Test
    public void homeShowsRowsAndRefreshReloadsThem() throws Exception {
        launch();
        assertEquals(View.GONE, home.binding.progressBar.getVisibility());
        assertTrue(home.binding.movies.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(3, ((GridLayoutManager) home.binding.movies.getLayoutManager()).getSpanCount());
        assertFalse(home.binding.series.getLayoutManager() instanceof GridLayoutManager);
        assertFalse(home.binding.animes.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(home.binding.streams.getLayoutManager() instanceof GridLayoutManager);
        // A new RecyclerView with no layout manager is handed to each observer with null data. A
        // layout manager that is still null afterwards shows that each observer returns before
        // configuring the list.
        RecyclerView untouched = new RecyclerView(activity);
        new ItemListObserver(home, untouched, 0).onChanged(null);
        new SecondaryListObserver(home, untouched, 3).onChanged(null);
        new CategoryListObserver(home, untouched, home.categoryAdapter).onChanged(null);
        assertNull(untouched.getLayoutManager());

        // Refreshing is switched on first, so the check that the refresh callback turns it off
        // actually means something.
        home.binding.swipeContainer.setRefreshing(true);
        new HomeCallbacks(home, 0).onRefresh();
        assertEquals(View.VISIBLE, home.binding.progressBar.getVisibility());
        assertFalse(home.binding.swipeContainer.isRefreshing());
        await(() -> home.binding.progressBar.getVisibility() == View.GONE);
        // After the reload finishes, the featured row again holds the server's three titles.
        assertEquals(3, home.featuredAdapter.getItemCount());
    }

    /**
     * Opens the drawer without animation and fires the menu item. It then moves the main looper
     * forward in twenty 50 ms steps, calling computeScroll each time so the close animation can
     * finish. The drawer must then be closed, and the item's dialog is returned as the latest
     * dialog.
     */
    private Dialog drawer(int item) {
        home.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        home.binding.navView.getMenu().performIdentifierAction(item, 0);
        for (int frame = 0; frame < 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            home.binding.drawerLayout.computeScroll();
        }
        assertFalse(home.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void drawerItemsOpenTheirDialogs() throws Exception {
        launch();
        assertEquals("Version : 1.0", ((TextView) drawer(R.id.nav_aboutus).findViewById(R.id.app_version)).getText().toString());
        assertNotNull(drawer(R.id.nav_suggestions).findViewById(R.id.bt_getcode));
        // The privacy dialog must show exactly the privacy policy text from the server's settings.
        assertEquals(settings.privacyPolicy, ((TextView) drawer(R.id.nav_privacy).findViewById(R.id.tv_content)).getText().toString());

        // A user with an id and an email is saved before the form is opened again, so the
        // submission below runs for a signed-in account.
        ResultState user = new ResultState();
        user.id = "1";
        user.email = "demo@fansub.local";
        new AuthManager(activity).saveUser(user);
        Dialog form = drawer(R.id.nav_suggestions);
        ((EditText) form.findViewById(R.id.et_post)).setText("More anime");
        form.findViewById(R.id.view_report).performClick();
        // The form closes and the toast shows at once. The suggestion request completes later, so
        // its result in the view model is awaited separately.
        assertFalse(form.isShowing());
        assertEquals(activity.getString(R.string.suggestion_sent), ShadowToast.getTextOfLatestToast());
        await(() -> home.homeViewModel.suggestion.getValue() != null);
    }

    @Test
    public void nativeAdFillsTheContainerOrIsDestroyed() throws Exception {
        launch();
        // Once the native ad loads, the container holds exactly one NativeAdView. That ad has only
        // a headline, so the body and advertiser views are made invisible and the icon view is
        // gone.
        await(() -> home.binding.adViewContainer.getChildCount() == 1);
        NativeAdView ad = (NativeAdView) home.binding.adViewContainer.getChildAt(0);
        assertEquals("Ad", ((TextView) ad.getHeadlineView()).getText().toString());
        assertEquals(View.INVISIBLE, ad.getBodyView().getVisibility());
        assertEquals(View.GONE, ad.getIconView().getVisibility());
        assertEquals(View.INVISIBLE, ad.getAdvertiserView().getVisibility());

        // A one-element array lets the anonymous NativeAd record, from inside destroy, that it was
        // destroyed.
        boolean[] destroyed = new boolean[1];
        NativeAd late = new NativeAd() {
            @Override public void destroy() { destroyed[0] = true; }
            @Override public String getHeadline() { return null; }
            @Override public MediaContent getMediaContent() { return null; }
            @Override public String getBody() { return null; }
            @Override public String getCallToAction() { return null; }
            @Override public Image getIcon() { return null; }
            @Override public String getPrice() { return null; }
            @Override public String getStore() { return null; }
            @Override public Double getStarRating() { return null; }
            @Override public String getAdvertiser() { return null; }
        };
        // While the activity is finishing, a newly loaded ad must be destroyed and never kept in
        // nativeAd. The same must hold after the fragment is removed from its manager.
        activity.finish();
        new HomeCallbacks(home, 0).onNativeAdLoaded(late);
        assertTrue(destroyed[0]);
        assertNotSame(late, home.nativeAd);
        home.getParentFragmentManager().beginTransaction().remove(home).commitNow();
        // The flag is cleared so that the second destroy can be seen on its own.
        destroyed[0] = false;
        new HomeCallbacks(home, 0).onNativeAdLoaded(late);
        assertTrue(destroyed[0]);
    }

    @Test
    public void passwordResetConfirmsOrFails() throws Exception {
        // The user is saved before launch, so the drawer header's reset action has an email to
        // send.
        ResultState user = new ResultState();
        user.email = "demo@fansub.local";
        new AuthManager(RuntimeEnvironment.getApplication()).saveUser(user);
        launch();
        home.binding.navView.getHeaderView(0).findViewById(R.id.reset_password).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // On success, the confirm button appears, cancel is hidden and close is shown. A toast
        // then joins the confirmation text with the email.
        await(() -> dialog.findViewById(R.id.bt_confirm).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dialog.findViewById(R.id.bt_cancel).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.bt_close).getVisibility());
        assertEquals(activity.getString(R.string.rest_confirmation_mail) + "demo@fansub.local", ShadowToast.getTextOfLatestToast());

        // The server does not know this address, so the reset fails and the test waits for the
        // error toast instead.
        user.email = "nobody@fansub.local";
        new AuthManager(activity).saveUser(user);
        home.binding.navView.getHeaderView(0).findViewById(R.id.reset_password).performClick();
        await(() -> "ERROR".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void webAdRunsBeforeTheLatestEpisodeOpens() throws Exception {
        launch();
        HomeAdapter.HomeHolder episode = (HomeAdapter.HomeHolder) holder(home.binding.latestEpisodes, 0);
        episode.itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Two seconds of simulated time let the web view load the ad page. Nine more seconds
        // outlast a countdown like the one below, which runs 10000 ms in 1000 ms ticks. By then
        // the dialog is dismissed, the loaded flag is cleared, the timer reference is dropped, and
        // the details screen for anime 301 opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(home.latestAdapter.webViewLoaded);
        assertEquals(AppConstants.BASE_URL + "webview",
                shadowOf((android.webkit.WebView) dialog.findViewById(R.id.webViewVideoBeforeAds)).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(dialog.isShowing());
        assertFalse(home.latestAdapter.webViewLoaded);
        assertNull(home.latestAdapter.countDownTimer);
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertOpens(AnimeDetailsActivity.class, "301");

        // The ad URL is emptied and saved. A single tick 9000 ms into a 10000 ms countdown must
        // still load the same page into a new dialog's web view, so an empty setting does not
        // leave the web view blank.
        settings.adWebViewUrl = "";
        new AdConfig(activity).saveSettings(settings);
        Dialog fallback = new Dialog(activity);
        fallback.setContentView(R.layout.episode_webview);
        new AdCountDownTimer(episode, 10000, 1000, fallback, null).onTick(9000);
        assertEquals(AppConstants.BASE_URL + "webview",
                shadowOf((android.webkit.WebView) fallback.findViewById(R.id.webViewVideoBeforeAds)).getLastLoadedUrl());
    }

    @Test
    public void featuredTitlesOpenTheirScreens() throws Exception {
        launch();
        ((FeaturedAdapter.MediaActionsHandler) holder(home.binding.featuredRecyclerView, 0)).binding.poster.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertOpens(MovieDetailsActivity.class, "101");
        ((FeaturedAdapter.MediaActionsHandler) holder(home.binding.featuredRecyclerView, 2)).binding.poster.performClick();
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertOpens(AnimeDetailsActivity.class, "301");
    }

    @Test
    public void titleScreensLoadTheirTitleByIdOrReportTheError() throws Exception {
        launch();
        // For each row, the first item is opened, and its intent is used to build the detail
        // screen it targets. The screen then fetches the title by id, which replaces the Media
        // passed in, so the test waits until media is a different object. The shown title must be
        // the item's title, or its name when the title is null.
        for (RecyclerView row : new RecyclerView[] {home.binding.movies, home.binding.series, home.binding.animes, home.binding.streams}) {
            holder(row, 0).itemView.performClick();
            await(() -> shadowOf(activity).peekNextStartedActivity() != null);
            Intent intent = started();
            Media item = intent.getParcelableExtra("movie");
            DetailsActivity screen = (DetailsActivity) Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            await(() -> screen.media != item);
            assertEquals(item.getTitle() != null ? item.getTitle() : item.getName(),
                    ((TextView) screen.findViewById(R.id.title)).getText().toString());
        }
        // Id 999 is unknown to the server. The details screen must report an error and never
        // attach an adapter to its related list.
        Media missing = new Media();
        missing.id = "999";
        DetailsActivity screen = Robolectric.buildActivity(MovieDetailsActivity.class, new Intent().putExtra("movie", missing)).setup().get();
        await(() -> screen.viewModel.error.getValue() != null);
        assertNull(((RecyclerView) screen.findViewById(R.id.related)).getAdapter());
    }

    /**
     * Returns the resource id the view's drawable was built from, so icon changes can be compared
     * with drawable resources.
     */
    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * Counts rows straight from the app's media.db file, so the assertions check what was stored,
     * not only the adapter flags.
     */
    private int count(String table) {
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                activity.getDatabasePath("media.db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READWRITE)) {
            return (int) android.database.DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + table, null);
        }
    }

    @Test
    public void rowsKeepFavouritesAndHistoryTillTheSettingsClearThem() throws Exception {
        launch();
        app.streams.ui.MediaSectionAdapter.MediaSectionHolder serie =
                (app.streams.ui.MediaSectionAdapter.MediaSectionHolder) holder(home.binding.series, 0);
        // A favourite toggle on a series adds one row to the series table and switches the icon.
        // Toggling again removes the row and restores the first icon.
        serie.binding.favoriteButton.performClick();
        await(() -> home.listAdapter.isFavorite);
        assertEquals(R.drawable.ic_in_favorite, icon(serie.binding.favoriteButton));
        assertEquals(1, count("series"));
        serie.binding.favoriteButton.performClick();
        await(() -> !home.listAdapter.isFavorite);
        assertEquals(R.drawable.add_from_queue, icon(serie.binding.favoriteButton));
        assertEquals(0, count("series"));

        app.streams.ui.MediaSectionAdapter.MediaSectionHolder anime =
                (app.streams.ui.MediaSectionAdapter.MediaSectionHolder) holder(home.binding.animes, 0);
        anime.binding.favoriteButton.performClick();
        await(() -> home.secondaryListAdapter.isFavorite);
        assertEquals(1, count("animes"));
        anime.binding.favoriteButton.performClick();
        await(() -> !home.secondaryListAdapter.isFavorite);
        assertEquals(0, count("animes"));

        // Opening the anime writes one history row asynchronously, after the details screen has
        // been started.
        anime.itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertOpens(AnimeDetailsActivity.class, "301");
        await(() -> count("history") == 1);

        // The anime is made a favourite again, and an empty Resume is saved on the IO scheduler,
        // blocking until it is done. Each store that settings can clear then holds one row.
        anime.binding.favoriteButton.performClick();
        Resume resume = new Resume();
        io.reactivex.Completable.fromAction(() -> MediaRepository.get(activity).resumeDao.saveResume(resume))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingAwait();
        shadowOf(activity).clickMenuItem(R.id.downloads);
        PreferenceFragmentCompat settings = (PreferenceFragmentCompat) Robolectric.buildActivity(DownloadsActivity.class, started())
                .setup().get().getSupportFragmentManager().findFragmentById(R.id.settings);
        // Each settings key is paired with the table it must empty. The test waits for one row,
        // clicks the setting, then waits for zero rows.
        for (String[] store : new String[][] {{"clear_favorites", "animes"}, {"clear_history", "history"}, {"clear_resume", "resume"}}) {
            await(() -> count(store[1]) == 1);
            settings.findPreference(store[0]).performClick();
            await(() -> count(store[1]) == 0);
        }
    }

    /**
     * Records each queue call as a short text instead of sending it to a device. It returns
     * whatever MediaStatus the test has assigned, and returns null for every pending result.
     */
    static class Client extends RemoteMediaClient {
        final List<String> calls = new ArrayList<>();
        MediaStatus status;

        Client() {
            super(new com.google.android.gms.cast.internal.zzap(null));
        }

        @Override
        public PendingResult<MediaChannelResult> queueLoad(MediaQueueItem[] items, int start, int repeat, JSONObject data) {
            calls.add("load " + items.length + " at " + start);
            return null;
        }

        @Override
        public PendingResult<MediaChannelResult> queueInsertAndPlayItem(MediaQueueItem item, int before, JSONObject data) {
            calls.add("play before " + before);
            return null;
        }

        @Override
        public PendingResult<MediaChannelResult> queueAppendItem(MediaQueueItem item, JSONObject data) {
            calls.add("append");
            return null;
        }

        @Override
        public PendingResult<MediaChannelResult> queueInsertItems(MediaQueueItem[] items, int before, JSONObject data) {
            calls.add("insert before " + before);
            return null;
        }

        @Override
        public MediaStatus getMediaStatus() {
            return status;
        }
    }

    /** The device's status: items 1 and 2 queued, the current one playing. */
    private static MediaStatus status(int current) throws Exception {
        // Both queued items use buffered media with distinct content ids, and only the current
        // item id changes between calls.
        JSONArray items = new JSONArray();
        for (int id = 1; id <= 2; id++) {
            items.put(new JSONObject().put("itemId", id).put("media",
                    new JSONObject().put("contentId", "c" + id).put("streamType", "BUFFERED")));
        }
        return new MediaStatus(new JSONObject().put("mediaSessionId", 1).put("playerState", "PLAYING")
                .put("currentItemId", current).put("items", items));
    }

    @Test
    public void castMenuQueuesOnTheRemoteClient() throws Exception {
        launch();
        FeaturedAdapter.MediaActionsHandler owner = (FeaturedAdapter.MediaActionsHandler) holder(home.binding.featuredRecyclerView, 0);
        MediaInfo info = new MediaInfo.Builder("101").setStreamType(MediaInfo.STREAM_TYPE_BUFFERED).build();
        // The queue is a shared instance, so its items and detached flag are reset to keep earlier
        // tests from affecting this one.
        CastQueueManager queue = CastQueueManager.getInstance(activity);
        queue.items.clear();
        queue.detached = false;
        Client client = new Client();
        android.view.Menu menu = new androidx.appcompat.widget.PopupMenu(activity, owner.itemView).getMenu();
        new android.view.MenuInflater(activity).inflate(R.menu.cast_queue, menu);
        // With no session yet, play now loads a one-item queue from index 0 and opens the expanded
        // controls screen.
        assertTrue(new CastQueueMenuListener(owner, info, client, 0).onMenuItemClick(menu.findItem(R.id.action_play_now)));
        assertEquals(ExpandedControlsActivity.class.getName(), started().getComponent().getClassName());

        TestSupport.Casting casting = new TestSupport.Casting() {
            @Override
            public RemoteMediaClient getRemoteMediaClient() {
                return client;
            }
        };
        // The device reports item 2 as current. Before the session starts, the favourite button is
        // hidden. Starting the session must pick up item 2, hand the session to the adapter, and
        // show the button.
        client.status = status(2);
        assertEquals(View.GONE, owner.binding.favoriteButton.getVisibility());
        queue.onSessionStarted(casting, "session");
        assertEquals(2, queue.currentItem.getItemId());
        assertSame(casting, home.gridAdapter.castSession);
        assertEquals(View.VISIBLE, ((FeaturedAdapter.MediaActionsHandler) holder(home.binding.featuredRecyclerView, 0)).binding.favoriteButton.getVisibility());
        // With item 2 current, the last of the two queued items, play next appends, which matches
        // the second expected call.
        new CastQueueMenuListener(owner, info, client, 1).onMenuItemClick(menu.findItem(R.id.action_play_next));
        assertEquals(activity.getString(R.string.queue_item_added_to_play_next), ShadowToast.getTextOfLatestToast());
        client.status = status(1);
        queue.onStatusUpdated();
        // With item 1 now current, play next inserts before item 2, the one after the current
        // item. Add to queue then appends.
        new CastQueueMenuListener(owner, info, client, 2).onMenuItemClick(menu.findItem(R.id.action_play_next));
        new CastQueueMenuListener(owner, info, client, 0).onMenuItemClick(menu.findItem(R.id.action_add_to_queue));
        assertEquals(activity.getString(R.string.queue_item_added_to_queue), ShadowToast.getTextOfLatestToast());
        new CastQueueMenuListener(owner, info, client, 0).onMenuItemClick(menu.findItem(R.id.action_play_now));
        // When the session ends, the adapters drop the session and the favourite button is hidden
        // again. The following add to queue makes a new load call.
        queue.onSessionEnded(casting, 0);
        assertNull(home.listAdapter.castSession);
        assertEquals(View.GONE, ((FeaturedAdapter.MediaActionsHandler) holder(home.binding.featuredRecyclerView, 0)).binding.favoriteButton.getVisibility());
        new CastQueueMenuListener(owner, info, client, 0).onMenuItemClick(menu.findItem(R.id.action_add_to_queue));
        // Without a session, play next makes no call and returns false. The list records every
        // call in order, including "load 3 at 2" from the add to queue after the session ended.
        assertFalse(new CastQueueMenuListener(owner, info, client, 0).onMenuItemClick(menu.findItem(R.id.action_play_next)));
        assertEquals(List.of("load 1 at 0", "append", "insert before 2", "append", "play before 1", "load 3 at 2"), client.calls);
    }

    @Test
    public void rewardedAdPlaysTheLatestEpisode() throws Exception {
        launch();
        // The same click must reach the player with each rewarded network, so each network is
        // saved into the settings before its run.
        for (String network : new String[] {"AppLovin", "Appodeal"}) {
            settings.rewardedNetwork = network;
            new AdConfig(activity).saveSettings(settings);
            ((HomeAdapter.HomeHolder) holder(home.binding.latestEpisodes, 0)).binding.favoriteButton.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent player = started();
            // The player intent must carry the latest episode's video file from the test server
            // under the media key.
            assertEquals(EasyPlexMainPlayer.class.getName(), player.getComponent().getClassName());
            assertEquals(AppConstants.BASE_URL + "video/3011.mp4",
                    ((MediaModel) player.getParcelableExtra("easyplex_media_key")).url);
        }
    }
}
