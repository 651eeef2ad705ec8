/*
 * Plain holder for one top-score row, per chapter or mock test, filled from the quiz records and
 * shown by the top scores screens; it has no behaviour.
 */
package scores;

import java.time.LocalDateTime;

/**
 * The best result of one chapter or mock test over all its quiz records, with the count of each
 * grade: A+ best awards, A gold, B silver and C bronze cups.
 */
public class QuizTopLevelDetails {

    public int categoryId;
    public String title;
    public double highScore;
    public double percentage;
    public int questionCount;
    public LocalDateTime dateTime;
    public int bestAwards;
    public int goldCups;
    public int silverCups;
    public int bronzeCups;
}
