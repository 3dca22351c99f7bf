/*
 * Holds the values of one download request and tells each registered callback the id of a change.
 */
package downloaddialog;

import android.net.Uri;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.IntConsumer;

public final class DownloadParams {
    /**
     * The list is copy-on-write, so callbacks may be added or removed while notifyChange is
     * looping over them.
     */
    public final List<IntConsumer> callbacks = new CopyOnWriteArrayList<>();
    public String url;
    public Uri dirPath;
    public String dirName;
    public long freeSpace;
    public int count = 1;

    public void notifyChange(int id) {
        for (IntConsumer callback : callbacks) {
            callback.accept(id);
        }
    }
}
