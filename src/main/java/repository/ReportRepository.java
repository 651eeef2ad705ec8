/*
 * Runnable that removes the question rows stored for one mock test id through the question
 * repository's dao; it is meant for that repository's executor.
 */
package repository;

/**
 * Deletes the question rows of a saved mock test.
 */
public class ReportRepository implements Runnable {

    public final MockTestRepository repository;
    public final int mockTestId;

    public ReportRepository(MockTestRepository repository, int mockTestId) {
        this.repository = repository;
        this.mockTestId = mockTestId;
    }

    @Override
    public void run() {
        repository.dao.deleteMockQuestions(mockTestId);
    }
}
