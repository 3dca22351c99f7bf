/*
 * Looks up the qualities for a video link with a Volley string request. The response goes to a
 * TaskDispatcher built around the caller's ListDialogHolder, and any failure goes straight to
 * onError.
 */
package app.player.quality;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import app.dispatch.TaskDispatcher;
import app.model.ListItem;

/** The qualities a video host offers for a link. */
public class QualityFetcher {
    /**
     * One queue shared by the whole process, created on the first fetch; the synchronized method
     * keeps two threads from both creating it.
     */
    private static RequestQueue queue;

    /** Told the qualities found (showChooser: let the viewer pick) or that none could be had. */
    public interface ListDialogHolder {
        void onQualitiesLoaded(ArrayList<ListItem> list, boolean showChooser);

        void onError();
    }

    /** True for a link to a host's embed page, which answers its qualities as JSON. */
    public static boolean isHost(String link) {
        // Returns false for a null link.
        return link != null && link.contains("/embed/");
    }

    /** Fetches the host's JSON for the link and hands its qualities to the holder. */
    @SuppressWarnings("unchecked")
    public static synchronized void fetch(Context context, String link, ListDialogHolder holder) {
        if (queue == null) {
            // The application context is used so the static queue does not hold on to an activity.
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // Each request gets a new empty list, and holder.onError runs for any Volley error.
        queue.add(new StringRequest(link, new TaskDispatcher(new ArrayList(), holder), error -> holder.onError()));
    }
}
