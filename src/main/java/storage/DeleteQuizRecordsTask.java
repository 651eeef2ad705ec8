/*
 * Runnable that deletes the quiz records of one category id through the repository's dao; the id
 * alone decides whether a chapter's or a mock test's records go.
 */
package storage;

/**
 * Deletes the quiz records of one chapter or mock test.
 */
public class DeleteQuizRecordsTask implements Runnable {

    public final QuizRepository repository;
    public final int categoryId;

    public DeleteQuizRecordsTask(QuizRepository repository, int categoryId) {
        this.repository = repository;
        this.categoryId = categoryId;
    }

    @Override
    public void run() {
        repository.dao.deleteQuizRecords(categoryId);
    }
}
