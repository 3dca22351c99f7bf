/*
 * Resolves storage locations given as Uris. A file Uri goes through java.io.File, and any other
 * Uri is read as a document tree. Folders are checked before they are used, and DataRepository
 * holds one Dirs built from the same Context.
 */
package core;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.IOException;

public final class DataRepository {
    public final Dirs fs;

    public DataRepository(Context context) {
        this.fs = new Dirs(context);
    }

    public long getFreeSpace(Uri uri) {
        // Free space is known only for file Uris; for a document tree this returns -1, e.g. a
        // content Uri from the folder picker yields -1.
        return "file".equals(uri.getScheme()) ? new File(uri.getPath()).getUsableSpace() : -1;
    }

    public static final class Dirs {
        public final Context context;

        public Dirs(Context context) {
            this.context = context;
        }

        public Dirs forUri(Uri uri) {
            return this;
        }

        private DocumentFile find(Uri uri) {
            return "file".equals(uri.getScheme()) ? DocumentFile.fromFile(new File(uri.getPath())) : DocumentFile.fromTreeUri(context, uri);
        }

        public DocumentFile openDir(Uri uri) throws IOException {
            DocumentFile dir = find(uri);
            if (dir == null || !dir.isDirectory() || !dir.canWrite()) {
                throw new IOException("Not a writable folder: " + uri);
            }
            return dir;
        }

        public String getDirName(Uri uri) {
            DocumentFile dir = find(uri);
            return dir == null ? null : dir.getName();
        }
    }
}
