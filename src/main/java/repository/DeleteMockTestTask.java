/*
 * Runnable that deletes one saved mock test by its id through the repository's dao; it is meant to
 * be handed to that repository's executor.
 */
package repository;

/**
 * Deletes a saved mock test.
 */
public class DeleteMockTestTask implements Runnable {

    public final MockTestRepository2 repository;
    public final int mockTestId;

    public DeleteMockTestTask(MockTestRepository2 repository, int mockTestId) {
        this.repository = repository;
        this.mockTestId = mockTestId;
    }

    @Override
    public void run() {
        repository.dao.delete(mockTestId);
    }
}
