package androidx.appcompat.widget;

/**
 * The project's topic model (not an appcompat class): a topic's title and the path of its page,
 * such as "os/ch1/os1.html".
 */
public class a0_2 {
    private final String title;
    private final String path;

    public a0_2(String title, String path) {
        this.title = title;
        this.path = path;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }
}
