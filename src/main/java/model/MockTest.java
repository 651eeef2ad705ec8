/*
 * Room entity for one saved mock test: its title, how many questions it holds and when it was
 * created.
 */
package model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.LocalDateTime;

/**
 * A saved mock test; its questions are MockTestQuestion rows with its id.
 */
@Entity(tableName = "mock_tests")
public class MockTest {

    /**
     * Left at 0 on a new object, so Room assigns the next id when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String title;
    public int totalQuestions;
    public LocalDateTime creationDateTime;
}
