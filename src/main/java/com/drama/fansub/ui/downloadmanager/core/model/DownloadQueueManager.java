/*
 * Holds downloads in a list until a connected network is seen, then hands each to one shared
 * background thread that writes it into its folder through DocumentFile. A success is posted to
 * the finished dispatcher; a download whose tries all fail goes back to the list. The list is
 * shared with the downloads screen and is only touched under this object's lock.
 */
package com.drama.fansub.ui.downloadmanager.core.model;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import androidx.documentfile.provider.DocumentFile;

import com.drama.fansub.ui.downloadmanager.core.storage.AppDatabase;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;


import app.receiver.NetworkChangeReceiver;
import core.DataRepository;
import dispatch.ValueDispatcher;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import tokens.DeviceTokenStore;

/** Keeps the downloads waiting for a network and starts them, one at a time, once one is up. */
public final class DownloadQueueManager {
    private static DownloadQueueManager instance;

    public final Context context;
    public final DataRepository repo;
    public final List<Download> queued = new ArrayList<>();
    /** Told each download that came down, while the downloads screen is open. */
    public volatile ValueDispatcher finished;

    private DownloadQueueManager(Context context) {
        this.context = context;
        this.repo = new DataRepository(context);
        register(new NetworkChangeReceiver(NetworkChangeReceiver.DEFAULT_MODE), ConnectivityManager.CONNECTIVITY_ACTION);
        register(new NetworkChangeReceiver(1), DeviceTokenStore.ACTION);
    }

    public static synchronized DownloadQueueManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Only a missing instance or a different application context builds a new manager, and
        // each build registers both receivers again.
        if (instance == null || instance.context != app) {
            instance = new DownloadQueueManager(app);
        }
        return instance;
    }

    private void register(BroadcastReceiver receiver, String action) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, new IntentFilter(action), Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, new IntentFilter(action));
        }
    }

    public synchronized void add(Download download) {
        queued.add(download);
        // Starts it at once if a network is already up.
        handleConnectivityChange();
    }

    /**
     * Download has no equality of its own, so only that very instance is removed; one already
     * handed to the thread is no longer listed and runs on.
     */
    public synchronized void cancel(Download download) {
        queued.remove(download);
    }

    public synchronized void handleConnectivityChange() {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            return;
        }
        for (Download download : queued) {
            // Schedulers.single() is one shared thread, so downloads run one after another in list
            // order.
            Schedulers.single().scheduleDirect(() -> run(download));
        }
        // run re-adds failures only under this lock, so none can slip in before this clear and be
        // lost by it.
        queued.clear();
    }

    /**
     * Makes up to count tries in a row, stopping at the first success. After count failures, three
     * IOExceptions for count 3 or no try at all for count 0, the download is listed again and
     * waits for the next handleConnectivityChange.
     */
    private void run(Download download) {
        for (int i = 0; i < download.count; i++) {
            try {
                fetch(download);
                // Read once into a local, since the screen may set the volatile field to null
                // between the check and the post.
                ValueDispatcher dispatcher = finished;
                if (dispatcher != null) {
                    dispatcher.post(download);
                }
                return;
            } catch (IOException e) {
                Timber.e(e, "Download failed: %s", download.url);
            }
        }
        synchronized (this) {
            queued.add(download);
        }
    }

    private void fetch(Download download) throws IOException {
        DocumentFile dir = repo.fs.forUri(download.dir).openDir(download.dir);
        HttpURLConnection connection = (HttpURLConnection) new URL(download.url).openConnection();
        // Opened on the download thread; with no built-in agent the connection keeps its default.
        String agent = AppDatabase.getInstance(context).itemDao().getBuiltIn();
        if (agent != null) {
            connection.setRequestProperty("User-Agent", agent);
        }
        try (InputStream in = connection.getInputStream()) {
            // Parameters are dropped: "video/mp4; charset=x" gives "video/mp4"; with no header the
            // generic binary type is used.
            String type = connection.getContentType() == null ? "application/octet-stream" : connection.getContentType().split(";")[0];
            String name = Uri.parse(download.url).getLastPathSegment();
            // The folder adds the type's extension to the name itself.
            String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
            if (name != null && extension != null && name.endsWith("." + extension)) {
                name = name.substring(0, name.length() - extension.length() - 1);
            }
            DocumentFile file = dir.createFile(type, name == null ? "download" : name);
            if (file == null) {
                throw new IOException("Cannot create a file in " + download.dir);
            }
            try (OutputStream out = context.getContentResolver().openOutputStream(file.getUri())) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
        } finally {
            connection.disconnect();
        }
    }

    public static final class Download {
        public final String url;
        public final Uri dir;
        /** Tries each time a network is up before the download waits for the next one. */
        public final int count;

        public Download(String url, Uri dir, int count) {
            this.url = url;
            this.dir = dir;
            this.count = count;
        }
    }
}
