/*
 * Called with each zip entry; it hands the zip file and that entry to the owning SubtitleManager's
 * unpack, with the ass extension and the text/x-ssa type.
 */
package subtitles;

import net.lingala.zip4j.model.FileHeader;

import java.io.File;
import java.util.function.Consumer;

/** Writes each entry of a downloaded zip as an ass subtitle. */
public final class DialogButtonListener implements Consumer<FileHeader> {
    public final SubtitleManager.SubtitleDownload download;
    public final File file;

    public DialogButtonListener(SubtitleManager.SubtitleDownload download, File file) {
        this.download = download;
        this.file = file;
    }

    @Override
    public void accept(FileHeader header) {
        download.owner.unpack(file, header, "ass", "text/x-ssa");
    }
}
