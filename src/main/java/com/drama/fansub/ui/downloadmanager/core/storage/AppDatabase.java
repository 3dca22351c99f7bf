/*
 * Builds one Room database per application context and fills a new one before returning it. The
 * onCreate callback only stores a seeding task; getInstance runs it after forcing the open, then
 * drops it, so seeding happens once and outside the open.
 */
package com.drama.fansub.ui.downloadmanager.core.storage;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Dao;
import androidx.room.Database;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.tasks.ActionRunnable;
import entities.TextItem;

/** The download manager's database: the user agents, seeded as it is created. */
@Database(entities = {TextItem.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;
    private static Context owner;
    private static Runnable seed;

    public abstract ItemDao itemDao();

    public static synchronized AppDatabase getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || owner != app) {
            owner = app;
            instance = Room.databaseBuilder(app, AppDatabase.class, "downloads.db").addCallback(new Callback() {
                @Override
                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                    // This fires inside the open below, after instance and owner are set, so the
                    // nested call on this thread reenters the lock and returns that same instance.
                    seed = new ActionRunnable(app, getInstance(app));
                }
            }).build();
            // Opened here, a new database is seeded before anyone reads it.
            instance.getOpenHelper().getWritableDatabase();
            if (seed != null) {
                seed.run();
                seed = null;
            }
        }
        return instance;
    }

    @Dao
    public interface ItemDao {
        @Insert(onConflict = OnConflictStrategy.REPLACE)
        void add(TextItem item);

        /**
         * Rows already present are kept, so a repeated seed leaves existing rows as they are.
         */
        @Insert(onConflict = OnConflictStrategy.IGNORE)
        void addAll(TextItem... items);

        /**
         * Null when no row is marked built-in.
         */
        @Query("SELECT value FROM user_agents WHERE builtIn = 1 LIMIT 1")
        String getBuiltIn();
    }
}
