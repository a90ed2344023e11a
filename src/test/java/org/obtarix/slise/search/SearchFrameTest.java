/*
 * Tests the search window itself: how sources and their telescopes are listed, how a search turns
 * into plot series for each checked telescope in either unit and either form, how bad input is
 * reported, and the About box.
 */
package org.obtarix.slise.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.obtarix.slise.test.Gui.*;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;

import org.jfree.chart.ChartPanel;
import org.jfree.data.Range;
import org.jfree.data.xy.XYSeries;
import org.junit.After;
import org.junit.Test;
import org.obtarix.slise.about.AboutDialog;
import org.obtarix.slise.plot.PlotFrame;
import org.obtarix.slise.version.Version;

public class SearchFrameTest {

	@After
	public void tearDown() {
		disposeAll();
	}

	private static String cell(TelescopesTable table, int row, int col) {
		// Read through onEdt and turned into a String so cell values, including the check flags,
		// compare as text.
		return String.valueOf(onEdt(() -> table.getValueAt(row, col)));
	}

	@Test
	public void showsSourcesAndTheirTelescopes() {
		SearchFrame frame = searchFrame();
		SourcesList list = frame.getSourcesList();
		TelescopesTable table = frame.getTelescopesTable();
		// The renderer shows the bare source name; two sources are listed although Orion KL has
		// two telescopes.
		assertEquals("Orion KL", onEdt(() -> ((JLabel) list.getCellRenderer().getListCellRendererComponent(list, list.getModel().getElementAt(0), 0, false, false)).getText()));
		assertEquals(2, (int) onEdt(() -> list.getModel().getSize()));

		// the first source is selected at start: both its telescopes, checked
		assertEquals(2, (int) onEdt(() -> table.getRowCount()));
		// Column 1 holds the telescope and column 2 whether it is checked.
		assertEquals("ARO 12m", cell(table, 0, 1));
		assertEquals("IRAM 30m", cell(table, 1, 1));
		assertEquals("true true", cell(table, 0, 2) + " " + cell(table, 1, 2));

		run(() -> list.setSelectedIndex(1));
		assertEquals(1, (int) onEdt(() -> table.getRowCount()));
		assertEquals("W51e2 ARO 12m true", cell(table, 0, 0) + " " + cell(table, 0, 1) + " " + cell(table, 0, 2));
	}

	@Test
	public void searchPlotsEachCheckedTelescope() {
		SearchFrame frame = searchFrame();

		PlotFrame plot = search(frame, "109700", "115500", "", "");
		assertEquals("Orion KL (ARO 12m), Orion KL (IRAM 30m)", onEdt(() -> find(plot, ChartPanel.class, null).getChart().getTitle().getText()));
		// Four series: the range spans bands B110 and B115, one series each for both telescopes.
		assertEquals(4, series(plot, "SourceDataSeries").size());
		Range x = onEdt(() -> find(plot, ChartPanel.class, null).getChart().getXYPlot().getDomainAxis().getRange());
		assertTrue(x.toString(), x.getLowerBound() <= 109700 && x.getUpperBound() >= 115500);
		// A min/max search leaves velocity input disabled; the centre search below enables it.
		assertFalse(onEdt(() -> plot.isVelocityEnabled()));
		run(() -> plot.dispose());

		run(() -> {
			frame.getGhzRadioButton().setSelected(true);
			// Unchecks IRAM 30m so only ARO 12m is plotted.
			frame.getTelescopesTable().setValueAt(Boolean.FALSE, 1, 2);
		});
		PlotFrame ghz = search(frame, "109.7", "110.3", "", "");
		List<XYSeries> series = series(ghz, "SourceDataSeries");
		assertEquals(1, series.size());
		// GHz input is converted to MHz: 109.7..110.3 GHz plots 109700..110300.
		assertEquals(109700, series.get(0).getMinX(), 1e-6);
		assertEquals(110300, series.get(0).getMaxX(), 1e-6);
		run(() -> ghz.dispose());

		PlotFrame center = search(frame, "", "", "110.2", "0.05");
		series = series(center, "SourceDataSeries");
		// Centre 110.2 GHz with offset 0.05 covers 110150..110250 MHz and draws the centre line at
		// 110200.
		assertEquals(110150, series.get(0).getMinX(), 1e-6);
		assertEquals(110250, series.get(0).getMaxX(), 1e-6);
		assertEquals(110200, series(center, "line").get(0).getX(0).doubleValue(), 1e-6);
		assertTrue(onEdt(() -> center.isVelocityEnabled()));
	}

	@Test
	public void searchErrors() {
		SearchFrame frame = searchFrame();
		run(() -> {
			frame.getTelescopesTable().setValueAt(Boolean.FALSE, 0, 2);
			frame.getTelescopesTable().setValueAt(Boolean.FALSE, 1, 2);
			frame.getFreqMinText().setText("110300");
			frame.getFreqMaxText().setText("109700");
			frame.getFreqCenterText().setText("abc");
			frame.getFreqPlusMinusText().setText("5");
		});
		clickLater(find(frame, JButton.class, "Search"));
		String message = closeMessage();
		assertTrue(message, message.contains("Select a Telescope"));
		// The telescope error and the centre error arrive together in one message.
		assertTrue(message, message.contains("Center Frequency must be numeric."));

		run(() -> {
			frame.getFreqMinText().setText("");
			frame.getFreqMaxText().setText("");
			frame.getFreqCenterText().setText("");
			frame.getFreqPlusMinusText().setText("");
		});
		clickLater(find(frame, JButton.class, "Search"));
		message = closeMessage();
		// With every field empty only the either/or frequency message applies, and no plot window
		// is showing after either failed search.
		assertTrue(message, message.contains("Either Min/Max or Center/Offset Frequency is required."));
		assertTrue(onEdt(() -> Arrays.stream(Window.getWindows()).noneMatch(w -> w instanceof PlotFrame && w.isShowing())));
	}

	@Test
	public void aboutShowsTheVersion() {
		SearchFrame frame = searchFrame();
		click(find(frame, JMenuItem.class, "About"));
		AboutDialog about = window(AboutDialog.class, "About");
		String text = find(about, JTextArea.class, null).getText();
		assertTrue(text, text.contains("Version " + new Version().getVersion()));
	}
}
