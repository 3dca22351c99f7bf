/*
 * Robolectric tests for shared helpers: grid spacing offsets, entrance animation timing and start
 * states, the Wi-Fi check, dialog close listeners, ObjectPool modes, Gson field names and
 * UrlBuilder. Each test builds its inputs directly and asserts exact values, so any change to a
 * helper's numbers shows up here.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.LinkedHashMap;
import java.util.Map;

import app.data.EpisodeItem;
import app.media.util.UrlBuilder;
import app.model.ExternalIds;
import app.model.SubtitleEntry;
import app.model.SubtitleInfo;
import app.pool.ObjectPool;
import app.ui.GridSpacingItemDecoration;
import app.ui.NetworkUtils;
import app.ui.ViewAnimations;
import app.ui.main.DialogDismissClickListener;
import pooling.Poolable;

@RunWith(RobolectricTestRunner.class)
public class FoundationTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * Lays out six 100-pixel items in a three-column grid 300 pixels wide so that every child
     * exists for getChildAt. It then asks the decoration, with spacing 30, for each item's offsets
     * as left, right, top and bottom.
     */
    private int[][] offsets(boolean includeEdge) {
        RecyclerView rv = new RecyclerView(ctx);
        rv.setLayoutManager(new GridLayoutManager(ctx, 3));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View v = new View(ctx);
                v.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(v) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 6; }
        });
        rv.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 300, 1000);
        GridSpacingItemDecoration deco = new GridSpacingItemDecoration(3, 30, includeEdge);
        int[][] out = new int[6][];
        for (int i = 0; i < 6; i++) {
            Rect r = new Rect();
            deco.getItemOffsets(r, rv.getChildAt(i), rv, new RecyclerView.State());
            out[i] = new int[] {r.left, r.right, r.top, r.bottom};
        }
        return out;
    }

    @Test
    public void gridSpacingWithAndWithoutEdges() {
        int[][] edge = offsets(true);
        // With edges, column c gets left 30 - 10c and right 10(c+1), giving 30/10, 20/20 and
        // 10/30, so each item gives up 40 pixels and all three stay equal; the first row gets top
        // 30, and every row gets bottom 30.
        assertArrayEquals(new int[] {30, 10, 30, 30}, edge[0]);
        assertArrayEquals(new int[] {20, 20, 30, 30}, edge[1]);
        assertArrayEquals(new int[] {10, 30, 30, 30}, edge[2]);
        assertArrayEquals(new int[] {30, 10, 0, 30}, edge[3]);
        int[][] inner = offsets(false);
        // Without edges, left is 10c and right is 30 - 10(c+1), giving 0/20, 10/10 and 20/0, so
        // only the two inner gaps of 30 remain; only rows after the first get top 30.
        assertArrayEquals(new int[] {0, 20, 0, 0}, inner[0]);
        assertArrayEquals(new int[] {10, 10, 0, 0}, inner[1]);
        assertArrayEquals(new int[] {20, 0, 0, 0}, inner[2]);
        assertArrayEquals(new int[] {0, 20, 30, 0}, inner[3]);
    }

    /** Runs the entrance to its end; returns how long that took (the longest delay + duration). */
    private long animate(View view, int position, int type) {
        // Robolectric's clock is simulated, so this difference is how far idling the main looper
        // moved it, not real time.
        long start = SystemClock.uptimeMillis();
        ViewAnimations.animateEntrance(view, position, type);
        shadowOf(Looper.getMainLooper()).idle();
        return SystemClock.uptimeMillis() - start;
    }

    private void assertEntrance(int position, int type, long expectedMs, float alpha, float x, float y) {
        View view = new View(ctx);
        ViewAnimations.animateEntrance(view, position, type);
        // Read before any frame runs, so these are the starting values the entrance sets at once.
        assertEquals(alpha, view.getAlpha(), 0f);
        assertEquals(x, view.getTranslationX(), 0f);
        assertEquals(y, view.getTranslationY(), 0f);
        long took = animate(new View(ctx), position, type);
        // The end must fall within 50 ms after the expected total, e.g. FADE_IN at position 2 ends
        // between 1000 and 1049.
        assertTrue("took " + took, took >= expectedMs && took < expectedMs + 50);
    }

    @Test
    public void entranceAnimationsStartAfterTheirDelays() {
        assertEntrance(2, ViewAnimations.FADE_IN, 500 + 500, 0, 0, 0);
        // In each type tested both ways, a negative position takes less time than a positive one,
        // e.g. FADE_IN drops from 1000 to 750.
        assertEntrance(-1, ViewAnimations.FADE_IN, 250 + 500, 0, 0, 0);
        // Slides start offset, all at alpha 0: up from Y 500 at position 2 and from 800 at -1,
        // right from X -400, and from the right at X 400.
        assertEntrance(2, ViewAnimations.SLIDE_UP, 450 + 150, 0, 0, 500);
        assertEntrance(-1, ViewAnimations.SLIDE_UP, 450, 0, 0, 800);
        assertEntrance(3, ViewAnimations.SLIDE_RIGHT, 600 + 150, 0, -400, 0);
        assertEntrance(-1, ViewAnimations.SLIDE_RIGHT, 150 + 300, 0, -400, 0);
        assertEntrance(3, ViewAnimations.SLIDE_FROM_RIGHT, 600 + 150, 0, 400, 0);
        View view = new View(ctx);
        animate(view, 3, ViewAnimations.SLIDE_FROM_RIGHT);
        assertEquals(1f, view.getAlpha(), 0f);
        assertEquals(0f, view.getTranslationX(), 0f);

        View other = new View(ctx);
        // An unknown type (9) takes no time and leaves the view's defaults of alpha 1 and no
        // offset.
        assertEquals(0, animate(other, 0, 9));
        assertEquals(1f, other.getAlpha(), 0f);
        assertEquals(0f, other.getTranslationX(), 0f);
    }

    @Test
    public void wifiCheck() {
        ConnectivityManager cm = ctx.getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        assertTrue(NetworkUtils.isNotOnWifi(ctx));
        // The next assertion depends on the shadow keeping this same capabilities object, so WIFI
        // is seen without being set again.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        assertFalse(NetworkUtils.isNotOnWifi(ctx));
        // With no active network, the check also reports not on Wi-Fi.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(NetworkUtils.isNotOnWifi(ctx));
    }

    @Test
    public void closeDismissesForEveryKind() {
        // Kinds 0 to 29 must all dismiss; onClick gets null, so the listener must not read its
        // view.
        for (int kind = 0; kind <= 29; kind++) {
            Dialog dialog = new Dialog(ctx);
            dialog.show();
            new DialogDismissClickListener(dialog, kind).onClick(null);
            assertFalse(dialog.isShowing());
        }
    }

    static class Item implements Poolable { }

    /**
     * Counts create() calls; fill adds one entry named after the map's current size: n0, then n1,
     * and so on.
     */
    static class Pool extends ObjectPool<Item> {
        int created;
        Pool(int mode) { super(mode); }
        @Override public Item create() { created++; return new Item(); }
        @Override public void fill(LinkedHashMap<String, String> map) { map.put("n" + map.size(), "v"); }
        @Override public float sizeOf(Item item) { return 1; }
        @Override public void setWeight(Item item, float weight) { }
    }

    @Test
    public void objectPoolModes() {
        Pool queue = new Pool(1);
        Item fresh = queue.obtain();
        assertEquals(1, queue.created);
        // Mode 1 hands back a recycled item before it creates a new one.
        queue.recycle(fresh);
        assertSame(fresh, queue.obtain());
        // Of 25 recycled items only 20 come back before create runs again, so only 20 of them were
        // kept.
        for (int i = 0; i < 25; i++) queue.recycle(new Item());
        for (int i = 0; i < 20; i++) queue.obtain();
        assertEquals(1, queue.created);
        queue.obtain();
        assertEquals(2, queue.created);

        Pool map = new Pool(2);
        // Mode 2 returns the same map each time and fills it again: n0 on the first call and n1 on
        // the second, so first then holds two entries.
        Map<String, String> first = map.snapshot();
        assertEquals(1, first.size());
        assertSame(first, map.snapshot());
        assertEquals(2, first.size());

        assertNull(new Pool(3).data);
    }

    @Test
    public void gsonReadsApiKeys() {
        Gson gson = new Gson();
        // Gson maps the imdb_id key to getImdbId.
        assertEquals("tt1", gson.fromJson("{\"id\":5,\"imdb_id\":\"tt1\"}", ExternalIds.class).getImdbId());
        SubtitleEntry entry = gson.fromJson("{\"SubFileName\":\"a.srt\",\"SubEncoding\":\"UTF-8\",\"SubHD\":\"1\","
                + "\"SubFormat\":\"srt\",\"LanguageName\":\"English\",\"ZipDownloadLink\":\"z\","
                + "\"MovieReleaseName\":\"rel\"}", SubtitleEntry.class);
        assertEquals("a.srt", entry.getSubFileName());
        assertEquals("UTF-8", entry.getSubEncoding());
        assertEquals("1", entry.getSubHd());
        assertEquals("srt", entry.getSubFormat());
        assertEquals("z", entry.getZipDownloadLink());
        assertEquals("rel", entry.getMovieReleaseName());
        // toString returns the LanguageName value.
        assertEquals("English", entry.toString());
        SubtitleInfo info = gson.fromJson("{\"link\":\"l\",\"type\":\"srt\",\"lang\":\"fr\"}", SubtitleInfo.class);
        // With no zip key the flag stays 0; the last line shows zip 1 read as 1.
        assertEquals(0, info.getZipFlag());
        assertEquals("l", info.getDownloadLink());
        assertEquals("srt", info.getMediaType());
        assertEquals("fr", info.getLanguageCode());
        assertEquals("fr", info.toString());
        assertEquals(1, gson.fromJson("{\"zip\":1}", SubtitleInfo.class).getZipFlag());
    }

    @Test
    public void urlBuilderAppendsToTheCallersBuilder() {
        StringBuilder sb = new StringBuilder();
        // The pieces are appended in order: base, path, the episode's second argument, the query
        // prefix and the episode's third argument; its first argument does not appear.
        assertEquals("a/b/ep?v=1", UrlBuilder.build(sb, "a/", "b/", new EpisodeItem("7", "ep", "1"), "?v="));
        // The same builder keeps its earlier text, so the second call continues after the first
        // result.
        assertEquals("a/b/ep?v=1x/", UrlBuilder.build(sb, "x/", "", new EpisodeItem("7", "", ""), ""));
    }
}
