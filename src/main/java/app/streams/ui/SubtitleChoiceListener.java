/*
 * Handles a pick from the subtitle list. It downloads the chosen entry's zip to a fixed subs.zip
 * in the player's subtitle folder. When the download finishes, CallbackTask unpacks it, and then a
 * SubtitleLoadTask applies the subtitle using a format code.
 */
package app.streams.ui;

import android.content.DialogInterface;

import com.drama.fansub.util.FileDownloader;

import java.io.File;
import java.util.ArrayList;

import app.model.SubtitleEntry;
import app.player.handlers.SubtitleLoadTask;
import app.player.handlers.SubtitleSelectionObserver;
import subtitles.SubtitleManager;

/** Downloads the subtitle picked from the list, unpacks it named after its format and applies it. */
public class SubtitleChoiceListener implements DialogInterface.OnClickListener {
    public final SubtitleSelectionObserver owner;
    public final ArrayList items;

    public SubtitleChoiceListener(SubtitleSelectionObserver owner, ArrayList items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SubtitleEntry entry = (SubtitleEntry) items.get(which);
        String format = entry.getSubFormat();
        // The unpack task is built before the download starts, so the completion callback can use
        // it straight away.
        CallbackTask unzip = new CallbackTask(owner, items, which);
        FileDownloader.DownloadCallback apply = file -> {
            unzip.onDownloadCompleted(file);
            // Unpacking has to finish before loading, because the load reads the unpacked file.
            // The format code is 1 for "vtt", 2 for "ssa", and 0 for anything else, such as "srt"
            // or a null format.
            new SubtitleLoadTask(owner, items, which, "vtt".equals(format) ? 1 : "ssa".equals(format) ? 2 : 0).run();
        };
        // Every download goes to the same path inside SubtitleManager.dir, whichever entry was
        // picked.
        FileDownloader.download(owner.player, entry.getZipDownloadLink(), new File(SubtitleManager.dir(owner.player), "subs.zip"), apply);
    }
}
