/*
 * Room database over six tables, the four favourite lists, the watch history and the resume
 * points, reached through three DAOs. It is schema version 1 and its schema is not exported to a
 * file.
 */
package com.drama.fansub.data.local;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.drama.fansub.data.local.dao.HistoryDao;
import com.drama.fansub.data.local.dao.MediaDao;
import com.drama.fansub.data.local.dao.ResumeDao;
import com.drama.fansub.data.local.entity.Animes;
import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.local.entity.Series;
import com.drama.fansub.data.local.entity.Stream;
import com.drama.fansub.data.model.media.Resume;

/**
 * Animes, Series and Stream extend Media yet each get their own table, so one id can sit in
 * several favourite lists at once.
 */
@Database(entities = {Media.class, Animes.class, Series.class, Stream.class, History.class, Resume.class},
        version = 1, exportSchema = false)
public abstract class MediaDatabase extends RoomDatabase {
    public abstract MediaDao mediaDao();

    public abstract HistoryDao historyDao();

    public abstract ResumeDao resumeDao();
}
