package org.obtarix.slise.test;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jfree.chart.ChartPanel;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;
import org.obtarix.losst.common.model.LosstModelByDerby;
import org.obtarix.slise.model.SliseModelByDerby;
import org.obtarix.slise.plot.PlotFrame;
import org.obtarix.slise.search.SearchFrame;

/**
 * Drives Swing windows from a test thread: runs code on the EDT, waits for
 * windows, finds components by type and text, clicks buttons and closes the
 * message dialogs they open.
 */
public final class Gui {

	/**
	 * Milliseconds; the bound on click() and on every poll.
	 */
	private static final long TIMEOUT = 10000;

	private Gui() {
	}

	/** Runs c on the EDT, waits for it and gives its result. */
	public static <T> T onEdt(Callable<T> c) {
		// A lambda cannot assign a local variable, so the result goes through a one-cell array.
		Object[] result = new Object[1];
		try {
			// invokeAndWait throws an Error when called on the EDT itself, so there the callable
			// runs directly.
			if (SwingUtilities.isEventDispatchThread()) {
				return c.call();
			}
			SwingUtilities.invokeAndWait(() -> {
				try {
					result[0] = c.call();
				}
				catch (Exception e) {
					throw new RuntimeException(e);
				}
			});
		}
		catch (Exception e) {
			// invokeAndWait wraps what the task throws in an InvocationTargetException; its cause
			// is the exception kept here.
			throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
		}
		@SuppressWarnings("unchecked")
		T t = (T) result[0];
		return t;
	}

	public static void run(Runnable r) {
		onEdt(() -> { r.run(); return null; });
	}

	/** The main window on the test database, shown. */
	public static SearchFrame searchFrame() {
		return onEdt(() -> {
			File dir = TestDatabase.getDirectory();
			// Both models open the one test database folder.
			SearchFrame frame = new SearchFrame(new SliseModelByDerby(dir), new LosstModelByDerby(dir));
			frame.setVisible(true);
			return frame;
		});
	}

	/**
	 * Fills the four frequency fields, clicks Search and gives the plot it
	 * shows.
	 */
	public static PlotFrame search(SearchFrame frame, String min, String max, String center, String offset) {
		run(() -> {
			frame.getFreqMinText().setText(min);
			frame.getFreqMaxText().setText(max);
			frame.getFreqCenterText().setText(center);
			frame.getFreqPlusMinusText().setText(offset);
		});
		click(find(frame, JButton.class, "Search"));
		// Any title: tearDown leaves no other plot showing, so the first showing PlotFrame is the
		// one this search opened.
		return window(PlotFrame.class, null);
	}

	/** The series of the plot whose key starts with key. */
	public static List<XYSeries> series(PlotFrame plot, String key) {
		XYSeriesCollection data = (XYSeriesCollection) find(plot, ChartPanel.class, null).getChart().getXYPlot().getDataset();
		return onEdt(() -> {
			List<XYSeries> list = new ArrayList<XYSeries>();
			for (Object o : data.getSeries()) {
				XYSeries s = (XYSeries) o;
				// A prefix match, so one key can give several series, in the dataset's order.
				if (s.getKey().toString().startsWith(key)) {
					list.add(s);
				}
			}
			return list;
		});
	}

