/*
 * Turns a file URI into a file system path, rebasing any path under this app's external files
 * folder onto where that folder is now.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public final class FilePathUtils {
    /** The file system path of a file URI; one in this app's external files folder is found in that folder as it is here. */
    public static String getPath(Context context, Uri uri) {
        String files = "/Android/data/" + context.getPackageName() + "/files/";
        // -1 means the folder isn't in the path, and the URI path comes back unchanged.
        int at = uri.getPath().indexOf(files);
        return at < 0 ? uri.getPath() : new File(context.getExternalFilesDir(null), uri.getPath().substring(at + files.length())).getPath();
    }
}
