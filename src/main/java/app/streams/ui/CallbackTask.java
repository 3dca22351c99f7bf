/*
 * Bundles three callback roles in one class: a reward listener, a download callback and a
 * synchronized critical section. Each of the four constructors fixes kind and stores a typed
 * target, a payload and an index. Every interface method casts target and payload back to the
 * types its matching constructor took, so an instance must only be given to the role that
 * constructor built it for. Kinds 1 and 2 unpack a downloaded subtitle archive into the player's
 * external files directory. Kind 0 plays an episode after a reward, and kind 3 runs an uploader
 * step.
 */
package app.streams.ui;

import android.os.Environment;

import app.model.SubtitleEntry;
import app.player.handlers.DeduplicatingSubtitleObserver;
import app.player.handlers.SubtitleSelectionObserver;

import com.drama.fansub.data.model.episode.LatestEpisodes;
import com.drama.fansub.util.FileDownloader;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.util.Log;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.io.File;
import java.util.List;
import java.util.Objects;
import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

public final class CallbackTask implements OnUserEarnedRewardListener, FileDownloader.DownloadCallback, SynchronizationGuard.CriticalSection {
    public final Object target;
    public final Object payload;
    /**
     * Its meaning depends on kind: an episode position for kind 0, a subtitle list position for
     * kinds 1 and 2, and for kind 3 a value that execute passes on plus one.
     */
    public final int index;
    // Set by the constructor: 0 reward, 1 and 2 subtitle download, 3 upload retry.
    public final int kind;

    public CallbackTask(SeasonAdapter.SeasonHolder target, LatestEpisodes payload, int i) {
        kind = 0;
        this.target = target;
        this.payload = payload;
        index = i;
    }

    public CallbackTask(SubtitleSelectionObserver target, List payload, int i) {
        kind = 1;
        this.target = target;
        this.payload = payload;
        index = i;
    }

    public CallbackTask(DeduplicatingSubtitleObserver target, List payload, int i) {
        kind = 2;
        this.target = target;
        this.payload = payload;
        index = i;
    }

    public CallbackTask(Uploader target, TransportContext payload, int i) {
        kind = 3;
        this.target = target;
        this.payload = payload;
        index = i;
    }

    @Override
    public void onDownloadCompleted(File file) throws ZipException {
        // Only kind 1 has its own case; kind 2 and any other kind take the default branch, which
        // casts target to DeduplicatingSubtitleObserver.
        switch (kind) {
            case 1: {
                SubtitleSelectionObserver subtitleSelectionObserver = (SubtitleSelectionObserver) this.target;
                List list = (List) payload;
                final int i = this.index;
                // Fails with NullPointerException before any archive work if the target is null.
                Objects.requireNonNull(subtitleSelectionObserver);
                Log.i("EasyPlexMainPlayer", "file download completed");
                ZipFile zip = new ZipFile("subs.zip");


                // The entry looked up is the player's external files directory path followed by
                // /subs.zip. The directory is requested with the data directory's absolute path as
                // its type argument.
                FileHeader zipHeader = zip.getFileHeader(subtitleSelectionObserver.player.getExternalFilesDir(Environment
                        .getDataDirectory().getAbsolutePath())+"/subs.zip");
                // If the header is found, only removeFile runs and the downloaded file is not read.
                // Otherwise the entry at index picks the name: "srt", "vtt" and "ssa" write
                // "1.srt", "1.vtt" or "1.ssa". The match is case-sensitive, and any other format
                // writes nothing. index must be within list.
                if (zipHeader != null) {
                    zip.removeFile(zipHeader);
                } else if ("srt".equals(((SubtitleEntry) list.get(i)).getSubFormat())) {
                    // Opens the downloaded file with no password and extracts only the entry named
                    // by getSubFileName. It always writes under the fixed name 1.srt, so each new
                    // subtitle reuses the same output path.
                    ZipFile archive = new ZipFile(file, null);
                    archive.extractFile(((SubtitleEntry) list.get(i)).getSubFileName(), String.valueOf(subtitleSelectionObserver.player.getExternalFilesDir(Environment
                            .getDataDirectory().getAbsolutePath())), "1.srt");
                    Log.i("EasyPlexMainPlayer", "file unzip completed");
                } else if ("vtt".equals(((SubtitleEntry) list.get(i)).getSubFormat())) {
                    ZipFile archive = new ZipFile(file, null);
                    archive.extractFile(((SubtitleEntry) list.get(i)).getSubFileName(), String.valueOf(subtitleSelectionObserver.player.getExternalFilesDir(Environment
                            .getDataDirectory().getAbsolutePath())), "1.vtt");
                    Log.i("EasyPlexMainPlayer", "file unzip completed");
                } else if ("ssa".equals(((SubtitleEntry) list.get(i)).getSubFormat())) {
                    ZipFile archive = new ZipFile(file, null);
                    archive.extractFile(((SubtitleEntry) list.get(i)).getSubFileName(), String.valueOf(subtitleSelectionObserver.player.getExternalFilesDir(Environment
                            .getDataDirectory().getAbsolutePath())), "1.ssa");
                    Log.i("EasyPlexMainPlayer", "file unzip completed");
                }
                return;
            }
            // Unlike case 1, this branch does not check the subtitle format and always writes
            // 1.srt. It also skips the requireNonNull step.
            default: {
                DeduplicatingSubtitleObserver deduplicatingSubtitleObserver = (DeduplicatingSubtitleObserver) this.target;
                List list = (List) payload;
                final int i = this.index;
                Log.i("EasyPlexMainPlayer", "file download completed");
                ZipFile zip = new ZipFile("subs.zip");
                FileHeader zipHeader = zip.getFileHeader(deduplicatingSubtitleObserver.player.getExternalFilesDir(Environment
                        .getDataDirectory().getAbsolutePath())+"/subs.zip");
                if (zipHeader != null) {
                    zip.removeFile(zipHeader);
                } else {
                    // Needs index to be within list, or list.get throws before anything is
                    // extracted.
                    ZipFile archive = new ZipFile(file, null);
                    archive.extractFile(((SubtitleEntry) list.get(i)).getSubFileName(), String.valueOf(deduplicatingSubtitleObserver.player.getExternalFilesDir(Environment
                            .getDataDirectory().getAbsolutePath())), "1.srt");
                    Log.i("EasyPlexMainPlayer", "file unzip completed");
                }
                return;
            }
        }
    }

    /**
     * Kind 0: once the user earns the reward, plays the stored episode at index on the season
     * holder. The reward item itself is not read.
     */
    @Override
    public void onUserEarnedReward(RewardItem reward) {
        ((SeasonAdapter.SeasonHolder) target).playEpisodeAt((LatestEpisodes) payload, index);
    }

    /**
     * Kind 3: passes the stored context and index + 1 to uploader.d.a, so an index of 2 passes 3.
     * It returns null as the section's result.
     */
    @Override
    public Object execute() {
        Uploader uploader = (Uploader) this.target;
        TransportContext transportContext = (TransportContext) this.payload;
        int i = this.index;
        uploader.d.a(transportContext, i + 1);
        return null;
    }
}
