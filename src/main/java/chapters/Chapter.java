/*
 * An immutable value for one chapter. ChapterAdapter reads the icon and title for a row and passes
 * the title and path to the detail screen on a tap.
 */
package chapters;

/**
 * One chapter of the notes: its title, the icon of its row and the path of its note, such as
 * "ds/dsch3.html".
 */
public class Chapter {
    private final String title;
    private final int iconResId;
    /**
     * Passed on unchanged as the "path" navigation argument.
     */
    private final String path;

    public Chapter(String title, int iconResId, String path) {
        this.title = title;
        this.iconResId = iconResId;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getPath() {
        return path;
    }
}
