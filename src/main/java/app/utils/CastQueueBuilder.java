/*
 * Builds the array a cast queue load takes: the given items are copied in order and one item is
 * added last, so two items give a three-element array and the caller's list is left unchanged.
 */
package app.utils;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.ArrayList;
import java.util.List;

public final class CastQueueBuilder {
    /** The items with item appended, as the array a queue load takes. */
    public static MediaQueueItem[] appendToQueue(List<MediaQueueItem> items, MediaQueueItem item) {
        List<MediaQueueItem> queue = new ArrayList<>(items);
        queue.add(item);
        return queue.toArray(new MediaQueueItem[0]);
    }
}
