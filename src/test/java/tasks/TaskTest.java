/*
 * Robolectric tests for tasks.Task and TaskCompletionSource, where a source completes its task
 * once and the task passes the outcome to listeners through executors. Listeners added without an
 * executor run only when the main looper is idled. ownExecutor parks runnables in queued so that a
 * test runs them by hand, and calls logs each listener run in order.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.play.core.tasks.RuntimeExecutionException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskTest {

	private final List<String> calls = new ArrayList<>();
	private final List<Runnable> queued = new ArrayList<>();
	/**
	 * Queues instead of running, so its listeners fire only when a test calls run on what it
	 * queued.
	 */
	private final Executor ownExecutor = queued::add;

	private static void idleMain() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void completionReachesEachListenerOnItsExecutor() {
		TaskCompletionSource<String> source = new TaskCompletionSource<>();
		source.task.addOnCompleteListener(task -> calls.add("complete " + task.getResult()));
		source.task.addOnSuccessListener(ownExecutor, result -> calls.add("success " + result));

		assertTrue(source.setResult("done"));
		// setResult runs no listener itself: one listener waits on the main looper and the other
		// waits in queued.
		assertTrue(calls.isEmpty());
		assertEquals(1, queued.size());

		idleMain();
		assertEquals(List.of("complete done"), calls);
		queued.get(0).run();
		assertEquals(List.of("complete done", "success done"), calls);
		assertTrue(source.task.isSuccessful());
	}

	@Test
	public void eachListenerRunsOnceAndALateListenerStillRuns() {
		TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
		source.task.addOnCompleteListener(task -> calls.add("early"));
		source.setResult(7);
		idleMain();

		source.task.addOnCompleteListener(task -> calls.add("late"));
		source.task.notifyIfComplete();
		idleMain();

		// The late listener still ran, and the early one was not delivered a second time.
		assertEquals(List.of("early", "late"), calls);
	}

	@Test
	public void failureSkipsSuccessListenersAndGetResultThrows() {
		TaskCompletionSource<String> source = new TaskCompletionSource<>();
		IllegalStateException cause = new IllegalStateException("no store");
		source.task.addOnSuccessListener(ownExecutor, result -> calls.add("success"));
		source.task.addOnCompleteListener(task -> calls.add("complete " + task.isSuccessful()));

		source.setException(cause);
		idleMain();

		// On failure the success listener is never even handed to its executor.
		assertTrue(queued.isEmpty());
		assertEquals(List.of("complete false"), calls);
		try {
			source.task.getResult();
			fail();
		} catch (RuntimeExecutionException e) {
			// The wrapped cause is the very exception that was given to setException.
			assertSame(cause, e.getCause());
		}
	}

	@Test
	public void aSecondCompletionIsRefused() {
		TaskCompletionSource<String> source = new TaskCompletionSource<>();
		assertTrue(source.setResult("first"));
		// Through the source, a refused completion returns false and the first result stays;
		// Task.setResult throws instead.
		assertFalse(source.setException(new Exception()));
		assertFalse(source.setResult("second"));
		assertEquals("first", source.task.getResult());

		try {
			source.task.setResult("third");
			fail();
		} catch (IllegalStateException e) {
			assertEquals("Task is already complete", e.getMessage());
		}
		try {
			new Task<String>().getResult();
			fail();
		} catch (IllegalStateException e) {
			assertEquals("Task is not yet complete", e.getMessage());
		}
	}

}
