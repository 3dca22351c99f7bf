/*
 * Room row holding one playback position per title id; a new save replaces the old row.
 */
package com.drama.fansub.data.model.media;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** Where playback of a title stopped. */
@Entity(tableName = "resume")
public class Resume {
    @PrimaryKey
    @NonNull
    public String id = "";
    public long position;
}
