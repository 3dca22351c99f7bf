/*
 * Room access to the history table: save, which replaces any row with the same id; read every row,
 * with no ordering asked for; and clear the table.
 */
package com.drama.fansub.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.drama.fansub.data.local.entity.History;

import java.util.List;

@Dao
public interface HistoryDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveHistory(History history);

    @Query("SELECT * FROM history")
    List<History> getHistory();

    @Query("DELETE FROM history")
    void clearAll();
}
