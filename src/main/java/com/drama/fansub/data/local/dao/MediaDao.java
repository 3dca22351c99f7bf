/*
 * Room access to the four favourite tables plus a history insert. Each kind has one REPLACE insert
 * and one delete; movies, animes and series also have live lists, and there is a count across all
 * four tables and a bulk clear. The non-LiveData calls run synchronously, and Room rejects them on
 * the main thread by default, so callers run them on a background scheduler.
 */
package com.drama.fansub.data.local.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;

import com.drama.fansub.data.local.entity.Animes;
import com.drama.fansub.data.local.entity.History;
import com.drama.fansub.data.local.entity.Media;
import com.drama.fansub.data.local.entity.Series;
import com.drama.fansub.data.local.entity.Stream;

import java.util.List;

/** The favourites: movies, series, anime and streams. */
@Dao
public abstract class MediaDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveMedia(Media media);

    @Delete
    public abstract void deleteMedia(Media media);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveAnime(Animes anime);

    /**
     * This is the same REPLACE insert into animes as saveAnime.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAnime(Animes anime);

    /**
     * Room deletes match on the primary key id, so a copy with the same id removes the stored row.
     */
    @Delete
    public abstract void deleteAnime(Animes anime);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertSeries(Series series);

    @Delete
    public abstract void deleteSeries(Series series);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveStream(Stream stream);

    @Delete
    public abstract void deleteStream(Stream stream);

    /**
     * Writes to the history table, just as HistoryDao.saveHistory does.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void saveHistory(History history);

    @Query("SELECT * FROM movies")
    public abstract LiveData<List<Media>> getMovies();

    @Query("SELECT * FROM animes")
    public abstract LiveData<List<Animes>> getAnimes();

    @Query("SELECT * FROM series")
    public abstract LiveData<List<Series>> getSeries();

    /** How many favourite lists hold the title with this id. */
    @Query("SELECT (SELECT COUNT(*) FROM movies WHERE id = :id) + (SELECT COUNT(*) FROM animes WHERE id = :id)"
            + " + (SELECT COUNT(*) FROM series WHERE id = :id) + (SELECT COUNT(*) FROM streams WHERE id = :id)")
    public abstract int countFavorite(String id);

    /**
     * These four clears are package-private; outside this package they are reached only through
     * deleteAll.
     */
    @Query("DELETE FROM movies")
    abstract void deleteMovies();

    @Query("DELETE FROM animes")
    abstract void deleteAnimes();

    @Query("DELETE FROM series")
    abstract void deleteAllSeries();

    @Query("DELETE FROM streams")
    abstract void deleteStreams();

    /**
     * Runs the four clears in one transaction, so a failure partway leaves every list as it was.
     * History and resume rows are not touched.
     */
    @Transaction
    public void deleteAll() {
        deleteMovies();
        deleteAnimes();
        deleteAllSeries();
        deleteStreams();
    }
}
