/*
 * Declares the single Room database that holds four entity tables and registers Converters for
 * their column types. getInstance builds it lazily once per process. Every DAO is then reached
 * through that one shared instance, so all screens read and write the same file.
 */
package com.garnero.data_structures_concise_notes.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import entities.FavoriteEntry;
import entity.MockTestQuestion;
import model.MockTest;
import storage.QuizSummary;

/**
 * The app's one database: quiz records, saved mock tests with their questions, favourite words.
 */
@Database(entities = {QuizSummary.class, MockTest.class, MockTestQuestion.class, FavoriteEntry.class},
        version = 1, exportSchema = false)
@TypeConverters(Converters.class)
public abstract class QuizDatabase extends RoomDatabase {

    private static QuizDatabase instance;

    // The method is synchronized, so two threads that call it at the same time cannot both see
    // null and build two databases. Passing the application context keeps the long-lived instance
    // from holding on to an activity.
    public static synchronized QuizDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), QuizDatabase.class, "quiz_database")
                    .build();
        }
        return instance;
    }

    public abstract QuizDao quizDao();

    public abstract MockTestDao mockTestDao();

    /**
     * The questions of the saved mock tests.
     */
    public abstract MockTestQuestionDao mockTestQuestionDao();

    public abstract FavoriteDao favoriteDao();
}
