package app.ui;

import android.content.Context;
import android.net.Uri;

public final class FilePathUtils {
    /** The file system path of a file URI. */
    public static String getPath(Context context, Uri uri) {
        return uri.getPath();
    }
}
