/*
 * Room access to the resume table: save a stop position, replacing any row with the same id, or
 * clear every row.
 */
package com.drama.fansub.data.local.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.drama.fansub.data.model.media.Resume;

@Dao
public interface ResumeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void saveResume(Resume resume);

    @Query("DELETE FROM resume")
    void clearAll();
}
