package app.cast;

import android.content.Context;

import com.google.android.gms.cast.MediaQueueItem;

import java.util.ArrayList;
import java.util.List;

/** The app's copy of the cast device's queue; detached once its session ended while items remain. */
public class CastQueueManager {
    private static CastQueueManager instance;

    public final List<MediaQueueItem> items = new ArrayList<>();
    public MediaQueueItem currentItem;
    public boolean detached;

    public static synchronized CastQueueManager getInstance(Context context) {
        if (instance == null) {
            instance = new CastQueueManager();
        }
        return instance;
    }

    public int getCount() {
        return items.size();
    }

    public MediaQueueItem getItem(int index) {
        return items.get(index);
    }

    /** The position of the item with this id, or -1. */
    public int indexOfItem(int itemId) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemId() == itemId) {
                return i;
            }
        }
        return -1;
    }
}
