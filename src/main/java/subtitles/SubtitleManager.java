/*
 * load downloads the subtitle zip to subs.zip in the subtitle folder and gives FileDownloader a
 * TaskDispatcher carrying a SubtitleDownload and the format. The entry handlers reach back through
 * SubtitleDownload.owner to unpack. unpack extracts one entry and adds it to the player's video
 * view. Both file names are fixed, so each new subtitle reuses the same files.
 */
package subtitles;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Environment;

import com.drama.fansub.ui.player.activities.EasyPlexMainPlayer;
import com.drama.fansub.util.FileDownloader;

import net.lingala.zip4j.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import app.dispatch.TaskDispatcher;
import timber.log.Timber;

/** Fetches a zipped subtitle into the app's files, unpacks it by its format and shows it in the player. */
public final class SubtitleManager {
    public final Context context;

    public SubtitleManager(Context context) {
        this.context = context;
    }

    /** The folder subtitle zips are downloaded and unpacked in. */
    public static File dir(Context context) {
        // The app-specific external files folder for the given type name; load and unpack both
        // call this, so the zip and its entries share one folder.
        return context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath());
    }

    public void load(String link, String format) {
        FileDownloader.download(context, link, new File(dir(context), "subs.zip"), new TaskDispatcher(new SubtitleDownload(this), format));
    }

    /** Unpacks the zip's entry as 1.ext in the subtitle folder, then shows it in the player. */
    void unpack(File zip, FileHeader header, String ext, String mime) {
        try {
            new ZipFile(zip).extractFile(header, dir(context).getPath(), "1." + ext);
            // The file is added to the video view only when the Context is the player; with any
            // other Context the extracted file is just left in the folder.
            if (context instanceof EasyPlexMainPlayer) {
                ((EasyPlexMainPlayer) context).binding.videoView.addSubtitleSource(
                        new FileInputStream(new File(dir(context), "1." + ext)), MediaFormat.createSubtitleFormat(mime, null));
            }
        } catch (ZipException | FileNotFoundException e) {
            // A bad zip or a missing extracted file is logged with the entry's name, and that
            // subtitle is skipped.
            Timber.e(e, "Cannot unpack %s", header.getFileName());
        }
    }

    public static final class SubtitleDownload {
        public final SubtitleManager owner;

        public SubtitleDownload(SubtitleManager owner) {
            this.owner = owner;
        }
    }
}
