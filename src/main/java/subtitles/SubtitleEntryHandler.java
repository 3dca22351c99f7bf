/*
 * Called with each zip entry; mode picks the extension and the subtitle MIME type passed to the
 * owning SubtitleManager's unpack.
 */
package subtitles;

import android.media.MediaFormat;

import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.util.function.Consumer;

/** Writes each entry of a downloaded zip as the subtitle: mode 0 as vtt, 1 as srt. */
public final class SubtitleEntryHandler implements Consumer<FileHeader> {
    public final SubtitleManager.SubtitleDownload download;
    public final File file;
    /**
     * Fixed at construction, so every entry of one zip is unpacked the same way.
     */
    public final int mode;

    public SubtitleEntryHandler(SubtitleManager.SubtitleDownload download, File file, int mode) {
        this.download = download;
        this.file = file;
        this.mode = mode;
    }

    @Override
    public void accept(FileHeader header) {
        if (mode == 0) {
            download.owner.unpack(file, header, "vtt", MediaFormat.MIMETYPE_TEXT_VTT);
        } else {
            download.owner.unpack(file, header, "srt", MediaFormat.MIMETYPE_TEXT_SUBRIP);
        }
    }
}
