/*
 * Room data access for the mock_test_questions table: it reads one mock test's questions as
 * LiveData, inserts a batch of rows and deletes all rows of one mock test.
 */
package com.garnero.data_structures_concise_notes.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import entity.MockTestQuestion;

@Dao
public interface MockTestQuestionDao {

    /**
     * Room runs this query again and pushes a new list to the LiveData whenever
     * mock_test_questions changes.
     */
    @Query("SELECT * FROM mock_test_questions WHERE mockTestId = :mockTestId")
    LiveData<List<MockTestQuestion>> getMockQuestions(int mockTestId);

    @Insert
    void insertAll(List<MockTestQuestion> rows);

    @Query("DELETE FROM mock_test_questions WHERE mockTestId = :mockTestId")
    void deleteMockQuestions(int mockTestId);
}
