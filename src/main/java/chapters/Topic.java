/*
 * An immutable pair of a topic title and its page path; TopicAdapter only shows the title.
 */
package chapters;

/**
 * One topic of a chapter: its title and the path of its page, such as "os/ch1/os1.html".
 */
public class Topic {
    private final String title;
    private final String path;

    public Topic(String title, String path) {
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
