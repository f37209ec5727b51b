/*
 * Tests the order and thread of BaseTask callbacks. The expected sequence is onPreExecute, then
 * call() off the main thread, then onSuccess or onException, then onFinally. Every entry is tagged
 * with whether the main looper was current, so the expected lists show call() running off the main
 * thread and each listener callback running on it. The last test covers a cancel that does not
 * interrupt and one that does.
 */
package com.drarerix.logic.tic_tac_toe.utility;

import static com.drarerix.logic.tic_tac_toe.TestSupport.await;
import static org.junit.Assert.assertEquals;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {
	/**
	 * Worker and main-thread entries are appended to one list in the order they happen, and each
	 * test compares the whole list.
	 */
	private final List<String> calls = new ArrayList<String>();

	/** Runs the work through BaseTask and records what reaches the listener, and on which thread. */
	private BaseTask<String> task(final Callable<String> work) {
		BaseTask<String> task = new BaseTask<String>() {
			@Override
			public String call() throws Exception {
				// The plain "call" entry in every expected list means call() was not running on
				// the main looper.
				calls.add(Looper.myLooper() == Looper.getMainLooper() ? "call on main" : "call");
				return work.call();
			}
		};
		task.setListener(new BaseListener<String>() {
			private void record(String call) {
				// Listener entries carry " off main" only when not on the main looper, and no
				// expected list contains that suffix.
				calls.add(Looper.myLooper() == Looper.getMainLooper() ? call : call + " off main");
			}

			@Override
			public void onPreExecute() {
				record("pre");
			}

			@Override
			public void onSuccess(String data) {
				record("success " + data);
			}

			@Override
			public void onException(Exception e) {
				record(e.getClass().getSimpleName());
			}

			@Override
			public void onFinally() {
				record("finally");
			}
		});
		return task;
	}

	private void runToTheEnd(BaseTask<String> task) throws Exception {
		task.execute();
		// onFinally is the last callback, so waiting until "finally" is recorded means the whole
		// sequence has been collected.
		await(() -> calls.contains("finally"));
	}

	@Test
	public void successRunsTheCallOffTheMainThreadAndReportsOnIt() throws Exception {
		runToTheEnd(task(() -> "done"));
		assertEquals(Arrays.asList("pre", "call", "success done", "finally"), calls);
	}

	@Test
	public void anExceptionIsReportedInsteadOfSuccess() throws Exception {
		runToTheEnd(task(() -> {
			throw new IOException();
		}));
		assertEquals(Arrays.asList("pre", "call", "IOException", "finally"), calls);
	}

	@Test
	public void aCancelledTaskReportsNoSuccessAndAnInterruptedOneAnException() throws Exception {
		// The latch keeps call() blocked so that cancel(false) arrives while it is still running.
		// After release it returns "late", yet neither a success nor an exception may be reported.
		final CountDownLatch release = new CountDownLatch(1);
		BaseTask<String> cancelled = task(() -> {
			release.await();
			return "late";
		});
		cancelled.execute();
		cancelled.cancel(false);
		release.countDown();
		await(() -> calls.contains("finally"));
		assertEquals(Arrays.asList("pre", "call", "finally"), calls);

		calls.clear();
		BaseTask<String> interrupted = task(() -> {
			Thread.sleep(60000);
			return "never";
		});
		interrupted.execute();
		// Waiting for "call" ensures the task is inside Thread.sleep when cancel(true) interrupts
		// it, so onException reports an InterruptedException.
		await(() -> calls.contains("call"));
		interrupted.cancel(true);
		await(() -> calls.contains("finally"));
		assertEquals(Arrays.asList("pre", "call", "InterruptedException", "finally"), calls);
	}
}
