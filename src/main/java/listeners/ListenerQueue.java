/*
 * Collects a task's completion handlers under one lock and hands each one the task, in the order
 * they were added. add may run on any thread. notifyListeners takes handlers one at a time, so a
 * handler added while a drain is running is still reached by that same loop.
 */
package listeners;

import java.util.ArrayDeque;

import tasks.Task;
import tasks.TaskCompletionHandler;

/**
 * Holds the completion handlers of a Task. Each handler is handed the completed task once, then
 * dropped, so a later notify only reaches the handlers added since.
 */
public final class ListenerQueue {

	public final Object lock = new Object();

	/**
	 * Created on the first add. Guarded with lock.
	 */
	public ArrayDeque<TaskCompletionHandler> queue;

	/**
	 * Set while one caller drains the queue, so a concurrent call does not drain it twice.
	 */
	public boolean flushing;

	/**
	 * The Task passes a fixed selector that no behaviour depends on.
	 */
	public ListenerQueue(int selector) {
	}

	public final void add(TaskCompletionHandler handler) {
		synchronized (lock) {
			if (queue == null) {
				queue = new ArrayDeque<>();
			}
			queue.add(handler);
		}
	}

	/**
	 * Drains the queue. Handlers are called after the lock is released.
	 */
	public final void notifyListeners(Task task) {
		synchronized (lock) {
			// If no handler was ever added, or another thread is already draining, the call
			// returns at once; the running drain also reaches the handlers this call would have
			// handled.
			if (queue == null || flushing) {
				return;
			}
			flushing = true;
		}

		// Loops until poll finds the queue empty; flushing is cleared inside that same locked
		// block, so a handler added after that point waits for the next notifyListeners.
		while (true) {
			TaskCompletionHandler handler;
			synchronized (lock) {
				handler = queue.poll();
				if (handler == null) {
					flushing = false;
					return;
				}
			}
			// Called outside the lock, so other threads can still add handlers while this one
			// runs.
			handler.onComplete(task);
		}
	}

}
