/*
 * Room access to the favorite_words table: a live list of all entries, an insert, and a delete by
 * category id and word number.
 */
package com.garnero.data_structures_concise_notes.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import entities.FavoriteEntry;

@Dao
public interface FavoriteDao {

    /**
     * The returned LiveData emits again whenever the table changes, so callers observe it instead
     * of querying again.
     */
    @Query("SELECT * FROM favorite_words")
    LiveData<List<FavoriteEntry>> getAll();

    /**
     * With IGNORE, an insert whose key conflicts with an existing row does nothing and keeps the
     * stored row.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    void insert(FavoriteEntry entry);

    /**
     * Deleting a pair that is not stored removes no rows and raises no error.
     */
    @Query("DELETE FROM favorite_words WHERE categoryId = :categoryId AND wordNumber = :wordNumber")
    void delete(int categoryId, int wordNumber);
}
