/*
 * Room data access for quiz_summary records. It reads one category's records newest first, reads
 * per-category best results filtered by quiz mode, deletes a category's records and inserts one
 * record. The two default methods fix the mode lists, so callers pick chapter quizzes or mock
 * tests without passing mode strings.
 */
package com.garnero.data_structures_concise_notes.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import scores.QuizTopLevelDetails;
import storage.QuizSummary;

@Dao
public interface QuizDao {

    /**
     * Each category gives one row. Every MAX is taken over its own column, so the high score,
     * percentage and latest end time can come from different records. SUM(grade = 'A') counts
     * matching records, because SQLite gives 1 or 0 for a comparison. Room expands the :modes list
     * into the IN clause.
     */
    String TOP_SCORES = "SELECT categoryId, title, MAX(earned) AS highScore, MAX(percentage) AS percentage,"
            + " MAX(totalQuestions) AS questionCount, MAX(endTime) AS dateTime,"
            + " SUM(grade = 'A+') AS bestAwards, SUM(grade = 'A') AS goldCups,"
            + " SUM(grade = 'B') AS silverCups, SUM(grade = 'C') AS bronzeCups"
            + " FROM quiz_summary WHERE mode IN (:modes) GROUP BY categoryId ORDER BY dateTime DESC";

    @Query("SELECT * FROM quiz_summary WHERE categoryId = :categoryId ORDER BY id DESC")
    LiveData<List<QuizSummary>> getQuizSummaries(int categoryId);

    @Query(TOP_SCORES)
    LiveData<List<QuizTopLevelDetails>> getTopScores(List<String> modes);

    /**
     * Chapter and favourite quizzes.
     */
    default LiveData<List<QuizTopLevelDetails>> getTopScores() {
        return getTopScores(List.of("default", "favorite"));
    }

    /**
     * Mock and quick random tests.
     */
    default LiveData<List<QuizTopLevelDetails>> getMockTopScores() {
        return getTopScores(List.of("mock", "quick"));
    }

    @Query("DELETE FROM quiz_summary WHERE categoryId = :categoryId")
    void deleteQuizRecords(int categoryId);

    /**
     * Returns the new row id that Room reports for the inserted record.
     */
    @Insert
    long insert(QuizSummary summary);
}
