/*
 * Room row that links one question to a saved mock test.
 */
package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One question of a saved mock test: the chapter number and the question's id in that chapter.
 */
@Entity(tableName = "mock_test_questions")
public class MockTestQuestion {

    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * Id of the owning MockTest, set only after that test is inserted.
     */
    public int mockTestId;
    public int categoryId;
    public int questionId;
}
