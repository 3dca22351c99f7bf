/*
 * Keeps one shared data slot whose type the constructor decides: a queue of reusable items, a
 * string map, a Source or a String. obtain takes a queued item or calls create when none is left,
 * recycle puts items back, and snapshot has the subclass fill the map before returning it.
 */
package app.pool;

import java.util.ArrayDeque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;

import pooling.Poolable;
import sources.Source;
import text.CharTable;

public abstract class ObjectPool<T> {
    public Object data;

    public ObjectPool(Source source) {
        this.data = source;
    }

    public T obtain() {
        // Needs the queue that the int constructor sets up; polling an empty queue gives null, and
        // create then makes a new item.
        Poolable item = (Poolable) ((Queue) this.data).poll();
        return item == null ? create() : (T) item;
    }

    public void recycle(T item) {
        // Once 20 items are held, further recycled ones are dropped.
        if (((Queue) this.data).size() < 20) {
            ((Queue) this.data).offer(item);
        }
    }

    public abstract T create();

    public ObjectPool(String str) {
        this.data = str;
    }

    public Map<String, String> snapshot() {
        fill((LinkedHashMap) this.data);
        return (LinkedHashMap) this.data;
    }

    public abstract void fill(LinkedHashMap<String, String> linkedHashMap);

    public abstract float sizeOf(T item);

    public abstract void setWeight(T item, float weight);

    // Mode 2 keeps a string map, mode 3 keeps nothing, any other mode a queue of up to 20 items.
    public ObjectPool(int mode) {
        if (mode != 2) {
            if (mode != 3) {
                char[] chars = CharTable.CHARS;
                this.data = new ArrayDeque(20);
                return;
            }
            return;
        }
        this.data = new LinkedHashMap();
    }
}
