/*
 * Runs when an entry is picked in the subtitle list. The entry's zip is downloaded into the
 * subtitle directory, and when the download completes, the zip is unpacked and then the subtitle
 * load task runs, both for the picked index.
 */
package app.player.subtitles;

import android.content.DialogInterface;

import com.drama.fansub.util.FileDownloader;

import java.io.File;
import java.util.ArrayList;

import app.model.SubtitleEntry;
import app.player.handlers.DeduplicatingSubtitleObserver;
import app.player.handlers.SubtitleLoadTask;
import app.streams.ui.CallbackTask;
import subtitles.SubtitleManager;

/** Downloads the subtitle picked from the list, unpacks it and applies it. */
public class SubtitleSelectionListener implements DialogInterface.OnClickListener {
    public final DeduplicatingSubtitleObserver owner;
    public final ArrayList items;

    public SubtitleSelectionListener(DeduplicatingSubtitleObserver owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Built before the download starts, so the completion callback can reach it.
        CallbackTask unzip = new CallbackTask(owner, items, which);
        FileDownloader.DownloadCallback apply = file -> {
            // Runs before the load task, which keeps the unpack-then-apply order.
            unzip.onDownloadCompleted(file);
            new SubtitleLoadTask(owner, items, which).run();
        };
        // which indexes items, so items must be in the dialog's order and hold SubtitleEntry
        // objects. Every pick downloads to the same file name, subs.zip.
        FileDownloader.download(owner.player, ((SubtitleEntry) items.get(which)).getZipDownloadLink(),
                new File(SubtitleManager.dir(owner.player), "subs.zip"), apply);
    }
}
