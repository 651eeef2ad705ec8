/*
 * Two static helpers that both return plain concatenation with no separator added, so the first
 * part must already end with the slash.
 */
package util;

/**
 * Builds asset paths such as "mcqs_2/" + file name.
 */
public class AssetPaths {

    public static String concat(String a, String b) {
        return a + b;
    }

    public static String join(String a, String b) {
        return a + b;
    }
}
