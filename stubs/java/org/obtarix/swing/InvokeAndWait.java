/*
 * Stand-in for the maker's org.obtarix.swing library (not to be had):
 * runs a Runnable on the event dispatch thread and waits for it.
 */
package org.obtarix.swing;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

public class InvokeAndWait {

	private InvokeAndWait() {
	}

	public static void run(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
			return;
		}
		try {
			SwingUtilities.invokeAndWait(r);
		}
		catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			throw new RuntimeException(e);
		}
		catch (InvocationTargetException e) {
			Throwable cause = e.getCause();
			if (cause instanceof RuntimeException) {
				throw (RuntimeException) cause;
			}
			if (cause instanceof Error) {
				throw (Error) cause;
			}
			throw new RuntimeException(cause);
		}
	}
}
