/*
 * Room stores user agents in user_agents, keyed by the text itself, so no two rows hold the same
 * string; builtIn starts false.
 */
package entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A user agent the downloads may send; the built-in one is the system's. */
@Entity(tableName = "user_agents")
public class TextItem {
    @PrimaryKey
    @NonNull
    public String value;
    public boolean builtIn;

    public TextItem(@NonNull String value) {
        this.value = value;
    }
}
