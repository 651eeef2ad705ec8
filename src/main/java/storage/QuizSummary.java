/*
 * Room entity for one quiz run, filled in two stages: first the settings, then the counts and the
 * score when the quiz ends. The settings screen uses older accessor names that map onto
 * differently named fields (category name to title, chapter file name to prefsName, timer to
 * durationMinutes, negative marking to perQuestion), so both screens read and write one set of
 * values. Nothing is computed here; the counts, earned marks, percentage and grade are stored
 * exactly as the quiz screens set them.
 */
package storage;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.time.LocalDateTime;

/**
 * The settings and the outcome of one quiz: the quiz screens fill it, the summary screen saves it
 * as a quiz record. The settings screen reads and writes it through the accessors below, which
 * share the fields the quiz screen uses.
 */
@Entity(tableName = "quiz_summary")
public class QuizSummary {

    /**
     * 0 on a new summary, so Room assigns the id on insert; the quiz screens never set it.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;

    /**
     * The chapter number; 0 for favourite MCQs, the mock test's id for a mock test.
     */
    public int categoryId;
    public String title;
    /**
     * The chapter file name, also the preferences file of its favourites.
     */
    public String prefsName;
    /**
     * "default", "favorite", "mock" or "quick".
     */
    public String mode;
    public int totalQuestions;
    /**
     * Minutes, which the timer accessors read and write.
     */
    public int durationMinutes;
    /**
     * The marks added for each wrong answer: 0 or a negative fraction.
     */
    public double perQuestion;
    public String difficulty;
    public boolean randomQuestions;
    public LocalDateTime startTime;
    public LocalDateTime endTime;
    /**
     * These counts are filled when the quiz ends and held as given; this class does not check them
     * against totalQuestions.
     */
    public int attempted;
    public int skipped;
    public int correct;
    public int wrong;
    public int remaining;
    public double earned;
    public double percentage;
    public String grade;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * The settings screen's category name and the quiz screen's title are the same field.
     */
    public String getCategoryName() {
        return title;
    }

    public void setCategoryName(String categoryName) {
        this.title = categoryName;
    }

    /**
     * Returns prefsName, which also names the preferences file of the chapter's favourites.
     */
    public String getMCQsChapterFileName() {
        return prefsName;
    }

    public void setMCQsChapterFileName(String fileName) {
        this.prefsName = fileName;
    }

    public String getQuizMode() {
        return mode;
    }

    public void setQuizMode(String quizMode) {
        this.mode = quizMode;
    }

    public int getQuestionsCount() {
        return totalQuestions;
    }

    public void setQuestionsCount(int questionsCount) {
        this.totalQuestions = questionsCount;
    }

    /**
     * Returns durationMinutes, a value in minutes.
     */
    public int getQuizTimer() {
        return durationMinutes;
    }

    public void setQuizTimer(int minutes) {
        this.durationMinutes = minutes;
    }

    /**
     * Returns perQuestion, so a value of 0 means wrong answers take nothing off.
     */
    public double getNegativeMarking() {
        return perQuestion;
    }

    public void setNegativeMarking(double negativeMarking) {
        this.perQuestion = negativeMarking;
    }

    public String getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(String difficulty) {
        this.difficulty = difficulty;
    }

    public boolean getRandomQuestions() {
        return randomQuestions;
    }

    public void setRandomQuestions(boolean randomQuestions) {
        this.randomQuestions = randomQuestions;
    }
}
