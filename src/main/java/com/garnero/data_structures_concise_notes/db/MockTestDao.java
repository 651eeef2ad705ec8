/*
 * Room access to the mock_tests table: a live list ordered by id, an insert that replaces on
 * conflict, and a delete by id.
 */
package com.garnero.data_structures_concise_notes.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import model.MockTest;

@Dao
public interface MockTestDao {

    /**
     * Ordering by id keeps the list order stable across emissions as tests are added or removed.
     */
    @Query("SELECT * FROM mock_tests ORDER BY id")
    LiveData<List<MockTest>> getAll();

    /**
     * Saves a new test, or replaces the one with the same id when editing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(MockTest mockTest);

    /**
     * Deleting an id that is not stored removes nothing.
     */
    @Query("DELETE FROM mock_tests WHERE id = :id")
    void delete(int id);
}
