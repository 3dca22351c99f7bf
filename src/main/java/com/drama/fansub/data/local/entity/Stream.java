package com.drama.fansub.data.local.entity;

import androidx.room.Entity;

/** A favourite stream, kept in its own table. */
@Entity(tableName = "streams")
public class Stream extends Media {
}