	/** Waits (10 s at most) for a showing window of the type whose title starts with title (any title if null). */
	public static <T extends Window> T window(Class<T> type, String title) {
		return poll("a showing " + type.getSimpleName() + " \"" + title + "\"", () -> {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing() && (title == null || title(w).startsWith(title))) {
					return type.cast(w);
				}
			}
			return null;
		});
	}

	private static String title(Window w) {
		// A window that is neither a Frame nor a Dialog gets an empty title, so the startsWith
		// check never meets null.
		String t = w instanceof Frame ? ((Frame) w).getTitle() : w instanceof Dialog ? ((Dialog) w).getTitle() : null;
		return t == null ? "" : t;
	}

	/** The first component of the type with the text (any if null) in c, menus included. */
	public static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (T t : findAll(c, type)) {
			// The text must match exactly; a component whose text is null matches only a null
			// text.
			if (text == null || text.equals(text(t))) {
				return t;
			}
		}
		throw new AssertionError("No " + type.getSimpleName() + " \"" + text + "\" in " + c.getClass().getSimpleName());
	}

	/** All components of the type in c, in the order they were added. */
	public static <T extends Component> List<T> findAll(Container c, Class<T> type) {
		return onEdt(() -> {
			List<T> found = new ArrayList<T>();
			collect(c, type, found);
			return found;
		});
	}

	private static <T extends Component> void collect(Container c, Class<T> type, List<T> found) {
		List<Component> children = new ArrayList<Component>(Arrays.asList(c.getComponents()));
		// A JMenu's items sit in its popup menu, not among its children, so the popup is searched
		// too, which reaches menu items.
		if (c instanceof JMenu) {
			children.add(((JMenu) c).getPopupMenu());
		}
		for (Component child : children) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			// The search is depth-first, and a matching container is searched further too.
			if (child instanceof Container) {
				collect((Container) child, type, found);
			}
		}
	}

	private static String text(Component c) {
		if (c instanceof AbstractButton) {
			return ((AbstractButton) c).getText();
		}
		if (c instanceof JLabel) {
			return ((JLabel) c).getText();
		}
		if (c instanceof JTextComponent) {
			return ((JTextComponent) c).getText();
		}
		return null;
	}

	/**
	 * Clicks and waits for what the click does; fails, naming the windows
	 * showing, if that takes over 10 s (e.g. a modal dialog was opened).
	 */
	public static void click(AbstractButton b) {
		// The click runs on the EDT through a FutureTask, so the test thread can give up after
		// TIMEOUT instead of blocking when the click opens a modal dialog.
		FutureTask<Void> task = new FutureTask<Void>(() -> b.doClick(0), null);
		SwingUtilities.invokeLater(task);
		try {
			task.get(TIMEOUT, TimeUnit.MILLISECONDS);
		}
		catch (TimeoutException e) {
			String showing = onEdt(() -> {
				StringBuilder sb = new StringBuilder();
				for (Window w : Window.getWindows()) {
					if (w.isShowing()) {
						sb.append(" [").append(w.getClass().getSimpleName()).append(" \"").append(title(w)).append("\"");
						if (w instanceof Dialog) {
							List<JTextArea> texts = new ArrayList<JTextArea>();
							collect(w, JTextArea.class, texts);
							for (JTextArea t : texts) {
								// Each text area adds at most 800 characters, which keeps the
								// failure message short.
								sb.append(" ").append(t.getText(), 0, Math.min(800, t.getText().length()));
							}
						}
						sb.append("]");
					}
				}
				return sb.toString();
			});
			throw new AssertionError("Click \"" + b.getText() + "\" did not end; showing:" + showing);
		}
		catch (ExecutionException e) {
			// The exception thrown by the button's listeners is reported, not the
			// ExecutionException.
			throw new RuntimeException(e.getCause());
		}
		catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/** Clicks without waiting: for a click that opens a modal dialog. */
	public static void clickLater(AbstractButton b) {
		// Returns at once; follow it with window() or closeMessage() to handle the dialog the
		// click opens.
		SwingUtilities.invokeLater(() -> b.doClick(0));
	}

	/** Waits for a showing JOptionPane dialog, closes it and gives its message. */
	public static String closeMessage() {
		return poll("a message dialog", () -> {
			for (Window w : Window.getWindows()) {
				List<JOptionPane> panes = new ArrayList<JOptionPane>();
				if (w instanceof Dialog && w.isShowing()) {
					collect(w, JOptionPane.class, panes);
				}
				if (!panes.isEmpty()) {
					// Disposing the dialog ends its modal loop, so the click that opened it can
					// finish.
					w.dispose();
					// The message is an Object; String.valueOf gives "null" for a null message.
					return String.valueOf(panes.get(0).getMessage());
				}
			}
			return null;
		});
	}

	/** Waits (10 s at most) until the condition, checked on the EDT, holds. */
	public static void waitUntil(String what, Callable<Boolean> condition) {
		poll(what, () -> condition.call() ? Boolean.TRUE : null);
	}

	/** Waits (10 s at most) until the window is no longer showing. */
	public static void waitClosed(Window w) {
		waitUntil(title(w) + " to close", () -> !w.isShowing());
	}

	/** Checks c on the EDT until it gives something else than null, 10 s at most. */
	private static <T> T poll(String what, Callable<T> c) {
		long end = System.currentTimeMillis() + TIMEOUT;
		T t;
		// The callable runs on the EDT each round; a result of null means "not yet", so null
		// itself can never be waited for.
		while ((t = onEdt(c)) == null) {
			// The deadline is checked only after a failed try, so a condition already true passes
			// even when checked late.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("Waited in vain for " + what);
			}
			// The 50 ms sleep leaves the EDT free to handle events between checks.
			pause(50);
		}
		return t;
	}

	/** Disposes every window: call after each test. */
	public static void disposeAll() {
		run(() -> {
			for (Window w : Window.getWindows()) {
				// Window.getWindows also lists hidden windows, so those are disposed too.
				w.dispose();
			}
		});
	}

	private static void pause(long millis) {
		try {
			Thread.sleep(millis);
		}
		catch (InterruptedException e) {
			// The interrupt flag is set again; later sleeps then end at once, and the poll keeps
			// going until its deadline.
			Thread.currentThread().interrupt();
		}
	}
}
