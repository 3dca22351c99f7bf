/*
 * Keeps one process-wide copy of the cast device's queue. getInstance creates the singleton,
 * subscribes it to session events and attaches it to any running session's RemoteMediaClient. Each
 * status update from that client refills items and currentItem. When a session ends, the client is
 * dropped and the queue is marked detached if it held items, so the old queue survives until a
 * status brings a non-empty one. show and hide keep one screen registered to hear each session
 * change, including null on end.
 */
package app.cast;

import android.content.Context;

import com.google.android.gms.cast.MediaQueueItem;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;

import java.util.ArrayList;
import java.util.List;

/** The app's copy of the cast device's queue; detached once its session ended while items remain. */
public class CastQueueManager extends RemoteMediaClient.Callback implements SessionManagerListener<CastSession> {
    /**
     * Created lazily under the class lock; the static methods reach it only through getInstance.
     */
    private static CastQueueManager instance;

    /**
     * Replaced wholesale from each accepted status, never edited item by item.
     */
    public final List<MediaQueueItem> items = new ArrayList<>();
    public MediaQueueItem currentItem;
    /**
     * True after a session ended with items left; cleared by the next status that is accepted.
     */
    public boolean detached;
    /**
     * Null while no session is attached.
     */
    private RemoteMediaClient client;
    /** The shown screen, told of each session that starts, resumes or ends. */
    private Screen shown;

    /** A screen whose taps play on the cast session it was last handed. */
    public interface Screen {
        void setCastSession(CastSession session);
    }

    public static synchronized CastQueueManager getInstance(Context context) {
        // The listener is registered only at creation. If the cast framework is missing then, this
        // instance never hears of sessions, even if one appears later.
        if (instance == null) {
            instance = new CastQueueManager();
            SessionManager sessions = sessions(context);
            if (sessions != null) {
                sessions.addSessionManagerListener(instance, CastSession.class);
                // Picks up a session already running, since the listener only hears of later
                // changes.
                instance.attach(sessions.getCurrentCastSession());
            }
        }
        return instance;
    }

    /** The cast framework's sessions, or null where it has no cast module (a phone without Google Play services). */
    static SessionManager sessions(Context context) {
        try {
            return CastContext.getSharedInstance(context).getSessionManager();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The current cast session, or null; the queue follows the sessions from the first call on. */
    public static CastSession session(Context context) {
        SessionManager sessions = sessions(context);
        // Called for its side effect: the first call sets up the listener and attachment.
        getInstance(context);
        return sessions == null ? null : sessions.getCurrentCastSession();
    }

    /** Hands the shown screen the current session, then each later one. */
    public static void show(Context context, Screen screen) {
        // The session is read before the screen is stored, and session() has already created the
        // singleton.
        CastSession session = session(context);
        // Replaces any earlier screen; only one hears of sessions at a time.
        getInstance(context).shown = screen;
        screen.setCastSession(session);
    }

    /** The screen, once no longer shown, hears of no more sessions. */
    public static void hide(Context context, Screen screen) {
        // Only the currently shown screen can unregister, so hiding an older screen leaves the
        // newer one in place.
        if (getInstance(context).shown == screen) {
            instance.shown = null;
        }
    }

    private void tell(CastSession session) {
        if (shown != null) {
            shown.setCastSession(session);
        }
    }

    public int getCount() {
        return items.size();
    }

    public MediaQueueItem getItem(int index) {
        return items.get(index);
    }

    /** The position of the item with this id, or -1. */
    public int indexOfItem(int itemId) {
        // Linear scan that returns the first match.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }

    private void attach(CastSession session) {
        // A session without a remote client leaves the queue unattached, like having no session.
        client = session == null ? null : session.getRemoteMediaClient();
        if (client != null) {
            client.registerCallback(this);
            // Reads the status at once so the queue reflects the device without waiting for its
            // first update.
            onStatusUpdated();
        }
    }

    /** Takes the queue the remote client reports; a detached queue stays until the device has one of its own. */
    @Override
    public void onStatusUpdated() {
        // Runs only while a client is attached, since the callback is registered on that client
        // alone.
        MediaStatus status = client.getMediaStatus();
        // Example: after a session ended with 3 items, a status with 0 queue items leaves those 3
        // in place. One reporting 2 items replaces them and clears detached. A null status changes
        // nothing.
        if (status != null && (!detached || status.getQueueItemCount() > 0)) {
            items.clear();
            items.addAll(status.getQueueItems());
            // Null when the current id matches no queue item.
            currentItem = status.getQueueItemById(status.getCurrentItemId());
            detached = false;
        }
    }

    @Override
    public void onSessionStarted(CastSession session, String sessionId) {
        attach(session);
        tell(session);
    }

    @Override
    public void onSessionResumed(CastSession session, boolean wasSuspended) {
        attach(session);
        tell(session);
    }

    @Override
    public void onSessionEnded(CastSession session, int error) {
        // Unregistering stops the old client from writing into this queue.
        if (client != null) {
            client.unregisterCallback(this);
        }
        client = null;
        // Example: ending with 2 items sets detached; ending with none clears it.
        detached = !items.isEmpty();
        // The shown screen is handed null so it stops playing on the ended session.
        tell(null);
    }

    /**
     * The remaining session events need nothing: the queue changes only on start, resume and end.
     */
    @Override
    public void onSessionStarting(CastSession session) {
    }

    @Override
    public void onSessionStartFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionEnding(CastSession session) {
    }

    @Override
    public void onSessionResuming(CastSession session, String sessionId) {
    }

    @Override
    public void onSessionResumeFailed(CastSession session, int error) {
    }

    @Override
    public void onSessionSuspended(CastSession session, int reason) {
    }
}
