/*
 * Room row for one watched title, built from a Media by of(), which copies the media's id, display
 * title and poster and adds the given type. Because the id is the primary key, saving the same
 * title again replaces its earlier row.
 */
package com.drama.fansub.data.local.entity;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import app.ui.DialogHelper;

/** A title the user watched, newest saved last. */
@Entity(tableName = "history")
public class History {
    @PrimaryKey
    @NonNull
    public String id = "";
    public String title;
    public String poster;
    public String type;

    /** The history entry for a title of the type. */
    public static History of(Media media, String type) {
        History history = new History();
        history.id = media.getId();
        history.title = DialogHelper.titleOf(media);
        history.poster = media.getPosterPath();
        history.type = type;
        return history;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getPoster() { return poster; }
}
