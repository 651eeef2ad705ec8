/*
 * Room row for one favourite glossary word, keyed by both of its fields together.
 */
package entities;

import androidx.room.Entity;

/**
 * A favourite glossary word: its category (0 numbers, 1..26 letters) and its 1-based id there.
 */
@Entity(tableName = "favorite_words", primaryKeys = {"categoryId", "wordNumber"})
public class FavoriteEntry {

    public int categoryId;
    public int wordNumber;

    /**
     * Unique per favourite, so that a map keyed by it keeps every entry.
     */
    public String getCategoryIdKey() {
        // For example, category 3 word 12 gives "3_12"; the underscore keeps category 1 word 23
        // apart from category 12 word 3.
        return categoryId + "_" + wordNumber;
    }

    public Integer getCategoryIdValue() {
        return wordNumber;
    }
}
