package com.drama.fansub.data.local.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A title the user watched, newest saved last. */
@Entity(tableName = "history")
public class History {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String title;
    public String poster;
    public String type;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPoster() { return poster; }
}
