/*
 * Three strings set once in the constructor and returned unchanged by the getters; nothing here
 * checks them for null.
 */
package app.data;

/** A name/value item; its id keys lookups such as an item's genres. */
public class EpisodeItem {
    public final String id;
    public final String name;
    public final String value;

    public EpisodeItem(String id, String name, String value) {
        this.id = id;
        this.name = name;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
