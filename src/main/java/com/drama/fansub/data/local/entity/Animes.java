package com.drama.fansub.data.local.entity;

import androidx.room.Entity;

/** A favourite anime, kept in its own table. */
@Entity(tableName = "animes")
public class Animes extends Media {
}
