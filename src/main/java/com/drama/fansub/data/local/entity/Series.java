package com.drama.fansub.data.local.entity;

import androidx.room.Entity;

/** A favourite serie, kept in its own table. */
@Entity(tableName = "series")
public class Series extends Media {
}
