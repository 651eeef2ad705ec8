/*
 * Room type converters that map LocalDateTime to text and back, passing null through unchanged in
 * both directions.
 */
package com.garnero.data_structures_concise_notes.db;

import androidx.room.TypeConverter;

import java.time.LocalDateTime;

/**
 * Stores date-times as ISO-8601 text, which also sorts in time order.
 */
public class Converters {

    @TypeConverter
    public static String fromDateTime(LocalDateTime dateTime) {
        return dateTime == null ? null : dateTime.toString();
    }

    @TypeConverter
    public static LocalDateTime toDateTime(String text) {
        // LocalDateTime.parse accepts the ISO text that toString writes, so stored values read
        // back equal to what was saved.
        return text == null ? null : LocalDateTime.parse(text);
    }
}
